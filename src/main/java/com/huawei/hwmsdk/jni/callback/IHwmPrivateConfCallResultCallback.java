/*
 * Empty interface with no methods; implementing it requires no code.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmPrivateConfCallResultCallback {
}
