/*
 * Implements the share callback with empty methods, so reconnect timeouts, screen-share starts and
 * annotation-availability changes are received and ignored.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;

/**
 * 共享相关回调接口
 *
 */
public class PrivateConfShareNotifyCallback implements IHwmPrivateConfShareNotifyCallback {
    @Override
    public void onReconnectTimeout() {

    }

    @Override
    public void onScreenShareStarted() {

    }

    @Override
    public void onAnnotationAvailableChanged(boolean isAvailable) {

    }
}
