package com.huawei.hwmbiz.impl;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Marker interface for actions. It declares no methods.
 */
@OpenSdkClass(name = "IAction")
public interface Action2 {
}
