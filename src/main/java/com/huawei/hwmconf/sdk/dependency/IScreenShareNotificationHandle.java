package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;

/**
 * 屏幕共享通知栏
 *
 */
public interface IScreenShareNotificationHandle {
    /**
     * 配置屏幕共享通知栏
     *
     * @return 通知栏消息
     */
    Message configNotification();
}
