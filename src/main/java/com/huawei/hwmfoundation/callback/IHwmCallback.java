package com.huawei.hwmfoundation.callback;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 方法操作成功回调
 */
@OpenSdkClass(name = "IHwmCallback")
public interface IHwmCallback<T> extends ICallback {

    /**
     * 代码逻辑执行成功返回回调
     *
     * @param t 需要返回的数据
     */
    void onSuccess(T t);
}
