/*
 * Extends the conference summary with detail-only settings and converts data in two steps. First,
 * transform builds this object from a ConfDetail result. It turns the detail's enums and booleans
 * into the int codes and local enums the base class uses, and converts the attendee list through
 * AttendeeModel. Second, transformToConfInfo reduces the object to a ConfInfo. It formats the
 * stored timestamps back to "yyyy-MM-dd HH:mm" text in GMT, and it carries over neither the
 * attendees nor the recording and invitation flags. Both steps log and return null instead of
 * throwing when their input is null.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfDetail;

import java.util.Collections;
import java.util.List;

@OpenSdkClass(name = "IBizOpenApi")
public class ConfDetailModel extends ConfBaseInfo {
    private static final String TAG = ConfDetailModel.class.getSimpleName();

    /**
     * After transform this is never null: it holds either the converted attendees or an empty
     * list. transformToConfInfo refuses any object where it is null.
     */
    private List<AttendeeModel> attendeeModels;
    private boolean isRecordOn; // 云录制是否开启
    private boolean isAutoRecord; // 会议自动开始云录制
    private boolean isMailOn; // 邮件邀请
    private boolean isSmsOn; // 短信邀请
    private boolean isEmailCalenderOn; // 邮件日历邀请
    private boolean isGuestFreePwd; // 免密码入会
    private String vmrId; // 个人会议
    /**
     * Set by transform to 1 when the detail reports a personal meeting room and to 0 otherwise.
     */
    private int vmrFlag; // 是否是个人会议
    /**
     * Filled from the detail's duration in minutes; no code here checks it against endTime minus
     * startTime.
     */
    private int minutes;
    private JoinConfPermissionType callInRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE; //入会限制
    /**
     * For detail objects, webinar status is kept here. transform sets this field rather than the
     * inherited isWebinar int, which stays 0.
     */
    private ConfType confType = ConfType.NORMAL;

    public List<AttendeeModel> getAttendeeModels() {
        return attendeeModels;
    }

    public void setAttendeeModels(List<AttendeeModel> attendeeModels) {
        this.attendeeModels = attendeeModels;
    }

    /**
     * Tests bits 2 and 4 of the stored media code. With the codes transform writes, 21 (binary
     * 10101) has bit 4 set and returns true, while 17 (binary 10001) has neither bit set and
     * returns false.
     */
    public boolean isVideo() {
        return (getMediaType() & 2) != 0 || (getMediaType() & 4) != 0;
    }

    public JoinConfPermissionType getCallInRestrictionType() {
        return callInRestrictionType;
    }

    public void setCallInRestrictionType(JoinConfPermissionType callInRestrictionType) {
        this.callInRestrictionType = callInRestrictionType;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    public void setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
    }

    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    public void setAutoRecord(boolean autoRecord) {
        isAutoRecord = autoRecord;
    }

    /**
     * getIsMailOn
     *
     * @return boolean
     */
    public boolean getIsMailOn() {
        return isMailOn;
    }

    /**
     * setIsMailOn
     *
     * @param isMailOn isMailOn
     */
    public void setIsMailOn(boolean isMailOn) {
        this.isMailOn = isMailOn;
    }

    /**
     * getIsSmsOn
     *
     * @return boolean
     */
    public boolean getIsSmsOn() {
        return isSmsOn;
    }

    /**
     * setIsSmsOn
     *
     * @param isSmsOn isSmsOn
     */
    public void setIsSmsOn(boolean isSmsOn) {
        this.isSmsOn = isSmsOn;
    }

    /**
     * getIsEmailCalenderOn
     *
     * @return boolean
     */
    public boolean getIsEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    /**
     * setIsEmailCalenderOn
     *
     * @param isEmailCalenderOn isEmailCalenderOn
     */
    public void setIsEmailCalenderOn(boolean isEmailCalenderOn) {
        this.isEmailCalenderOn = isEmailCalenderOn;
    }

    /**
     * getIsGuestFreePwd
     *
     * @return boolean
     */
    public boolean getIsGuestFreePwd() {
        return isGuestFreePwd;
    }

    /**
     * setIsGuestFreePwd
     *
     * @param isGuestFreePwd isGuestFreePwd
     */
    public void setIsGuestFreePwd(boolean isGuestFreePwd) {
        this.isGuestFreePwd = isGuestFreePwd;
    }

    /**
     * Getter method
     *
     * @return {@link String}
     */
    public String getVmrId() {
        return vmrId;
    }

    /**
     * Setter method
     *
     * @param vmrId vmrId
     */
    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    /**
     * getVmrFlag
     *
     * @return int
     */
    public int getVmrFlag() {
        return vmrFlag;
    }

    /**
     * setVmrFlag
     *
     * @param vmrFlag vmrFlag
     */
    public void setVmrFlag(int vmrFlag) {
        this.vmrFlag = vmrFlag;
    }

    /**
     * setMinutes
     *
     * @param minutes minutes
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     * getMinutes
     *
     * @return int
     */
    public int getMinutes() {
        return minutes;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public static ConfDetailModel transform(ConfDetail confDetail) {
        if (confDetail == null) {
            HCLog.i(TAG, " transform error confDetail is null ");
            return null;
        }
        ConfDetailModel confDetailModel = new ConfDetailModel();
        // Attendees are converted only when both the list wrapper and its inner attendee list are
        // non-null. Otherwise an immutable empty list is stored, so later code can iterate without
        // a null check.
        if (confDetail.getAttendeeList() != null && confDetail.getAttendeeList().getAttendees() != null) {
            confDetailModel.setAttendeeModels(AttendeeModel.transformFrom(confDetail.getAttendeeList().getAttendees()));
        } else {
            confDetailModel.setAttendeeModels(Collections.emptyList());
        }
        confDetailModel.setChairmanPwd(confDetail.getHostPwd());
        String vmrConferenceId = confDetail.getVmrConfId();
        String confId = confDetail.getConfId();
        confDetailModel.setConfId(confId);
        confDetailModel.setVmrConferenceId(vmrConferenceId);
        confDetailModel.setConfSubject(confDetail.getConfSubject());
        confDetailModel.setGuestPwd(confDetail.getGuestPwd());
        confDetailModel.setGuestJoinUri(confDetail.getGuestJoinUri());
        // As in the summary transform, only CONF_MEDIA_VIDEO maps to 21 and everything else maps
        // to 17, which keeps isVideo consistent with the detail's media type.
        confDetailModel.setMediaType(confDetail.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? 21 : 17);
        confDetailModel.setScheduserName(confDetail.getScheduserName());
        confDetailModel.setStartTime(confDetail.getStartTime());
        confDetailModel.setEndTime(confDetail.getEndTime());
        confDetailModel.setAccessNumber(confDetail.getAccessNumber());
        confDetailModel.setRecordOn(confDetail.getIsRecordOn());
        confDetailModel.setAutoRecord(confDetail.getIsAutoRecord());
        // getConfAllowJoinUserType() and getSelfConfRole() are dereferenced without null checks, so
        // the detail must supply both.
        confDetailModel.setCallInRestrictionType(JoinConfPermissionType.valueOf(
                confDetail.getConfAllowJoinUserType().getValue()));
        confDetailModel.setIsMailOn(confDetail.getIsMailOn());
        confDetailModel.setIsSmsOn(confDetail.getIsSmsOn());
        confDetailModel.setIsEmailCalenderOn(confDetail.getIsEmailCalenderOn());
        confDetailModel.setIsGuestFreePwd(confDetail.getIsGuestJoinConfWithoutPwd());
        confDetailModel.setVmrId(confDetail.getVmrId());
        confDetailModel.setVmrFlag(confDetail.getIsVmr() ? 1 : 0);
        confDetailModel.setMinutes(confDetail.getDurationMinutes());
        // A missing server type falls back to AV_TYPE_MCU here rather than to the field's
        // AV_TYPE_UNDEFINED default, so a detail without a server type still reports MCU.
        confDetailModel.setMediaServerType(confDetail.getConfServerType() != null
                ? MediaServerType.valueOf(confDetail.getConfServerType().getValue()) : MediaServerType.AV_TYPE_MCU);
        // The detail's boolean webinar flag picks WEBINAR or NORMAL; the inherited int flag and
        // size are not set by this method.
        confDetailModel.setConfType(confDetail.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
        confDetailModel.setConfRole(ConfRole.valueOf(confDetail.getSelfConfRole().getValue()));
        confDetailModel.setAudiencePwd(confDetail.getAudiencePwd());
        confDetailModel.setAudienceJoinUri(confDetail.getAudienceJoinUri());
        return confDetailModel;
    }

    public static ConfInfo transformToConfInfo(ConfDetailModel confDetailModel) {
        // An object whose attendeeModels is null is rejected even though no attendee data is
        // copied below. Objects built by transform always pass this check, because transform
        // stores at least an empty list.
        if (confDetailModel == null || confDetailModel.attendeeModels == null) {
            HCLog.i(TAG, " transform error ckGetConfInfoResult is null ");
            return null;
        }
        ConfInfo confInfo = new ConfInfo();
        confInfo.setConfChairPwd(confDetailModel.getChairmanPwd());
        String vmrConferenceId = confDetailModel.getVmrConferenceId();
        String confId = confDetailModel.getConfId();
        confInfo.setConfId(confId);
        confInfo.setVmrConferenceId(vmrConferenceId);
        confInfo.setConfSubject(confDetailModel.getConfSubject());
        confInfo.setConfPwd(confDetailModel.getGuestPwd());
        confInfo.setConfGuestUri(confDetailModel.getGuestJoinUri());
        confInfo.setMediaType(confDetailModel.getMediaType());
        confInfo.setConfScheduserName(confDetailModel.getScheduserName());
        // Stored timestamps are formatted as GMT text in the same pattern that the HwmConfListInfo
        // transform parses, so a start held as a long comes back as a "yyyy-MM-dd HH:mm" string.
        confInfo.setConfStartTime(BaseDateUtil.timeStamp2GMTDate(confDetailModel.getStartTime(),
                "yyyy-MM-dd HH:mm"));
        confInfo.setConfEndTime(BaseDateUtil.timeStamp2GMTDate(confDetailModel.getEndTime(),
                "yyyy-MM-dd HH:mm"));
        confInfo.setConfAccessNum(confDetailModel.getAccessNumber());
        confInfo.setConfType(confDetailModel.getConfType());
        confInfo.setAudienceJoinPwd(confDetailModel.getAudiencePwd());
        confInfo.setAudienceJoinUri(confDetailModel.getAudienceJoinUri());
        // confType and mediaServerType are copied as enums. Recording, invitation, password-free
        // and personal-room settings are not copied to the ConfInfo.
        confInfo.setMediaServerType(confDetailModel.getMediaServerType());
        return confInfo;
    }
}
