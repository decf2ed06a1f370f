/*
 * Registers itself with the JNI layer on construction and keeps the returned native pointer
 * together with its callback key.
 */
package com.huawei.hwmsdk.common;

public class BaseCallback {
    String callbackKey;
    long cPointer = 0;

    public BaseCallback(String callbackKey) {
        this.callbackKey = callbackKey;
        this.cPointer = CallbackFactory.createCallback(callbackKey, this);
    }

    public long getcPointer() {
        return cPointer;
    }
}
