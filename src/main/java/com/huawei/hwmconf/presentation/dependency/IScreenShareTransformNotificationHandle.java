/*
 * Pair of hooks that post and end the notification for screen sharing.
 */
package com.huawei.hwmconf.presentation.dependency;

public interface IScreenShareTransformNotificationHandle {

    /**
     * 开始屏幕共享的通知
     */
    void startScreenShareNotification();

    /**
     * 结束屏幕共享的通知
     */
    void endScreenShareNotification();
}
