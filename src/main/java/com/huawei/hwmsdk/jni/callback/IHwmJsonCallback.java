/*
 * Single callback that passes a message as an integer type code plus JSON text.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmJsonCallback {
    void notifyMsgFunPtr(int intType, String jsonMsg);
}
