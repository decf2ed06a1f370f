/*
 * Declares no methods, so implementing it requires no code.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmLoginResultCallback {
}
