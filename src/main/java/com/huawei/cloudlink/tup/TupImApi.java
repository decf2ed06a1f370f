/*
 * Declares the instant messaging calls as an interface.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface TupImApi extends UnClearableApi {

    /**
     * updateUserInfo reports through a TupCallback, while kickOut and setdispatchmessage return
     * RxJava Observables emitting a TupResult.
     */
    void updateUserInfo(TupCallback tupCallBack);

    Observable<TupResult> kickOut();

    Observable<TupResult> setdispatchmessage(int dispatch);
}
