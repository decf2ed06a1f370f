/*
 * Declares no callback methods, so implementing it requires no code.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmConfCallNotifyCallback {
}
