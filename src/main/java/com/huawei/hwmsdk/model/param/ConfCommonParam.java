package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.List;

/**
 * 会议通用参数
 * @see com.huawei.hwmsdk.enums.VmrIdType
 * @see com.huawei.hwmsdk.enums.ConfMediaType
 * @see com.huawei.hwmsdk.enums.ConfPromptLanguageType
 * @see com.huawei.hwmsdk.enums.ConfRecordMode
 * @see com.huawei.hwmsdk.enums.ConfAllowJoinUserType
 * @see com.huawei.hwmsdk.model.result.AttendeeBaseInfo
 */
public class ConfCommonParam {
    /**
     * vmrFlag defaults to false. vmrId and vmrIdType are documented as VMR-mode values, but this
     * class does not tie them to the flag.
     */
    private boolean vmrFlag;
    private String vmrId;
    private VmrIdType vmrIdType;
    private ConfMediaType confMediaType;
    private String subject;
    /**
     * numOfAttendee is stored separately from attendees. Nothing here keeps it equal to
     * attendees.size().
     */
    private int numOfAttendee;
    /**
     * The list is held by reference, not copied. Changes the caller makes afterwards are visible
     * through getAttendees.
     */
    private List<AttendeeBaseInfo> attendees;
    /**
     * The enum fields default to null when unset. No fallback value is supplied here.
     */
    private Timezone timezone;
    private ConfPromptLanguageType promptLanguage;
    private ConfRecordMode recordMode;
    /**
     * isAutoRecord is stored separately from recordMode. This class does not check that the two
     * agree.
     */
    private boolean isAutoRecord;
    /**
     * isGuestJoinConfWithoutPwd and guestPwd are independent here. A password can be set even when
     * the flag is true.
     */
    private boolean isGuestJoinConfWithoutPwd;
    private String guestPwd;
    private ConfAllowJoinUserType confAllowJoinUser;
    /**
     * All boolean options default to false, so SMS, email and the waiting room stay off unless
     * set.
     */
    private boolean isSendSms;
    private boolean isSendEmail;
    private boolean isOpenWaitingRoom;

    /**
     * 设置是否使用VMR模式
     * @param vmrFlag 是否使用VMR模式标识
     * @return ConfCommonParam
     */
    public ConfCommonParam setVmrFlag(boolean vmrFlag) {
        this.vmrFlag = vmrFlag;
        return this;
    }

    /**
     * 返回是否使用VMR模式
     * @return vmrFlag
     */
    public boolean getVmrFlag() {
        return vmrFlag;
    }

    /**
     * 设置会议室号，VMR模式下使用
     * @param vmrId 会议室号
     * @return ConfCommonParam
     */
    public ConfCommonParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    /**
     * 返回会议室号，VMR模式下使用
     * @return vmrId
     */
    public String getVmrId() {
        return vmrId;
    }

    /**
     * 设置会议室ID类型，VMR模式下使用
     * @param vmrIdType 会议室ID类型
     * @return ConfCommonParam
     */
    public ConfCommonParam setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
        return this;
    }

    /**
     * 返回会议室ID类型，VMR模式下使用
     * @return VmrIdType
     */
    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    /**
     * 设置会议的媒体类型
     * @param confMediaType 会议的媒体类型
     * @return ConfCommonParam
     */
    public ConfCommonParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    /**
     * 返回会议的媒体类型
     * @return confMediaType
     */
    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    /**
     * 设置会议主题
     * @param subject 会议主题
     * @return ConfCommonParam
     */
    public ConfCommonParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * 返回会议主题
     * @return subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 设置参会人数
     * @param numOfAttendee 参会人数
     * @return ConfCommonParam
     */
    public ConfCommonParam setNumOfAttendee(int numOfAttendee) {
        // Zero or negative counts are accepted as given.
        this.numOfAttendee = numOfAttendee;
        return this;
    }

    /**
     * 返回参会人数
     * @return numOfAttendee
     */
    public int getNumOfAttendee() {
        return numOfAttendee;
    }

    /**
     * 设置参会人详细信息
     * @param attendees 参会人详细信息
     * @return ConfCommonParam
     */
    public ConfCommonParam setAttendees(List<AttendeeBaseInfo> attendees) {
        // A null list is accepted. Getters then return null rather than an empty list.
        this.attendees = attendees;
        return this;
    }

    /**
     * 返回参会人详细信息
     * @return attendees
     */
    public List<AttendeeBaseInfo> getAttendees() {
        return attendees;
    }

    /**
     * 设置时区
     * @param timezone 时区
     * @return ConfCommonParam
     */
    public ConfCommonParam setTimezone(Timezone timezone) {
        this.timezone = timezone;
        return this;
    }

    /**
     * 返回时区
     * @return timezone
     */
    public Timezone getTimezone() {
        return timezone;
    }

    /**
     * 设置提示音语言
     * @param promptLanguage 提示音语言
     * @return ConfCommonParam
     */
    public ConfCommonParam setPromptLanguage(ConfPromptLanguageType promptLanguage) {
        this.promptLanguage = promptLanguage;
        return this;
    }

    /**
     * 返回提示音语言
     * @return promptLanguage
     */
    public ConfPromptLanguageType getPromptLanguage() {
        return promptLanguage;
    }

    /**
     * 设置会议录制方式
     * @param recordMode 会议录制方式
     * @return ConfCommonParam
     */
    public ConfCommonParam setRecordMode(ConfRecordMode recordMode) {
        this.recordMode = recordMode;
        return this;
    }

    /**
     * 返回会议录制方式
     * @return recordMode
     */
    public ConfRecordMode getRecordMode() {
        return recordMode;
    }

    /**
     * 设置是否自动开始录像
     * @param isAutoRecord 是否自动开始录像
     * @return ConfCommonParam
     */
    public ConfCommonParam setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    /**
     * 返回是否自动开始录像
     * @return isAutoRecord
     */
    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    /**
     * 设置是否访客免密入会
     * @param isGuestJoinConfWithoutPwd 访客是否免密入会
     * @return ConfCommonParam
     */
    public ConfCommonParam setIsGuestJoinConfWithoutPwd(boolean isGuestJoinConfWithoutPwd) {
        this.isGuestJoinConfWithoutPwd = isGuestJoinConfWithoutPwd;
        return this;
    }

    /**
     * 返回是否访客免密入会
     * @return isGuestJoinConfWithoutPwd
     */
    public boolean getIsGuestJoinConfWithoutPwd() {
        return isGuestJoinConfWithoutPwd;
    }

    /**
     * 设置访客密码
     * @param guestPwd 访客密码
     * @return ConfCommonParam
     */
    public ConfCommonParam setGuestPwd(String guestPwd) {
        // The password is kept as plain text in this object and returned as is by getGuestPwd.
        this.guestPwd = guestPwd;
        return this;
    }

    /**
     * 返回访客密码
     * @return guestPwd
     */
    public String getGuestPwd() {
        return guestPwd;
    }

    /**
     * 设置会议允许加入的用户类型
     * @param confAllowJoinUser 会议允许加入的用户类型
     * @return ConfCommonParam
     */
    public ConfCommonParam setConfAllowJoinUser(ConfAllowJoinUserType confAllowJoinUser) {
        this.confAllowJoinUser = confAllowJoinUser;
        return this;
    }

    /**
     * 返回会议允许加入的用户类型
     * @return confAllowJoinUser
     */
    public ConfAllowJoinUserType getConfAllowJoinUser() {
        return confAllowJoinUser;
    }

    /**
     * 设置是否发送短信
     * @param isSendSms 是否发送短信
     * @return ConfCommonParam
     */
    public ConfCommonParam setIsSendSms(boolean isSendSms) {
        this.isSendSms = isSendSms;
        return this;
    }

    /**
     * 返回是否发送短信
     * @return isSendSms
     */
    public boolean getIsSendSms() {
        return isSendSms;
    }

    /**
     * 设置是否发送邮件
     * @param isSendEmail 是否发送邮件
     * @return ConfCommonParam
     */
    public ConfCommonParam setIsSendEmail(boolean isSendEmail) {
        this.isSendEmail = isSendEmail;
        return this;
    }

    /**
     * 返回是否发送邮件
     * @return isSendEmail
     */
    public boolean getIsSendEmail() {
        return isSendEmail;
    }

    /**
     * 设置是否开启等候室，false不开启，true开启
     * @param isOpenWaitingRoom 是否开启等候室标识
     * @return ConfCommonParam
     */
    public ConfCommonParam setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    /**
     * 返回是否开启等候室标识
     * @return isOpenWaitingRoom
     */
    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }
}
