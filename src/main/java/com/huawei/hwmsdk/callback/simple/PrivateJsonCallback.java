/*
 * Accepts each event id and JSON string from the private JSON callback and discards both.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;

/**
 * 私有接口json字符串回调
 *
 */
public class PrivateJsonCallback implements IHwmPrivateJsonCallback {

    @Override
    public void notifyMsgFunPtr(int eventId, String json) {

    }
}
