/*
 * Receives call results from the native layer as JSON strings and forwards each one to
 * CallbackManager on the main thread under a fixed operation name such as "startCall" or
 * "endCall". Every method builds an ActionRunnable and passes it to doCallbackWithResult together
 * with the raw json and a null last argument. The handlers for starting, accepting and switching
 * calls fill that runnable with render or audio-route setup; the other handlers leave it empty.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallResultCallback;

import java.util.List;

public class IPrivateConfCallResultCallback extends BaseCallback {
    List<IHwmPrivateConfCallResultCallback> callbacks;

    /**
     * Stores the given list reference itself rather than a copy, and gives BaseCallback the name
     * "IHwmPrivateConfCallResultCallback".
     */
    public IPrivateConfCallResultCallback(List<IHwmPrivateConfCallResultCallback> callbacks) {
        super("IHwmPrivateConfCallResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The synchronized lock covers only the hand-off to runOnMainThread. The json is never decoded
     * in this class and is passed through unchanged.
     */
    public synchronized void onStartCtdCallResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startCtdCall", json, preAction, null);
        });
    }

    /**
     * Accepting a call marks audio as in-call before the route is reset with the callback bean.
     * Unlike onStartCallResult, it does not initialise RenderHelper.
     */
    public synchronized void onAcceptCallResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
                com.huawei.hwmsdk.common.AudioRouteHelper.setInCall();
                com.huawei.hwmsdk.common.AudioRouteHelper.resetAudioRoute(callbackBean);
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptCall", json, preAction, null);
        });
    }

    public synchronized void onEndCallResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("endCall", json, preAction, null);
        });
    }

    /**
     * Starting a call needs both rendering and audio set up, so its step combines the render init
     * from onSwitchCallTypeResult with the audio steps from onAcceptCallResult, with render first.
     */
    public synchronized void onStartCallResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
                com.huawei.hwmsdk.common.RenderHelper.init(callbackBean);
                com.huawei.hwmsdk.common.AudioRouteHelper.setInCall();
                com.huawei.hwmsdk.common.AudioRouteHelper.resetAudioRoute(callbackBean);
            };
            CallbackManager.getInstance().doCallbackWithResult("startCall", json, preAction, null);
        });
    }

    public synchronized void onCallTransferToConfResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("callTransferToConf", json, preAction, null);
        });
    }

    /**
     * Only rendering is initialised when the call type switches; the audio route is left
     * untouched.
     */
    public synchronized void onSwitchCallTypeResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
                com.huawei.hwmsdk.common.RenderHelper.init(callbackBean);
            };
            CallbackManager.getInstance().doCallbackWithResult("switchCallType", json, preAction, null);
        });
    }

    public synchronized void onAcceptTransferVideoResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
                com.huawei.hwmsdk.common.RenderHelper.init(callbackBean);
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptTransferVideo", json, preAction, null);
        });
    }
}
