package com.huawei.rtc.internal;

import android.view.SurfaceView;

import com.huawei.rtc.HRTCConnection;
import com.huawei.rtc.IHRTCConnectionEventHandler;
import com.huawei.rtc.models.HRTCImageBufferFormat;
import com.huawei.rtc.models.HRTCMediaOptions;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.utils.HRTCEnums;

/**
 * Connection的具体实现，凡接口中说是不需要接通的，只有本端在房间中就可以调用。以控制本端在房间中行为
 * 涉及接通的接口说明，本端之外的远端user，需要有同样的权限结果，RTC才会有效
 */

public class HRTCConnectionImpl extends HRTCConnection {

    /**
     * Handle to the native connection; zero means none was created or release() has run, and every
     * jni call below passes it through unchecked.
     */
    private long mNativeInstance;

    /**
     * The native side receives the handler here, so events for this room go to it from the moment
     * the connection exists.
     */
    protected HRTCConnectionImpl(long nativeMgr, String roomId, IHRTCConnectionEventHandler handler) {
        this.mNativeInstance = jniCreateConnection(nativeMgr, roomId, handler);
    }

    /**
     * Only checks for a non-zero handle; it does not say whether the room has been joined.
     */
    public boolean isReady() {
        return this.mNativeInstance != 0;
    }

    /**
     * @return String 房间ID
     */
    @Override
    public String getRoomId() {
        return jniGetRoomId(mNativeInstance);
    }

    /**
     * @param enable   true 开启，false 关闭
     * @param interval 间隔
     * @return 0 成功； 其他，错误码
     */
    @Override
    public int enableStreamRecvPacketNotify(boolean enable, int interval) {
        return jniEnableStreamRecvPacketNotify(mNativeInstance, enable, interval);
    }

    /**
     * @param userInfo  HRTCUserInfo
     * @param mediaType HRTCMediaType 0: 纯音频 1: 音视频
     * @return 0 成功； 其他，错误码
     */
    @Override
    public int joinRoom(HRTCUserInfo userInfo, HRTCEnums.HRTCMediaType mediaType) {
        // Builds default options and sets only the media type, so every other option keeps the
        // HRTCMediaOptions defaults; use the other overload to control them.
        HRTCMediaOptions options = new HRTCMediaOptions();
        options.setMediaType(mediaType);
        return jniJoinRoom(mNativeInstance, userInfo, options);
    }

    /**
     * @param userInfo     HRTCUserInfo
     * @param mediaOptions HRTCMediaOptions
     * @return 0 成功； 其他，错误码
     */
    @Override
    public int joinRoom(HRTCUserInfo userInfo, HRTCMediaOptions mediaOptions) {
        return jniJoinRoom(mNativeInstance, userInfo, mediaOptions);
    }

    /**
     * @return 0 成功， 其他
     */
    @Override
    public int leaveRoom() {
        return jniLeaveRoom(mNativeInstance);
    }

    /**
     * @param signature  missMedia token
     * @param expireTime 失效时间
     * @return 0 成功， 其他
     */
    @Override
    public int renewSignature(String signature, long expireTime) {
        return jniRenewSignature(mNativeInstance, signature, expireTime);
    }

    /**
     * @param disable 0 true 关闭 回调， false 开启onRejoinRoomSuccess 回调
     * @return 0 成功
     */
    @Override
    public int disableRejoinRoom(boolean disable) {
        return jniDisableRejoinRoom(mNativeInstance, disable);
    }

    /**
     * 包括主播跟观众，如果设置为观众，观众不能说话，其他人也听不到
     *
     * @param roleType HRTCRoleType
     * @return 0 成功
     */
    @Override
    public int setUserRole(HRTCUserInfo.HRTCRoleType roleType) {
        // The role is sent as its enum ordinal, so reordering HRTCRoleType constants changes what
        // the native layer receives.
        return jniSetUserRole(mNativeInstance, roleType.ordinal());
    }

    /**
     * @param topNSpeaker 属性只是修改配置，自己是否订阅，需要另外处理。
     *                    取值小于0或者大于3 表示获取全部音频，为了使音频格式统一，会对音频进行混音处理。共用一路音频流
     *                    取值0或者1或者2或者3表示获取多路原始音频流
     * @return 0 成功  其他 错误码
     */
    @Override
    public int setRemoteAudioTopNVoice(int topNSpeaker) {
        // Passed through unchanged; per the doc, values below 0 or above 3 select one mixed
        // stream, 0 to 3 select separate raw streams.
        return jniSetRemoteAudioTopNVoice(mNativeInstance, topNSpeaker);
    }

    /**
     * @param userId 用户的ID
     * @param mute   true 禁用，false 启用
     * @return 0 成功 其他 错误码
     */
    @Override
    public int muteRemoteAudio(String userId, boolean mute) {
        return jniMuteRemoteAudio(mNativeInstance, userId, mute);
    }

    /**
     * @param mute true 禁用， false 非禁用
     * @return 0 成功 其他 错误码
     */
    @Override
    public int muteAllRemoteAudio(boolean mute) {
        return jniMuteAllRemoteAudio(mNativeInstance, mute);
    }

    /**
     * @param muted 是否禁置来自远端用户的视频流 真即禁置。结合停止主流预览
     * @return 0 成功 其他 错误码
     */
    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        return jniSetDefaultMuteAllRemoteVideoStreams(mNativeInstance, muted);
    }

    /**
     * 接口仅设置一个标志位
     *
     * @param muted 是否禁置来自远端用户的音频流
     * @return 0 成功 其他 错误码
     */
    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        return jniSetDefaultMuteAllRemoteAudioStreams(mNativeInstance, muted);
    }

    /**
     * @param streamType HRTCVideoStreamType
     * @return 0 成功 其他 错误码
     */
    @Override
    public int setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType streamType) {
        // Sent as the enum ordinal; the order of HRTCVideoStreamType constants is part of the
        // native contract.
        return jniSetPriorRemoteVideoStreamType(mNativeInstance, streamType.ordinal());
    }

    /**
     * Android平台设置远端视图,不保存视频流状态
     *
     * @param userId userId
     * @param view   界面
     * @return 0 成功 其他
     */
    @Override
    public int setupRemoteView(String userId, SurfaceView view) {
        return jniSetupRemoteView(mNativeInstance, userId, view);
    }

    /**
     * @param userId        用户ID
     * @param view          SurfaceView
     * @param hrtcStreamType HRTCStreamType
     * @return 0 成功， 其他 错误码
     */
    @Override
    public int startRemoteStreamView(String userId, SurfaceView view, HRTCEnums.HRTCStreamType hrtcStreamType) {
        // Same as the four-argument form with the mask turned off.
        return startRemoteStreamView(userId, view, hrtcStreamType, false);
    }

    /**
     * @param userId        用户ID
     * @param view          SurfaceView
     * @param hrtcStreamType HRTCStreamType
     * @param enableMask    使能水印
     * @return 0 成功， 其他 错误码
     */
    @Override
    public int startRemoteStreamView(String userId, SurfaceView view,
                                     HRTCEnums.HRTCStreamType hrtcStreamType, boolean enableMask) {
        // The stream type crosses as its ordinal, so HRTCStreamType order must match the native
        // side.
        return jniStartRemoteStreamView(mNativeInstance, userId, view, hrtcStreamType.ordinal(), enableMask);
    }

    /**
     * @param userId userId
     * @return 0 成功， 其他
     */
    @Override
    public int stopRemoteStreamView(String userId) {
        return jniStopRemoteStreamView(mNativeInstance, userId);
    }

    /**
     * @param userId   指定用户
     * @param hrtcStreamType HRTCVideoStreamType
     * @return 0 成功
     */
    @Override
    public int setRemoteVideoStreamType(String userId, HRTCEnums.HRTCVideoStreamType hrtcStreamType) {
        // Ordinal of HRTCVideoStreamType, as in setPriorRemoteVideoStreamType.
        return jniSetRemoteVideoStreamType(mNativeInstance, userId, hrtcStreamType.ordinal());
    }

    /**
     * @param userId User id
     * @param mode   Display mode of the view
     * @return 0 成功
     */
    @Override
    public int setRemoteViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode mode) {
        // Display mode is sent as its ordinal; the same enum is used for the sub stream view.
        return jniSetRemoteViewDisplayMode(mNativeInstance, userId, mode.ordinal());
    }

    /**
     * @param userId       用户的唯一标识
     * @param rotationDegree 旋转角度
     * @return 0 成功
     */
    @Override
    public int setRemoteViewRotation(String userId, int rotationDegree) {
        // Takes a raw degree value here, while the sub stream variant takes an HRTCRotationType
        // ordinal.
        return jniSetRemoteViewRotation(mNativeInstance, userId, rotationDegree);
    }

    /**
     * @param userId 用户的唯一标识
     * @param view   SurfaceView 屏幕共享界面
     * @return 0 成功 其他 错误码
     */
    @Override
    public int startRemoteSubStreamView(String userId, SurfaceView view) {
        return jniStartRemoteSubStreamView(mNativeInstance, userId, view);
    }

    /**
     * @param userId 用户的唯一标识ID
     * @return 0 成功 其他 错误码
     */
    @Override
    public int stopRemoteSubStreamView(String userId) {
        return jniStopRemoteSubStreamView(mNativeInstance, userId);
    }

    /**
     * @param userId      用户ID
     * @param renderMode HRTCVideoDisplayMode
     */
    @Override
    public int setRemoteSubStreamViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode renderMode) {
        // Ordinal of HRTCVideoDisplayMode, matching setRemoteViewDisplayMode.
        return jniSetRemoteSubStreamViewDisplayMode(mNativeInstance, userId, renderMode.ordinal());
    }

    /**
     * @param userId       用户ID
     * @param rotationType HRTCRotationType
     */
    @Override
    public int setRemoteSubStreamViewRotation(String userId, HRTCEnums.HRTCRotationType rotationType) {
        // Ordinal of HRTCRotationType, not a degree value.
        return jniSetRemoteSubStreamViewRotation(mNativeInstance, userId, rotationType.ordinal());
    }

    /**
     * @param userId 用户ID
     * @param muted  是否禁置用户的视频流
     * @return 0 成功， 其他 错误码
     */
    @Override
    public int muteRemoteVideo(String userId, boolean muted) {
        return jniMuteRemoteVideo(mNativeInstance, userId, muted);
    }

    /**
     * @param muted 是否禁置来自全部远端用户的视频流
     * @return 0 成功 其他 错误码
     */
    @Override
    public int muteAllRemoteVideo(boolean muted) {
        return jniMuteAllRemoteVideo(mNativeInstance, muted);
    }


    /**
     * @param adjust true, 开启, false 关闭
     * @return 0 成功
     */
    @Override
    public int setRemoteVideoAdjustResolution(boolean adjust) {
        return jniSetRemoteVideoAdjustResolution(mNativeInstance, adjust);
    }

    /**
     * @param enabledLocal 是否开启本地音频回调
     * @param enabledRemote 是否开启远端用户音频回调
     */
    @Override
    public int setExternalAudioFrameOutputEnable(boolean enabledLocal, boolean enabledRemote) {
        return jniSetExternalAudioFrameOutputEnable(mNativeInstance, enabledLocal, enabledRemote);
    }

    /**
     * @param enabledLocal 是否开启本地视频回调
     * @param enabledRemote 是否开启远端用户视频回调
     * @return 0 成功， 其他 错误码
     */
    @Override
    public int setExternalVideoFrameOutputEnable(boolean enabledLocal, boolean enabledRemote) {
        // A freshly constructed HRTCImageBufferFormat is passed, so this overload uses that
        // class's default format.
        HRTCImageBufferFormat bufferFormat = new HRTCImageBufferFormat();
        return jniSetExternalVideoFrameOutputEnable(mNativeInstance, enabledLocal, enabledRemote, bufferFormat);
    }

    @Override
    public int setExternalVideoFrameOutputEnable(boolean enabledLocal, boolean enabledRemote,
                                                 HRTCImageBufferFormat imageBufferFormat) {
        return jniSetExternalVideoFrameOutputEnable(mNativeInstance,
                enabledLocal, enabledRemote, imageBufferFormat);
    }

    @Override
    public int setExternalDataFrameOutputEnable(boolean enabledLocal, boolean enabledRemote) {
        return jniSetExternalDataFrameOutputEnable(mNativeInstance, enabledLocal, enabledRemote);
    }

    /**
     * 远端用户接收到OnUserNameChanged(String userId, String userName)时，再更新房间内用户的昵称
     *
     * @param userName 操作人的用户名
     * @return 0 成功 其他 错误码
     */
    @Override
    public int changeUserName(String userName) {
        return jniChangeUserName(mNativeInstance, userName);
    }

    @Override
    public int setRemoteAudioMode(HRTCEnums.HRTCRemoteAudioMode mode) {
        // Remote audio mode crosses as its ordinal.
        return jniSetRemoteAudioMode(mNativeInstance, mode.ordinal());
    }

    /**
     * Destroys the connection reference of the HRTCConnection object.
     */
    @Override
    public void release() {
        // The native object is released first and the handle cleared after, so isReady() reports
        // false afterwards; calling release() again passes zero to jniRelease.
        jniRelease(mNativeInstance);
        // Later calls on this object pass a zero handle to native code.
        mNativeInstance = 0;
    }

    @Override
    public int enableEncryption(boolean enable) {
        return jniEnableEncryption(mNativeInstance, enable);
    }

    @Override
    public int adjustPlaybackVolume(String userId, int volume) {
        return jniAdjustPlaybackVolume(mNativeInstance, userId, volume);
    }

    /**
     * The parameter is named callId but receives the room ID from the constructor.
     */
    private native long jniCreateConnection(long nativeMgr, String callId, IHRTCConnectionEventHandler handler);

    private native String jniGetRoomId(long nativeInstance);

    /**
     * The interval is named ms here, so the value passed to enableStreamRecvPacketNotify is taken
     * as milliseconds.
     */
    private native int jniEnableStreamRecvPacketNotify(long nativeInstance, boolean enable, int ms);

    private native int jniJoinRoom(long nativeInstance, HRTCUserInfo userInfo, HRTCMediaOptions mediaOptions);

    private native int jniLeaveRoom(long nativeInstance);

    private native int jniRenewSignature(long nativeInstance, String signature, long expireTime);

    private native int jniDisableRejoinRoom(long nativeInstance, boolean disabled);

    private native int jniSetUserRole(long nativeInstance, int roleType);


    private native int jniSetRemoteAudioTopNVoice(long nativeInstance, int topNSpeaker);

    private native int jniMuteRemoteAudio(long nativeInstance, String userId, boolean mute);

    private native int jniMuteAllRemoteAudio(long nativeInstance, boolean mute);

    private native int jniSetDefaultMuteAllRemoteVideoStreams(long nativeInstance, boolean muted);

    private native int jniSetDefaultMuteAllRemoteAudioStreams(long nativeInstance, boolean muted);

    private native int jniSetPriorRemoteVideoStreamType(long nativeInstance, int streamType);

    private native int jniSetupRemoteView(long nativeInstance, String userId, SurfaceView view);

    private native int jniStartRemoteStreamView(long nativeInstance, String userId, SurfaceView view, int remoteStreamType, boolean enableMask);

    private native int jniStopRemoteStreamView(long nativeInstance, String userId);

    private native int jniSetRemoteVideoStreamType(long nativeInstance, String userId, int streamType);

    private native int jniSetRemoteViewDisplayMode(long nativeInstance, String userId, int mode);

    private native int jniSetRemoteViewRotation(long nativeInstance, String userId, int rotation);

    private native int jniStartRemoteSubStreamView(long nativeInstance, String userId, SurfaceView view);

    private native int jniStopRemoteSubStreamView(long nativeInstance, String userId);

    private native int jniSetRemoteSubStreamViewDisplayMode(long nativeInstance, String userId, int mode);

    private native int jniSetRemoteSubStreamViewRotation(long nativeInstance, String userId, int rotation);

    private native int jniMuteRemoteVideo(long nativeInstance, String userId, boolean muted);

    private native int jniMuteAllRemoteVideo(long nativeInstance, boolean muted);

    private native int jniSetRemoteVideoAdjustResolution(long nativeInstance, boolean adjust);

    private native int jniSetRemoteAudioMode(long nativeInstance, int mode);

    private native void jniRelease(long nativeInstance);

    private native int jniSetExternalAudioFrameOutputEnable(long nativeInstance, boolean enabledLocal, boolean enabledRemote);

    private native int jniSetExternalVideoFrameOutputEnable(long nativeInstance, boolean enabledLocal, boolean enabledRemote, HRTCImageBufferFormat imageBufferFormat);

    private native int jniSetExternalDataFrameOutputEnable(long nativeInstance, boolean enabledLocal, boolean enabledRemote);

    private native int jniChangeUserName(long nativeInstance, String name);

    private native int jniEnableEncryption(long nativeInstance, boolean enable);

    private native int jniAdjustPlaybackVolume(long nativeInstance, String userId, int volume);
}
