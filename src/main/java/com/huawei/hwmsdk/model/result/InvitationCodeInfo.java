package com.huawei.hwmsdk.model.result;

/**
 * 邀请码信息 <br>
 */
public class InvitationCodeInfo {
    /**
     * 邀请码 <br>
     */
    private String invitationCode;
    
    /**
     * 邀请链接 <br>
     */
    private String invitationLink;
    
    /**
     * 邀请码失效时间戳 <br>
     */
    private long expirationTime;
    
    /**
     * setInvitationCode <br>
     *
     * @param invitationCode the invitationCode to set
     * @return InvitationCodeInfo
     */
    public InvitationCodeInfo setInvitationCode(String invitationCode) {
        // Stored as given; null or empty strings are not rejected.
        this.invitationCode = invitationCode;
        return this;
    }
    
    /**
     * getInvitationCode <br>
     *
     * @return String the invitationCode
     */
    public String getInvitationCode() {
        return invitationCode;
    }
    
    /**
     * setInvitationLink <br>
     *
     * @param invitationLink the invitationLink to set
     * @return InvitationCodeInfo
     */
    public InvitationCodeInfo setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
        return this;
    }
    
    /**
     * getInvitationLink <br>
     *
     * @return String invitationLink
     */
    public String getInvitationLink() {
        return invitationLink;
    }
    
    /**
     * setExpirationTime <br>
     *
     * @param expirationTime the expirationTime to set
     * @return InvitationCodeInfo
     */
    public InvitationCodeInfo setExpirationTime(long expirationTime) {
        // Stored without checks; an unset value reads as 0, and no unit is fixed here.
        this.expirationTime = expirationTime;
        return this;
    }
    
    /**
     * getExpirationTime <br>
     *
     * @return long expirationTime
     */
    public long getExpirationTime() {
        return expirationTime;
    }
}
