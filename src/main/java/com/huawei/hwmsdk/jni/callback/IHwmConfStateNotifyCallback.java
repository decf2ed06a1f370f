package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.LocalRecordState;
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
 * Conference state notifications. The interface is large, so each added method forces a change in
 * every implementation. Most methods take a single boolean or value holding the new state rather
 * than a difference from the old one. The list methods pass a whole AttendeeList, one each for
 * audience, attendees, waiting list and video attendees, rather than a single entry.
 * onInviteOpenMicNotify takes a third int, flag, that its javadoc does not describe.
 * onInviteOpenCameraNotify passes an attendee id, while onInviteOpenMicNotify passes a type
 * instead. onConfIsForbiddenChatChanged names its parameter allowChat, but the javadoc calls it
 * whether chat is forbidden; go by the callers, not the name. onConfNoStreamNotify passes a
 * timeout as an int with no unit in the signature. onEnableAllowOpenCameraChanged and
 * onCommercialStatusChanged have no parameter docs, so read their meaning from the callers. Some
 * parameter names use snake_case; they are kept as they stand.
 */
public interface IHwmConfStateNotifyCallback {
    // 会议是否暂停变更通知
    void onConfIsPausedChanged(boolean isPaused);

    // 自身是否可切换为观众变更通知
    // 自身举手状态变更通知
    void onSelfHandupChanged(boolean isHandup);

    // 自身会场名变更通知
    void onSelfNameChanged(String newName);

    // 会议是否全场静音变更通知
    void onConfIsAllMutedChanged(boolean isAllMuted);

    // 同声传译是否开启变更通知
    void onConfIsSimuInterpretOpenedChanged(boolean isSimuInterpretOpen);

    void onSelfCanSwitchToAudienceChanged(boolean canSwitch);

    // 与会者数量变更通知
    void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo);

    /**
     * 发言人列表变更通知 <br/>
     *
     * @param speakerList 发言人列表信息 参见 {@link SpeakerList}
     */
    void onSpeakerListChanged(SpeakerList speakerList);

    /**
     * 观众列表变更通知 <br/>
     *
     * @param audienceList 观众列表信息 参见 {@link AttendeeList}
     */
    void onAudienceListChanged(AttendeeList audienceList);

    /**
     * 与会者列表变更通知 <br/>
     *
     * @param attendeeList 与会者列表信息 参见 {@link AttendeeList}
     */
    void onAttendeeListChanged(AttendeeList attendeeList);

    /**
     * 是否允许观众入会变更通知 <br/>
     *
     * @param allowAudience true 允许 false 不允许
     */
    void onConfIsAllowAudienceJoinChanged(boolean allowAudience);

    /**
     * 观众数量变更通知 <br/>
     *
     * @param audienceSize 观众数量
     */
    void onConfAudienceSizeChanged(int audienceSize);

    /**
     * 等候大厅人员列表变更通知 <br/>
     *
     * @param waitingList 人员列表信息 参见 {@link AttendeeList}
     */
    void onWaitingListChanged(AttendeeList waitingList);

    /**
     * 是否开启等候大厅 <br/>
     *
     * @param isOpen 是否开启
     */
    void onConfIsOpenWaitingRoomChanged(boolean isOpen);

    /**
     * 会议是否有主持人 <br/>
     *
     * @param hasHost 是否有主持人
     */
    void onConfHasHostChanged(boolean hasHost);

    /**
     * 视频参会者变更通知 <br/>
     *
     * @param videoList 视频参会者列表信息 参见 {@link AttendeeList}
     */
    void onVideoAttendeeListChanged(AttendeeList videoList);

    /**
     * 同声传译信息变更通知 <br/>
     *
     * @param simuInterpretInfo {@link SimuInterpretInfo}
     */
    void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo);

    /**
     * 是否允许自行解除静音通知 <br/>
     *
     * @param allowState 允许状态
     */
    void onConfIsAllowUnmuteChanged(boolean allowState);

    /**
     * 禁止聊天状态通知 <br/>
     *
     * @param allowChat 是否禁止聊天
     */
    void onConfIsForbiddenChatChanged(boolean allowChat);

    /**
     * 允许修改名字通知 <br/>
     *
     * @param allowRename 允许修改名字
     */
    void onConfIsAllowRenameChanged(boolean allowRename);

    /**
     * 允许取消共享通知 <br/>
     *
     * @param isEnableCancelShare 是否允许取消共享
     */
    void onConfEnableCancelShareChanged(boolean isEnableCancelShare);

    /**
     * 支持共享水印通知 <br/>
     *
     * @param isSupportWatermark 是否支持共享水印
     */
    void onConfSupportWatermarkChanged(boolean isSupportWatermark);

    /**
     * 支持会议字幕通知 <br/>
     *
     * @param isSupportSubtitle 是否支持会议字幕
     *
     */
    void onConfIsSupportSubtitleChanged(boolean isSupportSubtitle);

    /**
     * 会议锁定状态通知 <br/>
     *
     * @param confStatus 是否锁定
     */
    void onConfIsLockedChanged(boolean confStatus);

    /**
     * 共享锁定状态通知
     *
     * @param isShareLocked true：共享已锁定，false：共享未锁定
     */
    void onConfIsShareLockedChanged(boolean isShareLocked);

    /**
     * 共享模式通知 <br/>
     *
     * @param shareMode 共享模式
     */
    void onSelfShareModeChanged(ConfShareMode shareMode);

    /**
     * 共享状态 <br/>
     *
     * @param selfShareState 自身共享状态
     */
    void onSelfShareStateChanged(boolean selfShareState);

    /**
     * 打开/关闭摄像机变更通知
     *
     * @param isAllowOpenCamera true：允许打开摄像机，false：不允许打开摄像机
     */
    void onIsAllowOpenCameraChanged(boolean isAllowOpenCamera);

    /**
     * 强制关闭摄像机开关变更通知
     *
     * @param isEnableOpenCamera true：开启，false：关闭
     */
    void onEnableForceCloseCameraChanged(boolean isEnableOpenCamera);

    /**
     * 自身允许上台变更通知
     *
     * @param isEnableSelfSpeak true：允许，false：不允许
     */
    void onSelfAllowSpeakChanged(boolean isEnableSelfSpeak);

    /**
     * 开启/关闭原声模式通知
     *
     * @param isEnableOriginalVoiceRight true：开启，false：关闭
     */
    void onEnableOriginVoiceChanged(boolean isEnableOriginalVoiceRight);

    /**
     * 邀请打开Camera通知
     *
     * @param isInvite {@code true} 邀请打开Camera {@code false} 忽略
     * @param attendId 与会者ID
     */
    void onInviteOpenCameraNotify(boolean isInvite,int attendId);

    /**
     * 拒绝打开Camera通知
     *
     * @param refuserAttendeeId 拒绝者的ID
     */
    void onRefuseOpenCameraNotify(int refuserAttendeeId);

    /**
     * 邀请打开Mic通知
     *
     * @param isInvite {@code true} 邀请打开Mic {@code false} 忽略
     * @param type 邀请类型
     */
    void onInviteOpenMicNotify(boolean isInvite, InviteOpenMicType type, int flag);

    /**
     * 拒绝打开Mic通知
     *
     * @param refuserAttendeeId 拒绝者的ID
     */
    void onRefuseOpenMicNotify(int refuserAttendeeId);

    /**
     * 允许入会用户类型变更通知
     *
     * @param allowJoinUserType 允许入会用户类型
     */
    void onConfAllowJoinTypeChanged(ConfAllowJoinUserType allowJoinUserType);

    /**
     * 会议是否支持等候室变更通知
     *
     * @param isSupport true：支持，false：不支持
     */
    void onConfSupportWaitingRoomChanged(boolean isSupport);

    /**
     * 观众视频布局变更通知
     *
     * @param audienceLayoutType 观众布局类型
     */
    void onConfAudienceVideoLayoutChanged(AudienceLayoutType audienceLayoutType);


    /**
     * 会议是否支持联席主持人变更通知
     *
     * @param hasCohostChange true：支持，false：不支持
     */
    void onConfSupportCohostChanged(boolean hasCohostChange);


    /**
     * 允许主持人邀请参会者共享通知
     *
     * @param isSupport true：支持，false：不支持
     */
    void onConfSupportInviteShareChanged(boolean isSupport);


    /**
     * 多画面信息通知
     *
     * @param customMultiPictureInfo 多画面信息，参见{@link CustomMultiPicInfo}
     */
    void onCustomMultiPictureInfoChanged(CustomMultiPicInfo customMultiPictureInfo);

    /**
     * 邀请打开Mic状态
     * @param inviteOpenMicStatus 邀请状态
     */
    void onInviteOpenMicChanged(boolean inviteOpenMicStatus);

    /**
     * 广播信息变更通知
     * @param broadcastInfo 广播信息
     */
    void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo);

    /**
     * 会议举手信息通知
     * @param confHandupInfo 举手信息
     */
    void onConfHandupInfoChanged(ConfHandupInfo confHandupInfo);

    /**
     * 本方点名信息
     * @param selfRollCallNoti 点名信息
     */
    void onConfRollCallInfoChanged(RollCallInfo selfRollCallNoti);

    /**
     * 会议无码流通知
     * @param timeOut 无码流超时时间
     */
    void onConfNoStreamNotify(int timeOut);

    /**
     * 云录制信息通知
     * @param conf_cloud_record 云录制信息 参照 {@link com.huawei.hwmsdk.model.result.CloudRecordInfo}
     */
    void onConfCloudRecordChanged(CloudRecordInfo conf_cloud_record);

    /**
     * 本地录制权限通知
     * @param self_has_local_record_permission true 有权限 false 无权限
     */
    void onSelfHasLocalRecordPermissionChanged(boolean self_has_local_record_permission);

    /**
     * 云录制权限通知
     * @param self_has_cloud_record_permission true 有权限 false 无权限
     */
    void onSelfHasCloudRecordPermissionChanged(boolean self_has_cloud_record_permission);

    /**
     * 主视频人变更通知
     *
     * @param mainVideoUserId 主视频人id
     */
    void onMainVideoUserIdChanged(int mainVideoUserId);

    /**
     * 设置身份通知
     * @param confRole 当前身份
     */
    void onSelfRoleChanged(ConfRole confRole);

    /**
     * 同声传译通知
     * @param interpreterInfo 信息参照 {@link com.huawei.hwmsdk.model.result.InterpreterInfo}
     */
    void onSelfInterpreterChanged(InterpreterInfo interpreterInfo);

    /**
     * 本地录制状态通知
     * @param self_local_record_status 本地录制状态 参照{@link com.huawei.hwmsdk.enums.LocalRecordState}
     */
    void onSelfLocalRecordStateChanged(LocalRecordState self_local_record_status);

    /**
     * 本地录制信息通知
     * @param conf_local_record 本地录制信息 参照 {@link com.huawei.hwmsdk.model.result.LocalRecordInfo}
     */
    void onConfLocalRecordChanged(LocalRecordInfo conf_local_record);

    /**
     * 会议信息通知
     * @param meetingInfo 会议信息
     */
    void onMeetingInfoChanged(MeetingInfo meetingInfo);

    /**
     * 观众数量显示信息变更通知
     *
     * @param audienceList 观众数量显示信息 参见 {@link ShowAudienceSizeInfo}
     */
    void onAudienceInfoSizeChanged(ShowAudienceSizeInfo audienceList);

    /**
     * 自身是否被邀请共享变更通知
     * @param is_own_shared true：是，false：否
     */
    void onSelfIsInviteShareChanged(boolean is_own_shared);

    /**
     * 允许打开摄像机开关变更通知
     */
    void onEnableAllowOpenCameraChanged(boolean mark_enable);
    
    /**
     * 商业化状态通知
     */
    void onCommercialStatusChanged(CommercialStatusType status);
}
