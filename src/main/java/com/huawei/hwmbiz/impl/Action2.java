package com.huawei.hwmbiz.impl;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Interface for actions; only the call action implements startCall2.
 */
@OpenSdkClass(name = "IAction")
public interface Action2 {
    default void startCall2() {
    }
}
