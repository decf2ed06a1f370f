/*
 * Collects the settings for booking a meeting: subject, start time, duration, meeting and media
 * type, password and room id choices, join restriction, recording, notification flags, time zone
 * and attendee list. An instance initializer gives every new instance the same defaults. Each
 * setter returns this, so settings can be chained before the object is passed on, and toString
 * prints a subset for logs.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;

import java.util.List;

@OpenSdkClass(name = "BookConfParam")
public class BookConfParam {
    private String confSubject;
    private long startTime;
    private int duration;
    private MeetingType confType;
    private boolean isNeedConfPwd;
    private boolean vmrIdFlag;
    /**
     * Package-private and null until set; setAttendees stores the caller's list itself, so later
     * changes to that list appear here.
     */
    List<AttendeeModel> attendees;
    private String vmrId;
    private MediaServerType mediaServerType;
    private JoinConfPermissionType joinConfRestrictionType;
    /**
     * Null unless set; unlike most fields it gets no default in the initializer.
     */
    private String guestPwd;              // 访客入会密码

    private VmrIdType vmrIdType;

    {
        // This block writes fields declared further down. Java runs field initializers and
        // instance initializers in textual order, and those later fields have no initializer of
        // their own, so these values survive. Adding an initializer to any of those declarations
        // would silently override the default set here. The duration of 60 and time zone 56 are
        // stored exactly as given.
        duration = 60;
        timeZone = 56;
        confType = MeetingType.CONF_VIDEO;
        vmrIdFlag = false;
        isNeedConfPwd = true;
        joinConfRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;
        isRecordOn = false;
        isAutoRecord = false;
        isSmsOn = false;
        isMailOn = false;
        isEmailCalenderOn = false;
        mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;
        vmrIdType = VmrIdType.RANDOM_ID;
    }

    //录制设置
    private boolean isRecordOn;
    private boolean isAutoRecord;

    //短信通知
    private boolean isSmsOn;

    //邮件通知
    private boolean isMailOn;

    //日历通知
    private boolean isEmailCalenderOn;

    /**
     * Starts at 56 from the initializer rather than 0, so a caller who never sets it books with
     * that value.
     */
    private int timeZone;

    public List<AttendeeModel> getAttendees() {
        return attendees;
    }

    /**
     * Returns this, so the call can be chained with the other setters.
     */
    public BookConfParam setAttendees(List<AttendeeModel> attendees) {
        this.attendees = attendees;
        return this;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    public BookConfParam setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
        return this;
    }

    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    public BookConfParam setAutoRecord(boolean autoRecord) {
        isAutoRecord = autoRecord;
        return this;
    }

    public boolean isSmsOn() {
        return isSmsOn;
    }

    public BookConfParam setSmsOn(boolean smsOn) {
        isSmsOn = smsOn;
        return this;
    }

    public boolean isMailOn() {
        return isMailOn;
    }

    public BookConfParam setMailOn(boolean mailOn) {
        isMailOn = mailOn;
        return this;
    }

    public boolean isEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public BookConfParam setEmailCalenderOn(boolean emailCalenderOn) {
        isEmailCalenderOn = emailCalenderOn;
        return this;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public BookConfParam setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public BookConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public BookConfParam setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public BookConfParam setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public MeetingType getConfType() {
        return confType;
    }

    public BookConfParam setConfType(MeetingType confType) {
        this.confType = confType;
        return this;
    }

    public boolean isNeedConfPwd() {
        return isNeedConfPwd;
    }

    public BookConfParam setNeedConfPwd(boolean needConfPwd) {
        isNeedConfPwd = needConfPwd;
        return this;
    }

    public boolean isVmrIdFlag() {
        return vmrIdFlag;
    }

    public BookConfParam setVmrIdFlag(boolean vmrIdFlag) {
        this.vmrIdFlag = vmrIdFlag;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public BookConfParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public BookConfParam setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
        return this;
    }

    public JoinConfPermissionType getJoinConfRestrictionType() {
        return joinConfRestrictionType;
    }

    public BookConfParam setJoinConfRestrictionType(JoinConfPermissionType joinConfRestrictionType) {
        this.joinConfRestrictionType = joinConfRestrictionType;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public BookConfParam setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public BookConfParam setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
        return this;
    }

    /**
     * confType and joinConfRestrictionType are dereferenced here, so both must be non-null for
     * this method to return. Attendees, guest password, room id, media type, auto-record and
     * calendar flag are left out, and the subject goes through StringUtil.formatName.
     */
    @Override
    public String toString() {
        return "BookConfParam{" +
            "isRecordOn=" + isRecordOn +
            ", isSmsOn=" + isSmsOn +
            ", isMailOn=" + isMailOn +
            ", TimeZone=" + timeZone +
            ", startTime='" + startTime + '\'' +
            ", duration=" + duration +
            ", confSubject='" + StringUtil.formatName(confSubject) + '\'' +
            ", confType=" + confType.getDescription() +
            ", isNeedConfPwd=" + isNeedConfPwd +
            ", vmrIdFlag=" + vmrIdFlag +
            ", joinConfRestrictionType=" + joinConfRestrictionType.getDesc() +
            '}';
    }
}
