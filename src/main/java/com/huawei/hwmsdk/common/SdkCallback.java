package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * callback for returning result data
 * 
 */
public interface SdkCallback<T> extends IHwmCallback<T> {
    /**
     * Call this method when error happened
     * 
     * @param sdkerr
     *            the error info
     */
    void onFailed(SDKERR sdkerr);
}
