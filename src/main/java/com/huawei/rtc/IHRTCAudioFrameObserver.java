package com.huawei.rtc;

import com.huawei.rtc.models.HRTCAudioFrame;

/**
 * 音频数据接口.
 */
public interface IHRTCAudioFrameObserver {
    /**
     * 是否需要远端音频数据.
     * <p>
     *
     * @return 接口调用结果
     */
    boolean requirePlaybackAudioFrame();

    /**
     * 是否需要本地音频数据.
     * <p>
     *
     * @return 接口调用结果
     */
    boolean requireRecordAudioFrame();

    /**
     * 是否需要本地和远端混合音频数据.
     * <p>
     *
     * @return 接口调用结果
     */
    boolean requireMixedAudioFrame();

    /**
     * 远端音频数据回调.
     * <p>
     *
     * @param audioFrame 音频帧
     */
    void onPlaybackAudioFrame(HRTCAudioFrame audioFrame);

    /**
     * 本端音频数据回调.
     * <p>
     *
     * @param audioFrame 音频帧
     */
    void onRecordAudioFrame(HRTCAudioFrame audioFrame);

    /**
     * 本地和远端混合音频数据回调.
     * <p>
     *
     * @param audioFrame 音频帧
     */
    void onMixedAudioFrame(HRTCAudioFrame audioFrame);
}
