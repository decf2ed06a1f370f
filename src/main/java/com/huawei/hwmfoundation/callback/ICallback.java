package com.huawei.hwmfoundation.callback;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 操作回调的基础接口
 */
@OpenSdkClass(name = "ICallback")
public interface ICallback {
}
