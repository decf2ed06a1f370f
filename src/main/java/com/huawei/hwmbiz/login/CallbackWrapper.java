/*
 * Wraps an SDK callback so that a subclass's own handling runs before the result or error is
 * forwarded to the wrapped callback, if one was given.
 */
package com.huawei.hwmbiz.login;

import android.app.Application;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public abstract class CallbackWrapper<T> implements SdkCallback<T> {
    private SdkCallback sdkCallback;

    protected Application application;

    public CallbackWrapper(Application application, SdkCallback hwmCallback) {
        this.sdkCallback = hwmCallback;
        this.application = application;
    }


    /**
     * handleSuccess runs first even for a null result; a null wrapped callback only skips
     * forwarding.
     */
    @Override
    public void onSuccess(T result) {
        handleSuccess(result);
        if (sdkCallback != null) {
            sdkCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        handleFailed(sdkerr);
        if (sdkCallback != null) {
            sdkCallback.onFailed(sdkerr);
        }
    }

    protected abstract void handleSuccess(T result);

    protected abstract void handleFailed(SDKERR sdkerr);
}
