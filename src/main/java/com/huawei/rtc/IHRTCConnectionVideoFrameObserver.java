package com.huawei.rtc;

import com.huawei.rtc.models.HRTCVideoFrame;

/**
 * 视频数据外部回调接口.
 */
public interface IHRTCConnectionVideoFrameObserver {
    /**
     * 视频帧回调.
     * <p>
     *
     * @param connection 连接对象
     * @param userId 用户id
     * @param videoFrame 视频帧
     */
    void onRenderVideoFrame(HRTCConnection connection, String userId, HRTCVideoFrame videoFrame);
}
