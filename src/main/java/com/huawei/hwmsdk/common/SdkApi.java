/*
 * Holds a native pointer given at construction and returns it.
 */
package com.huawei.hwmsdk.common;

public class SdkApi {
    long cPointer = 0;

    public SdkApi(long cPointer) {
        this.cPointer = cPointer;
    }

    public long getcPointer() {
        return cPointer;
    }
}
