/*
 * Forwards conference-control results (inviting a hard terminal, AI conference recording, muting
 * chat) from JSON strings to CallbackManager on the main thread. Each handler passes an empty
 * pre-action and the raw json, left undecoded, under its own operation name.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlResultCallback;

import java.util.List;

public class IPrivateConfCtrlResultCallback extends BaseCallback {
    List<IHwmPrivateConfCtrlResultCallback> callbacks;

    public IPrivateConfCtrlResultCallback(
        List<IHwmPrivateConfCtrlResultCallback> callbacks) {
        super("IHwmPrivateConfCtrlResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The three handlers share this shape and differ only in the operation name string. A new
     * result handler follows the same pattern with its own name.
     */
    public synchronized void onInviteHardTerminalResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("inviteHardTerminal", json, preAction, null);
        });
    }

    public synchronized void onAiConfRecordResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("aiConfRecord", json, preAction, null);
        });
    }

    public synchronized void onMuteChatResult(String json) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (callbackBean) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("muteChat", json, preAction, null);
        });
    }
}
