package com.huawei.rtc;

import com.huawei.rtc.models.HRTCAudioFrame;
import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCNetworkTestResult;
import com.huawei.rtc.models.HRTCOnStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCRemoteVideoStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCStreamPacketInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.List;

/**
 * 定义了SDK运行过程中触发的一系列回调事件
 *
 */

public abstract class IHRTCEngineEventHandler {
    /**
     * Warning回调事件,该回调SDK仍然能继续工作
     *
     * @param warningCode
     * @param result
     */
    public void onWarning(int warningCode, String result) {
    }

    /**
     * Error回调事件,该回调产生SDK无法继续工作
     *
     * @param errorCode
     * @param result
     */
    public void onError(int errorCode, String result) {
    }

    /**
     * 成功加入房间回调
     *
     * @param roomId 房间号
     * @param userId 用户ID
     */
    public void onJoinRoomSuccess(String roomId, String userId) {
    }

    /**
     * 断线后重新加入房间成功回调
     *
     * @param roomId 房间号
     * @param userId 用户ID
     */
    public void onRejoinRoomSuccess(String roomId, String userId) {
    }

    /**
     * 加入房间失败回调
     *
     * @param errorCode 错误码
     * @param result    错误信息
     */
    public void onJoinRoomFailure(int errorCode, String result) {
    }

    /**
     * 离开房间回调
     *
     * @param reason HRTCLeaveReason
     * @param stats  HRTCStatsInfo
     */
    public void onLeaveRoom(HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo stats) {
    }

    /**
     * 接通多房间会议成功回调
     *
     * @param connInfo
     * @param errWarnCode
     * @param message
     */
    public void onConnectOtherRoom(HRTCConnectInfo connInfo, int errWarnCode, String message) {
    }

    /**
     * Result of the "disconnect with remote user" command. A successful disconnection
     * means no more session can be started in the connection.
     *
     * @param connInfo Information about connection.
     * @param errWarnCode Reason why connecting failed.
     * @param message Warn, error, or info callback.
     */
    public void onDisconnectOtherRoom(HRTCConnectInfo connInfo, int errWarnCode,String message) {
    }

    /**
     * 用户加入房间后，在订阅媒体流前，声网服务回调，通知房间里有用户加入及加入的用户的userId和userName回调
     * 本地接收onUserJoined后，需要调用Connection#startRemoteStreamView或者Connection#
     * setupRemoteView才能看到房间内用户的图像。
     * @param roomId 房间ID
     * @param userId 触发回调的用户ID
     * @param userName 触发回调的用户昵称
     */
    public void onUserJoined(String roomId, String userId, String userName) {

    }

    /**
     * 用户离开房间后，声网服务回调，通知房间里有用户离开及离开的用户的userId和reason回调
     * @param roomId 房间ID
     * @param userId 触发回调的用户ID
     * @param reason 离开的原因
     */
    public void onUserOffline(String roomId, String userId, int reason) {

    }

    /**
     * 订阅或者退订流之后，对端用户调用ConnectionService#changeUserName(String name)后，
     * 声网服务回调，通知房间里有用户的昵称有修改及修改后的userId和userName回调
     * @param roomId 房间ID
     * @param userId 触发回调的用户ID
     * @param userName 触发回调的用户昵称
     */
    public void onRemoteUserNameChanged(String roomId,String userId, String userName) {
    }

    /**
     * 本地调用ConnectionService#changeUserName(String name)后，声网服务回调，通知自己的昵称已改变，
     * 同时本地再收到对端的onRemoteUserNameChanged(String operationId, String userName),
     * 在两个信息都收到时，更新房间内用户的昵称信息
     * @param userId 触发回调的用户ID
     * @param userName 触发回调的用户昵称
     */
    public void onUserNameChanged(String userId,String userName) {
    }

    /**
     * 收到房间内用户的视频流后，视频解码成功后回调
     * 需要在调用IHRTCVideoCtrl#startRecv(String userId, HRTCVideoStreamType videoStreamType))
     * 且调用Connection#startRemoteStreamView后，才会收到此回调。
     * @param roomId 视频源的用户所在的房间ID
     * @param userId 从哪个用户处收到视频流
     * @param width HRTCVideoFrame的宽度
     * @param height HRTCVideoFrame的高度
     */
    public void onFirstRemoteVideoDecoded(String roomId, String userId, int width, int height) {
    }

    /**
     * 收到房间内用户的视频流后，视频解码成功后回调
     * 需要在调用IHRTCVideoCtrl#startRecv(String userId, HRTCVideoStreamType videoStreamType))
     * 且调用Connection#startRemoteStreamView后，才会收到此回调。
     * @param roomId 视频源的用户所在的房间ID
     * @param userId 从哪个用户处收到视频流
     * @param width HRTCVideoFrame的宽度
     * @param height HRTCVideoFrame的高度
     * @param streamType 视频流类型
     */
    public void onFirstRemoteVideoDecoded(String roomId, String userId, int width, int height,
                                          int streamType) {
    }

    /**
     * 收到房间内用户的屏幕共享流后，视频解码成功后回调
     * 需要在调用IHRTCVideoCtrl#startSubStreamRecv(String userId))
     * 且调用Connection#startRemoteSubStreamView(String userId, SurfaceView surface)后，
     * 才会收到此回调。
     * @param roomId 视频源的用户所在的房间ID
     * @param userId 从哪个用户处收到屏幕共享流
     * @param width HRTCVideoFrame的宽度
     * @param height HRTCVideoFrame的高度
     */
    public void onFirstRemoteSubStreamDecoded(String roomId, String userId, int width, int height) {
    }

    /**
     * 收到房间内用户的屏幕共享流后，视频解码成功后回调
     * 需要在调用IHRTCVideoCtrl#startSubStreamRecv(String userId))
     * 且调用Connection#startRemoteSubStreamView(String userId, SurfaceView surface)后，
     * 才会收到此回调。
     * @param roomId 视频源的用户所在的房间ID
     * @param userId 从哪个用户处收到屏幕共享流
     * @param width HRTCVideoFrame的宽度
     * @param height HRTCVideoFrame的高度
     * @param streamType 屏幕共享流类型
     */
    public void onFirstRemoteSubStreamDecoded(String roomId, String userId, int width, int height
            , int streamType) {
    }

    /**
     * 通信媒体面状态改变结果回调通知
     * @param stateType 通信媒体状态
     * @param connChangeReason 通信媒体状态变更原因
     * @param roomId 房间ID
     */
    public void onConnectionStateChange(HRTCEnums.HRTCConnStateTypes stateType,
                                        HRTCEnums.HRTCConnChangeReason connChangeReason, String roomId) {
    }

    /**
     * 日志上传结果通知
     * @param code 错误码
     */
    public void onLogUploadResult(int code) {

    }

    /**
     * 日志上传进度通知
     * @param progress 上传的进度
     */
    public void onLogUploadProgress(int progress) {

    }

    /**
     * 信令通道，用户角色变化通知
     * @param oldRole 旧角色
     * @param newRole 新角色
     */
    public void onUserRoleChanged(HRTCUserInfo.HRTCRoleType oldRole,
                                  HRTCUserInfo.HRTCRoleType newRole) {

    }

    /**
     * 音频输出设备切换通知
     * @param audioRoute 切换后的输出设备类型
     */
    public void onAudioRouteChanged(HRTCEnums.HRTCAudioRoute audioRoute) {

    }

    /**
     * 媒体通道，当进房间后或者订阅/取消订阅视频流后，视频编码或接收成功后会周期性的返回视频状态统计信息
     * @param locals  HRTCLocalVideoStats
     * @param remotes HRTCRemoteVideoStats
     */
    public void onVideoStats(List<HRTCLocalVideoStats> locals,
                             List<HRTCRemoteVideoStats> remotes) {
    }

    /**
     * 媒体通道，当进房间后或者订阅/取消订阅音频流后，音频编码或接收成功后会周期性的返回音频状态统计信息
     * @param locals  HRTCLocalAudioStats
     * @param remotes HRTCRemoteAudioStats
     */
    public void onAudioStats(List<HRTCLocalAudioStats> locals,
                             List<HRTCRemoteAudioStats> remotes) {
    }

    /**
     * 媒体通道，通知房间内各用户说话音量及音量最高的一或多个人
     * 订阅后，才会收到房间内用户的音量变化信息
     * 本地用户在说话时，本地用户收不到自己的音量信息
     * @param volumeInfos
     * @param totalVolume
     */
    public void onUserVolumeStats(List<HRTCVolumeInfo> volumeInfos, int totalVolume) {
    }

    /**
     * 媒体通道，通知房间内用户共享流的增加和移除，
     * 增加共享流时需要指定视图输出主流才会回调远端屏幕共享流视频解码和渲染成功
     * 断开共享流时需要停止屏幕共享输出主流
     * @param roomId 无用，保留
     * @param userId 共享流的用户Id
     * @param available 可用性
     */
    public void onUserSubStreamAvailable(String roomId, String userId, boolean available) {
    }

    /**
     * 媒体通道，通知房间内用户的屏幕共享流状态信息
     * @param localstats  HRTCLocalVideoStats
     * @param remotestats HRTCRemoteVideoStats
     */
    public void onSubStreamStats(List<HRTCLocalVideoStats> localstats,
                                 List<HRTCRemoteVideoStats> remotestats) {
    }

    /**
     * 媒体通道，外部视频渲染回调
     * @param roomId
     * @param userId
     * @param rawFrame HRTCVideoFrame
     */
    public void onRenderVideoFrame(String roomId, String userId,
                                   HRTCVideoFrame rawFrame) {
    }

    /**
     * 媒体通道，通知各个扬声器远端接收到的音频信息和mix后将要播放的音频信息
     * @param userId 远端流uid，混音后播放是mixedUid;远端流的数据为混音前的数据
     * @param data 待播放的音频数据(PCM格式), 如果是立体声，则数据按帧排列。
     * @param size 数据位长度
     * @param sampleRate 采样率
     * @param channelCount 声道数，1为单声道，2为立体声
     * @param bytesPerSample 每份采样的字节数，HRTCAudioBytesPerSample_2
     * @param numberOfFrames 帧的数量
     */
    public void onPlaybackAudioFrame(String userId,byte[] data, int size, int sampleRate,
                                     int channelCount, int bytesPerSample, int numberOfFrames) {
    }

    /**
     * 媒体通道，通知各个扬声器远端接收到的音频信息和mix后将要播放的音频信息
     * @param frame 音频帧信息
     * hrtcAudioFrame.data = bytes;音频数据
     * hrtcAudioFrame.sampleRate = sampleRate;采样率
     * hrtcAudioFrame.bytesPerSample = bytesPerSample;每份采样的字节数量
     * hrtcAudioFrame.samplesPerChannel =bytes.length / hrtcAudioFrame.channels;每声道的采样数量
     * hrtcAudioFrame.channels = channels;频道数：1单声道 2立体声
     * hrtcAudioFrame.numbers = numbers;帧的数量
     * hrtcAudioFrame.timeStamp =当发生变化时，表示本帧第一个采样与本流第一个采样之间的采样数
     */
    public void onPlaybackAudioFrame(HRTCAudioFrame frame) {
    }

    /**
     * 媒体通道，鉴权失败回调
     * 在调用RTCEngine#joinRoom(HRTCJoinRoomOptions joinRoomOptions)时传入的token鉴权失效
     * 需要调用ConnectionService#renewSignature(String signature, long expireTime)重新设置新的signature
     */
    public void onSignatureExpired() {
    }

    /**
     * 媒体通道，远端音频状态改变回调通知
     * @param roomId 房间id
     * @param userId 本端用户id
     * @param state  远端音频流的状态
     * @param reason 远端音频流状态改变的原因
     */
    public void onRemoteAudioStateChanged(String roomId, String userId,
                                          HRTCEnums.HRTCRemoteAudioStreamState state,
                                          HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {
    }

    /**
     * 媒体通道，远端视频状态改变回调通知
     * @param roomId 房间id
     * @param userId 本端用户id
     * @param state  远端视频流的状态
     * @param reason 远端视频流状态改变的原因
     */
    public void onRemoteVideoStateChanged(String roomId, String userId,
                                          HRTCEnums.HRTCRemoteVideoStreamState state,
                                          HRTCEnums.HRTCRemoteVideoStreamStateReason reason) {
    }

    /**
     * 媒体通道，本地音频状态改变回调通知
     * @param state  本地音频流的状态
     * @param reason 本地音频流状态的改变原因
     */
    public void onLocalAudioStateChanged(HRTCEnums.HRTCLocalAudioStreamState state,
                                         HRTCEnums.HRTCLocalAudioStreamStateReason reason) {
    }

    /**
     * 媒体通道，本地视频状态改变回调通知
     * @param state  本地视频流的状态
     * @param reason 本地视频流状态的改变原因
     */
    public void onLocalVideoStateChanged(HRTCEnums.HRTCLocalVideoStreamState state,
                                         HRTCEnums.HRTCLocalVideoStreamStateReason reason) {
    }

    /**
     * 开始播放长音回调
     * @param audioId 播放成功才回调
     */
    public void onStartAudioFileNotify(int audioId) {
    }

    /**
     * 停止播放长音
     * @param audioId
     */
    public void onStopAudioFileNotify(int audioId) {
    }

    /**
     * 暂停播放长音
     * @param audioId
     */
    public void onPauseAudioFileNotify(int audioId) {
    }

    /**
     * 继续播放长音
     * @param audioId
     */
    public void onResumeAudioFileNotify(int audioId) {
    }

    /**
     * 网络测试质量回调
     * @param quality 网络质量
     */
    public void onNetworkTestQuality(HRTCEnums.HRTCNetworkQualityLevel quality) {
    }

    /**
     * 网络测试结果回调
     * @param result HRTCNetworkTestResult
     */
    public void onNetworkTestResult(HRTCNetworkTestResult result) {

    }

    /**
     * 啸叫上报回调
     * @param frequency  啸叫频率
     */
    public void onHowlingUpDetected(int frequency) {

    }

    /**
     * 啸叫处理回调
     * @param frequency 啸叫频率
     */
    public void onHowlingDownDetected(int frequency) {

    }

    /**
     * 本地用户上下行网络状态，每两秒钟回调一次
     * @param uplinkQualities  HRTCQualityInfo
     * @param downlinkQualities HRTCQualityInfo
     */
    public void onNetworkQuality(List<HRTCQualityInfo> uplinkQualities,
                                 List<HRTCQualityInfo> downlinkQualities) {

    }

    /**
     * 通话中回调通知包状态
     * @param streamPacketInfo HRTCStreamPacketInfo
     */
    public void onMediaStreamRecvPktNotify(List<HRTCStreamPacketInfo> streamPacketInfo) {

    }

    /**
     * 远端开始渲染回调
     * @param userId 远程用户uid
     * @param first 是否为第一次渲染，数据满足后，才第一次回调真
     */
    public void onRenderSuccessNotify(String userId, boolean first) {

    }

    /**
     * 远端用户音频帧回调
     * @param userId 用户ID
     * @param elapsed 延迟回调时间，单位ms
     */
    public void onFirstRemoteAudioDecoded(String userId, int elapsed) {

    }

    /**
     * 本地首帧音频采集成功
     * 首次成功调用enableLocalAudio后会收到该回调
     * @param elapsed 延迟回调时间，单位ms
     */
    public void onFirstLocalAudioFrame(int elapsed) {

    }

    /**
     * 本地首帧视频采集成功
     * 首次成功调用startPreview或joinRoom后会收到该回调
     * @param elapsed 延迟回调时间，单位ms
     */
    public void onFirstLocalVideoFrame(int elapsed) {

    }

    /**
     * Android平台，屏幕共享采集成功事件通知，手机录屏授权成功，开始采集屏幕数据。
     */
    public void onScreenCaptureStarted(){

    }

    /**
     * Android平台,屏幕共享采集停止事件通知。
     * @param reason 停止原因，已停止和授权取消
     */
    public void onScreenCaptureStopped(int reason){

    }

    /**
     * 媒体通信媒体面状态改变回调通知
     * @param stateType 媒体通信状态
     * @param connChangeReason 通信媒体状态变更原因
     * @param roomId 房间ID
     */
    public void onMediaConnectStateChange(HRTCEnums.HRTCMediaConnStateTypes stateType, HRTCEnums.HRTCMediaConnChangeReason connChangeReason, String roomId){

    }

    /**
     * 本地音频文件状态改变回调
     * @param state 音频文件状态
     * @param reason 音频文件错误原因
     * @param errorCode 音频文件错误
     */
    public void onAudioFileStateChanged(HRTCEnums.HRTCAudioFileState state,
                                        HRTCEnums.HRTCAudioFileReason reason,
                                        int errorCode) {

    }

    /**
     * 本地播放多音效文件播放完成回调
     */
    public void onAudioFileFinished() {

    }

    /**
     * 本地音效播放完成回调
     * @param soundId 音效文件id
     */
    public void onAudioClipFinished(int soundId) {

    }

    /**
     * 实时通话状态统计回调
     * @param stats 实时通话统计信息
     */
    public void onRtcStats(HRTCOnStats stats){

    }

    /**
     * 当网络连接 10 秒~20 秒被中断时，SDK 会触发该回调
     */
    public void onConnectionInterrupted(){

    }

    /**
     * 网络连接断开且不能自动重连时触发该回调。
     */
    public void onConnectionLost(){

    }

    /**
     * 本地视频流端到端消息通知
     * @param stats
     */
    public void  onLocalVideoStats(List<HRTCLocalVideoStats> stats){

    }

    /**
     * 远端视频流端到端消息通知
     * @param stats
     */
    public void  onRemoteVideoStats(List<HRTCRemoteVideoStats> stats){

    }

    /**
     * 本地音频流端到端消息通知
     * @param stats
     */
    public void  onLocalAudioStats(List<HRTCLocalAudioStats> stats){

    }

    /**
     * 远端音频流端到端消息通知
     * @param stats
     */
    public void  onRemoteAudioStats(List<HRTCRemoteAudioStats> stats){

    }

    /**
     * 视频尺寸改变时触发此回调。如屏幕共享场景中屏幕旋转。
     * @param userId 用户Id
     * @param width
     * @param height
     */
    public void  onVideoSizeChanged(String userId ,int width,int height){

    }


    /**
     * 订阅或者发布流后，自己的麦声音变化回调
     * @param volume 本地用户当前麦声音
     * @param totalVolume 总音量
     */
    public void onLocalVolumeChanged(int volume, int totalVolume){

    }

}
