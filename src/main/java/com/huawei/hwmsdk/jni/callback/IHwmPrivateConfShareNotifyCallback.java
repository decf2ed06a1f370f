/*
 * Three share notifications: annotation availability toggling, screen share start and reconnect
 * timeout.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmPrivateConfShareNotifyCallback {
    void onAnnotationAvailableChanged(boolean isEnable);

    void onScreenShareStarted();

    void onReconnectTimeout();
}
