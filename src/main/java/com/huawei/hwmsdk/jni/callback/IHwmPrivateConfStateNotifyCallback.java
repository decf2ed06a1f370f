/*
 * Reports only whether the conference supports AI recording, as a boolean.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmPrivateConfStateNotifyCallback {

    /* 会议是否支持AI录制变更通知
     param bSupport：true：支持 false:不支持
     */
    void onConfSupportAiRecordChanged(boolean bSupport);
}
