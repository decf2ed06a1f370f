package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * callback for returning result data
 * 
 */
public interface SdkCallbackWithErrorData<T, U> extends IHwmCallback<T>{
    /**
     * Call this method when error happened
     * 
     * @param sdkerr the error info
     * @param errorData the error result data
     */
    void onFailed(SDKERR sdkerr, U errorData);
}
