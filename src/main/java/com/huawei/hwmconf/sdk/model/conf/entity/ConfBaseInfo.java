/*
 * Holds the summary fields of one conference and builds them from either of two list-entry
 * sources. HwmConfListInfo entries arrive with start and end times as text in the "yyyy-MM-dd
 * HH:mm" pattern, which are parsed into timestamps. ConfListItem entries supply numeric times and
 * enum values, which are reduced to the int codes stored here. The list helpers walk a source
 * list, skip null entries and call the matching single-item transform, so a null element never
 * becomes a null result entry. Instances are plain mutable beans, and any field a transform does
 * not set keeps its default.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmConfListInfo;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@OpenSdkClass(name = "ConfBaseInfo")
public class ConfBaseInfo {
    private String confId; // 会议号
    private String vmrConferenceId; // 个人会议号
    private String confSubject; //会议主题
    private String chairmanPwd; // 主持人密码
    private String guestPwd; // 参会人密码
    private String audiencePwd; // 观众密码
    private long startTime; // 开始时间
    private long endTime; // 结束时间
    private int mediaType; // 语音或视频,17语音、21视频
    private String scheduserName; // 会议创建者
    private String guestJoinUri; // 参会人链接
    /**
     * Copied unchanged from the source's size by both single-item transforms; nothing in this
     * class interprets it.
     */
    private int size;
    private int isWebinar; // 会议类型(0:普通会议;1:研讨会)
    private String chairJoinUri; // 主持人分享链接
    private String accessNumber; // 接入号
    /**
     * Starts as ATTENDEE and stays that way until a transform or setter overwrites it with the
     * role resolved from the source.
     */
    private ConfRole confRole = ConfRole.ATTENDEE;
    private String audienceJoinUri;
    /**
     * Only the ConfListItem transform sets this field, so objects built from HwmConfListInfo keep
     * AV_TYPE_UNDEFINED.
     */
    private MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;  //判断建会时vcs 还是avc

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public void setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
    }

    public String getChairJoinUri() {
        return chairJoinUri;
    }

    public void setChairJoinUri(String chairJoinUri) {
        this.chairJoinUri = chairJoinUri;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    public void setIsWebinar(int isWebinar) {
        this.isWebinar = isWebinar;
    }

    /**
     * Getter method
     *
     * @return {@link String}
     */
    public String getAccessNumber() {
        return accessNumber;
    }

    /**
     * Setter method
     *
     * @param accessNumber accessNumber
     */
    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public void setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
    }

    /**
     * Maps one HwmConfListInfo entry field by field and returns null for null input. The guest
     * password is taken from getGeneralPwd, and mediaType and isWebinar are copied as the source's
     * raw ints with no translation.
     */
    public static ConfBaseInfo transform(HwmConfListInfo hwmConfListInfo) {
        if (null == hwmConfListInfo) {
            return null;
        }
        ConfBaseInfo confBaseInfo = new ConfBaseInfo();
        confBaseInfo.setConfId(hwmConfListInfo.getConfId()); // 会议号
        confBaseInfo.setVmrConferenceId(hwmConfListInfo.getVmrConferenceId()); // 个人会议号
        confBaseInfo.setConfSubject(hwmConfListInfo.getConfSubject()); //会议主题
        confBaseInfo.setChairmanPwd(hwmConfListInfo.getChairmanPwd()); // 主持人密码
        confBaseInfo.setGuestPwd(hwmConfListInfo.getGeneralPwd()); // 参会人密码
        confBaseInfo.setAudiencePwd(hwmConfListInfo.getAudiencePwd()); // 观众密码
        // Start and end come in as text in the "yyyy-MM-dd HH:mm" form and are turned into long
        // timestamps by BaseDateUtil.dateToTimeStamp.
        confBaseInfo.setStartTime(BaseDateUtil.dateToTimeStamp(hwmConfListInfo.getStartTime(),
            "yyyy-MM-dd HH:mm")); // 开始时间
        confBaseInfo.setEndTime(BaseDateUtil.dateToTimeStamp(hwmConfListInfo.getEndTime(),
            "yyyy-MM-dd HH:mm")); // 结束时间
        confBaseInfo.setMediaType(hwmConfListInfo.getMediaType()); // 语音或视频
        confBaseInfo.setScheduserName(hwmConfListInfo.getScheduserName()); // 会议创建者
        confBaseInfo.setChairJoinUri(hwmConfListInfo.getChairJoinUri()); // 主持人分享链接
        confBaseInfo.setGuestJoinUri(hwmConfListInfo.getGuestJoinUri()); // 参会人链接
        confBaseInfo.setSize(hwmConfListInfo.getSize());
        confBaseInfo.setIsWebinar(hwmConfListInfo.getIsWebinar());
        confBaseInfo.setAccessNumber(hwmConfListInfo.getAccessNumber()); // 接入号
        // The role is resolved through ConfRole.valueOf from the source's role value.
        // mediaServerType is not set here, so it stays at its default.
        confBaseInfo.setConfRole(ConfRole.valueOf(hwmConfListInfo.getRole()));
        confBaseInfo.setAudienceJoinUri(hwmConfListInfo.getAudienceJoinUri());
        return confBaseInfo;
    }

    /**
     * Returns a new mutable ArrayList in every case, including for null or empty input. Null
     * entries are dropped, so the result can be shorter than the input: for example, [a, null, b]
     * gives two items.
     */
    public static List<ConfBaseInfo> transform(List<HwmConfListInfo> hwmConfList) {
        List<ConfBaseInfo> confBaseInfoList = new ArrayList<>();
        if (hwmConfList == null || hwmConfList.isEmpty()) {
            return confBaseInfoList;
        }
        for (HwmConfListInfo hwmConfInfo : hwmConfList) {
            if (hwmConfInfo != null) {
                confBaseInfoList.add(ConfBaseInfo.transform(hwmConfInfo));
            }
        }
        return confBaseInfoList;
    }

    /**
     * Unlike the HwmConfListInfo overload, null or empty input yields the immutable
     * Collections.emptyList(), so callers must not add to that result. Otherwise a new ArrayList
     * holds one converted item for each non-null entry.
     */
    public static List<ConfBaseInfo> transformFrom(List<ConfListItem> confListItemList) {
        if (confListItemList == null || confListItemList.isEmpty()) {
            return Collections.emptyList();
        }
        List<ConfBaseInfo> confBaseInfoList = new ArrayList<>();
        for (ConfListItem confListItem : confListItemList) {
            if (confListItem != null) {
                confBaseInfoList.add(ConfBaseInfo.transform(confListItem));
            }
        }
        return confBaseInfoList;
    }

    /**
     * Maps one entry of the newer list result. Times are copied directly as longs, and enum and
     * boolean values are folded into the int codes and local enums this class stores.
     */
    public static ConfBaseInfo transform(ConfListItem confListItem) {
        if (confListItem == null) {
            return null;
        }
        ConfBaseInfo confBaseInfo = new ConfBaseInfo();
        confBaseInfo.setConfId(confListItem.getConfId()); // 会议号
        confBaseInfo.setVmrConferenceId(confListItem.getVmrConfId()); // 个人会议号
        confBaseInfo.setConfSubject(confListItem.getConfSubject()); //会议主题
        confBaseInfo.setChairmanPwd(confListItem.getHostPwd()); // 主持人密码
        confBaseInfo.setGuestPwd(confListItem.getGuestPwd()); // 参会人密码
        confBaseInfo.setAudiencePwd(confListItem.getAudiencePwd()); // 观众密码
        confBaseInfo.setStartTime(confListItem.getStartTime()); // 开始时间
        confBaseInfo.setEndTime(confListItem.getEndTime()); // 结束时间
        // Only CONF_MEDIA_VIDEO becomes 21; every other media type, including audio, becomes 17.
        confBaseInfo.setMediaType(confListItem.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ?
            21 :
            17); // 语音或视频,17语音、21视频
        confBaseInfo.setScheduserName(confListItem.getScheduserName()); // 会议创建者
        confBaseInfo.setChairJoinUri(confListItem.getHostJoinUri()); // 主持人分享链接
        confBaseInfo.setGuestJoinUri(confListItem.getGuestJoinUri()); // 参会人链接
        confBaseInfo.setSize(confListItem.getSize());
        // The boolean webinar flag is stored as 1 for true and 0 for false to fit the int field.
        confBaseInfo.setIsWebinar(confListItem.getIsWebinar() ?
            1 :
            0);
        confBaseInfo.setAccessNumber(confListItem.getAccessNumber()); // 接入号
        // getConfServerType() and getSelfConfRole() are dereferenced without a null check, so the
        // entry must carry both. Their getValue() ints are mapped back to this package's enums.
        confBaseInfo.setMediaServerType(MediaServerType.valueOf(confListItem.getConfServerType().getValue()));
        confBaseInfo.setConfRole(ConfRole.valueOf(confListItem.getSelfConfRole().getValue()));
        confBaseInfo.setAudienceJoinUri(confListItem.getAudienceJoinUri());
        return confBaseInfo;
    }
}
