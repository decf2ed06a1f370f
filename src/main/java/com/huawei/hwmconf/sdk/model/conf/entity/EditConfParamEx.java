/*
 * Holds the edit-meeting parameters plus two extras, the VMR id type and the waiting-room switch,
 * and converts the whole set into the SDK's ModifyConfParam. Either construct it empty or copy
 * from an existing EditConfParam, then set the extras and pass it to the static transform. Time,
 * length and calendar flag go on the outer ModifyConfParam; media type, subject, notifications,
 * attendees, timezone, prompt language, recording, password, join restriction, waiting room and
 * VMR settings go on a nested ConfCommonParam.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.List;

/**
 * 修改会议参数
 */
public class EditConfParamEx extends EditConfParam {
    /**
     * Uses the imported SDK VmrIdType, not the same-package enum of that name, because a
     * single-type import shadows it; it is read only when the VMR flag is set.
     */
    private VmrIdType vmrIdType = VmrIdType.RANDOM_ID;
    private boolean isOpenWaitingRoom = false;

    public EditConfParamEx() {
        super();
    }

    /**
     * Copies the base fields one by one; vmrIdType and isOpenWaitingRoom are not on the source, so
     * they keep their defaults of RANDOM_ID and false until set.
     */
    public EditConfParamEx(EditConfParam editConfParam) {
        this.setConfId(editConfParam.getConfId());
        this.setVmrIdFlag(editConfParam.isVmrIdFlag());
        this.setVmrId(editConfParam.getVmrId());
        this.setConfSubject(editConfParam.getConfSubject());
        this.setStartTime(editConfParam.getStartTime());
        this.setDuration(editConfParam.getDuration());
        this.setConfType(editConfParam.getConfType());
        this.setNeedConfPwd(editConfParam.isNeedConfPwd());
        this.setAttendees(editConfParam.getAttendees());
        this.setTimeZone(editConfParam.getTimeZone());
        this.setJoinConfRestrictionType(editConfParam.getJoinConfRestrictionType());
        this.setRecordOn(editConfParam.isRecordOn());
        this.setAutoRecord(editConfParam.isAutoRecord());
        this.setMailOn(editConfParam.isMailOn());
        this.setSmsOn(editConfParam.isSmsOn());
        this.setEmailCalenderOn(editConfParam.isEmailCalenderOn());
        this.setMediaServerType(editConfParam.getMediaServerType());
    }

    /**
     * 参数转换
     *
     * @param editConfParamEx 修改会议参数
     * @return 修改会议参数
     */
    public static ModifyConfParam transform(EditConfParamEx editConfParamEx) {
        ModifyConfParam modifyCommonConfParam = new ModifyConfParam();
        modifyCommonConfParam.setConfId(editConfParamEx.getConfId());
        modifyCommonConfParam.setStartTime(editConfParamEx.getStartTime());
        modifyCommonConfParam.setConfLen(editConfParamEx.getDuration());
        modifyCommonConfParam.setIsSendCalendarNotify(editConfParamEx.isEmailCalenderOn());

        ConfCommonParam confCommonParam = new ConfCommonParam();
        // Media type is set only when a conference type exists; otherwise ConfCommonParam keeps
        // its own default media type.
        if (editConfParamEx.getConfType() != null) {
            confCommonParam.setConfMediaType(ConfMediaType.enumOf(editConfParamEx.getConfType().getId()));
        }
        confCommonParam.setSubject(editConfParamEx.getConfSubject());
        confCommonParam.setIsSendEmail(editConfParamEx.isMailOn());
        confCommonParam.setIsSendSms(editConfParamEx.isSmsOn());

        List<AttendeeBaseInfo> attendees = AttendeeModel.transform(editConfParamEx.getAttendees());
        // A null list from the attendee conversion gives a count of 0, so the count and the list
        // stay consistent.
        confCommonParam.setNumOfAttendee(attendees == null ? 0 : attendees.size());
        confCommonParam.setAttendees(attendees);

        confCommonParam.setTimezone(Timezone.enumOf(editConfParamEx.getTimeZone()));
        // 默认语言
        String lang = LanguageUtil.getLanguage(Utils.getApp()).toLowerCase();
        // The device language is lowercased first, so "zh-TW" becomes "zh-tw" and gets the Chinese
        // prompt; every other language, such as "fr", falls back to English.
        if (lang.startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }

        // Either flag turns recording on: autoRecord false with recordOn true gives
        // CONF_RECORD_RECORD while isAutoRecord below stays false.
        confCommonParam.setRecordMode(
            editConfParamEx.isAutoRecord() || editConfParamEx.isRecordOn() ? ConfRecordMode.CONF_RECORD_RECORD
                : ConfRecordMode.CONF_RECORD_DISABLE);
        confCommonParam.setIsAutoRecord(editConfParamEx.isAutoRecord());
        // The meaning is inverted: needing a password means guests may not join without one.
        confCommonParam.setIsGuestJoinConfWithoutPwd(!editConfParamEx.isNeedConfPwd());
        // The join restriction type is read without a null check, so it must be set before
        // transform is called.
        confCommonParam.setConfAllowJoinUser(
            ConfAllowJoinUserType.enumOf(editConfParamEx.getJoinConfRestrictionType().getCallTypeCode()));
        confCommonParam.setIsOpenWaitingRoom(editConfParamEx.isOpenWaitingRoom());
        //vmr参数
        if (editConfParamEx.isVmrIdFlag()) {
            confCommonParam.setVmrFlag(true);
            confCommonParam.setVmrId(editConfParamEx.getVmrId());
            confCommonParam.setVmrIdType(editConfParamEx.getVmrIdType());
        }
        modifyCommonConfParam.setConfCommonParam(confCommonParam);
        return modifyCommonConfParam;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public void setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
    }

    public boolean isOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public void setOpenWaitingRoom(boolean openWaitingRoom) {
        isOpenWaitingRoom = openWaitingRoom;
    }
}
