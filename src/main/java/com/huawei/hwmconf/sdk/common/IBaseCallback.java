/*
 * Declares an empty interface with no methods, usable as a marker type.
 */
package com.huawei.hwmconf.sdk.common;

public interface IBaseCallback {
}
