/*
 * Loads, downloads and uploads a CTD config (call type, callback number, country) for the cache
 * base class it extends. forceLoad reads the stored config through CtdConfigImpl, then fetches the
 * server copy with downloadCTDConfig and saves it locally before emitting it, so the server copy
 * is what callers get whenever the whole chain succeeds. Both network methods first wait on
 * ContactRequestDepency for host, port and token, and build the same endpoint from them. Download
 * maps the server's callMode "CallBack" to callType 1 and anything else to 0; upload maps 0 back
 * to "DirectVoIP" and any other value to "CallBack".
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.login.api.impl.CtdConfigImpl;
import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.Locale;

import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class CtdConfigCache extends AbsCache<CtdConfigModel> {
    private static final String TAG = CtdConfigCache.class.getSimpleName();

    Application mApplication;

    /**
     * Synchronized on the class, so concurrent callers reach getCacheInstane one at a time.
     */
    public static synchronized CtdConfigCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(CtdConfigCache.class, application);
    }

    public CtdConfigCache(Application application) {
        super("loadCtdConfigM");
        mApplication = application;
    }

    @Override
    protected Observable<CtdConfigModel> forceLoad() {
        // Resolves once per load and never errors: if the local query, download or save fails, the
        // stored config from slot 0 is emitted instead, which holds the defaults when the local
        // query itself failed.
        return Observable.create(emitter -> {
            // [0]: locally stored config, [1]: config downloaded from the server
            final CtdConfigModel[] localCtdConfigModel = new CtdConfigModel[2];
            localCtdConfigModel[0] = new CtdConfigModel();
            // map only records the local result; the boolean it returns just triggers the next
            // step, so the download starts only after the local query has emitted.
            CtdConfigImpl.getInstance(mApplication).queryCtdConfig().map(ctdConfigModel -> {
                localCtdConfigModel[0] = ctdConfigModel;
                return true;
            }).flatMap(aBoolean -> downloadCTDConfig()).flatMap(ctdConfigModel -> {
                // Kept so the success callback can emit the downloaded model, since the save step
                // emits only a boolean.
                localCtdConfigModel[1] = ctdConfigModel;
                return CtdConfigImpl.getInstance(mApplication).saveCTDConfig(ctdConfigModel);
            }).subscribe(aBoolean -> emitter.onNext(localCtdConfigModel[1]), throwable -> emitter.onNext(localCtdConfigModel[0]));
        });
    }

    @Override
    protected void beforeSetNewCacheData(CtdConfigModel newCacheData) {

    }

    @CheckToken
    public Observable<CtdConfigModel> downloadCTDConfig() {
        return Observable.create(observableEmitter -> {
            HCLog.i(TAG, "[downloadCTDConfig] ");
            // If the request dependency fails, the error is logged and passed on to the subscriber.
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(contactRequestDepency -> {
                // Locale.ENGLISH keeps %d in ASCII digits on any device locale, so port 443 always
                // formats as "443".
                String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/ctds", contactRequestDepency.getHost(), contactRequestDepency.getPort());
                RxHttp.get(url).addHeader("X-Auth-Token", contactRequestDepency.getToken()).asString().subscribe(s -> {
                    HCLog.i(TAG, "[downloadCTDConfig] succeed.");
                    JSONObject data = new JSONObject(s);
                    // Any callMode other than exactly "CallBack", such as "DirectVoIP", becomes 0.
                    // A missing key makes getString throw, and RxJava passes that to this
                    // subscriber's error handler as a non-HTTP failure.
                    int callType = data.getString("callMode").equals("CallBack") ? 1 : 0;
                    String callbackNumber = data.getString("callBackNumber");
                    String country = data.getString("country");
                    CtdConfigModel ctdconfig = new CtdConfigModel(callType, callbackNumber, country);
                    observableEmitter.onNext(ctdconfig);
                }, throwable -> {
                    HCLog.e(TAG, "[downloadCTDConfig] failed: " + throwable.toString());
                    // HTTP status failures become ServerException with the status code and the
                    // x-request-id response header; every other failure becomes BizException with
                    // the unknown setting error.
                    if (throwable instanceof HttpStatusCodeException) {
                        HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) throwable;
                        observableEmitter.onError(new ServerException(httpStatusCodeException.getStatusCode(), httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                    } else {
                        observableEmitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Setting_BASIC_UnknownError));
                    }
                });
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
                observableEmitter.onError(throwable);
            });
        });
    }

    @CheckToken
    public Observable<Boolean> uploadCTDConfig(CtdConfigModel ctdModel) {
        // Never signals an error: an HTTP failure or a dependency failure both emit false, so
        // callers must check the boolean.
        return Observable.create(observableEmitter -> {
            HCLog.i(TAG, "[uploadCTDConfig] ");
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(contactRequestDepency -> {
                String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/ctds", contactRequestDepency.getHost(), contactRequestDepency.getPort());
                RxHttp.putJson(url).addHeader("X-Auth-Token", contactRequestDepency.getToken()).setJsonParams(
                        new JSONObject()
                                .put("country", ctdModel.getCountry())
                                .put("callMode", ctdModel.getCallType() == 0 ? "DirectVoIP" : "CallBack")
                                .put("callBackNumber", ctdModel.getCallbackNumber()).toString()).asString().subscribe(s -> {
                    HCLog.i(TAG, "[uploadCTDConfig] succeed.");
                    observableEmitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "[uploadCTDConfig] failed: " + throwable.toString());
                    observableEmitter.onNext(false);
                });
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
                observableEmitter.onNext(false);
            });
        });
    }

    /**
     * Writes only the local copy through CtdConfigImpl and makes no server request.
     */
    public Observable<Boolean> saveCTDConfig(CtdConfigModel ctdConfigModel) {
        return CtdConfigImpl.getInstance(mApplication).saveCTDConfig(ctdConfigModel);
    }
}
