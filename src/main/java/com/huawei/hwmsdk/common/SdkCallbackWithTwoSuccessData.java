package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.callback.ICallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 返回结果数据，多一个参数
 */

public interface SdkCallbackWithTwoSuccessData<T, U> extends ICallback {
    /**
     * 回调成功方法
     *
     * @param data 回调成功数据 类型T
     * @param secondData 回调成功数据 类型U
     */
    void onSuccess(T data, U secondData);

    /**
     * 回调失败方法
     *
     * @param sdkerr 错误类型
     */
    void onFailed(SDKERR sdkerr);
}
