package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmConfCallNotifyCallback;

/**
 * 星型会议相关通知
 *
 *
 */
public class ConfCallNotifyCallback implements IHwmConfCallNotifyCallback {
}
