package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlNotifyCallback;

/**
 * 私有会议控制回调接口类
 *
 */
public class PrivateConfCtrlNotifyCallback implements IHwmPrivateConfCtrlNotifyCallback {}
