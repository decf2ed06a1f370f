package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;

/**
 * SDK会议详细信息对象
 *
 */
public class ConfDetail extends ConfBaseInfo {
    /**
     * 是否为VMR会议
     */
    private boolean isVmr;

    /**
     * 个人会议码
     */
    private String vmrId;

    /**
     * 允许入会的用户类型
     */
    private ConfAllowJoinUserType confAllowJoinUserType;

    /**
     * 是否录制会议
     */
    private boolean isRecordOn;

    /**
     * 是否自动录制
     */
    private boolean isAutoRecord;

    /**
     * 是否发送邮件
     */
    private boolean isMailOn;

    /**
     * 是否发送短信
     */
    private boolean isSmsOn;

    /**
     * 是否加入邮件日历
     */
    private boolean isEmailCalenderOn;

    /**
     * 是否与会者无密码加入会议
     */
    private boolean isGuestJoinConfWithoutPwd;

    /**
     * 会议持续时间
     */
    private int durationMinutes;

    /**
     * 与会者列表
     */
    private AddAttendeeList attendeeList;

    /**
     * 最大与会者个数
     */
    private int maxAttendeeSize;

    /**
     * 是否开启等候室
     */
    private boolean isOpenWaitingRoom;

    /**
     * {@link #isVmr} 的get方法.<br>
     * @return isVmr
     */
    public boolean getIsVmr() {
        // Nothing here ties this flag to vmrId, so isVmr can be true while vmrId is null.
        return isVmr;
    }

    /**
     * {@link #isVmr} 的set方法.<br>
     * @param isVmr {@link #isVmr}
     * @return ConfDetail
     */
    public ConfDetail setIsVmr(boolean isVmr) {
        this.isVmr = isVmr;
        return ConfDetail.this;
    }

    /**
     * {@link #vmrId} 的get方法.<br>
     * @return vmrId
     */
    public String getVmrId() {
        return vmrId;
    }

    /**
     * {@link #vmrId} 的set方法.<br>
     * @param vmrId {@link #vmrId}
     * @return ConfDetail
     */
    public ConfDetail setVmrId(String vmrId) {
        // This is a separate field from vmrConfId in ConfBaseInfo. The two are not kept in sync.
        this.vmrId = vmrId;
        return ConfDetail.this;
    }

    /**
     * {@link #confAllowJoinUserType} 的get方法.<br>
     * @return confAllowJoinUserType
     */
    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        return confAllowJoinUserType;
    }

    /**
     * {@link #confAllowJoinUserType} 的set方法.<br>
     * @param confAllowJoinUserType {@link #confAllowJoinUserType}
     * @return ConfDetail
     */
    public ConfDetail setConfAllowJoinUserType(ConfAllowJoinUserType confAllowJoinUserType) {
        // Null is accepted and stored.
        this.confAllowJoinUserType = confAllowJoinUserType;
        return ConfDetail.this;
    }

    /**
     * {@link #isRecordOn} 的get方法.<br>
     * @return isRecordOn
     */
    public boolean getIsRecordOn() {
        return isRecordOn;
    }

    /**
     * {@link #isRecordOn} 的set方法.<br>
     * @param isRecordOn {@link #isRecordOn}
     * @return ConfDetail
     */
    public ConfDetail setIsRecordOn(boolean isRecordOn) {
        // This is independent of isAutoRecord. Auto-record may be set while this flag is false.
        this.isRecordOn = isRecordOn;
        return ConfDetail.this;
    }

    /**
     * {@link #isAutoRecord} 的get方法.<br>
     * @return isAutoRecord
     */
    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    /**
     * {@link #isAutoRecord} 的set方法.<br>
     * @param isAutoRecord {@link #isAutoRecord}
     * @return ConfDetail
     */
    public ConfDetail setIsAutoRecord(boolean isAutoRecord) {
        // This flag is not checked against isRecordOn.
        this.isAutoRecord = isAutoRecord;
        return ConfDetail.this;
    }

    /**
     * {@link #isMailOn} 的get方法.<br>
     * @return isMailOn
     */
    public boolean getIsMailOn() {
        return isMailOn;
    }

    /**
     * {@link #isMailOn} 的set方法.<br>
     * @param isMailOn {@link #isMailOn}
     * @return ConfDetail
     */
    public ConfDetail setIsMailOn(boolean isMailOn) {
        // Stored as given, and no related fields are changed.
        this.isMailOn = isMailOn;
        return ConfDetail.this;
    }

    /**
     * {@link #isSmsOn} 的get方法.<br>
     * @return isSmsOn
     */
    public boolean getIsSmsOn() {
        return isSmsOn;
    }

    /**
     * {@link #isSmsOn} 的set方法.<br>
     * @param isSmsOn {@link #isSmsOn}
     * @return ConfDetail
     */
    public ConfDetail setIsSmsOn(boolean isSmsOn) {
        this.isSmsOn = isSmsOn;
        return ConfDetail.this;
    }

    /**
     * {@link #isEmailCalenderOn} 的get方法.<br>
     * @return isEmailCalenderOn
     */
    public boolean getIsEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    /**
     * {@link #isEmailCalenderOn} 的set方法.<br>
     * @param isEmailCalenderOn {@link #isEmailCalenderOn}
     * @return ConfDetail
     */
    public ConfDetail setIsEmailCalenderOn(boolean isEmailCalenderOn) {
        // Stored as given, and it does not depend on isMailOn.
        this.isEmailCalenderOn = isEmailCalenderOn;
        return ConfDetail.this;
    }

    /**
     * {@link #isGuestJoinConfWithoutPwd} 的get方法.<br>
     * @return isGuestJoinConfWithoutPwd
     */
    public boolean getIsGuestJoinConfWithoutPwd() {
        return isGuestJoinConfWithoutPwd;
    }

    /**
     * {@link #isGuestJoinConfWithoutPwd} 的set方法.<br>
     * @param isGuestJoinConfWithoutPwd {@link #isGuestJoinConfWithoutPwd}
     * @return ConfDetail
     */
    public ConfDetail setIsGuestJoinConfWithoutPwd(boolean isGuestJoinConfWithoutPwd) {
        // This is stored independently of the password fields in ConfBaseInfo, so a guest password
        // may still be set while this is true.
        this.isGuestJoinConfWithoutPwd = isGuestJoinConfWithoutPwd;
        return ConfDetail.this;
    }

    /**
     * {@link #durationMinutes} 的get方法.<br>
     * @return durationMinutes
     */
    public int getDurationMinutes() {
        return durationMinutes;
    }

    /**
     * {@link #durationMinutes} 的set方法.<br>
     * @param durationMinutes {@link #durationMinutes}
     * @return ConfDetail
     */
    public ConfDetail setDurationMinutes(int durationMinutes) {
        // The value is not derived from startTime and endTime. For example, a 60-minute conference
        // should have endTime − startTime equal to 60 minutes' worth of time units, but nothing
        // here enforces it.
        this.durationMinutes = durationMinutes;
        return ConfDetail.this;
    }

    /**
     * {@link #attendeeList} 的get方法.<br>
     * @return attendeeList
     */
    public AddAttendeeList getAttendeeList() {
        return attendeeList;
    }

    /**
     * {@link #attendeeList} 的set方法.<br>
     * @param attendeeList {@link #attendeeList}
     * @return ConfDetail
     */
    public ConfDetail setAttendeeList(AddAttendeeList attendeeList) {
        // The list is stored by reference without a copy and may be null.
        this.attendeeList = attendeeList;
        return ConfDetail.this;
    }

    /**
     * 取最大与会者个数.
     *
     * @return the maxAttendeeSize 最大与会者个数
     */
    public int getMaxAttendeeSize() {
        return maxAttendeeSize;
    }

    /**
     * 置最大与会者个数.
     *
     * @param maxAttendeeSize the maxAttendeeSize to set 最大与会者个数
     * @return ConfDetail 会议详细信息
     */
    public ConfDetail setMaxAttendeeSize(int maxAttendeeSize) {
        // Not checked against the number of entries in attendeeList. Zero and negative values are
        // accepted.
        this.maxAttendeeSize = maxAttendeeSize;
        return ConfDetail.this;
    }

    /**
     * 取是否开启等候室.
     *
     * @return the isOpenWaitingRoom 是否开启等候室
     */
    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    /**
     * 置是否开启等候室.
     *
     * @param isOpenWaitingRoom the isOpenWaitingRoom to set 是否开启等候室
     * @return ConfDetail 会议详细信息
     */
    public ConfDetail setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        // Defaults to false until set.
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return ConfDetail.this;
    }
}
