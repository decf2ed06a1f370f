/*
 * Wraps a native real-time communication engine behind the HRTCEngine API as a process-wide
 * singleton. getInstance loads the rtc_sdk library, creates the native engine and keeps its handle
 * in the static mNativePtr. Most public methods then pass that handle and their own arguments to a
 * matching private native method and return the native result code. Enum arguments cross into
 * native code as ordinals, or for image formats as a numeric value, and model objects are either
 * passed whole or unpacked into primitives. Log settings saved by setLogParam before an engine
 * exists are applied when one is built, and doDestroy releases the native engine and clears the
 * singleton so the next getInstance builds a fresh one.
 */
package com.huawei.rtc.internal;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.huawei.rtc.HRTCConnection;
import com.huawei.rtc.HRTCEngine;
import com.huawei.rtc.IHRTCConnectionEventHandler;
import com.huawei.rtc.IHRTCEngineEventHandler;
import com.huawei.rtc.IHRTCMediaEngine;
import com.huawei.rtc.models.HRTCImageBufferFormat;
import com.huawei.rtc.models.HRTCLogInfo;
import com.huawei.rtc.models.HRTCMediaOptions;
import com.huawei.rtc.models.HRTCNetworkTestConfig;
import com.huawei.rtc.models.HRTCSubStreamEncParam;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.List;

/**
 * Public methods read the static handle when they are called. Until getInstance succeeds, and
 * again after doDestroy, that handle is 0, and 0 is what the native side receives.
 */
public class HRTCEngineImpl extends HRTCEngine {

    /**
     * The single shared engine. getInstance sets it and doDestroy clears it. setLogParam reads it
     * to decide whether log settings can be pushed to native code at once.
     */
    private static HRTCEngineImpl instance = null;

    /**
     * Handle returned by jniCreate. It is 0 when no native engine exists: not yet created,
     * creation returned 0, or destroyed. It is static, so the singleton and the static setLogParam
     * see the same value.
     */
    private static long mNativePtr = 0;
    private static final String TAG = "HRTCEngine";

    /**
     * Log settings kept across engine lifetimes. It is non-null only when setLogParam was last
     * called with enable true and a non-null info, and the constructor reads it to configure each
     * new native engine.
     */
    private static HRTCLogInfo mLogInfo = null;

    /**
     * Synchronized so that first calls from several threads do not load at the same time.
     * System.loadLibrary ignores repeat loads of an already loaded library in the same class
     * loader.
     */
    private static synchronized void loadLibs() {
        System.loadLibrary("rtc_sdk");
    }

    /**
     * Private so that only getInstance creates engines.
     */
    private HRTCEngineImpl() {
        // The library must be loaded before any native method runs, which is why this comes before
        // jniCreate.
        HRTCEngineImpl.loadLibs();
        mNativePtr = this.jniCreate();
        // If native creation returned 0, logging is not configured and the handle stays 0.
        if (mNativePtr != 0) {
            // Applies settings saved by an earlier setLogParam. The level crosses as its enum
            // ordinal, so reordering that enum changes what native code receives.
            if (mLogInfo != null) {
                this.jniSetLogParam(mNativePtr,
                        true, mLogInfo.getLevel().ordinal(), mLogInfo.getPath());
            } else {
                // With no saved settings, logging is switched off explicitly, with level 0 and an
                // empty path.
                this.jniSetLogParam(mNativePtr, false, 0, "");
            }
        }
    }

    /**
     * Lazily creates the singleton. Synchronized, so two threads calling at once cannot each build
     * a native engine. After doDestroy, instance is null again and the next call creates a new
     * native engine.
     */
    public static synchronized HRTCEngineImpl getInstance() {
        if (null == instance) {
            instance = new HRTCEngineImpl();
        }
        return instance;
    }

    /**
     * Static and independent of the engine handle, so it can be called before getInstance.
     */
    public static SurfaceView createRenderer(Context context) {
        return HRTCEngineImpl.jniCreateRenderer(context);
    }

    /**
     * Forwards the context, region, key and event handler to the native engine created by
     * getInstance, using whatever handle is current.
     */
    public void init(Context context, String regionInfo, String secretKey,
                     IHRTCEngineEventHandler mEventHandler) {
        Log.e(TAG, "HRTCEngineImpl : mHander:");

        // The null check comes first so that trim is never called on null. An empty or
        // whitespace-only key only produces a warning, and the original value is still sent to
        // native code.
        if (secretKey == null || secretKey.trim().equals("")) {
            Log.w(TAG, "appId null");
        }

        this.jniInit(mNativePtr, context, regionInfo, secretKey, mEventHandler);
    }

    /**
     * Static; it does not use the engine handle.
     */
    public static String getVersion() {
        return jniGetVersion();
    }

    /**
     * Can be called before or after the engine exists. Example: setLogParam(true, info) with no
     * engine stores info and returns 0, and the constructor applies it later. If an engine is
     * present, the setting is also sent to native code immediately.
     */
    public static int setLogParam(boolean enable, HRTCLogInfo logInfo) {
        Log.w(TAG, "setLogParam enter, enable = " + enable);

        // A null info clears any saved settings and returns 90000005 without calling native code,
        // even when enable is true.
        if (logInfo == null) {
            mLogInfo = null;
            return 90000005;
        }

        // Only enabled settings are remembered. Disabling stores null, so a later new engine
        // starts with logging off.
        mLogInfo = enable? logInfo : null;
        // Native code is reached only when a native handle exists and the singleton has been
        // assigned. Otherwise the settings wait in mLogInfo for the next construction.
        if (mNativePtr != 0) {
            if (instance != null) {
                int level = logInfo.getLevel().ordinal();
                String path = logInfo.getPath();
                // Even when enable is false, the level and path from logInfo are sent along with
                // the false flag.
                instance.jniSetLogParam(mNativePtr, enable, level, path);
            }
        }
        return 0;
    }

    @Override
    public int enableRtcStats(boolean enable) {
        return jniEnableRtcStats(mNativePtr, enable);
    }

    /**
     * Releases the native engine and resets both static fields. Later calls on this object pass a
     * 0 handle, and getInstance will create a new engine. mLogInfo is kept for that next engine.
     */
    public void doDestroy() {
        this.jniDestroy(mNativePtr);

        instance = null;
        mNativePtr = 0;
    }

    @Override
    public HRTCConnection createConnection(String regionInfo,
            IHRTCConnectionEventHandler mCallHander) {
        // The connection is built on this engine's native handle.
        HRTCConnectionImpl hrtcCall = new HRTCConnectionImpl(mNativePtr, regionInfo,
                mCallHander);
        // Returns null instead of a connection that did not become ready, so callers must check
        // the result.
        if (hrtcCall.isReady()) {
            return hrtcCall;
        } else {
            return null;
        }
    }

    @Override
    public int joinRoom(HRTCUserInfo userInfo, String callId, HRTCEnums.HRTCMediaType videoType) {
        // Builds default options with only the media type set, then joins through the same native
        // call as the options overload.
        HRTCMediaOptions option = new HRTCMediaOptions();
        option.setMediaType(videoType);
        return this.jniJoinRoom(mNativePtr, userInfo, callId, option);
    }

    @Override
    public int joinRoom(HRTCUserInfo userInfo, String callId, HRTCMediaOptions option) {
        return this.jniJoinRoom(mNativePtr, userInfo, callId, option);
    }

    @Override
    public int leaveRoom() {
        return this.jniLeaveRoom(mNativePtr);
    }

    @Override
    public int setupLocalView(SurfaceView localSurfaceView,
            HRTCEnums.HRTCVideoDisplayMode renderMode) {
        // The display mode crosses as its ordinal, as most enum arguments in the methods below do.
        return jniSetupLocalVideo(mNativePtr, localSurfaceView, renderMode.ordinal());
    }

    @Override
    public int setupLocalView(SurfaceView localSurfaceView) {
        // Defaults to the HIDDEN display mode.
        return setupLocalView(localSurfaceView, HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_HIDDEN);
    }

    @Override
    public int setupRemoteView(String streamId, SurfaceView remoteSurfaceView) {
        return jniSetupRemoteView(mNativePtr, streamId, remoteSurfaceView);
    }

    @Override
    public void setLayoutDirect(HRTCEnums.HRTCOrientationMode direct) {
        this.jniSetLayoutDirect(mNativePtr, direct.ordinal());
    }

    @Override
    public int switchCamera() {
        return this.jniSwitchCamera(mNativePtr);
    }

    @Override
    public int muteLocalAudio(boolean mute) {
        return this.jniMuteLocalAudio(mNativePtr, mute);
    }

    @Override
    public int setSpeakerModel(HRTCEnums.HRTCSpeakerModel speakerModel) {
        Log.d("speaker", "setSpeakerModel: " + speakerModel);
        return jniSetSpeakerModel(mNativePtr, speakerModel.ordinal());
    }

    @Override
    public int setDefaultSpeakerModel(HRTCEnums.HRTCSpeakerModel model) {
        return jniSetDefaultSpeakerModel(mNativePtr, model.ordinal());
    }

    @Override
    public int muteLocalVideo(boolean mute) {
        return this.jniMuteLocalVideo(mNativePtr, mute);
    }

    @Override
    public int setVideoMuteImage(String imagePath, int fps) {
        return this.jniSetVideoMuteImage(mNativePtr, imagePath, fps);
    }

    @Override
    public int logUpload() {
        return this.jniLogUpload(mNativePtr);
    }

    @Override
    public int setVideoEncParam(int streamIndex, List<HRTCVideoEncParam> params) {
        // Converts the list to an array of the list's size. A null list throws
        // NullPointerException here, and an empty list sends a zero-length array with size 0.
        HRTCVideoEncParam[] videoEncParams = new HRTCVideoEncParam[params.size()];
        videoEncParams = params.toArray(videoEncParams);
        // The element count is passed separately from the array, as the native signature requires.
        return this.jniSetVideoEncoder(mNativePtr, streamIndex, videoEncParams, params.size());
    }

    @Override
    public int setVideoEncParam(HRTCVideoEncParam param) {
        // Uses a different native entry point from the list overload and takes no stream index.
        return this.jniSetVideoEncoderForDualStream(this.mNativePtr, param);
    }

    @Override
    public int enableSmallVideoStream(boolean enable, HRTCVideoEncParam param) {
        return this.jniEnableSmallVideoStream(this.mNativePtr, enable, param);
    }

    @Override
    public int setUserRole(HRTCUserInfo.HRTCRoleType roleType) {
        return this.jniSetUserRole(this.mNativePtr, roleType.ordinal());
    }

    @Override
    public int adjustRecordingVolume(int volume) {
        return this.jniAdjustRecordingVolume(this.mNativePtr, volume);
    }

    @Override
    public int adjustPlaybackVolume(int volume) {
        // Passes a null user id instead of a specific user. The per-user overload below sends its
        // userId through the same native call.
        return this.jniAdjustPlaybackVolume(this.mNativePtr, null, volume);
    }

    @Override
    public int adjustPlaybackVolume(String userId, int volume) {
        return this.jniAdjustPlaybackVolume(this.mNativePtr, userId, volume);
    }

    @Override
    public int startPreview() {
        return this.jniStartPreview(this.mNativePtr);
    }

    @Override
    public int stopPreview() {
        return this.jniStopPreview(this.mNativePtr);
    }

    @Override
    public int setExternalAudioFrameOutputEnable(boolean enable, boolean player) {
        return this.jniSetExternalAudioFrameOutputEnable(this.mNativePtr, enable, player);
    }

    @Override
    public int setExternalVideoFrameOutputEnable(boolean enable, boolean remote) {
        // Uses a newly constructed default image buffer format.
        return setExternalVideoFrameOutputEnable(enable, remote, new HRTCImageBufferFormat());
    }

    @Override
    public int setExternalVideoFrameOutputEnable(boolean enable, boolean remote, HRTCImageBufferFormat format) {
        // The pixel format is sent as its getNumVal value but the buffer type as its ordinal. If
        // either getter returns null, NullPointerException is thrown before native code runs.
        return this.jniSetExternalVideoFrameOutputEnable(this.mNativePtr, enable, remote, format.getFormat().getNumVal(),format.getBufferType().ordinal());
    }

    @Override
    public int setExternalDataFrameOutputEnable(boolean enable, boolean remote) {
        return this.jniSetExternalDataFrameOutputEnable(this.mNativePtr, enable, remote);
    }

    @Override
    public int setExternalAudioCapture(boolean enable, int sampleRate, int channels) {
        return this.jniSetExternalAudioCapture(this.mNativePtr, enable, sampleRate, channels);
    }

    @Override
    public int setExternalVideoCapture(boolean enable) {
        return this.jniSetExternalVideoCapture(this.mNativePtr, enable);
    }

    @Override
    public int pushExternalAudioFrame(byte[] audioData) {
        return this.jniPushExternalAudioFrame(this.mNativePtr, audioData);
    }

    @Override
    public int pushExternalVideoFrame(HRTCVideoFrame videoFrame) {
        // Unpacks the frame into format ordinal, raw bytes, width and height. A null frame throws
        // NullPointerException.
        return this.jniPushExternalVideoFrame(this.mNativePtr, videoFrame.getFormat().ordinal(), videoFrame.getVideoData(), videoFrame.getWidth(), videoFrame.getHeight());
    }

    @Override
    public int renewSignature(String signature, long expireTime) {
        // expireTime is passed unchanged to the native parameter named validityDuration.
        return this.jniRenewSignature(this.mNativePtr, signature, expireTime);
    }

    @Override
    public int startRemoteStreamView(String remoteUserId, SurfaceView surfaceView,
                                     HRTCEnums.HRTCStreamType streamType) {
        // Defaults channelReverse to false.
        return startRemoteStreamView(remoteUserId, surfaceView, streamType, false);
    }

    @Override
    public int startRemoteStreamView(String remoteUserId, SurfaceView surfaceView, HRTCEnums.HRTCStreamType streamType, boolean channelReverse) {
        // The stream type goes as its ordinal, and channelReverse goes to the native flag named
        // reverseRender.
        return this.jniStartRemoteStreamView(mNativePtr, remoteUserId, surfaceView, streamType.ordinal(), channelReverse);
    }

    @Override
    public int stopRemoteStreamView(String remoteUserId) {
        return this.jniStopRemoteStreamView(mNativePtr, remoteUserId);
    }

    @Override
    public int setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType type) {
        // Takes no peer id, unlike setRemoteVideoStreamType below.
        return jniSetPriorRemoteVideoStreamType(mNativePtr, type.ordinal());
    }

    @Override
    public int setRemoteVideoStreamType(String peerId, HRTCEnums.HRTCVideoStreamType type) {
        return jniSetRemoteVideoStreamType(mNativePtr, peerId, type.ordinal());
    }

    @Override
    public int setRemoteVideoAdjustResolution(boolean adjust) {
        return jniSetRemoteVideoAdjustResolution(mNativePtr, adjust);
    }

    @Override
    public int setRemoteViewRotation(String peerId, int rotation) {
        // The rotation goes through as a raw int, whereas the sub-stream variant below converts an
        // enum to its ordinal.
        return jniSetRemoteViewRotation(mNativePtr, peerId, rotation);
    }

    @Override
    public int setRemoteViewDisplayMode(String peerId, HRTCEnums.HRTCVideoDisplayMode type) {
        return jniSetRemoteViewDisplayMode(mNativePtr, peerId, type.ordinal());
    }

    @Override
    public int startRemoteSubStreamView(String remoteUserId, SurfaceView surfaceView) {
        return this.jniStartRemoteSubStreamView(mNativePtr, remoteUserId, surfaceView);
    }

    @Override
    public int stopRemoteSubStreamView(String remoteUserId) {
        return this.jniStopRemoteSubStreamView(mNativePtr, remoteUserId);
    }

    @Override
    public int setRemoteSubStreamViewRotation(String peerId, HRTCEnums.HRTCRotationType rotationType) {
        return this.jniSetRemoteSubStreamViewRotation(mNativePtr, peerId, rotationType.ordinal());
    }

    @Override
    public int setRemoteSubStreamViewDisplayMode(String peerId, HRTCEnums.HRTCVideoDisplayMode mode) {
        return this.jniSetRemoteSubStreamViewDisplayMode(mNativePtr, peerId, mode.ordinal());
    }

    @Override
    public int startScreenCapture() {
        return this.jniStartScreenCapture(mNativePtr);
    }

    @Override
    public int stopScreenCapture() {
        return this.jniStopScreenCapture(mNativePtr);
    }

    @Override
    public int setScreenSmooth(boolean status) {
        return this.jniSetScreenSmooth(mNativePtr, status);
    }

    @Override
    public int setSubStreamEncParam(HRTCSubStreamEncParam encParam) {
        // Unpacks the parameters in the native order: frame rate, width, height, bitrate.
        return this.jniSetSubStreamEncParam(mNativePtr, encParam.getFrameRate(), encParam.getWidth(),
                encParam.getHeight(), encParam.getBitrate());
    }

    @Override
    public int setRemoteAudioTopNVoice(int topN) {
        return this.jniSetRemoteAudioTopNVoice(mNativePtr, topN);
    }
    @Override
    public int muteRemoteAudio(String userId, boolean mute) {
        return this.jniMuteRemoteAudio(mNativePtr, userId, mute);
    }

    @Override
    public int muteAllRemoteAudio(boolean mute) {
        return this.jniMuteAllRemoteAudio(mNativePtr, mute);
    }

    @Override
    public int muteRemoteVideo(String userId, boolean mute) {
        return this.jniMuteRemoteVideo(mNativePtr, userId, mute);
    }

    @Override
    public int muteAllRemoteVideo(boolean mute) {
        return this.jniMuteAllRemoteVideo(mNativePtr, mute);
    }

    @Override
    public int setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType videoMirrorType) {
        return this.jniSetLocalViewMirror(mNativePtr, videoMirrorType.ordinal());
    }

    @Override
    public int setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType videoMirrorType) {
        return this.jniSetVideoEncoderMirror(mNativePtr, videoMirrorType.ordinal());
    }

    @Override
    public int setLocalViewDisplayMode(HRTCEnums.HRTCVideoDisplayMode type) {
        return this.jniSetLocalViewDisplayMode(mNativePtr, type.ordinal());
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return this.jniEnableLocalVideo(mNativePtr, enabled);
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        return this.jniEnableLocalAudio(mNativePtr, enabled);
    }

    @Override
    public int enableUserVolumeNotify(int duration) {
        return this.jniEnableUserVolumeNotify(mNativePtr, duration);
    }

    @Override
    public int startNetworkTest(HRTCNetworkTestConfig config) {
        // The config object is handed over whole rather than unpacked.
        return this.jniStartNetworkTest(mNativePtr, config);
    }

    @Override
    public int stopNetworkTest() { return this.jniStopNetworkTest(mNativePtr); }

    @Override
    public int enableHowlingDetect(boolean enable) { return this.jniEnableHowlingDetect(mNativePtr, enable); }

    @Override
    public int enableVideoBeauty(boolean enable) { return this.jniEnableVideoBeauty(mNativePtr, enable); }

    @Override
    public int disableRejoinRoom(boolean disable) { return this.jniDisableRejoinRoom(mNativePtr, disable); }

    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean mute) { return this.jniSetDefaultMuteAllRemoteAudioStreams(mNativePtr, mute); }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) { return this.jniSetDefaultMuteAllRemoteVideoStreams(mNativePtr, mute); }

    @Override
    public int setDefaultMuteLocalVideoStreams(boolean mute) { return this.jniSetDefaultMuteLocalVideoStreams(mNativePtr, mute); }

    @Override
    public int setVideoEncodeResolutionMode(HRTCEnums.HRTCVideoEncodeResolutionMode mode) { return this.jniSetVideoEncodeResolutionMode(mNativePtr, mode.ordinal()); }

    @Override
    public int setParameters(String parameters) { return this.jniSetParameters(mNativePtr, parameters); }

    @Override
    public int changeUserName(String userName) { return this.jniChangeUserName(mNativePtr, userName); }

    /**
     * duration is passed to the native parameter named interval.
     */
    @Override
    public int enableStreamRecvPacketNotify(boolean enable, int duration) { return jniEnableStreamRecvPacketNotify(mNativePtr, enable, duration); }

    @Override
    public int enableVideoSuperResolution(boolean enable) {
        return this.jniEnableVideoSuperResolution(mNativePtr, enable);
    }

    @Override
    public int setRemoteAudioMode(HRTCEnums.HRTCRemoteAudioMode mode) { return this.jniSetRemoteAudioMode(mNativePtr, mode.ordinal()); }

    @Override
    public void enableTls(boolean enable) { this.jniEnableTls(mNativePtr, enable); }

    @Override
    public void enableSrtp(boolean enable) { this.jniEnableSrtp(mNativePtr, enable); }

    @Override
    public int startAudioFile(String filePath, int loopCount, int publishVolume, int playoutVolume) {
        // The native call takes playback volume before send volume, so playoutVolume goes first
        // and publishVolume second, with a start time of 0. Example: startAudioFile(path, 1, 80,
        // 50) calls native code with playback 50, send 80 and start 0.
        int ret = jniStartAudioMixing(mNativePtr, filePath, loopCount, playoutVolume, publishVolume, 0);
        // Same pattern in the audio file and clip methods below: a nonzero native code is logged
        // at error level and returned unchanged, and otherwise 0 is returned.
        if (ret != 0) {
            Log.e(TAG, "jniStartAudioMixing fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int startAudioFile(String filepath, int cycle, int sendVolume, int playVolume, int startTimeMs) {
        // Same volume mapping as the overload above, but with a caller-supplied start offset in
        // milliseconds.
        int ret = jniStartAudioMixing(mNativePtr, filepath, cycle, playVolume, sendVolume, startTimeMs);
        if (ret != 0) {
            Log.e(TAG, "jniStartAudioMixing fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int stopAudioFile() {
        int ret = jniStopAudioMixing(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniStopAudioMixing fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int pauseAudioFile() {
        int ret = jniPauseAudioMixing(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniPauseAudioMixing fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int resumeAudioFile() {
        int ret = jniResumeAudioMixing(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniResumeAudioMixing fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int adjustAudioFileVolume(int volume) {
        int ret = jniAdjustAudioMixingVolume(mNativePtr, volume);
        if (ret != 0) {
            Log.e(TAG, "jniAdjustAudioMixingVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int adjustAudioFilePlayoutVolume(int volume) {
        // Sends the volume through the same native setter as adjustAudioFileVolume.
        int ret = jniAdjustAudioMixingVolume(mNativePtr, volume);
        if (ret != 0) {
            Log.e(TAG, "jniAdjustAudioMixingVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int adjustAudioFilePublishVolume(int volume) {
        // Also uses the same native setter as adjustAudioFileVolume.
        int ret = jniAdjustAudioMixingVolume(mNativePtr, volume);
        if (ret != 0) {
            Log.e(TAG, "jniAdjustAudioMixingVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioFileVolume() {
        int ret = jniGetAudioMixingVolume(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniGetAudioMixingVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioFilePlayoutVolume() {
        // Reads through the same native getter as getAudioFileVolume.
        int ret = jniGetAudioMixingVolume(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniGetAudioMixingVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioFilePublishVolume() {
        int ret = jniGetAudioMixingVolume(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniGetAudioMixingVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioFileDuration() {
        int ret = jniGetAudioMixingDuration(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniGetAudioMixingDuration fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioFilePosition() {
        int ret = jniGetAudioMixingPosition(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniGetAudioMixingPosition fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setAudioFilePosition(int position) {
        // The position is passed unchanged as an int.
        int ret = jniSetAudioMixingPosition(mNativePtr, position);
        if (ret != 0) {
            Log.e(TAG, "jniSetAudioMixingPosition fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioClipsVolume() {
        int ret = this.jniGetEffectsVolume(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniGetEffectsVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setAudioClipsVolume(double volume) {
        // The volume stays a double across the native boundary, unlike the int volumes of the
        // mixing methods.
        int ret = this.jniSetEffectsVolume(mNativePtr, volume);
        if (ret != 0) {
            Log.e(TAG, "jniSetEffectsVolume fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getVolumeOfAudioClip(int soundId) {
        int ret = this.jniGetVolumeOfEffect(mNativePtr, soundId);
        if (ret != 0) {
            Log.e(TAG, "jniGetVolumeOfEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setVolumeOfAudioClip(int soundId, double volume) {
        int ret = this.jniSetVolumeOfEffect(mNativePtr, soundId, volume);
        if (ret != 0) {
            Log.e(TAG, "jniSetVolumeOfEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int playAudioClip(int soundId, String filepath, int cycle, double pitch, double pan, double gain, int sendVolume, int playVolume) {
        // Packs the four integer arguments into one array in a fixed order: index 0 soundId, 1
        // cycle, 2 sendVolume, 3 playVolume. Pitch, pan and gain go as separate doubles.
        int[] params = new int[4];
        params[0] = soundId;
        params[1] = cycle;
        params[2] = sendVolume;
        params[3] = playVolume;
        int ret = this.jniPlayEffect(mNativePtr, filepath, pitch, pan, gain, params);
        if (ret != 0) {
            Log.e(TAG, "jniPlayEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int stopAudioClip(int soundId) {
        int ret = this.jniStopEffect(mNativePtr, soundId);
        if (ret != 0) {
            Log.e(TAG, "jniStopEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int stopAllAudioClips() {
        int ret = this.jniStopAllEffects(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniStopAllEffects fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int preloadAudioClip(int soundId, String filepath) {
        // Later clip calls in this class take only the soundId, not the file path.
        int ret = this.jniPreloadEffect(mNativePtr, soundId, filepath);
        if (ret != 0) {
            Log.e(TAG, "jniPreloadEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int unloadAudioClip(int soundId) {
        int ret = this.jniUnloadEffect(mNativePtr, soundId);
        if (ret != 0) {
            Log.e(TAG, "jniUnloadEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int pauseAudioClip(int soundId) {
        int ret = this.jniPauseEffect(mNativePtr, soundId);
        if (ret != 0) {
            Log.e(TAG, "jniPauseEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int pauseAllAudioClips() {
        int ret = this.jniPauseAllEffects(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniPauseAllEffects fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int resumeAudioClip(int soundId) {
        int ret = this.jniResumeEffect(mNativePtr, soundId);
        if (ret != 0) {
            Log.e(TAG, "jniResumeEffect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int resumeAllAudioClips() {
        int ret = this.jniResumeAllEffects(mNativePtr);
        if (ret != 0) {
            Log.e(TAG, "jniResumeAllEffects fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioClipCurrentPosition(int soundId) {
        int ret = this.jniGetEffectCurrentPosition(mNativePtr, soundId);
        if (ret != 0) {
            Log.e(TAG, "jniGetEffectCurrentPosition fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setAudioClipPosition(int soundId, int milliseconds) {
        // The position is passed in milliseconds, as the parameter name says.
        int ret = this.jniSetEffectPosition(mNativePtr, soundId, milliseconds);
        if (ret != 0) {
            Log.e(TAG, "jniSetEffectPosition fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int getAudioClipDuration(String filepath) {
        // Unlike the other clip calls, this one is keyed by file path rather than sound id.
        int ret = this.jniGetEffectDuration(mNativePtr, filepath);
        if (ret != 0) {
            Log.e(TAG, "jniGetEffectDuration fail:" + ret);
            return ret;
        }
        return 0;
    }

    /**
     * Created lazily by getMediaEngine and held per engine object, so a new engine after doDestroy
     * gets its own.
     */
    private HRTCMediaEngineImpl mediaEngine = null;
    @Override
    public IHRTCMediaEngine getMediaEngine() {
        // The handle value is passed once, at creation. Later calls return the same object without
        // passing the handle again.
        if (mediaEngine == null) {
            mediaEngine = new HRTCMediaEngineImpl(mNativePtr);
        }
        return mediaEngine;
    }

    /**
     * Native entry points follow. Each takes the engine handle as its first argument, except
     * jniGetVersion, jniCreate and jniCreateRenderer.
     */
    private native void jniInit(long nativePtr, Context context, String appInfo, String appSecret,
            IHRTCEngineEventHandler handler);

    private static native String jniGetVersion();

    /**
     * Returns the new native engine handle. The constructor treats 0 as failure.
     */
    private native long jniCreate();

    private static native SurfaceView jniCreateRenderer(Context context);

    private native int jniJoinRoom(long nativePtr, HRTCUserInfo userInfo, String callId, HRTCMediaOptions options);

    private native int jniLeaveRoom(long nativePtr);

    private native int jniSetupLocalVideo(long nativePtr, SurfaceView localSurfaceView,
            int renderMode);

    private native int jniSetupRemoteView(long nativePtr, String streamId,
            SurfaceView remoteSurfaceView);

    private native void jniSetLayoutDirect(long nativePtr, int direct);

    private native int jniSwitchCamera(long nativePtr);

    private native int jniMuteLocalAudio(long nativePtr, boolean mute);

    private native int jniSetSpeakerModel(long nativePtr, int speakerModel);

    private native int jniSetDefaultSpeakerModel(long nativePtr, int model);

    private native int jniMuteLocalVideo(long nativePtr, boolean mute);

    private native int jniSetVideoMuteImage(long nativePtr, String imagePath, int fps);

    private native int jniLogUpload(long nativePtr);

    private native int jniSetVideoEncoder(long nativePtr, int streamIndex,
            HRTCVideoEncParam[] encParams, int size);

    private native int jniSetVideoEncoderForDualStream(long nativePtr, HRTCVideoEncParam param);

    private native int jniEnableSmallVideoStream(long nativePtr, boolean enable, HRTCVideoEncParam param);

    private native int jniSetUserRole(long nativePtr, int roleType);

    private native int jniAdjustRecordingVolume(long nativePtr, int volume);

    private native int jniAdjustPlaybackVolume(long nativePtr, String userId, int volume);

    private native int jniStartPreview(long nativePtr);

    private native int jniStopPreview(long nativePtr);

    private native int jniSetExternalAudioFrameOutputEnable(long nativePtr, boolean enable, boolean oPLayer);

    /**
     * format carries the numeric format value and bufferType an ordinal, as built by the public
     * wrapper.
     */
    private native int jniSetExternalVideoFrameOutputEnable(long nativePtr, boolean enable, boolean oRemote, int format, int bufferType);

    private native int jniSetExternalDataFrameOutputEnable(long nativePtr, boolean enable, boolean oRemote);

    private native int jniSetExternalAudioCapture(long nativePtr, boolean enable, int sampleRate, int numOfChannels);

    private native int jniSetExternalVideoCapture(long nativePtr, boolean enable);

    private native int jniPushExternalAudioFrame(long nativePtr, byte[] audioData);

    private native int jniPushExternalVideoFrame(long nativePtr, int frameType, byte[] videoData, int width, int height);

    private native int jniRenewSignature(long nativePtr, String signature, long validityDuration);

    private native int jniStartRemoteStreamView(long nativePtr, String remoteUserId,
            SurfaceView remoteSurfaceView, int type, boolean reverseRender);

    private native int jniStopRemoteStreamView(long nativePtr, String remoteUserId);

    private native int jniSetPriorRemoteVideoStreamType(long mNativePtr, int type);

    private native int jniSetRemoteVideoStreamType(long mNativePtr, String peerId, int type);

    private native int jniSetRemoteVideoAdjustResolution(long nativePtr, boolean adjust);

    private native int jniSetRemoteViewRotation(long nativePtr, String peerId, int rotation);

    private native int jniSetRemoteViewDisplayMode(long mNativePtr, String peerId, int type);

    private native int jniStartScreenCapture(long nativePtr);

    private native int jniStopScreenCapture(long nativePtr);

    private native int jniSetScreenSmooth(long nativePtr,boolean status);

    private native int jniSetSubStreamEncParam(long nativePtr, int maxFrameRate, int width, int height, int maxBitrate);

    private native int jniStartRemoteSubStreamView(long nativePtr, String remoteUserId,
                                                      SurfaceView remoteSurfaceView);

    private native int jniStopRemoteSubStreamView(long nativePtr, String remoteUserId);

    private native int jniSetRemoteSubStreamViewRotation(long nativePtr, String peerId, int rotation);

    private native int jniSetRemoteSubStreamViewDisplayMode(long mNativePtr, String peerId, int mode);

    /**
     * Called only from doDestroy, which zeroes the handle afterwards.
     */
    private native void jniDestroy(long nativePtr);

    private native int jniEnableRtcStats(long nativePtr, boolean allow);

    private native int jniSetRemoteAudioTopNVoice(long nativePtr, int topN);

    private native int jniMuteRemoteAudio(long nativePtr, String userId, boolean mute);

    private native int jniMuteAllRemoteAudio(long nativePtr, boolean mute);

    private native int jniMuteRemoteVideo(long nativePtr, String userId, boolean mute);

    private native int jniMuteAllRemoteVideo(long nativePtr, boolean mute);

    private native int jniSetLocalViewMirror(long mNative, int videoMirrorType);

    private native int jniSetVideoEncoderMirror(long mNative, int videoMirrorType);

    private native int jniSetLocalViewDisplayMode(long mNativePtr, int type);

    private native int jniEnableLocalVideo(long mNativePtr, boolean enabled);

    private native int jniEnableLocalAudio(long mNativePtr, boolean enabled);

    private native int jniEnableUserVolumeNotify(long mNativePtr, int duration);

    private native int jniStartNetworkTest(long mNativePtr, HRTCNetworkTestConfig config);

    private native int jniStopNetworkTest(long mNativePtr);

    private native int jniEnableHowlingDetect(long mNativePtr, boolean enable);

    private native int jniEnableVideoBeauty(long mNativePtr, boolean enable);

    private native int jniDisableRejoinRoom(long nativePtr, boolean disable);

    private native int jniSetDefaultMuteAllRemoteAudioStreams(long nativePtr, boolean mute);

    private native int jniSetDefaultMuteAllRemoteVideoStreams(long nativePtr, boolean mute);

    private native int jniSetDefaultMuteLocalVideoStreams(long nativePtr, boolean mute);

    private native int jniSetVideoEncodeResolutionMode(long mNativePtr, int mode);

    private native int jniSetParameters(long mNativePtr, String parameters);

    private native int jniChangeUserName(long nativePtr, String userName);

    private native int jniEnableStreamRecvPacketNotify(long mNativePtr, boolean enable, int interval);

    private native int jniEnableVideoSuperResolution(long nativePtr, boolean enable);

    private native int jniSetRemoteAudioMode(long mNative, int mode);

    private native void jniEnableTls(long mNativePtr, boolean enable);

    private native void jniEnableSrtp(long mNativePtr, boolean enable);

    /**
     * Called from both the constructor and setLogParam. The level is an enum ordinal.
     */
    private native int jniSetLogParam(long nativePtr, boolean enabled, int level, String path);

    /**
     * The volume order here is playback then send, the reverse of the public startAudioFile
     * parameter order.
     */
    private native int jniStartAudioMixing(long nativePtr, String filePath, int cycle, int playbackVolume, int sendVolume, int startTime);

    private native int jniStopAudioMixing(long nativePtr);

    private native int jniPauseAudioMixing(long nativePtr);

    private native int jniResumeAudioMixing(long nativePtr);

    private native int jniAdjustAudioMixingVolume(long nativePtr, int volume);

    private native int jniGetAudioMixingVolume(long nativePtr);

    private native int jniGetAudioMixingDuration(long nativePtr);

    private native int jniGetAudioMixingPosition(long nativePtr);

    private native int jniSetAudioMixingPosition(long nativePtr, int position);

    private native int jniGetEffectsVolume(long nativePtr);

    private native int jniSetEffectsVolume(long nativePtr, double volume);

    private native int jniSetVolumeOfEffect(long nativePtr, int soundId, double volume);

    /**
     * params holds soundId, cycle, sendVolume and playVolume at indices 0 to 3, as filled by
     * playAudioClip.
     */
    private native int jniPlayEffect(long nativePtr, String filePath, double pitch, double pan, double gain, int[] params);

    private native int jniStopEffect(long nativePtr, int soundId);

    private native int jniStopAllEffects(long nativePtr);

    private native int jniPreloadEffect(long nativePtr, int soundId, String filePath);

    private native int jniUnloadEffect(long nativePtr, int soundId);

    private native int jniPauseEffect(long nativePtr, int soundId);

    private native int jniPauseAllEffects(long nativePtr);

    private native int jniResumeEffect(long nativePtr, int soundId);

    private native int jniResumeAllEffects(long nativePtr);

    private native int jniGetEffectCurrentPosition(long nativePtr, int soundId);

    private native int jniSetEffectPosition(long nativePtr, int soundId, int millisecond);

    private native int jniGetEffectDuration(long nativePtr, String filePath);

    private native int jniGetVolumeOfEffect(long nativePtr, int soundId);

    private native int jniLoadVideoSuperResolutionModel(long nativePtr, String path);

    private native int jniUnloadVideoSuperResolutionModel(long nativePtr);
}
