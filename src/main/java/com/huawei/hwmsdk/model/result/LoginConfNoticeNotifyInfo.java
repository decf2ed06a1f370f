package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginSubEventType;

/**
 * 通知信息 <br>
 */
public class LoginConfNoticeNotifyInfo {
    
    // 公告更新子通知事件类型
    private LoginSubEventType subEvent;
    
    // 文件信息
    private String absoluteUrl;
    /**
     * Primitive long, so it reads as 0 when unset; no unit is fixed here.
     */
    private long expireTime;
    
    // 任务信息
    private String taskUuid;
    /**
     * Defaults to false, so an unset notice reads as unread.
     */
    private boolean isRead;

    /**
     * setTaskUuid
     *
     * @param taskUuid taskUuid
     * @return LoginConfNoticeNotifyInfo
     */
    public LoginConfNoticeNotifyInfo setTaskUuid(String taskUuid) {
        // Stored as given; null is accepted.
        this.taskUuid = taskUuid;
        return this;
    }

    /**
     * getTaskUuid
     *
     * @return String taskUuid
     */
    public String getTaskUuid() {
        return taskUuid;
    }

    /**
     * setExpireTime
     *
     * @param expireTime expireTime
     * @return LoginConfNoticeNotifyInfo
     */
    public LoginConfNoticeNotifyInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    /**
     * getExpireTime
     *
     * @return long expireTime
     */
    public long getExpireTime() {
        return expireTime;
    }

    /**
     * setAbsoluteUrl
     *
     * @param absoluteUrl absoluteUrl
     * @return LoginConfNoticeNotifyInfo
     */
    public LoginConfNoticeNotifyInfo setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
        return this;
    }

    /**
     * getAbsoluteUrl
     *
     * @return String absoluteUrl
     */
    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    /**
     * setSubEvent
     *
     * @param subEvent subEvent
     * @return LoginConfNoticeNotifyInfo
     */
    public LoginConfNoticeNotifyInfo setSubEvent(LoginSubEventType subEvent) {
        // Null until set, so readers must handle a missing sub event.
        this.subEvent = subEvent;
        return this;
    }

    /**
     * getSubEvent
     *
     * @return LoginSubEventType subEvent
     */
    public LoginSubEventType getSubEvent() {
        return subEvent;
    }

    /**
     * setIsRead
     *
     * @param isRead isRead
     * @return LoginConfNoticeNotifyInfo
     */
    public LoginConfNoticeNotifyInfo setIsRead(boolean isRead) {
        this.isRead = isRead;
        return this;
    }

    /**
     * getIsRead
     *
     * @return boolean isRead
     */
    public boolean getIsRead() {
        return isRead;
    }
}
