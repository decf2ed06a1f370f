package com.huawei.hwmsdk.model.result;

/**
 * 日程冲突会议相关信息
 */
public class ConfConflictInfo {

    /**
     * 会议ID
     */
    private String conflictConfId;

    /**
     * 会议主题
     */
    private String conflictConfSubject;

    /**
     * 会议创建者名称
     */
    private String conflictConfOwnerName;

    /**
     * 当前用户是否为会议创建者
     */
    private boolean isConflictConfOwner;

    /**
     * 取会议ID.
     *
     * @return String 会议ID
     */
    public String getConflictConfId() {
        return conflictConfId;
    }

    /**
     * 置会议ID.
     *
     * @param conflictConfId 会议ID
     * @return ConfConflictInfo 日程冲突会议相关信息
     */
    public ConfConflictInfo setConflictConfId(String conflictConfId) {
        // Null is accepted, and no format check is applied.
        this.conflictConfId = conflictConfId;
        return ConfConflictInfo.this;
    }

    /**
     * 取会议主题.
     *
     * @return String 会议主题
     */
    public String getConflictConfSubject() {
        return conflictConfSubject;
    }

    /**
     * 置会议主题.
     *
     * @param conflictConfSubject 会议主题
     * @return ConfConflictInfo 日程冲突会议相关信息
     */
    public ConfConflictInfo setConflictConfSubject(String conflictConfSubject) {
        // The subject is stored as given.
        this.conflictConfSubject = conflictConfSubject;
        return ConfConflictInfo.this;
    }

    /**
     * 取会议创建者名称.
     *
     * @return String 会议创建者名称
     */
    public String getConflictConfOwnerName() {
        return conflictConfOwnerName;
    }

    /**
     * 置会议创建者名称.
     *
     * @param conflictConfOwnerName 会议创建者名称
     * @return ConfConflictInfo 日程冲突会议相关信息
     */
    public ConfConflictInfo setConflictConfOwnerName(String conflictConfOwnerName) {
        // The owner name is stored apart from isConflictConfOwner, and nothing keeps the two in
        // step.
        this.conflictConfOwnerName = conflictConfOwnerName;
        return ConfConflictInfo.this;
    }

    /**
     * 取当前用户是否为会议创建者.
     *
     * @return boolean 当前用户是否为会议创建者
     */
    public boolean getIsConflictConfOwner() {
        return isConflictConfOwner;
    }

    /**
     * 置当前用户是否为会议创建者.
     *
     * @param conflictConfOwner 当前用户是否为会议创建者
     * @return ConfConflictInfo 日程冲突会议相关信息
     */
    public ConfConflictInfo setIsConflictConfOwner(boolean conflictConfOwner) {
        // The parameter name drops the "is" prefix, but it assigns the same field.
        isConflictConfOwner = conflictConfOwner;
        return ConfConflictInfo.this;
    }

}
