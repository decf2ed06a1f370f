/*
 * Receives network-detection and proxy results as raw strings and, on the main thread, hands each
 * to CallbackManager under a fixed key ("netDetect" or "getProxy") together with an action and a
 * null last argument. Both methods are synchronized, but that orders only the posting; the
 * hand-off itself runs later on the main thread.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmUtilsResultCallback;

import java.util.List;

public class IUtilsResultCallback extends BaseCallback {
    List<IHwmUtilsResultCallback> callbacks;

    public IUtilsResultCallback(List<IHwmUtilsResultCallback> callbacks) {
        super("IHwmUtilsResultCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onNetDetectResult(final String param) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable action = (ActionRunnable<String>) object -> {
                // 需要自己实现
            };
            // param is passed through unparsed, so any decoding of the result string is left to
            // CallbackManager or the action.
            CallbackManager.getInstance().doCallbackWithResult("netDetect", param, action, null);
        });
    }

    public synchronized void onGetProxyResult(final String param) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable action = (ActionRunnable<String>) object -> {
                // 需要自己实现
            };
            CallbackManager.getInstance().doCallbackWithResult("getProxy", param, action, null);
        });
    }
}
