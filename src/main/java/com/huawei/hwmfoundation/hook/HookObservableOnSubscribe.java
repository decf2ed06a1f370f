/*
 * An ObservableOnSubscribe that sits in front of another one and swaps each subscriber's emitter
 * for a HookEmitter bound to its Api. The inner source's emissions are then reported to
 * ApiHookDispatcher.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Observable注册监听类
 * @param <T> 数据类型
 */
public class HookObservableOnSubscribe<T> implements ObservableOnSubscribe<T> {
    Api api;
    ObservableOnSubscribe observableOnSubscribe;

    private HookObservableOnSubscribe() {
    }

    public HookObservableOnSubscribe(Api api, ObservableOnSubscribe observableOnSubscribe) {
        this.api = api;
        this.observableOnSubscribe = observableOnSubscribe;
    }

    @Override
    public void subscribe(ObservableEmitter<T> e) throws Exception {
        // A new HookEmitter is made on each subscription using the api current at that moment, so
        // setApi affects only later subscriptions.
        observableOnSubscribe.subscribe(new HookEmitter<T>(api, e));
    }

    public Api getApi() {
        return api;
    }

    public void setApi(Api api) {
        this.api = api;
    }
}
