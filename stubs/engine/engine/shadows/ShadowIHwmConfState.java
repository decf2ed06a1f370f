// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmConfState; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.CycleConfParam;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmConfState", isInAndroidSdk = false)
public class ShadowIHwmConfState {
    @Implementation
    protected void setConfStateNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfState", "setConfStateNotifyCallback", ptr);
    }

    @Implementation
    protected void setMajorVideoInfoNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfState", "setMajorVideoInfoNotifyCallback", ptr);
    }

    @Implementation
    protected void setNormalVideoInfoNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfState", "setNormalVideoInfoNotifyCallback", ptr);
    }

    @Implementation
    protected void setLocalVideoInfoNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfState", "setLocalVideoInfoNotifyCallback", ptr);
    }

    @Implementation
    protected String getConfCloudRecord() {
        return ConfEngine.callString("IHwmConfState", "getConfCloudRecord");
    }

    @Implementation
    protected String getConfLocalRecord() {
        return ConfEngine.callString("IHwmConfState", "getConfLocalRecord");
    }

    @Implementation
    protected String getConfSimuInterpret() {
        return ConfEngine.callString("IHwmConfState", "getConfSimuInterpret");
    }

    @Implementation
    protected String getConfSubtitleLanguageSrc() {
        return ConfEngine.callString("IHwmConfState", "getConfSubtitleLanguageSrc");
    }

    @Implementation
    protected String getConfSubtitleLanguageDst() {
        return ConfEngine.callString("IHwmConfState", "getConfSubtitleLanguageDst");
    }

    @Implementation
    protected String getMeetingInfo() {
        return ConfEngine.callString("IHwmConfState", "getMeetingInfo");
    }

    @Implementation
    protected String getSpeakerList() {
        return ConfEngine.callString("IHwmConfState", "getSpeakerList");
    }

    @Implementation
    protected int getWaitingAttendeeSize() {
        return ConfEngine.callInt("IHwmConfState", "getWaitingAttendeeSize");
    }

    @Implementation
    protected String getWaitingList() {
        return ConfEngine.callString("IHwmConfState", "getWaitingList");
    }

    @Implementation
    protected String getAttendeeByUserId(int userId) {
        return ConfEngine.callString("IHwmConfState", "getAttendeeByUserId", userId);
    }

    @Implementation
    protected String getAttendeeList() {
        return ConfEngine.callString("IHwmConfState", "getAttendeeList");
    }

    @Implementation
    protected String getAudienceList() {
        return ConfEngine.callString("IHwmConfState", "getAudienceList");
    }

    @Implementation
    protected String getVideoAttendeeList() {
        return ConfEngine.callString("IHwmConfState", "getVideoAttendeeList");
    }

    @Implementation
    protected String getSelfConstantInfo() {
        return ConfEngine.callString("IHwmConfState", "getSelfConstantInfo");
    }

    @Implementation
    protected String getAudienceSizeInfo() {
        return ConfEngine.callString("IHwmConfState", "getAudienceSizeInfo");
    }

    @Implementation
    protected int getSelfShareMode() {
        return ConfEngine.callInt("IHwmConfState", "getSelfShareMode");
    }

    @Implementation
    protected String getSelfName() {
        return ConfEngine.callString("IHwmConfState", "getSelfName");
    }

    @Implementation
    protected boolean getSelfCanSwitchToAudience() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfCanSwitchToAudience");
    }

    @Implementation
    protected boolean getSelfShareState() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfShareState");
    }

    @Implementation
    protected int getCommercialStatus() {
        return ConfEngine.callInt("IHwmConfState", "getCommercialStatus");
    }

    @Implementation
    protected boolean getSelfHasCloudRecordPermission() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfHasCloudRecordPermission");
    }

    @Implementation
    protected boolean getSelfHasLocalRecordPermission() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfHasLocalRecordPermission");
    }

    @Implementation
    protected String getConfBroadcastInfo() {
        return ConfEngine.callString("IHwmConfState", "getConfBroadcastInfo");
    }

    @Implementation
    protected boolean getEnableForceCloseCamera() {
        return ConfEngine.callBoolean("IHwmConfState", "getEnableForceCloseCamera");
    }

    @Implementation
    protected boolean getConfSupportInviteShare() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfSupportInviteShare");
    }

    @Implementation
    protected boolean getConfIsAllowAudienceJoin() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsAllowAudienceJoin");
    }

    @Implementation
    protected boolean getConfEnableCancelShare() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfEnableCancelShare");
    }

    @Implementation
    protected boolean getConfIsSimuInterpretOpened() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsSimuInterpretOpened");
    }

    @Implementation
    protected String getSelfInterpreter() {
        return ConfEngine.callString("IHwmConfState", "getSelfInterpreter");
    }

    @Implementation
    protected boolean getConfIsForbiddenChat() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsForbiddenChat");
    }

    @Implementation
    protected String getConfHandupInfo() {
        return ConfEngine.callString("IHwmConfState", "getConfHandupInfo");
    }

    @Implementation
    protected int getConfAllowJoinUserType() {
        return ConfEngine.callInt("IHwmConfState", "getConfAllowJoinUserType");
    }

    @Implementation
    protected boolean getSelfHandup() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfHandup");
    }

    @Implementation
    protected boolean getSelfAllowSpeak() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfAllowSpeak");
    }

    @Implementation
    protected boolean getConfIsLocked() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsLocked");
    }

    @Implementation
    protected boolean getConfIsShareLocked() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsShareLocked");
    }

    @Implementation
    protected boolean getConfIsAllMuted() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsAllMuted");
    }

    @Implementation
    protected boolean getEnableOriginVoice() {
        return ConfEngine.callBoolean("IHwmConfState", "getEnableOriginVoice");
    }

    @Implementation
    protected boolean getConfIsAllowUnmute() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsAllowUnmute");
    }

    @Implementation
    protected boolean getConfHasHost() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfHasHost");
    }

    @Implementation
    protected boolean getConfSupportWatermark() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfSupportWatermark");
    }

    @Implementation
    protected boolean getConfSupportCohost() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfSupportCohost");
    }

    @Implementation
    protected boolean getConfIsConnected() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsConnected");
    }

    @Implementation
    protected boolean getConfIsPaused() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsPaused");
    }

    @Implementation
    protected boolean getConfIsOpenWaitingRoom() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsOpenWaitingRoom");
    }

    @Implementation
    protected boolean getConfSupportWaitingRoom() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfSupportWaitingRoom");
    }

    @Implementation
    protected boolean getConfIsEnterWaitingRoom() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsEnterWaitingRoom");
    }

    @Implementation
    protected String getConfAttendeeSize() {
        return ConfEngine.callString("IHwmConfState", "getConfAttendeeSize");
    }

    @Implementation
    protected boolean getConfIsAllowRename() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfIsAllowRename");
    }

    @Implementation
    protected boolean getConfBarrageSwitch() {
        return ConfEngine.callBoolean("IHwmConfState", "getConfBarrageSwitch");
    }

    @Implementation
    protected int getConfAudienceVideoLayout() {
        return ConfEngine.callInt("IHwmConfState", "getConfAudienceVideoLayout");
    }

    @Implementation
    protected boolean getSupportInviteMic() {
        return ConfEngine.callBoolean("IHwmConfState", "getSupportInviteMic");
    }

    @Implementation
    protected boolean getSupportInviteCamera() {
        return ConfEngine.callBoolean("IHwmConfState", "getSupportInviteCamera");
    }

    @Implementation
    protected String getAudioQOSInfo() {
        return ConfEngine.callString("IHwmConfState", "getAudioQOSInfo");
    }

    @Implementation
    protected String getVideoQOSInfo() {
        return ConfEngine.callString("IHwmConfState", "getVideoQOSInfo");
    }

    @Implementation
    protected String getWaitingRoomInfo() {
        return ConfEngine.callString("IHwmConfState", "getWaitingRoomInfo");
    }

    @Implementation
    protected boolean getIsAllowOpenCamera() {
        return ConfEngine.callBoolean("IHwmConfState", "getIsAllowOpenCamera");
    }

    @Implementation
    protected boolean getEnableAllowOpenCamera() {
        return ConfEngine.callBoolean("IHwmConfState", "getEnableAllowOpenCamera");
    }

    @Implementation
    protected int getVideoStreamTypeByUserId(int userId, boolean bIsMajor) {
        return ConfEngine.callInt("IHwmConfState", "getVideoStreamTypeByUserId", userId, bIsMajor);
    }

    @Implementation
    protected String getVideoNameByUserId(int userId, boolean bIsMajor) {
        return ConfEngine.callString("IHwmConfState", "getVideoNameByUserId", userId, bIsMajor);
    }

    @Implementation
    protected int getVideoNetQualityByUserId(int userId, boolean bIsMajor) {
        return ConfEngine.callInt("IHwmConfState", "getVideoNetQualityByUserId", userId, bIsMajor);
    }

    @Implementation
    protected boolean getVideoIsMaxSpeakerByUserId(int userId) {
        return ConfEngine.callBoolean("IHwmConfState", "getVideoIsMaxSpeakerByUserId", userId);
    }

    @Implementation
    protected boolean getVideoIsMuteByUserId(int userId, boolean bIsMajor) {
        return ConfEngine.callBoolean("IHwmConfState", "getVideoIsMuteByUserId", userId, bIsMajor);
    }

    @Implementation
    protected boolean getVideoIsHandupByUserId(int userId, boolean bIsMajor) {
        return ConfEngine.callBoolean("IHwmConfState", "getVideoIsHandupByUserId", userId, bIsMajor);
    }

    @Implementation
    protected boolean getVideoIsLoadingByUserId(int userId, boolean bIsMajor) {
        return ConfEngine.callBoolean("IHwmConfState", "getVideoIsLoadingByUserId", userId, bIsMajor);
    }

    @Implementation
    protected boolean getIsInviteOpenMic() {
        return ConfEngine.callBoolean("IHwmConfState", "getIsInviteOpenMic");
    }

    @Implementation
    protected long getCycleConfEndTime(CycleConfParam param) {
        return ConfEngine.callLong("IHwmConfState", "getCycleConfEndTime", param);
    }

    @Implementation
    protected long getCycleConfEndTimeByTotalConf(CycleConfParam param, int number) {
        return ConfEngine.callLong("IHwmConfState", "getCycleConfEndTimeByTotalConf", param, number);
    }

    @Implementation
    protected int getCycleConfTotalNumber(CycleConfParam param) {
        return ConfEngine.callInt("IHwmConfState", "getCycleConfTotalNumber", param);
    }

    @Implementation
    protected String getConfRollCallInfo() {
        return ConfEngine.callString("IHwmConfState", "getConfRollCallInfo");
    }

    @Implementation
    protected boolean getSelfIsAnonymous() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfIsAnonymous");
    }

    @Implementation
    protected int getConfAudienceSize() {
        return ConfEngine.callInt("IHwmConfState", "getConfAudienceSize");
    }

    @Implementation
    protected int getMajorVideoUserId() {
        return ConfEngine.callInt("IHwmConfState", "getMajorVideoUserId");
    }

    @Implementation
    protected String getLocalVideoName() {
        return ConfEngine.callString("IHwmConfState", "getLocalVideoName");
    }

    @Implementation
    protected boolean getSelfIsInvitedShare() {
        return ConfEngine.callBoolean("IHwmConfState", "getSelfIsInvitedShare");
    }

    @Implementation
    protected String getCustomMultiPictureInfo() {
        return ConfEngine.callString("IHwmConfState", "getCustomMultiPictureInfo");
    }

    @Implementation
    protected int getSelfRole() {
        return ConfEngine.callInt("IHwmConfState", "getSelfRole");
    }

    @Implementation
    protected boolean getLocalVideoIsHandup() {
        return ConfEngine.callBoolean("IHwmConfState", "getLocalVideoIsHandup");
    }

    @Implementation
    protected boolean getLocalVideoIsHighLight() {
        return ConfEngine.callBoolean("IHwmConfState", "getLocalVideoIsHighLight");
    }

    @Implementation
    protected int getLocalVideoNetQuality() {
        return ConfEngine.callInt("IHwmConfState", "getLocalVideoNetQuality");
    }

    @Implementation
    protected boolean getLocalVideoIsLoading() {
        return ConfEngine.callBoolean("IHwmConfState", "getLocalVideoIsLoading");
    }

    @Implementation
    protected boolean getLocalVideoIsMute() {
        return ConfEngine.callBoolean("IHwmConfState", "getLocalVideoIsMute");
    }

    @Implementation
    protected boolean getLocalVideoIsCoverImage() {
        return ConfEngine.callBoolean("IHwmConfState", "getLocalVideoIsCoverImage");
    }
}
