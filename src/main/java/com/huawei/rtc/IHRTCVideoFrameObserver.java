package com.huawei.rtc;

import com.huawei.rtc.models.HRTCVideoFrame;

/**
 * @brief 视频回调接口，依据自己的需要来选择回调接口
 */
public interface IHRTCVideoFrameObserver {
    /**
     * @param rawFrame HRTCVideoFrame
     */
    void onCaptureVideoFrame(HRTCVideoFrame rawFrame);
    /**
     * @param userId 用户ID
     * @param rawFrame HRTCVideoFrame
     */
    void onRenderVideoFrame(String userId, HRTCVideoFrame rawFrame);
    /**
     * @return false 未启用，true 启用
     */
    boolean requireRenderVideoFrame();
    /**
     * @return false 未启用，true 启用
     */
    boolean requireCaptureVideoFrame();

}
