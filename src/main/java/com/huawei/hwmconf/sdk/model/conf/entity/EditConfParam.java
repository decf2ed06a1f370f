/*
 * Carries the settings for editing an existing conference. These cover the conference ID, an
 * optional new VMR ID, subject, start time, length, time zone, join restriction, attendees,
 * recording and notice switches, and media server type. Each setter returns this, so calls chain,
 * as in new EditConfParam().setConfId(id).setDuration(90). Nothing is checked or derived here;
 * values pass through as given.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

@OpenSdkClass(name = "EditConfParam")
public class EditConfParam {
    private String confId; // 会议ID
    /**
     * Tells whether vmrId should be applied; vmrId has its own field and setter, and nothing here
     * links the two.
     */
    private boolean vmrIdFlag; // 是否修改VMRID
    private boolean isNeedConfPwd; // 是否需要密码
    private String vmrId;
    private String confSubject; // 会议主题
    /**
     * Defaults to 0 when setStartTime is never called.
     */
    private long startTime; // 会议开始时间
    /**
     * Uses MeetingType, not the ConfType enum, and is null until set.
     */
    private MeetingType confType; // 会议类型
    /**
     * Defaults to 56 when the caller sets no time zone.
     */
    private int timeZone = 56; // 会议时区
    /**
     * Defaults to 60 when the caller sets no length.
     */
    private int duration = 60; // 会议时长
    /**
     * Defaults to letting everyone join.
     */
    private JoinConfPermissionType joinConfRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;
    /**
     * Has no access modifier, so other classes in this package can read and write it directly,
     * without going through setAttendees.
     */
    List<AttendeeModel> attendees; // 与会者列表
    /**
     * This switch and the four below it all start false, so an edit turns none of them on unless a
     * setter is called.
     */
    private boolean isRecordOn = false; // 允许录制
    private boolean isAutoRecord = false; // 自动录制
    private boolean isSmsOn = false; // 短信通知
    private boolean isMailOn = false; // 邮件通知
    private boolean isEmailCalenderOn = false; // 会议提醒
    /**
     * Left as AV_TYPE_UNDEFINED unless setMediaServerType is called.
     */
    private MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;

    public String getConfId() {
        return confId;
    }

    public EditConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public boolean isVmrIdFlag() {
        return vmrIdFlag;
    }

    public EditConfParam setVmrIdFlag(boolean vmrIdFlag) {
        this.vmrIdFlag = vmrIdFlag;
        return this;
    }

    public List<AttendeeModel> getAttendees() {
        return attendees;
    }

    /**
     * Stores the caller's list as given, so later changes to that list show through getAttendees.
     */
    public EditConfParam setAttendees(List<AttendeeModel> attendees) {
        this.attendees = attendees;
        return this;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    /**
     * Writes isRecordOn; the setter names drop the is prefix that the boolean fields carry.
     */
    public EditConfParam setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
        return this;
    }

    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    public EditConfParam setAutoRecord(boolean autoRecord) {
        isAutoRecord = autoRecord;
        return this;
    }

    public boolean isSmsOn() {
        return isSmsOn;
    }

    public EditConfParam setSmsOn(boolean smsOn) {
        isSmsOn = smsOn;
        return this;
    }

    public boolean isMailOn() {
        return isMailOn;
    }

    public EditConfParam setMailOn(boolean mailOn) {
        isMailOn = mailOn;
        return this;
    }

    public boolean isEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public EditConfParam setEmailCalenderOn(boolean emailCalenderOn) {
        isEmailCalenderOn = emailCalenderOn;
        return this;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public EditConfParam setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public EditConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public EditConfParam setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public EditConfParam setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public MeetingType getConfType() {
        return confType;
    }

    public EditConfParam setConfType(MeetingType confType) {
        this.confType = confType;
        return this;
    }

    public boolean isNeedConfPwd() {
        return isNeedConfPwd;
    }

    public EditConfParam setNeedConfPwd(boolean needConfPwd) {
        isNeedConfPwd = needConfPwd;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public EditConfParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public EditConfParam setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
        return this;
    }

    public JoinConfPermissionType getJoinConfRestrictionType() {
        return joinConfRestrictionType;
    }

    /**
     * Accepts null with no check, so getJoinConfRestrictionType can then return null instead of
     * the PERMIT_EVERYONE default.
     */
    public EditConfParam setJoinConfRestrictionType(JoinConfPermissionType joinConfRestrictionType) {
        this.joinConfRestrictionType = joinConfRestrictionType;
        return this;
    }
}
