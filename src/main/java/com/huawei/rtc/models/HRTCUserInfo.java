/*
 * Describes a user for joining a room: display name, ID, role, creation time, signature and extra
 * info, with the roles defined as a nested enum. After the no-argument constructor every field is
 * null or 0 until its setter runs.
 */
package com.huawei.rtc.models;

public class HRTCUserInfo {
    private String userName;  // 用户名
    private String userId;  // 用户ID
    /**
     * Starts null rather than any enum constant, so readers must allow for an unset role.
     */
    private HRTCRoleType role;  // 角色
    private long ctime;               //创建时间点
    private String signature;           //鉴权的签名
    private String optionalInfo;        //扩展信息


    // 角色枚举
    public enum HRTCRoleType {
        /**
         * Reordering these constants changes their ordinal() values.
         */
        HRTC_ROLE_TYPE_JOINER,
        HRTC_ROLE_TYPE_PUBLISER,
        HRTC_ROLE_TYPE_PLAYER,
    }

    /**
     * Leaves every field at its default; callers fill the object through setters.
     */
    public HRTCUserInfo() {
    }


    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public HRTCRoleType getRole() {
        return role;
    }

    public void setRole(HRTCRoleType role) {
        this.role = role;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOptionalInfo() {
        return optionalInfo;
    }

    public void setOptionalInfo(String optionalInfo) {
        this.optionalInfo = optionalInfo;
    }

}
