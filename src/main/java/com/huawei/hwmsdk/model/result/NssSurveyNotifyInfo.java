/*
 * Carries the fields of one survey notification: a task uuid and version, an expire time, a
 * priority, a show-moment string, two URL strings, subject and description text, and a user id,
 * conference id, role enum and sub-event enum. Every setter stores its argument unchanged and
 * returns this, so a whole notification can be built in one chained expression. Getters just read
 * back the stored values. Nothing is validated or derived here, and reference fields stay null
 * until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BasicConfRole;
import com.huawei.hwmsdk.enums.SubEventType;

public class NssSurveyNotifyInfo {

    private String taskUuid;

    public NssSurveyNotifyInfo setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
        return this;
    }

    public String getTaskUuid() {
        return this.taskUuid;
    }


    private String taskVer;

    public NssSurveyNotifyInfo setTaskVer(String taskVer) {
        this.taskVer = taskVer;
        return this;
    }

    public String getTaskVer() {
        return this.taskVer;
    }


    /**
     * Held as a long, unlike the int fields here, so it can hold values beyond the int range; it
     * stays 0 if never set.
     */
    private long expireTime;

    public NssSurveyNotifyInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return this.expireTime;
    }


    /**
     * Stored as a plain int with no bounds check; an unset priority reads as 0.
     */
    private int taskPriority;

    public NssSurveyNotifyInfo setTaskPriority(int taskPriority) {
        this.taskPriority = taskPriority;
        return this;
    }

    public int getTaskPriority() {
        return this.taskPriority;
    }


    private String showMoment;

    public NssSurveyNotifyInfo setShowMoment(String showMoment) {
        this.showMoment = showMoment;
        return this;
    }

    public String getShowMoment() {
        return this.showMoment;
    }


    /**
     * Two URL strings are kept side by side, apiUrl and absoluteUrl; neither is combined with or
     * checked against the other here.
     */
    private String apiUrl;

    public NssSurveyNotifyInfo setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public String getApiUrl() {
        return this.apiUrl;
    }


    private String absoluteUrl;

    public NssSurveyNotifyInfo setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
        return this;
    }

    public String getAbsoluteUrl() {
        return this.absoluteUrl;
    }


    private String subject;

    public NssSurveyNotifyInfo setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return this.subject;
    }


    private String description;

    public NssSurveyNotifyInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return this.description;
    }


    private String userId;

    public NssSurveyNotifyInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return this.userId;
    }


    private String confId;

    public NssSurveyNotifyInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }


    private BasicConfRole role;

    public NssSurveyNotifyInfo setRole(BasicConfRole role) {
        this.role = role;
        return this;
    }

    public BasicConfRole getRole() {
        return this.role;
    }


    private SubEventType subEvent;

    public NssSurveyNotifyInfo setSubEvent(SubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    public SubEventType getSubEvent() {
        return this.subEvent;
    }
}
