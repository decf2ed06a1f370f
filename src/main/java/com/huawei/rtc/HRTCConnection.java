package com.huawei.rtc;

import android.view.SurfaceView;

import com.huawei.rtc.models.HRTCImageBufferFormat;
import com.huawei.rtc.models.HRTCMediaOptions;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.utils.HRTCEnums;

/**
 * 音视频连接管理类.
 */
public abstract class HRTCConnection {
    /**
     * 加入房间.
     * <p>
     *
     * @param userInfo 用户信息
     * @param mediaOptions 媒体选项
     * @return 接口调用结果
     */
    public abstract int joinRoom(HRTCUserInfo userInfo, HRTCMediaOptions mediaOptions);

    /**
     * 加入房间.
     * <p>
     *
     * @param userInfo 用户信息
     * @param mediaType 媒体类型
     * @return 接口调用结果
     */
    public abstract int joinRoom(HRTCUserInfo userInfo, HRTCEnums.HRTCMediaType mediaType);

    /**
     * 离开房间.
     * <p>
     *
     * @return 接口调用结果
     */
    public abstract int leaveRoom();

    /**
     * 获取房间号.
     *
     * @return 房间号
     */
    public abstract String getRoomId();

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
     * 设置角色.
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
     * 设置本连接上音频帧数据的外部输出.
     * <p>
     *
     * @param isAudio 是否输出音频帧数据
     * @param needReadBack 是否需要上层回调返回处理过后的音频数据
     * @return 接口调用结果
     */
    public abstract int setExternalAudioFrameOutputEnable(boolean isAudio, boolean needReadBack);

    /**
     * 设置本连接上视频帧数据的外部输出.
     * <p>
     *
     * @param isVideo 是否输出视频帧数据
     * @param needReadBack 是否需要上层回调返回处理过后的视频数据
     * @return 接口调用结果
     */
    public abstract int setExternalVideoFrameOutputEnable(boolean isVideo, boolean needReadBack);

    /**
     * 设置本连接上视频帧数据的外部输出，并指定视频帧数据的格式.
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
     * 设置本连接上订阅数据的外部输出.
     * <p>
     *
     * @param isData 是否输出数据订阅的数据
     * @param needReadBack 是否需要返回处理后的数据
     * @return 接口调用结果
     */
    public abstract int setExternalDataFrameOutputEnable(boolean isData, boolean needReadBack);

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
     * 设置远端视频旋转角度，在本端渲染时旋转图像.
     *
     * @param userId 用户id
     * @param rotateType 旋转角度
     * @return 接口调用结果
     */
    public abstract int setRemoteViewRotation(String userId, int rotateType);

    /**
     * 设置远端视频显示模式.
     *
     * @param userId 用户id
     * @param mode 显示模式
     * @return 接口调用结果
     */
    public abstract int setRemoteViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode mode);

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
     * 设置根据音量排序最多订阅用户个数.
     *
     * @param topNVoice 订阅用户个数
     * @return 接口调用结果
     */
    public abstract int setRemoteAudioTopNVoice(int topNVoice);

    /**
     * 设置远端订阅大小流.
     * <p>
     *
     * @param userId 用户ID
     * @param type 视频流类型
     * @return 接口调用结果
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
     * 设置远端辅流视频显示模式.
     *
     * @param userId 用户id
     * @param mode 显示模式
     * @return 接口调用结果
     */
    public abstract int setRemoteSubStreamViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 设置Enable加密.
     * <p>
     *
     * @param encrypt 是否加密
     * @return 接口调用结果
     */
    public abstract int enableEncryption(boolean encrypt);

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
     * 设置远端视频流渲染窗口.
     * <p>
     *
     * @param view 远端视频流渲染窗口surfaceView对象
     * @param userId 用户id
     * @return 接口调用结果
     */
    public abstract int setupRemoteView(String userId, SurfaceView view);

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
     * 释放连接资源.
     */
    public abstract void release();
}
