/*
 * Empty interface with no methods for implementers to supply.
 */
package com.huawei.hwmsdk.jni.callback;

public interface IHwmUtilsResultCallback {
}
