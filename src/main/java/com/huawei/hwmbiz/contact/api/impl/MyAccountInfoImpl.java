/*
 * Fetches the name of the user's own organization. Once ContactRequestDepency yields host, port
 * and token, a GET is sent to the member endpoint and the corp.name field of the JSON reply is
 * emitted. Both subscriptions go into one CompositeDisposable bound to the emitter, so disposing
 * the returned Observable cancels whichever step is still pending.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.MyAccountInfoApi;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;

public class MyAccountInfoImpl implements MyAccountInfoApi {
    private static final String TAG = MyAccountInfoImpl.class.getSimpleName();
    private Application mApplication;

    public MyAccountInfoImpl(Application mApplication) {
        this.mApplication = mApplication;
    }

    /**
     * Returns the ApiFactory-held instance for this class, cast to the interface.
     */
    public synchronized static MyAccountInfoApi getInstance(Application application) {
        return (MyAccountInfoApi) ApiFactory.getInstance().getApiInstance(MyAccountInfoImpl.class, application, true);
    }

    @Override
    @CheckToken
    public Observable<String> getMyCorpName() {
        return Observable.create(observableEmitter -> {
            HCLog.i(TAG,"[getMyCorpName] ");
                CompositeDisposable disposables = new CompositeDisposable();
                observableEmitter.setDisposable(disposables);
                disposables.add(ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(info -> {
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/dcs/member", info.getHost(), info.getPort());
                    disposables.add(RxHttp.get(url)
                            .addHeader("X-Auth-Token", info.getToken())
                            .asString()
                            .subscribe(response -> {
                                // If the body is not JSON, or lacks corp or its name, RxJava
                                // routes the JSONException thrown here to the error callback
                                // below, so it reaches the subscriber through tryOnError.
                                JSONObject jsonObject = new JSONObject(response);
                                HCLog.i(TAG,"[getMyCorpName] succeed ");
                                String myCorpName = jsonObject.getJSONObject("corp").getString("name");
                                observableEmitter.onNext(myCorpName);
                            }, throwable -> {
                                HCLog.e(TAG, "[getMyCorpName] failed: " + throwable.toString());
                                observableEmitter.tryOnError(throwable);
                            }));
                }, throwable -> {
                    // If the request dependency cannot be obtained, no HTTP call is made.
                    HCLog.e(TAG, throwable.toString());
                    observableEmitter.tryOnError(throwable);
                }));
        });
    }
}
