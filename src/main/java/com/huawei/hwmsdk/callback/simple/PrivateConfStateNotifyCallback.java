/*
 * Receives each change in whether the conference supports AI recording and ignores it, since the
 * body is empty.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;

/**
 * 会议状态的回调接口
 *
 */
public class PrivateConfStateNotifyCallback implements IHwmPrivateConfStateNotifyCallback {
    @Override
    public void onConfSupportAiRecordChanged(boolean isSupportAiRecord) {

    }
}
