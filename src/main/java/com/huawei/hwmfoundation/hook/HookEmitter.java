/*
 * Wraps an RxJava ObservableEmitter and forwards each call to it. After each onNext, and after
 * each error the downstream takes, it reports a success or failure for its Api to
 * ApiHookDispatcher. HookObservableOnSubscribe creates one of these per subscription, so every
 * emitted item becomes its own success report. If no emitter is wrapped, events are dropped and
 * isDisposed reports false.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * 包装发射器，分发Api结果
 * @param <T> 数据类型
 */
public class HookEmitter<T> implements ObservableEmitter<T> {
    private Api api;
    private ObservableEmitter emitter;

    public HookEmitter(Api api, ObservableEmitter emitter) {
        this.api = api;
        this.emitter = emitter;
    }

    @Override
    public void setDisposable(Disposable d) {
        if (emitter != null) {
            emitter.setDisposable(d);
        }
    }

    @Override
    public void setCancellable(Cancellable c) {
        if (emitter != null) {
            emitter.setCancellable(c);
        }
    }

    @Override
    public boolean isDisposed() {
        // A missing emitter counts as not disposed.
        return emitter != null && emitter.isDisposed();
    }

    @Override
    public ObservableEmitter<T> serialize() {
        return null;
    }

    @Override
    public void onNext(T value) {
        if (emitter != null) {
            emitter.onNext(value);
            // Each item is reported as a success, so a stream of three values produces three
            // success dispatches, each with its own elapsed time.
            ApiHookDispatcher.dispatchSuccess(api, value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (emitter != null) {
            emitter.onError(error);
            ApiHookDispatcher.dispatchFailed(api, error);
        }
    }

    @Override
    public boolean tryOnError(Throwable t) {
        // A failure is dispatched only when the downstream accepted the error; if it was already
        // disposed or terminated, nothing is reported and false is returned.
        if (emitter != null && emitter.tryOnError(t)) {
            ApiHookDispatcher.dispatchFailed(api, t);
            return true;
        }
        return false;
    }

    @Override
    public void onComplete() {
        if (emitter != null) {
            // Completion is passed through but never reported to the hooks.
            emitter.onComplete();
        }
    }
}
