/*
 * Forwards utility request results to CallbackManager by key on the main thread without parsing
 * them; a proxy result is additionally passed under the "networkChange" key.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsResultCallback;

import java.util.List;

/**
 * Purpose: utils结果回调
 */
public class IPrivateUtilsResultCallback extends BaseCallback {

    List<IHwmPrivateUtilsResultCallback> callbacks;

    public IPrivateUtilsResultCallback(List<IHwmPrivateUtilsResultCallback> callbacks) {
        super("IHwmPrivateUtilsResultCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onNetDetectResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // This handler supplies no pre-processing, only an empty action.
            ActionRunnable preAction = (o) -> {

            };
            CallbackManager.getInstance().doCallbackWithResult("netDetect", result, preAction,
                    null);
        });
    }

    public synchronized void onGetProxyResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            // The proxy result is passed under "getProxy" first, then under "networkChange" with
            // the same string and the same pre-action object.
            CallbackManager.getInstance().doCallbackWithResult("getProxy", result, preAction,
                    null);
            CallbackManager.getInstance().doCallbackWithResult("networkChange", result, preAction,
                    null);

        });
    }

}
