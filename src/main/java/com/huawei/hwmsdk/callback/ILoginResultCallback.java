/*
 * Forwards the results of login, logout, nonce, version, upload-info and upgrade-download requests
 * to CallbackManager without parsing them. Each handler wraps the raw JSON string in a block
 * passed to runOnMainThread. That block calls CallbackManager with a fixed key naming the request,
 * a no-op preAction and null as the last argument.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmLoginResultCallback;

import java.util.List;

/**
 * 登录回调
 */

public class ILoginResultCallback extends BaseCallback {

    List<IHwmLoginResultCallback> callbacks;

    public ILoginResultCallback(List<IHwmLoginResultCallback> callbacks) {
        super("IHwmLoginResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The preAction lambda takes one argument and has an empty body, so no work of its own is done
     * before CallbackManager handles the result.
     */
    public synchronized void onLoginByAppIdResult(final String paramJsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (object) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("loginByAppId", paramJsonStr, preAction, null);
        });
    }

    /**
     * The string is passed through unchanged, so any parsing, including of malformed JSON, is left
     * to CallbackManager.
     */
    public synchronized void onLogoutResult(final String paramJsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (object) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("logout", paramJsonStr, preAction, null);
        });
    }

    /**
     * Unlike the other handlers, this one goes through doCallbackWithTwoSuccessResult instead of
     * doCallbackWithResult, with the key queryNonce.
     */
    public synchronized void onQueryNonceResult(final String paramJsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (object) -> {
            };
            CallbackManager.getInstance().doCallbackWithTwoSuccessResult("queryNonce", paramJsonStr, preAction, null);
        });
    }

    /**
     * Synchronized on this instance like its siblings, so two results arriving together are handed
     * to runOnMainThread one at a time.
     */
    public synchronized void onCancelDownloadUpgradeResult(final String paramJsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (object) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelDownloadUpgrade", paramJsonStr, preAction, null);
        });
    }

    public synchronized void onDownloadUpgradeFileResult(final String paramJsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (object) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("downloadUpgradeFile", paramJsonStr, preAction, null);
        });
    }

    public synchronized void onQueryVersionInfoResult(final String paramJsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (object) -> {};
            CallbackManager.getInstance().doCallbackWithResult("queryVersionInfo", paramJsonStr, preAction, null);
        });
    }

    public synchronized void onRequestUploadInfoResult(final String paramJsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (object) -> {};
            CallbackManager.getInstance().doCallbackWithResult("requestUploadInfo", paramJsonStr, preAction, null);
        });
    }
}
