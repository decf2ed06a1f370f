package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.StreamType;

/**
 * Per-window video notifications keyed by videoId. onVideoIsMaxSpeakerChanged passes only the id,
 * with no boolean state. networkQuality is a raw int whose range is not defined here.
 */
public interface IHwmVideoInfoNotifyCallback {

    /**
     * 视频窗口是否停止渲染通知 <br/>
     *
     * @param videoId 视频窗口id
     * @param isLoading {@code true}:停止
     *                  {@code false}:开启
     */
    void onVideoIsLoadingChanged(int videoId, boolean isLoading);

    /**
     * 视频窗口码流类型是否发生改变 <br/>
     *
     * @param videoId 视频窗口ID
     * @param streamType 码流类型
     */
    void onVideoStreamTypeChanged(int videoId, StreamType streamType);

    /**
     * 视频窗口码流名称是否发生改变 <br/>
     *
     * @param videoId 视频窗口ID
     * @param videoName 视频窗口码流名称
     */
    void onVideoNameChanged(int videoId, String videoName);

    /**
     * 视频窗口静音状态变更 <br/>
     *
     * @param videoId 视频窗口id
     * @param isMute {@code true}:静音
     *               {@code false}:取消静音
     */
    void onVideoIsMuteChanged(int videoId, boolean isMute);

    /**
     * 视频窗口网络质量更新 <br/>
     *
     * @param videoId 视频窗口id
     * @param networkQuality 网络质量
     */
    void onVideoNetQualityChanged(int videoId, int networkQuality);

    /**
     * 视频窗口码流是否是主讲人回调 <br/>
     *
     * @param videoId 视频窗口id
     */
    void onVideoIsMaxSpeakerChanged(int videoId);

    /**
     * 视频窗口是否举手 <br/>
     * @param videoId 视频窗口id
     * @param isHandup {@code true}:举手
     *          {@code false}:未举手
     */
    void onVideoIsHandupChanged(int videoId,  boolean isHandup);
}
