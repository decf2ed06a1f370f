/*
 * Implements the star-conference state notifications with empty bodies: each shown method accepts
 * its event and returns without effect, and the class has no fields, so no state builds up across
 * calls. Most methods carry a single new value, either a boolean flag, an enum or a result object,
 * while a few invitation methods carry several arguments. A subclass can override just the
 * notifications it reacts to and inherit silent handling for the rest.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

/**
 * 星型会议会议状态通知
 *
 */
public class ConfStateNotifyCallback implements IHwmConfStateNotifyCallback {

    /**
     * The whole MeetingInfo object arrives in one call and is not stored, so nothing here can be
     * queried later.
     */
    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {

    }

    @Override
    public void onSelfHandupChanged(boolean isHandup) {

    }

    @Override
    public void onSelfNameChanged(String newName) {

    }

    @Override
    public void onSelfRoleChanged(ConfRole role) {

    }

    @Override
    public void onSelfHasCloudRecordPermissionChanged(boolean hasPermission) {

    }

    @Override
    public void onSelfHasLocalRecordPermissionChanged(boolean hasPermission) {

    }

    @Override
    public void onSelfLocalRecordStateChanged(LocalRecordState state) {

    }

    @Override
    public void onSelfShareStateChanged(boolean sharing) {

    }

    @Override
    public void onSelfIsInviteShareChanged(boolean isInviteShare) {

    }

    @Override
    public void onSelfShareModeChanged(ConfShareMode shareMode) {

    }

    /**
     * Boolean notifications like this one carry only the new value; the previous value is not
     * passed and is not tracked here.
     */
    @Override
    public void onConfHasHostChanged(boolean hasHost) {

    }

    @Override
    public void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {

    }

    @Override
    public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo) {

    }

    @Override
    public void onConfIsAllMutedChanged(boolean isAllMuted) {

    }

    @Override
    public void onConfIsSupportSubtitleChanged(boolean isSupportSubtitle) {

    }

    @Override
    public void onConfIsAllowUnmuteChanged(boolean isAllowUnmute) {

    }

    @Override
    public void onConfIsLockedChanged(boolean isLocked) {

    }

    @Override
    public void onConfIsShareLockedChanged(boolean isShareLocked) {

    }

    @Override
    public void onConfIsForbiddenChatChanged(boolean isForbiddenChat) {

    }

    @Override
    public void onConfIsPausedChanged(boolean isPaused) {

    }

    @Override
    public void onConfSupportWatermarkChanged(boolean isSupportWaterMark) {

    }

    @Override
    public void onConfSupportCohostChanged(boolean isSupportCoHost) {

    }

    /**
     * Attendee counts arrive wrapped in AttendeeSizeInfo rather than as a bare int, unlike
     * onConfAudienceSizeChanged below.
     */
    @Override
    public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSize) {

    }

    @Override
    public void onConfHandupInfoChanged(ConfHandupInfo handupInfo) {

    }

    @Override
    public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {

    }

    @Override
    public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {

    }

    @Override
    public void onConfNoStreamNotify(int duration) {

    }

    /**
     * Attendee, video-attendee, waiting and audience lists all use the AttendeeList type and are
     * each delivered through their own method.
     */
    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {

    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList attendeeList) {

    }

    @Override
    public void onSpeakerListChanged(SpeakerList speakerList) {

    }

    @Override
    public void onConfAllowJoinTypeChanged(ConfAllowJoinUserType allowJoinType) {

    }

    @Override
    public void onConfSupportInviteShareChanged(boolean isSupportInviteShare) {

    }

    @Override
    public void onConfEnableCancelShareChanged(boolean isSupportCancelShare) {

    }

    @Override
    public void onCustomMultiPictureInfoChanged(CustomMultiPicInfo multiPicInfo) {

    }

    @Override
    public void onCommercialStatusChanged(CommercialStatusType commercialStatus) {

    }

    @Override
    public void onMainVideoUserIdChanged(int userId) {

    }

    /**
     * Three arguments describe the invitation: whether speaking is allowed, the InviteOpenMicType
     * and the inviter's id; all are ignored.
     */
    @Override
    public void onInviteOpenMicNotify(boolean isAllowSpeak, InviteOpenMicType inviteOpenMicType, int inviterId) {

    }

    @Override
    public void onRefuseOpenMicNotify(int inviteeId) {

    }

    /**
     * Unlike the microphone variant, the camera invitation carries no type argument, only the
     * allow flag and the inviter id.
     */
    @Override
    public void onInviteOpenCameraNotify(boolean isAllowSpeak, int inviterId) {

    }

    @Override
    public void onRefuseOpenCameraNotify(int inviteeId) {

    }

    @Override
    public void onInviteOpenMicChanged(boolean isInviteOpenMic) {

    }

    @Override
    public void onConfIsAllowRenameChanged(boolean isAllowRename) {

    }

    @Override
    public void onEnableForceCloseCameraChanged(boolean isEnableForceCloseCamera) {

    }

    @Override
    public void onEnableAllowOpenCameraChanged(boolean enableAllowOpenCamera) {

    }

    @Override
    public void onConfSupportWaitingRoomChanged(boolean isSupportWaitingRoom) {

    }

    @Override
    public void onConfIsOpenWaitingRoomChanged(boolean enableWaitingRoom) {

    }

    /**
     * The waiting list is delivered as an AttendeeList, the same type used for the attendee list.
     */
    @Override
    public void onWaitingListChanged(AttendeeList waitingInfoList) {

    }

    @Override
    public void onSelfAllowSpeakChanged(boolean isAllowSpeak) {

    }

    @Override
    public void onSelfCanSwitchToAudienceChanged(boolean canSwitchToAudience) {

    }

    @Override
    public void onConfAudienceSizeChanged(int audienceSize) {

    }

    /**
     * The audience layout arrives as an AudienceLayoutType enum value and is not applied here.
     */
    @Override
    public void onConfAudienceVideoLayoutChanged(AudienceLayoutType layoutType) {

    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean isAllowAudienceJoin) {

    }

    @Override
    public void onAudienceListChanged(AttendeeList audienceList) {

    }

    @Override
    public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo audienceInfoSize) {

    }

    /**
     * Interpretation details arrive as SimuInterpretInfo, while whether interpretation is open
     * arrives separately through the boolean method below.
     */
    @Override
    public void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo) {

    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean isSimuInterpretOpen) {

    }

    @Override
    public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {

    }

    @Override
    public void onEnableOriginVoiceChanged(boolean enableOriginVoice) {

    }

    /**
     * Like the other methods here, this accepts the new camera permission flag and discards it.
     */
    @Override
    public void onIsAllowOpenCameraChanged(boolean isAllowOpenCamera) {

    }
}
