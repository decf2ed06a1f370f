/*
 * Same shape as IHwmJsonCallback: an integer message type plus a JSON string payload.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmPrivateJsonCallback {
    void notifyMsgFunPtr(int intType, String jsonMsg);
}
