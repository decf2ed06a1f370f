/*
 * Holds six string settings with matching getters and setters, applying no validation or
 * conversion, so each value is stored exactly as given.
 */
package com.huawei.media.data;

/**
 * 保存活动选择手机入会入口页面，“高级”按钮配置的参数.
 */
public class PhoneConfigInfo {
    /**
     * Every field starts null and setters accept null, so callers must check getter results before
     * use.
     */
    private String confNum;
    private String confId;
    private String hostPwd;
    private String sessFlag;
    private String attendeeNum;
    private String serverUrl;
    
    public String getConfNum() {
        return confNum;
    }
    public void setConfNum(String confNum) {
        this.confNum = confNum;
    }
    public String getConfId() {
        return confId;
    }
    public void setConfId(String confId) {
        this.confId = confId;
    }
    public String getHostPwd() {
        return hostPwd;
    }
    public void setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
    }
    public String getSessFlag() {
        return sessFlag;
    }
    public void setSessFlag(String sessFlag) {
        this.sessFlag = sessFlag;
    }
    public String getAttendeeNum() {
        return attendeeNum;
    }
    public void setAttendeeNum(String attendeeNum) {
        this.attendeeNum = attendeeNum;
    }
    public String getServerUrl() {
        return serverUrl;
    }
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
