package com.huawei.rtc;

/**
 * @brief 音视频能力回调接口，依据自己的需要来选择回调接口
 */
public interface IHRTCMediaEngine {

    /**
     * @param videoFrameObserver IHRTCVideoFrameObserver
     * @return 0 成功
     */
    int registerVideoFrameObserver(IHRTCVideoFrameObserver videoFrameObserver);
    /**
     * @param audioFrameObserver IHRTCAudioFrameObserver
     * @return 0 成功
     */
    int registerAudioFrameObserver(IHRTCAudioFrameObserver audioFrameObserver);
    /**
     * @param connection HRTCConnection
     * @param videoFrameObserver IHRTCConnectionVideoFrameObserver
     * @return 0 成功
     */
    int registerVideoFrameObserver(HRTCConnection connection,
                                   IHRTCConnectionVideoFrameObserver videoFrameObserver);
}
