/*
 * Carries one notice notification: a task id, an expiry time held as a long, a jump URL and a
 * SubEventType. Each field has a chaining setter and a plain getter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.SubEventType;

public class ConfNoticeNotifyInfo {

    /**
     * 任务的ID
     */
    private String taskUuid;

    /**
     * 过期时间
     */
    private long expireTime;

    /**
     * 跳转URL
     */
    private String absoluteUrl;

    /**
     * 子事件类型
     */
    private SubEventType subEvent;

    public ConfNoticeNotifyInfo setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
        return this;
    }

    public String getTaskUuid() {
        return taskUuid;
    }

    /**
     * The expiry value is stored as given with no unit conversion or range check, and an unset
     * expiry reads as 0.
     */
    public ConfNoticeNotifyInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public ConfNoticeNotifyInfo setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
        return this;
    }

    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    /**
     * A null sub-event is accepted and returned unchanged.
     */
    public ConfNoticeNotifyInfo setSubEvent(SubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    public SubEventType getSubEvent() {
        return subEvent;
    }
}
