/*
 * Holds one conference's details for the SDK's public surface. Four static newInstance factories
 * fill it, each from a different source record: another ConfInfo, a MeetingInfo, a ConfDetail or a
 * BasicConfInfo. The factories copy IDs, passwords and join links, and turn start and end times
 * given in seconds into "yyyy-MM-dd HH:mm" text. They also fold the source media type into the bit
 * mask that isVideo reads, and pick a MediaServerType. Getters and setters expose every field with
 * no checks, so a caller may overwrite anything a factory set.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.BasicConfRole;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.BasicConfInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@OpenSdkClass(name = "ConfInfo")
public class ConfInfo {
    private String confSubject;
    private String confId;
    private String confPwd;
    private String confChairPwd;
    private String confGuestUri;
    /**
     * Kept as formatted text, not a timestamp; the factories write the "yyyy-MM-dd HH:mm" pattern
     * in GMT.
     */
    private String confStartTime;
    private String confEndTime;
    private String confScheduserName;
    private String vmrConferenceId;
    private String confAccessNum;
    /**
     * Starts as an empty string; only the MeetingInfo factory and setConfOrgId overwrite it, so a
     * ConfInfo built from ConfDetail or BasicConfInfo keeps this default.
     */
    private String confOrgId = "";
    private String audienceJoinUri;
    private String audienceJoinPwd;
    /**
     * A bit mask, not an enum: the factories store 21 or 17 through getMediaType, and isVideo
     * tests its bits; it stays 0 until a factory or setter writes it.
     */
    private int mediaType;
    /**
     * Default kept only when no source is read, such as a null MeetingInfo; every factory that
     * reads a source sets it from the webinar flag.
     */
    private ConfType confType = ConfType.NORMAL;
    /**
     * Stays AV_TYPE_UNDEFINED only for a plain new ConfInfo or a null MeetingInfo or
     * BasicConfInfo; the factories otherwise set a concrete type and fall back to AV_TYPE_MCU.
     */
    private MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;
    private CycleConfParam cycleConfParam;
    private ConferenceType conferenceType;
    private int subConfSize;
    private List<SubCycleConfParam> subConfParam;
    /**
     * The SDK role enum from com.huawei.hwmsdk.enums, written in full because this package has its
     * own ConfRole enum.
     */
    private com.huawei.hwmsdk.enums.ConfRole selfConfRole;

    /**
     * Makes a field-by-field copy, and the input must not be null. Reference fields such as
     * cycleConfParam and the subConfParam list are shared with the source, not cloned, so a change
     * to that list through either object shows in both.
     */
    public static ConfInfo newInstance(ConfInfo confInfo) {
        ConfInfo newConfInfo = new ConfInfo();
        newConfInfo.confSubject = confInfo.confSubject;
        newConfInfo.confId = confInfo.confId;
        newConfInfo.vmrConferenceId = confInfo.vmrConferenceId;
        newConfInfo.confPwd = confInfo.confPwd;
        newConfInfo.confAccessNum = confInfo.confAccessNum;
        newConfInfo.confChairPwd = confInfo.confChairPwd;
        newConfInfo.confGuestUri = confInfo.confGuestUri;
        newConfInfo.confStartTime = confInfo.confStartTime;
        newConfInfo.confEndTime = confInfo.confEndTime;
        newConfInfo.confScheduserName = confInfo.confScheduserName;
        newConfInfo.confOrgId = confInfo.confOrgId;
        newConfInfo.mediaType = confInfo.mediaType;
        newConfInfo.audienceJoinUri = confInfo.audienceJoinUri;
        newConfInfo.audienceJoinPwd = confInfo.audienceJoinPwd;
        newConfInfo.confType = confInfo.confType;
        newConfInfo.mediaServerType = confInfo.mediaServerType;
        newConfInfo.cycleConfParam = confInfo.cycleConfParam;
        newConfInfo.conferenceType = confInfo.conferenceType;
        newConfInfo.subConfSize = confInfo.subConfSize;
        newConfInfo.subConfParam = confInfo.subConfParam;
        newConfInfo.selfConfRole = confInfo.selfConfRole;
        return newConfInfo;
    }

    /**
     * Maps a MeetingInfo; on null it returns a ConfInfo holding only the field defaults. Times
     * arrive in seconds, so they are multiplied by 1000L into milliseconds before formatting, and
     * the long literal keeps the product in long arithmetic.
     */
    public static ConfInfo newInstance(MeetingInfo meetingInfo) {
        ConfInfo confInfo = new ConfInfo();
        if (meetingInfo != null) {
            confInfo.confSubject = meetingInfo.getConfSubject();
            confInfo.confId = meetingInfo.getConfId();
            confInfo.vmrConferenceId = meetingInfo.getVmrConfId();
            confInfo.confPwd = meetingInfo.getGuestPwd();
            confInfo.confAccessNum = meetingInfo.getAccessNumber();
            confInfo.confChairPwd = meetingInfo.getHostPwd();
            confInfo.confGuestUri = meetingInfo.getGuestJoinUri();

            // A local formatter per call is never shared between threads, which matters because
            // SimpleDateFormat keeps mutable state. It is pinned to GMT+00:00 so the text does not
            // move with the device time zone; for example, a start time of 3600 seconds formats as
            // 1970-01-01 01:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            confInfo.confStartTime = sdf.format(new Date(meetingInfo.getStartTime() * 1000L));
            confInfo.confEndTime = sdf.format(new Date(meetingInfo.getEndTime() * 1000L));

            confInfo.confScheduserName = meetingInfo.getScheduserName();
            confInfo.confOrgId = meetingInfo.getOrgId();
            // Only CONF_MEDIA_VIDEO yields the video mask 21; any other media type, null included,
            // becomes 17.
            confInfo.mediaType = getMediaType(meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
            confInfo.audienceJoinUri = meetingInfo.getAudienceJoinUri();
            confInfo.audienceJoinPwd = meetingInfo.getAudiencePwd();
            confInfo.confType = meetingInfo.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL;
            // A missing server type falls back to AV_TYPE_MCU rather than the UNDEFINED field
            // default.
            if (meetingInfo.getConfServerType() != null) {
                confInfo.mediaServerType = MediaServerType.valueOf(meetingInfo.getConfServerType().getValue());
            } else {
                confInfo.mediaServerType = MediaServerType.AV_TYPE_MCU;
            }
            confInfo.cycleConfParam = meetingInfo.getCycleParam();
            confInfo.conferenceType = meetingInfo.getConferenceType();
            confInfo.subConfSize = meetingInfo.getSubConfSize();
            confInfo.subConfParam = meetingInfo.getSubConfParam();
            confInfo.selfConfRole = meetingInfo.getSelfConfRole();
        }
        return confInfo;
    }

    /**
     * Maps a ConfDetail much as the MeetingInfo factory does, with three differences. confDetail
     * must not be null. confOrgId is not copied and keeps its empty-string default. The times go
     * through BaseDateUtil.timeStamp2GMTDate with the same pattern.
     */
    public static ConfInfo newInstance(ConfDetail confDetail) {
        ConfInfo confInfo = new ConfInfo();
        confInfo.confSubject = confDetail.getConfSubject();
        confInfo.confId = confDetail.getConfId();
        confInfo.vmrConferenceId = confDetail.getVmrConfId();
        confInfo.confPwd = confDetail.getGuestPwd();
        confInfo.confAccessNum = confDetail.getAccessNumber();
        confInfo.confChairPwd = confDetail.getHostPwd();
        confInfo.confGuestUri = confDetail.getGuestJoinUri();

        confInfo.confStartTime = BaseDateUtil.timeStamp2GMTDate(confDetail.getStartTime(), "yyyy-MM-dd HH:mm");
        confInfo.confEndTime = BaseDateUtil.timeStamp2GMTDate(confDetail.getEndTime(), "yyyy-MM-dd HH:mm");

        confInfo.confScheduserName = confDetail.getScheduserName();
        confInfo.mediaType = getMediaType(confDetail.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        confInfo.audienceJoinUri = confDetail.getAudienceJoinUri();
        confInfo.audienceJoinPwd = confDetail.getAudiencePwd();
        confInfo.confType = confDetail.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL;
        confInfo.cycleConfParam = confDetail.getCycleParam();
        confInfo.conferenceType = confDetail.getConferenceType();
        confInfo.subConfSize = confDetail.getSubConfSize();
        confInfo.subConfParam = confDetail.getSubConfParam();
        confInfo.selfConfRole = confDetail.getSelfConfRole();
        // Set last here, but with the same AV_TYPE_MCU fallback as the MeetingInfo factory.
        if (confDetail.getConfServerType() != null) {
            confInfo.mediaServerType = MediaServerType.valueOf(confDetail.getConfServerType().getValue());
        } else {
            confInfo.mediaServerType = MediaServerType.AV_TYPE_MCU;
        }
        return confInfo;
    }

    /**
     * Maps a BasicConfInfo, which carries one password and the caller's role instead of separate
     * guest, host and audience fields; null gives a ConfInfo with only the field defaults.
     */
    public static ConfInfo newInstance(BasicConfInfo basicConfInfo) {
        ConfInfo confInfo = new ConfInfo();
        if (basicConfInfo == null) {
            return confInfo;
        }
        confInfo.setConfAccessNum(basicConfInfo.getAccessCode());
        // The single password lands in the field that matches the role. An attendee gets confPwd
        // and an audience member gets audienceJoinPwd. Any other role, null included, gets
        // confChairPwd with ROLE_HOST, and the other two password fields stay null.
        if (basicConfInfo.getRole() == BasicConfRole.BASIC_CONF_ROLE_ATTENDEE) {
            confInfo.setConfPwd(basicConfInfo.getConfPass());
            confInfo.setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole.ROLE_ATTENDEE);
        } else if (basicConfInfo.getRole() == BasicConfRole.BASIC_CONF_ROLE_AUDIENCE) {
            confInfo.setAudienceJoinPwd(basicConfInfo.getConfPass());
            confInfo.setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole.ROLE_AUDIENCE);
        } else {
            confInfo.setConfChairPwd(basicConfInfo.getConfPass());
            confInfo.setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole.ROLE_HOST);
        }
        confInfo.setConfId(basicConfInfo.getConfId());
        // The media type comes as an int here, so it is turned into a ConfMediaType with enumOf
        // before the video test.
        confInfo.setMediaType(getMediaType(ConfMediaType.enumOf(basicConfInfo.getMediaType()) ==
            ConfMediaType.CONF_MEDIA_VIDEO));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String startTime = sdf.format(new Date(basicConfInfo.getStartTime() * 1000L));
        // No end time is given, so it is start plus length, both treated as seconds; for example,
        // start 3600 and length 1800 give 1970-01-01 01:00 to 1970-01-01 01:30.
        String endTime = sdf.format(new Date(basicConfInfo.getStartTime() * 1000L + basicConfInfo.getLength() * 1000));
        confInfo.setConfStartTime(startTime);
        confInfo.setConfEndTime(endTime);

        confInfo.setConfSubject(basicConfInfo.getMeetingSubject());
        confInfo.setConfType(basicConfInfo.getIs_webinar() ? ConfType.WEBINAR : ConfType.NORMAL);
        // The conference mode holds the ConfServerType value; any mode other than RTC is taken as
        // AV_TYPE_MCU.
        confInfo.setMediaServerType(basicConfInfo.getConfMode() == ConfServerType.RTC.getValue()
            ? MediaServerType.AV_TYPE_RTC : MediaServerType.AV_TYPE_MCU);
        return confInfo;
    }

    // Media type bit mask: video conferences use 21, audio-only conferences use 17
    private static int getMediaType(boolean isVideoConf) {
        // In binary 21 is 10101 and 17 is 10001, so only the video value has the 4 bit that
        // isVideo checks.
        int videoType = 21;
        int audioType = 17;
        return isVideoConf ? videoType : audioType;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getConfChairPwd() {
        return confChairPwd;
    }

    public void setConfChairPwd(String confChairPwd) {
        this.confChairPwd = confChairPwd;
    }

    public String getConfGuestUri() {
        return confGuestUri;
    }

    public void setConfGuestUri(String confGuestUri) {
        this.confGuestUri = confGuestUri;
    }

    public String getConfStartTime() {
        return confStartTime;
    }

    public void setConfStartTime(String confStartTime) {
        this.confStartTime = confStartTime;
    }

    public String getConfEndTime() {
        return confEndTime;
    }

    public void setConfEndTime(String confEndTime) {
        this.confEndTime = confEndTime;
    }

    public String getConfScheduserName() {
        return confScheduserName;
    }

    public void setConfScheduserName(String confScheduserName) {
        this.confScheduserName = confScheduserName;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getConfAccessNum() {
        return confAccessNum;
    }

    public void setConfAccessNum(String confAccessNum) {
        this.confAccessNum = confAccessNum;
    }

    public String getConfOrgId() {
        return confOrgId;
    }

    public void setConfOrgId(String confOrgId) {
        this.confOrgId = confOrgId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * True if bit 2 or bit 4 is set. For example, 21 & 4 is 4, so the result is true, while 17 & 2
     * and 17 & 4 are both 0, so it is false. A value given through setMediaType is read the same
     * way.
     */
    public boolean isVideo() {
        return (mediaType & 2) != 0 ||
            (mediaType & 4) != 0;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public String getAudienceJoinPwd() {
        return audienceJoinPwd;
    }

    public void setAudienceJoinPwd(String audienceJoinPwd) {
        this.audienceJoinPwd = audienceJoinPwd;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public void setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
    }

    public ConferenceType getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(ConferenceType conferenceType) {
        this.conferenceType = conferenceType;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }

    public void setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
    }

    public int getSubConfSize() {
        return subConfSize;
    }

    /**
     * Stored apart from subConfParam; setting one does not update the other, so the count and the
     * list size can differ.
     */
    public void setSubConfSize(int subConfSize) {
        this.subConfSize = subConfSize;
    }

    public List<SubCycleConfParam> getSubConfParam() {
        return subConfParam;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getSubConfParam.
     */
    public void setSubConfParam(List<SubCycleConfParam> subConfParam) {
        this.subConfParam = subConfParam;
    }

    public com.huawei.hwmsdk.enums.ConfRole getSelfConfRole() {
        return selfConfRole;
    }

    /**
     * Takes the SDK role enum; the BasicConfInfo factory only ever sets attendee, audience or host
     * here.
     */
    public void setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole selfConfRole) {
        this.selfConfRole = selfConfRole;
    }
}
