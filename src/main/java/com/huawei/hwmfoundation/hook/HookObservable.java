/*
 * Builds Observables whose subscriptions go through hook wrappers. The Api-based factory wraps the
 * source in HookObservableOnSubscribe, so every emitter the source sees is a HookEmitter that
 * reports results to ApiHookDispatcher. The name-based factory returns a HookObservable instead,
 * an Observable that delegates each subscription to a stored inner Observable. It keeps the
 * original source beside it, and both fields can be read or replaced later.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;

public class HookObservable<T> extends Observable<T> {
    Observable mObservable = null;
    ObservableOnSubscribe mObservableOnSubscribe = null;

    public HookObservable(Observable observable, ObservableOnSubscribe observableOnSubscribe) {
        mObservable = observable;
        mObservableOnSubscribe = observableOnSubscribe;
    }

    /**
     * Here the source is not wrapped, so emissions reach no hook listeners; the result is a
     * HookObservable around a plain ObservableCreate of the source.
     */
    public static <T> Observable<T> hookCreate(String apiName, ObservableOnSubscribe<T> source) {
        return new HookObservable<T>(RxJavaPlugins.onAssembly(new ObservableCreate<T>(source)), source);
    }

    /**
     * The result is a plain ObservableCreate, not a HookObservable, whose subscriber function is
     * the wrapping HookObservableOnSubscribe.
     */
    public static <T> Observable<T> hookCreate(Api api, ObservableOnSubscribe<T> source) {
        ObjectHelper.requireNonNull(source, "source is null");
        HookObservableOnSubscribe hookObservableOnSubscribe = new HookObservableOnSubscribe<T>(api, source);
        // onAssembly lets any global RxJava assembly hook see or replace the Observable before it
        // is returned.
        return RxJavaPlugins.onAssembly((Observable<T>) new ObservableCreate(hookObservableOnSubscribe));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Subscription is delegated to whatever mObservable holds at subscribe time, so
        // setObservable changes only later subscriptions.
        mObservable.subscribe(observer);
    }

    public Observable getObservable() {
        return mObservable;
    }

    public void setObservable(Observable observable) {
        mObservable = observable;
    }

    public ObservableOnSubscribe getObservableOnSubscribe() {
        return mObservableOnSubscribe;
    }

    public void setObservableOnSubscribe(ObservableOnSubscribe observableOnSubscribe) {
        mObservableOnSubscribe = observableOnSubscribe;
    }
}
