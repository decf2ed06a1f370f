package com.huawei.hwmbiz;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 会中推自定义视频策略接口类
 */
@OpenSdkClass(name = "IPushExternalVideoFrameStrategy")
public interface IPushExternalVideoFrameStrategy {
    /**
     * 开始推帧通知
     */
    void onStartPushExternalVideoFrameNotify();

    /**
     * 停止推帧通知
     */
    void onEndPushExternalVideoFrameNotify();

    /**
     * 推帧模式镜像设置通知
     */
    void onSetLocalVideoMirrorTypeNotify();
}
