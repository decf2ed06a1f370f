/*
 * Describes a survey notification raised around login as a chainable bean: a task id, an expiry
 * time, the survey address, the conference id with the user's role in it, and a sub-event kind.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginBasicConfRole;
import com.huawei.hwmsdk.enums.LoginSubEventType;

public class LoginNssSurveyNotifyInfo {
    private String taskUuid;
    /**
     * Kept as a raw long whose unit and epoch come from whoever fills it; it reads as 0 when never
     * set.
     */
    private long expireTime;
    private String absoluteUrl; // 问卷调查URL
    private String confId;
    /**
     * role and subEvent are enum references that stay null until set, so callers switching on them
     * should handle null first.
     */
    private LoginBasicConfRole role;
    private LoginSubEventType subEvent;

    public LoginNssSurveyNotifyInfo setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
        return this;
    }

    public String getTaskUuid() {
        return taskUuid;
    }

    public LoginNssSurveyNotifyInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public LoginNssSurveyNotifyInfo setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
        return this;
    }

    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    public LoginNssSurveyNotifyInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public LoginNssSurveyNotifyInfo setRole(LoginBasicConfRole role) {
        this.role = role;
        return this;
    }

    public LoginBasicConfRole getRole() {
        return role;
    }

    public LoginNssSurveyNotifyInfo setSubEvent(LoginSubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    public LoginSubEventType getSubEvent() {
        return subEvent;
    }
}
