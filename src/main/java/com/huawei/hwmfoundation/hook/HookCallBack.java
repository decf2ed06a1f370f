/*
 * Wraps an HwmCallback so each result is first delivered to the wrapped callback and then reported
 * to ApiHookDispatcher under the given Api. It implements both callback interfaces, so
 * cancellation can also be passed through.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.model.Api;

/**
 * 包装回调，监听返回结果类
 */
public class HookCallBack<T> implements HwmCallback<T>, HwmCancelableCallBack<T> {
    private Api api;
    private HwmCallback hwmCallback;

    public HookCallBack(Api api, HwmCallback hwmCallback) {
        this.api = api;
        this.hwmCallback = hwmCallback;
    }

    @Override
    public void onCancel() {
        // Cancellation is forwarded only when the wrapped callback is itself cancelable; otherwise
        // it is dropped, and hooks are never told of it.
        if (hwmCallback != null && hwmCallback instanceof HwmCancelableCallBack) {
            ((HwmCancelableCallBack) hwmCallback).onCancel();
        }
    }

    @Override
    public void onSuccess(T object) {
        if (hwmCallback != null) {
            hwmCallback.onSuccess(object);
            // Dispatch follows the wrapped callback, so if that callback throws, the hooks are not
            // notified.
            ApiHookDispatcher.dispatchSuccess(api, object);
        }
    }

    @Override
    public void onFailed(int code, String reason) {
        if (hwmCallback != null) {
            hwmCallback.onFailed(code, reason);
            // Hooks receive only the integer code as failure data; the reason string is not passed
            // on.
            ApiHookDispatcher.dispatchFailed(api, code);
        }
    }
}
