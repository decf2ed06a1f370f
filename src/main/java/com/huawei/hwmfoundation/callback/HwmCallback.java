package com.huawei.hwmfoundation.callback;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 方法操作回调
 */
@OpenSdkClass(name = "HwmCallback")
public interface HwmCallback<T> extends IHwmCallback<T> {
    /**
     * 代码逻辑操作失败
     *
     * @param errCode 错误码
     * @param des     失败描述
     */
    void onFailed(int errCode, String des);
}
