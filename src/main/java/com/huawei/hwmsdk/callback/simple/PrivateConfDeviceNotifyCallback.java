package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceNotifyCallback;

/**
 * 私有SDK设备notify回调
 *
 */
public class PrivateConfDeviceNotifyCallback implements IHwmPrivateConfDeviceNotifyCallback {}
