/*
 * Forwards conference-manager operation results from the native layer to CallbackManager on the
 * main thread, passing the raw JSON string under an operation name. Most handlers call
 * doCallbackWithResult with an empty pre-action. Joining is reported through two separate events.
 * Success and failure each send the same json to all four join operation names, through
 * doCallbackSuccess or doCallbackFailed. On success the pre-action sets up rendering and in-call
 * audio; on failure it leaves the data conference, uninitialises rendering and marks audio out of
 * call.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrResultCallback;

import java.util.List;

public class IPrivateConfMgrResultCallback extends BaseCallback {
    List<IHwmPrivateConfMgrResultCallback> callbacks;

    public IPrivateConfMgrResultCallback(List<IHwmPrivateConfMgrResultCallback> callbacks) {
        super("IHwmPrivateConfMgrResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The synchronized lock covers only the hand-off to runOnMainThread. The json is never decoded
     * in this class.
     */
    public synchronized void onBookCtdConfResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("bookCtdConf", json, preAction, null);
        });
    }

    public synchronized void onRequestVerifycodeResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("requestVerifycode", json, preAction, null);
        });
    }

    public synchronized void onRefreshSliderResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };

            CallbackManager.getInstance().doCallbackWithResult("refreshSlider", json, preAction, null);
        });
    }

    /**
     * One success event serves four join entry points, so the same json and pre-action are passed
     * under each join name in turn.
     */
    public synchronized void onJoinConfSuccess(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {

                // Render setup comes before the audio changes, the same order used by
                // onStartCallResult in the call-result handler.
                com.huawei.hwmsdk.common.RenderHelper.init(callbackBean);
                com.huawei.hwmsdk.common.AudioRouteHelper.setInCall();
                com.huawei.hwmsdk.common.AudioRouteHelper.resetAudioRoute(callbackBean);
            };
            CallbackManager.getInstance().doCallbackSuccess("joinConfByVerifyCode", json, preAction, null);
            CallbackManager.getInstance().doCallbackSuccess("joinConfDirect", json, preAction, null);
            CallbackManager.getInstance().doCallbackSuccess("joinConfByLink", json, preAction, null);
            CallbackManager.getInstance().doCallbackSuccess("joinConfByNonce", json, preAction, null);
        });
    }

    /**
     * Failure reverses the success setup: it leaves the data conference, uninitialises rendering
     * and marks audio out of call. None of these steps uses the callback bean.
     */
    public synchronized void onJoinConfFailed(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
                com.huawei.hwmsdk.common.DataConfHelper.leaveDataConf();
                com.huawei.hwmsdk.common.RenderHelper.unInit();
                com.huawei.hwmsdk.common.AudioRouteHelper.setOutCall();
            };
            // The four failure calls use the same join names, in the same order, as the four
            // success calls above.
            CallbackManager.getInstance().doCallbackFailed("joinConfByVerifyCode", json, preAction, null);
            CallbackManager.getInstance().doCallbackFailed("joinConfDirect", json, preAction, null);
            CallbackManager.getInstance().doCallbackFailed("joinConfByLink", json, preAction, null);
            CallbackManager.getInstance().doCallbackFailed("joinConfByNonce", json, preAction, null);
        });
    }

    /**
     * Like the other query-style results here, this one passes an empty pre-action and the raw
     * json under its own operation name.
     */
    public synchronized void onCheckNeedSliderAuthResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("checkNeedSliderAuth", json, preAction, null);
        });
    }

    public synchronized void onStartQrCodePairResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startQrCodePair", json, preAction, null);
        });
    }

    /**
     * The forced variant reports under its own name, "startQrCodePairForce", separate from
     * "startQrCodePair".
     */
    public synchronized void onStartQrCodePairForceResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startQrCodePairForce", json, preAction, null);
        });
    }

    public synchronized void onEndQrCodePairResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("endQrCodePair", json, preAction, null);
        });
    }

    public synchronized void onJoinPairConfResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("joinPairConf", json, preAction, null);
        });
    }

    public synchronized void onQueryHistoryConfRecordFileResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("queryHistoryConfRecordFile", json, preAction, null);
        });
    }

    public synchronized void onQueryBasicConfInfoResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("queryBasicConfInfo", json, preAction, null);
        });
    }
}
