/*
 * Routes the screen-share start result string to CallbackManager on the main thread under the
 * startShareScreen key, with a runnable that does nothing, so no side work accompanies the result.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareResultCallback;

import java.util.List;

/**
 * 会议共享结果回调实现类
 *
 */
public class IConfShareResultCallback extends BaseCallback {

    List<IHwmConfShareResultCallback> callbacks = null;

    public IConfShareResultCallback(List<IHwmConfShareResultCallback> callbacks) {
        super("IHwmConfShareResultCallback");

        this.callbacks = callbacks;
    }

    public synchronized void onStartShareScreenResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            // The message is passed on unparsed; deciding between success and failure is left to
            // doCallbackWithResult.
            CallbackManager.getInstance().doCallbackWithResult("startShareScreen", msg, runnable, null);
        });
    }

}
