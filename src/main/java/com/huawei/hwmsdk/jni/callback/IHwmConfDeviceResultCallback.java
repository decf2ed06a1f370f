/*
 * Empty interface with no methods, so implementers supply no code.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmConfDeviceResultCallback {
}
