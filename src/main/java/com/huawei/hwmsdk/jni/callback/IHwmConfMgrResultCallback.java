/*
 * Declares no callback methods; implementing it requires no code.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmConfMgrResultCallback {
}
