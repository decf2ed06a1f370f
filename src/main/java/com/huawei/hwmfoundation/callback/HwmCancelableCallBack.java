package com.huawei.hwmfoundation.callback;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 支持回调取消的操作回调
 */
@OpenSdkClass(name = "HwmCancelableCallBack")
public interface HwmCancelableCallBack<T> extends HwmCallback<T> {
    /**
     * 取消请求回调
     */
    void onCancel();
}
