/*
 * Declares no methods, so implementers have nothing to override.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmConfCtrlResultCallback {
}
