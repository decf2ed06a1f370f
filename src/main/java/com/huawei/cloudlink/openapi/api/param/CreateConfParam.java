/*
 * Fluent parameter object for creating a conference, where every setter returns this. Unset fields
 * default to an audio conference open to everyone, with no password, no recording, no
 * auto-recording and an undefined media server type. Mic and camera are plain booleans and so
 * start off.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

@OpenSdkClass(name = "CreateConfParam")
public class CreateConfParam {
    private ConfType confType = ConfType.CONF_AUDIO;
    private boolean isMicOn;
    private boolean isCameraOn;
    private String subject;
    private JoinConfPermissionType joinConfRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;
    /**
     * Older attendee list of raw HwmAttendeeInfo, such as the entries built by AttendeeFactory,
     * while attendeeMembers holds AttendeeModel entries. The two lists are stored independently,
     * and neither setter touches the other.
     */
    @Deprecated
    private List<HwmAttendeeInfo> members;
    private List<AttendeeModel> attendeeMembers;
    private String vmrId;
    private boolean needPassword = false;
    private boolean isRecordOn = false;
    private boolean isAutoRecord = false;
    private MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;

    public List<AttendeeModel> getAttendeeMembers() {
        return attendeeMembers;
    }

    public ConfType getConfType() {
        return confType;
    }

    public JoinConfPermissionType getJoinConfRestrictionType() {
        return joinConfRestrictionType;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    @Deprecated
    public List<HwmAttendeeInfo> getMembers() {
        return members;
    }

    public String getSubject() {
        return subject;
    }

    public String getVmrId() {
        return vmrId;
    }

    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    public boolean isCameraOn() {
        return isCameraOn;
    }

    public boolean isMicOn() {
        return isMicOn;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getAttendeeMembers.
     */
    public CreateConfParam setAttendeeMembers(List<AttendeeModel> attendeeList) {
        this.attendeeMembers = attendeeList;
        return this;
    }

    public CreateConfParam setAutoRecord(boolean autoRecord) {
        isAutoRecord = autoRecord;
        return this;
    }

    public CreateConfParam setCameraOn(boolean cameraOn) {
        isCameraOn = cameraOn;
        return this;
    }

    /**
     * Accepts null, which overwrites the CONF_AUDIO default.
     */
    public CreateConfParam setConfType(ConfType confType) {
        this.confType = confType;
        return this;
    }

    public CreateConfParam setJoinConfRestrictionType(JoinConfPermissionType joinConfRestrictionType) {
        this.joinConfRestrictionType = joinConfRestrictionType;
        return this;
    }

    public CreateConfParam setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
        return this;
    }

    @Deprecated
    public CreateConfParam setMembers(List<HwmAttendeeInfo> members) {
        this.members = members;
        return this;
    }

    public CreateConfParam setMicOn(boolean micOn) {
        isMicOn = micOn;
        return this;
    }

    public CreateConfParam setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
        return this;
    }

    public CreateConfParam setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
        return this;
    }

    public CreateConfParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public CreateConfParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }
}
