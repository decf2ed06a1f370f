/*
 * Holds the parameters for joining a data conference: server locations, conference identity and
 * credentials, and the joining user's identity and role. It is a plain mutable bean with no
 * validation or defaults, so every string field is null and every int is zero until its setter
 * runs. NewConfMsg wraps one instance as its conference URI data.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public class DataconfParams {
    private String hostKey;            //厂商主持人码

    private String siteId;            //服务器SiteID

    private String siteUrl;         //服务器配置地址

    private String serverIp;            //服务器ip，不带协议和端口

    private String cmAddress;           //cm服务器地址

    /**
     * Kept as a plain string and handed back unchanged by getCryptKey; nothing here validates or
     * transforms it.
     */
    private String cryptKey;

    /**
     * Conference id as a string. An unset value is null, not empty, so callers that build requests
     * from it must handle null.
     */
    private String confId;

    private int m;

    private int t;

    private String partSecureConfNum;           //合并会议特有参数，标识密码

    private String userId;

    private String confName;

    /**
     * userUri is separate from userId and userName. The bean keeps all three independently, so
     * setting one does not update the others.
     */
    private String userUri;

    private String bindNumber;

    private String userName;

    /**
     * Access code stored as a string, which keeps any leading zeros that a numeric type would
     * drop.
     */
    private String accessCode;

    /**
     * Raw int role code with no range check; an unset role reads as 0.
     */
    private int userRole;

    /**
     * The SBC and STG server addresses are stored as free-form strings, and the bean does no
     * parsing or validation of either.
     */
    private String sbcServerAddress;

    private String stgServerAddress;

    private String participantId;

    /**
     * Like accessCode, stored as a string so that leading zeros survive.
     */
    private String pinCode;

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }


    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getCryptKey() {
        return cryptKey;
    }

    public void setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    public String getCmAddress() {
        return cmAddress;
    }

    public void setCmAddress(String cmAddress) {
        this.cmAddress = cmAddress;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getPartSecureConfNum() {
        return partSecureConfNum;
    }

    public void setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getUserUri() {
        return userUri;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public String getSbcServerAddress() {
        return sbcServerAddress;
    }

    public void setSbcServerAddress(String sbcServerAddress) {
        this.sbcServerAddress = sbcServerAddress;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getStgServerAddress() {
        return stgServerAddress;
    }

    public void setStgServerAddress(String stgServerAddress) {
        this.stgServerAddress = stgServerAddress;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }
}
