package com.huawei.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.rtc.internal.HRTCEngineImpl;
import com.huawei.rtc.models.HRTCEngineConfig;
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
 * 音视频管理单例类.
 */
public abstract class HRTCEngine {
    /**
     * 音视频引擎的单例，通过接口create获得当前的引擎对象.
     */
    private static com.huawei.rtc.internal.HRTCEngineImpl mEngineInstance = null;

    /**
     * 设置日志参数.
     *
     * @param syncLog 日志参数开关
     * @param logInfo 日志参数
     * @return 接口调用结果
     */
    public static int setLogParam(boolean syncLog, HRTCLogInfo logInfo) {
        // This is a static pass-through that needs no engine instance and does not take the class
        // lock, so it can be called before create to set up logging.
        return com.huawei.rtc.internal.HRTCEngineImpl.setLogParam(syncLog, logInfo);
    }

    /**
     * 获取版本信息接口.
     *
     * @return 版本信息字符串
     */
    public static String getVersion() {
        // This is a static pass-through that works whether or not an engine exists and is not
        // synchronized with create or destroy.
        return com.huawei.rtc.internal.HRTCEngineImpl.getVersion();
    }

    /**
     * 创建音视频引擎.
     *
     * @param context 上下文对象
     * @param domain 域名参数
     * @param appId appID
     * @param callback 音视频引擎事件回调监听接口
     * @return IHRTCEngine,返回创建的引擎对象
     */
    public static synchronized HRTCEngine create(Context context, String domain, String appId,
        IHRTCEngineEventHandler callback) {
        // This starts as null, so if the config-based create finds no context, this overload
        // passes that null straight back to the caller.
        HRTCEngine engine = null;
        // A new config is built on every call from the three plain arguments. The context goes
        // through unchecked, so a null context ends with the config-based create returning null.
        HRTCEngineConfig engineConfig = new HRTCEngineConfig();
        engineConfig.setContext(context);
        engineConfig.setDomain(domain);
        engineConfig.setAppId(appId);
        // The area code is always set to HRTC_AREA_CODE_GLOB on this path. Callers who need
        // another area must build an HRTCEngineConfig themselves and use the other create
        // overload.
        engineConfig.setAreaCode(HRTCEnums.HRTCAreaCode.HRTC_AREA_CODE_GLOB);
        // This delegates inside the same class lock. Java monitors are reentrant, so the nested
        // synchronized call does not block.
        engine = create(engineConfig, callback);
        return engine;
    }

    /**
     * 创建音视频引擎.
     *
     * @param engineConfig 上下文对象及引擎参数
     * @param callback 音视频引擎事件回调监听接口
     * @return IHRTCEngine,返回创建的引擎对象，上下文为空时返回null
     */
    public static synchronized HRTCEngine create(HRTCEngineConfig engineConfig,
            IHRTCEngineEventHandler callback) {
        // This starts as null so that a missing context falls straight through to the early return
        // and the caller gets null.
        HRTCEngine engine = null;
        // A null context makes this return null before the static field is touched, so an engine
        // from an earlier create stays in place and still needs destroy. A null engineConfig is
        // not checked and throws NullPointerException here.
        if (engineConfig.getContext() == null) {
            return engine;
        }
        // The instance is fetched and initialised on every call that gets past the context check,
        // so calling create twice runs init again with the newer arguments rather than returning
        // the earlier engine untouched.
        mEngineInstance = com.huawei.rtc.internal.HRTCEngineImpl.getInstance();
        // init receives only the context, domain, app id and callback taken from the config; other
        // config fields are not passed on by this call.
        mEngineInstance.init(engineConfig.getContext(), engineConfig.getDomain(), engineConfig.getAppId(), callback);
        // The returned engine and the stored static field refer to the same object, so destroy
        // acts on whatever the last successful create returned.
        engine = mEngineInstance;
        return engine;
    }

    /**
     * 销毁音视频引擎.
     */
    public static synchronized void destroy() {
        // This makes destroy a no-op when create was never called, when create returned null, or
        // when destroy has already run, so calling it more than once is harmless.
        if (mEngineInstance == null) {
            return;
        }

        // doDestroy runs before the field is cleared, so a create waiting on the class lock cannot
        // install and initialise an instance while the old one is still being torn down.
        mEngineInstance.doDestroy();
        // Clearing the field after teardown makes any later destroy return early instead of
        // calling doDestroy a second time on the same object.
        mEngineInstance = null;
    }

    /**
     * 创建渲染窗口.
     */
    public static SurfaceView createRenderer(Context context) {
        // This builds a SurfaceView from the given context without going through the engine
        // singleton. It does not take the class lock and can run before create or after destroy.
        return com.huawei.rtc.internal.HRTCEngineImpl.createRenderer(context);
    }

    /**
     * 创建音视频房间连接.
     * <p>
     *
     * @param roomId 房间号
     * @param handler 音视频连接回调接口
     * @return 返回创建的连接对象
     */
    public abstract HRTCConnection createConnection(String roomId, IHRTCConnectionEventHandler handler);

    /**
     * 获取底层媒体能力接口.
     *
     * @return 媒体能力接口对象
     */
    public abstract IHRTCMediaEngine getMediaEngine();

    /**
     * 加入房间.
     * <p>
     *
     * @param userInfo 用户信息
     * @param roomId 房间号
     * @param mediaOptions 媒体选项
     * @return 接口调用结果
     */
    public abstract int joinRoom(HRTCUserInfo userInfo, String roomId, HRTCMediaOptions mediaOptions);

    /**
     * 加入房间.
     * <p>
     *
     * @param userInfo 用户信息
     * @param roomId 房间号
     * @param mediaType 媒体类型
     * @return 接口调用结果
     */
    public abstract int joinRoom(HRTCUserInfo userInfo, String roomId, HRTCEnums.HRTCMediaType mediaType);

    /**
     * 离开房间.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int leaveRoom();

    /**
     * 订阅指定用户的流.
     * <p>
     *
     * @param userId 用户id
     * @param view 流窗口对象
     * @param streamType 要订阅的流类型
     * @return 接口调用结果
     */
    public abstract int startRemoteStreamView(String userId, SurfaceView view, HRTCEnums.HRTCStreamType streamType);

    /**
     * 订阅指定用户的流，可设置视频渲染时镜像翻转.
     * <p>
     *
     * @param userId 用户id
     * @param view 流窗口对象
     * @param streamType 要订阅的流类型
     * @param isMirror 是否进行镜像
     * @return 接口调用结果
     */
    public abstract int startRemoteStreamView(String userId, SurfaceView view,
                                              HRTCEnums.HRTCStreamType streamType,
                                              boolean isMirror);

    /**
     * 停止订阅指定用户的流，停止渲染.
     * <p>
     *
     * @param userId 用户id
     * @return 接口调用结果
     */
    public abstract int stopRemoteStreamView(String userId);

    /**
     * 停止订阅指定用户的特殊流，停止渲染.
     * <p>
     *
     * @param userId 用户id
     * @return 接口调用结果
     */
    public abstract int stopRemoteSubStreamView(String userId);

    /**
     * 订阅指定用户的特殊流.
     * <p>
     *
     * @param view 流窗口对象
     * @param userId 用户id
     * @return 接口调用结果
     */
    public abstract int startRemoteSubStreamView(String userId, SurfaceView view);

    /**
     * 启动视频通话的本地视频预览.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int startPreview();

    /**
     * 停止视频通话关闭预览.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int stopPreview();

    /**
     * 本地采集静音或取消静音.
     * <p>
     * @param mute 是否静音
     * @return 接口调用结果
     */
    public abstract int muteLocalAudio(boolean mute);

    /**
     * 开关麦克风，取消音频.
     * <p>
     * @param enable 打开/关闭状态
     * @return 接口调用结果
     */
    public abstract int enableLocalAudio(boolean enable);

    /**
     * 开关摄像头，取消视频.
     * <p>
     *
     * @param enable 打开/关闭状态
     * @return 接口调用结果
     */
    public abstract int enableLocalVideo(boolean enable);

    /**
     * 本地视频静音或取消静音.
     * <p>
     *
     * @param mute 是否静音
     * @return 接口调用结果
     */
    public abstract int muteLocalVideo(boolean mute);

    /**
     * 设置本地视频的窗口.
     * <p>
     *
     * @param view 窗口
     * @return 接口调用结果
     */
    public abstract int setupLocalView(SurfaceView view);

    /**
     * 设置本地视频流渲染窗口.
     * <p>
     *
     * @param view 渲染窗口对象
     * @param mode 窗口显示模式
     * @return 接口调用结果
     */
    public abstract int setupLocalView(SurfaceView view, HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 设置本端用于渲染的View的显示模式.
     * <p>
     *
     * @param mode 显示模式
     * @return 接口调用结果
     */
    public abstract int setLocalViewDisplayMode(HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 修改编码的视频图像镜像显示效果属性.
     * <p>
     *
     * @param mirror 镜像类型
     * @return 接口调用结果
     */
    public abstract int setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType mirror);

    /**
     * 设置本地视频渲染镜像.
     * <p>
     *
     * @param mirror 镜像翻转模式
     * @return 接口调用结果
     */
    public abstract int setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType mirror);
    /**
     * 设置用于渲染远程视频输入的显示模式.
     * <p>
     *
     * @param userId 用户Id
     * @param mode 视频显示模式
     * @return 接口调用结果
     */
    public abstract int setRemoteViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 设置远端视频旋转角度，在本端渲染时旋转图像.
     * <p>
     *
     * @param userId 用户id
     * @param rotation 旋转角度
     * @return 接口调用结果
     */
    public abstract int setRemoteViewRotation(String userId, int rotation);

    /**
     * 设置远端辅流视频显示模式.
     * <p>
     *
     * @param userId 用户id
     * @param mode 显示模式
     * @return 接口调用结果
     */
    public abstract int setRemoteSubStreamViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 设置远端视频流渲染窗口.
     * <p>
     *
     * @param userId 用户id
     * @param view 远端视频流渲染窗口对象
     * @return 接口调用结果
     */
    public abstract int setupRemoteView(String userId, SurfaceView view);

    /**
     * 开关媒体流收包信息通知.
     * <p>
     *
     * @param isDisable 是否开启
     * @param interval 通知间隔
     * @return 接口调用结果
     */
    public abstract int enableStreamRecvPacketNotify(boolean isDisable, int interval);

    /**
     * 设置多主流.
     */
    public abstract int setVideoEncParam(int streamIndex, List<HRTCVideoEncParam> videoEncParams);

    /**
     * 修改准备进入房间的用户角色。.
     * <p>
     *
     * @param role 用户角色
     * @return 接口调用结果
     */
    public abstract int setUserRole(HRTCUserInfo.HRTCRoleType role);

    /**
     * 修改用户的昵称.
     *
     * @param newName 新的昵称
     * @return 接口调用结果
     */
    public abstract int changeUserName(String newName);

    /**
     * 更新签名.
     *
     * @param signature 新的签名
     * @param expireTime 签名超时时间
     * @return 接口调用结果
     */
    public abstract int renewSignature(String signature, long expireTime);

    /**
     * 设置一路主流视频流同时有主流小流时优先订阅的视频流.
     *
     * @param streamType 选择订阅的视频流类型
     * @return 接口调用结果
     */
    public abstract int setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType streamType);

    /**
     * 设置是否自动调整远端视频分辨率.
     * <p>
     *
     * @param adjust 是否调整
     * @return 接口调用结果
     */
    public abstract int setRemoteVideoAdjustResolution(boolean adjust);

    /**
     * 设置远端音频模式.
     *
     * @param mode 远端音频模式
     * @return 接口调用结果
     */
    public abstract int setRemoteAudioMode(HRTCEnums.HRTCRemoteAudioMode mode);

    /**
     * 选择是否禁用重新加入房间.
     *
     * @param mute 是否禁用
     * @return int 接口调用结果
     */
    public abstract int disableRejoinRoom(boolean mute);

    /**
     * 设置远端订阅大小流.
     * <p>
     *
     * @param userId 用户ID
     * @param type 视频流类型
     */
    public abstract int setRemoteVideoStreamType(String userId, HRTCEnums.HRTCVideoStreamType type);

    /**
     * 设置远端辅流旋转角度，在本端渲染时旋转图像.
     * <p>
     *
     * @param userId 用户id
     * @param rotation 旋转角度
     * @return 接口调用结果
     */
    public abstract int setRemoteSubStreamViewRotation(String userId, HRTCEnums.HRTCRotationType rotation);

    /**
     * 停止或重启订阅指定远端用户的音频流.
     * <p>
     * @param userId 用户id
     * @param mute 是否停止订阅
     * @return 接口调用结果
     */
    public abstract int muteRemoteAudio(String userId, boolean mute);

    /**
     * 停止或重启订阅所有远端用户的音频流.
     * <p>
     *
     * @param mute 是否静音所有远端用户音频流
     * @return 接口调用结果
     */

    public abstract int muteAllRemoteAudio(boolean mute);

    /**
     * 停止或重启订阅指定远端用户的视频流.
     * <p>
     *
     * @param userId 用户id
     * @param mute 是否停止订阅
     * @return 接口调用结果
     */
    public abstract int muteRemoteVideo(String userId, boolean mute);

    /**
     * 是否停止或重启订阅所有远端用户的视频流.
     * <p>
     *
     * @param mute 是否停止订阅所有远端视频
     * @return 接口调用结果
     */
    public abstract int muteAllRemoteVideo(boolean mute);

    /**
     * 设置不订阅所有音频.
     * <p>
     *
     * @param mute 是否不订阅
     * @return 接口调用结果
     */
    public abstract int setDefaultMuteAllRemoteAudioStreams(boolean mute);

    /**
     * 设置不订阅所有视频.
     * <p>
     *
     * @param mute 是否不订阅
     * @return 接口调用结果
     */
    public abstract int setDefaultMuteAllRemoteVideoStreams(boolean mute);

    /**
     * 设置外部音频自定义采集.
     * <p>
     *
     * @param enabled 是否使用外部音频数据源
     * @param sampleRate 采样率
     * @param channels 声道数
     * @return 接口调用结果
     */
    public abstract int setExternalAudioCapture(boolean enabled, int sampleRate, int channels);

    /**
     * 设置外部视频自定义采集.
     * <p>
     *
     * @param enabled 是否使用外部视频数据源
     * @return 接口调用结果
     */
    public abstract int setExternalVideoCapture(boolean enabled);

    /**
     * 设置音频帧数据的外部输出.
     * <p>
     *
     * @param isAudio 是否输出音频帧数据
     * @param needReadBack 是否需要上层回调返回处理过后的音频数据
     * @return 接口调用结果
     */
    public abstract int setExternalAudioFrameOutputEnable(boolean isAudio, boolean needReadBack);

    /**
     * 设置视频帧数据的外部输出.
     * <p>
     *
     * @param isVideo 是否输出视频帧数据
     * @param needReadBack 是否需要上层回调返回处理过后的视频数据
     * @return 接口调用结果
     */
    public abstract int setExternalVideoFrameOutputEnable(boolean isVideo, boolean needReadBack);

    /**
     * 设置视频帧数据的外部输出，并指定视频帧数据的格式.
     * <p>
     *
     * @param isVideo 是否输出视频帧数据
     * @param needReadBack 是否需要上层回调返回处理过后的视频数据
     * @param format 指定视频帧的格式
     * @return 接口调用结果
     */
    public abstract int setExternalVideoFrameOutputEnable(boolean isVideo, boolean needReadBack,
        HRTCImageBufferFormat format);

    /**
     * 设置订阅数据的外部输出.
     * <p>
     *
     * @param isData 是否输出数据订阅的数据
     * @param needReadBack 是否需要返回处理后的数据
     * @return 接口调用结果
     */
    public abstract int setExternalDataFrameOutputEnable(boolean isData, boolean needReadBack);

    /**
     * 外部音频数据推送.
     * <p>
     *
     * @param data 音频数据
     * @return 接口调用结果
     */
    public abstract int pushExternalAudioFrame(byte[] data);

    /**
     * 外部视频数据推送.
     * <p>
     *
     * @param videoFrame 视频数据
     * @return 接口调用结果
     */
    public abstract int pushExternalVideoFrame(HRTCVideoFrame videoFrame);

    /**
     * 设置根据音量排序最多订阅用户个数.
     *
     * @param topNVoice 订阅用户个数
     * @return 接口调用结果
     */
    public abstract int setRemoteAudioTopNVoice(int topNVoice);

    /**
     * 调整采集音量.
     * <p>
     *
     * @param volume 音量增益
     * @return 接口调用结果
     */
    public abstract int adjustRecordingVolume(int volume);

    /**
     * 调整混音音量.
     * <p>
     *
     * @param volume 混音增益
     * @return 接口调用结果
     */
    public abstract int adjustPlaybackVolume(int volume);

    /**
     * 调整指定用户在本地的回放声音的大小.
     * <p>
     *
     * @param userId 用户id
     * @param volume 音量
     * @return 接口调用结果
     */
    public abstract int adjustPlaybackVolume(String userId, int volume);

    /**
     * 播放音频指定文件.
     * <p>
     *
     * @param filePath 音频文件路径
     * @param loopbackCount 播放次数
     * @param startTimeMS 起始播放时间(ms)
     * @param stopTimeMS 播放结束时间(ms)
     * @return 接口调用结果
     */
    public abstract int startAudioFile(String filePath, int loopbackCount, int startTimeMS, int stopTimeMS);

    /**
     * 播放音频文件.
     * <p>
     *
     * @param filePath 音频文件路径
     * @param loopbackCount 播放次数
     * @param startTimeMS 起始播放时间(ms)
     * @param stopTimeMS 播放结束时间(ms)
     * @param cycle 循环播放次数
     * @return 接口调用结果
     */
    public abstract int startAudioFile(String filePath, int loopbackCount, int startTimeMS, int stopTimeMS, int cycle);

    /**
     * 停止播放音频文件.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int stopAudioFile();

    /**
     * 暂停播放音频文件.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int pauseAudioFile();

    /**
     * 恢复播放音频文件.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int resumeAudioFile();

    /**
     * 获取音频文件时长.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int getAudioFileDuration();

    /**
     * 获取音频文件当前播放位置.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int getAudioFilePosition();

    /**
     * 设置播放位置.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int setAudioFilePosition(int pos);

    /**
     * 调整本端播放和发送的文件音量.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int adjustAudioFileVolume(int volume);

    /**
     * 调整对端播放文件音量.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int adjustAudioFilePlayoutVolume(int volume);

    /**
     * 调整对端接收的文件音量.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int adjustAudioFilePublishVolume(int volume);

    /**
     * 获取本端播放和发送的文件音量.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int getAudioFileVolume();

    /**
     * 获取对端播放文件音量.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int getAudioFilePlayoutVolume();

    /**
     * 获取对端接收的文件音量.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int getAudioFilePublishVolume();

    /**
     * 设置底层参数.
     */
    public abstract int setParameters(String params);

    /**
     * 设置默认音频播放扬声模式.
     * <p>
     *
     * @param model 模式
     * @return 接口调用结果
     */
    public abstract int setDefaultSpeakerModel(HRTCEnums.HRTCSpeakerModel model);

    /**
     * 设置音频播放扬声模式.
     * <p>
     *
     * @param model 模式
     * @return 接口调用结果
     */
    public abstract int setSpeakerModel(HRTCEnums.HRTCSpeakerModel model);

    /**
     * 切换前后置摄像头.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int switchCamera();

    /**
     * 设置采集或编码的帧率、码率、分辨率等信息.
     * <p>
     *
     * @param encParam 编码参数
     * @return 接口调用结果
     */
    public abstract int setVideoEncParam(HRTCVideoEncParam encParam);

    /**
     * 启动TLS.
     * <p>
     *
     * @param enable 是否启动
     */
    public abstract void enableTls(boolean enable);

    /**
     * 启动srtp加密.
     * <p>
     *
     * @param enable 是否启动
     */

    public abstract void enableSrtp(boolean enable);
    /**
     * 美颜.
     * <p>
     *
     * @param enable 是否启动
     * @return 接口调用结果
     */
    public abstract int enableVideoBeauty(boolean enable);

    /**
     * 视频超分.
     * <p>
     *
     * @param enable 是否启动
     * @return 接口调用结果
     */
    public abstract int enableVideoSuperResolution(boolean enable);

    /**
     * 上传日志文件.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int logUpload();

    /**
     * 提升屏幕共享平滑度.
     * <p>
     *
     * @param enable 是否启动
     * @return 接口调用结果
     */
    public abstract int setScreenSmooth(boolean enable);

    /**
     * 开始网络探测.
     * <p>
     *
     * @param hrtcNetworkTestConfig 网络探测配置信息
     * @return 接口调用结果
     */
    public abstract int startNetworkTest(HRTCNetworkTestConfig hrtcNetworkTestConfig);

    /**
     * 停止网络探测.
     * <p>
     * @return 接口调用结果
     */
    public abstract int stopNetworkTest();

    /**
     * 开启屏幕采集.
     *
     * @return 接口调用结果
     */
    public abstract int startScreenCapture();

    /**
     * 停止屏幕采集.
     *
     * @return 接口调用结果
     */
    public abstract int stopScreenCapture();

    /**
     * 开启音量提示.
     * <p>
     *
     * @param interval 提示间隔
     * @return 接口调用结果
     */
    public abstract int enableUserVolumeNotify(int interval);

    /**
     * 设置视频静音时显示的图片.
     * <p>
     *
     * @param path 路径
     * @param fmt 图片格式
     * @return 接口调用结果
     */
    public abstract int setVideoMuteImage(String path, int fmt);

    /**
     * 设置辅流编码参数.
     * <p>
     *
     * @param encParam 编码参数
     * @return 接口调用结果
     */
    public abstract int setSubStreamEncParam(HRTCSubStreamEncParam encParam);

    /**
     * 开启小视频流
     *
     * @param smallVideoStreamEnable 是否开启
     * @param encParam 编码参数
     * @return 接口调用结果
     */
    public abstract int enableSmallVideoStream(boolean smallVideoStreamEnable, HRTCVideoEncParam encParam);

    /**
     * 打开howling检测.
     * <p>
     *
     * @param enable 是否开启
     * @return 结果
     */
    public abstract int enableHowlingDetect(boolean enable);

    /**
     * 设置布局方向.
     */
    public abstract void setLayoutDirect(HRTCEnums.HRTCOrientationMode orientationMode);

    /**
     * 设置编码分辨率模式.
     * <p>
     *
     * @param mode 编码分辨率模式
     * @return 结果
     */
    public abstract int setVideoEncodeResolutionMode(HRTCEnums.HRTCVideoEncodeResolutionMode mode);

    /**
     * 开关统计信息.
     * <p>
     *
     * @param enable 是否开启
     * @return 结果
     */
    public abstract int enableRtcStats(boolean enable);

    /**
     * 预加载音效.
     * <p>
     *
     * @param clipId 音效ID
     * @param filePath 音效文件绝对路径
     * @return 结果
     */
    public abstract int preloadAudioClip(int clipId, String filePath);

    /**
     * 释放音效.
     * <p>
     *
     * @param clipId 音效ID
     * @return 结果
     */
    public abstract int unloadAudioClip(int clipId);

    /**
     * 暂停音效.
     * <p>
     *
     * @param clipId 音效ID
     * @return 结果
     */
    public abstract int pauseAudioClip(int clipId);

    /**
     * 暂停全部音效.
     * <p>
     *
     * @return 结果
     */
    public abstract int pauseAllAudioClips();

    /**
     * 恢复音效.
     * <p>
     *
     * @param clipId 音效ID
     * @return 结果
     */
    public abstract int resumeAudioClip(int clipId);

    /**
     * 恢复全部音效.
     * <p>
     *
     * @return 结果
     */
    public abstract int resumeAllAudioClips();

    /**
     * 播放音效.
     * <p>
     *
     * @param clipId 音效ID
     * @param filePath 音效文件路径
     * @param loopCount 循环播放次数
     * @param pitch 音调
     * @param pan 空间位置
     * @param gain 音量
     * @param publish 是否发布音效到远端
     * @param startPosition 设置播放起始位置(ms)。
     * @return 结果
     */
    public abstract int playAudioClip(int clipId, String filePath, int loopCount, double pitch, double pan, double gain, int publish, int startPosition);

    /**
     * 停止播放.
     * <p>
     *
     * @param clipId 音效ID
     * @return 结果
     */
    public abstract int stopAudioClip(int clipId);

    /**
     * 停止播放全部音效.
     * <p>
     *
     * @return 结果
     */
    public abstract int stopAllAudioClips();

    /**
     * 设置音效文件起始播放位置.
     * <p>
     *
     * @param clipId 音效ID
     * @param startPosition 音效播放起始位置
     * @return 结果
     */
    public abstract int setAudioClipPosition(int clipId, int startPosition);

    /**
     * 设置所有音效文件音量.
     * <p>
     *
     * @param volume 音量
     * @return 结果
     */
    public abstract int setAudioClipsVolume(double volume);

    /**
     * 设置音效播放音量.
     * <p>
     *
     * @param clipId 音效id
     * @param volume 音量
     * @return 结果
     */
    public abstract int setVolumeOfAudioClip(int clipId, double volume);

    /**
     * 获取音效当前播放位置.
     * <p>
     *
     * @param clipId 音效id
     * @return 结果
     */
    public abstract int getAudioClipCurrentPosition(int clipId);

    /**
     * 获取所有音效文件音量.
     *
     * @return 接口调用结果
     */
    public abstract int getAudioClipsVolume();

    /**
     * 获取音效文件音量.
     * <p>
     *
     * @param clipId 音效id
     * @return 结果
     */
    public abstract int getVolumeOfAudioClip(int clipId);

    /**
     * 获取音效文件总时长.
     * <p>
     *
     * @param filePath 音效文件路径
     * @return 音效文件时长
     */
    public abstract int getAudioClipDuration(String filePath);

    /**
     * 设置默认不发送本地视频流.
     *
     * @param enable 是否开启
     * @return 接口调用结果
     */
    public abstract int setDefaultMuteLocalVideoStreams(boolean enable);
}
