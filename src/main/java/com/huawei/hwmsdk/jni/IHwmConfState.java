/*
 * Reads meeting state from native code through instance methods. Attendee, audience, waiting room,
 * recording, interpretation and QoS data come back as String values, while flags and counts come
 * back as boolean or int. Per-user video queries take a userId and, for most, a bIsMajor flag
 * selecting the major or normal video window. Four void setters register notify callbacks, passed
 * as long values, for meeting state and for major, normal and local video info. Cycle meeting
 * helpers compute an end time or a count from a CycleConfParam.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.CycleConfParam;

public class IHwmConfState {

    /**
     * The methods are not static, so this single instance is what callers use.
     */
    private static final IHwmConfState INSTANCE = new IHwmConfState();


    public static IHwmConfState getInstance() {
        return INSTANCE;
    }

    /**
     * 设置会议状态的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setConfStateNotifyCallback(long ptr);

    /**
     * 设置大窗Video和会议状态相关的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setMajorVideoInfoNotifyCallback(long ptr);

    /**
     * 设置小窗Video和会议状态相关的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setNormalVideoInfoNotifyCallback(long ptr);

    /**
     * Pairs with the getLocalVideo... readers further down, which take no userId.
     */
    public native void setLocalVideoInfoNotifyCallback(long ptr);

    /**
     * Recording, interpretation and subtitle state come back as String values whose format is
     * defined by native code.
     */
    public native String getConfCloudRecord();
    public native String getConfLocalRecord();
    public native String getConfSimuInterpret();
    public native String getConfSubtitleLanguageSrc();
    public native String getConfSubtitleLanguageDst();

    public native String getMeetingInfo();
    public native String getSpeakerList();

    /**
     * A count is returned as an int here, while getWaitingList returns the entries as a String.
     */
    public native int getWaitingAttendeeSize();

    public native String getWaitingList();

    public native String getAttendeeByUserId(int userId);

    public native String getAttendeeList();

    public native String getAudienceList();

    public native String getVideoAttendeeList();

    public native String getSelfConstantInfo();

    public native String getAudienceSizeInfo();

    public native int getSelfShareMode();

    public native String getSelfName();

    public native boolean getSelfCanSwitchToAudience();

    public native boolean getSelfShareState();

    public native int getCommercialStatus();

    public native boolean getSelfHasCloudRecordPermission();

    public native boolean getSelfHasLocalRecordPermission();

    public native String getConfBroadcastInfo();

    public native boolean getEnableForceCloseCamera();

    public native boolean getConfSupportInviteShare();

    public native boolean getConfIsAllowAudienceJoin();

    public native boolean getConfEnableCancelShare();

    public native boolean getConfIsSimuInterpretOpened();

    public native String getSelfInterpreter();

    public native boolean getConfIsForbiddenChat();

    public native String getConfHandupInfo();

    public native int getConfAllowJoinUserType();

    public native boolean getSelfHandup();

    public native boolean getSelfAllowSpeak();

    public native boolean getConfIsLocked();

    public native boolean getConfIsShareLocked();

    public native boolean getConfIsAllMuted();

    public native boolean getEnableOriginVoice();

    public native boolean getConfIsAllowUnmute();

    public native boolean getConfHasHost();

    public native boolean getConfSupportWatermark();

    public native boolean getConfSupportCohost();

    public native boolean getConfIsConnected();

    public native boolean getConfIsPaused();

    public native boolean getConfIsOpenWaitingRoom();

    public native boolean getConfSupportWaitingRoom();

    public native boolean getConfIsEnterWaitingRoom();

    /**
     * Returns a String, unlike getConfAudienceSize, which returns an int.
     */
    public native String getConfAttendeeSize();

    public native boolean getConfIsAllowRename();

    public native boolean getConfBarrageSwitch();

    public native int getConfAudienceVideoLayout();

    public native boolean getSupportInviteMic();

    public native boolean getSupportInviteCamera();

    public native String getAudioQOSInfo();

    public native String getVideoQOSInfo();

    public native String getWaitingRoomInfo();

    public native boolean getIsAllowOpenCamera();

    public native boolean getEnableAllowOpenCamera();
    // 根据视频窗口类型获取成员的视频信息
    public native int getVideoStreamTypeByUserId(int userId, boolean bIsMajor);

    public native String getVideoNameByUserId(int userId, boolean bIsMajor);

    public native int getVideoNetQualityByUserId(int userId, boolean bIsMajor);

    /**
     * The only per-user video query without a bIsMajor flag.
     */
    public native boolean getVideoIsMaxSpeakerByUserId(int userId);

    public native boolean getVideoIsMuteByUserId(int userId, boolean bIsMajor);

    public native boolean getVideoIsHandupByUserId(int userId, boolean bIsMajor);

    public native boolean getVideoIsLoadingByUserId(int userId, boolean bIsMajor);

    public native boolean getIsInviteOpenMic();

    /**
     * Returns a long end time computed from a CycleConfParam; the ByTotalConf variant also takes
     * an int number, and getCycleConfTotalNumber returns an int count from the same parameter
     * type.
     */
    public native long getCycleConfEndTime(CycleConfParam param);

    public native long getCycleConfEndTimeByTotalConf(CycleConfParam param, int number);

    public native int getCycleConfTotalNumber(CycleConfParam param);

    public native String getConfRollCallInfo();

    public native boolean getSelfIsAnonymous();

    public native int getConfAudienceSize();

    // 大窗
    public native int getMajorVideoUserId();

    // 获取本地视频名称
    public native String getLocalVideoName();

    public native boolean getSelfIsInvitedShare();

    public native String getCustomMultiPictureInfo();

    /**
     * The role comes back as an int code rather than an enum constant.
     */
    public native int getSelfRole();

    public native boolean getLocalVideoIsHandup();

    public native boolean getLocalVideoIsHighLight();

    public native int getLocalVideoNetQuality();

    public native boolean getLocalVideoIsLoading();

    public native boolean getLocalVideoIsMute();

    public native boolean getLocalVideoIsCoverImage();
}
