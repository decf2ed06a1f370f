/*
 * Exposes the user's CTD configuration as RxJava observables, read from and written to either the
 * per-user private database or CtdConfigCache. The database pair first resolves the user UUID from
 * LoginInfoCache, then writes or reads that user's config, and wraps any failure in DBException.
 * The getters read the cached model on the sub-thread scheduler and emit one field from it. The
 * setters change one field on the cached model, run the token check, upload the model, and save it
 * locally only after the upload reports true. A rejected or failed upload therefore skips the
 * local save and is reported as false, never as an error.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.aspect.TokenAspect;
import com.huawei.hwmbiz.exception.DBException;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmbiz.login.cache.CtdConfigCache;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;

public class CtdConfigImpl implements CtdConfigApi {
    private static final String TAG = CtdConfigImpl.class.getSimpleName();
    /**
     * Application context passed to every cache and database lookup; it is set once, in the
     * constructor.
     */
    private Application mApplication;
    /**
     * Static join-point description of the uploadCTDConfig call; setCallbackNumber combines it
     * with the cache and the model to build the join point it passes to TokenAspect.
     */
    private static JoinPoint.StaticPart setCallbackNumberPoint;

    /**
     * Same description of uploadCTDConfig, used by setCallType for its own token check.
     */
    private static JoinPoint.StaticPart setCallTypePoint;

    // Join points for the token check around uploadCTDConfig
    static {
        // Both static parts are built once, at class load, so each setter only needs
        // Factory.makeJP with the runtime target and argument.
        Factory factory = new Factory("CtdConfigImpl.java", CtdConfigImpl.class);
        setCallbackNumberPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "uploadCTDConfig", "com.huawei.hwmbiz.login.cache.CtdConfigCache",
                "com.huawei.hwmbiz.setting.cache.model.CtdConfigModel", "ctdModel", "", "io.reactivex.Observable"), 96);
        setCallTypePoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "uploadCTDConfig", "com.huawei.hwmbiz.login.cache.CtdConfigCache",
                "com.huawei.hwmbiz.setting.cache.model.CtdConfigModel", "ctdModel", "", "io.reactivex.Observable"), 60);
    }

    public CtdConfigImpl(Application application) {
        mApplication = application;
    }

    /**
     * Returns the instance that ApiFactory keeps for this class and application instead of
     * constructing one; being static synchronized, concurrent first calls are serialised on the
     * class.
     */
    public static synchronized CtdConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(CtdConfigImpl.class, application, true);
    }

    @Override
    public Observable<Boolean> saveCTDConfig(final CtdConfigModel ctdConfigModel) {
        // Nothing runs until a subscriber subscribes, and each new subscription resolves the UUID
        // and writes again.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(new Function<String, ObservableSource<TupResult>>() {
                            @Override
                            public ObservableSource<TupResult> apply(String uuid) throws JSONException {
                                // The DB instance is looked up per UUID, so the config goes to the
                                // database of the user that LoginInfoCache reports. A
                                // JSONException from toJSONArray ends the chain and arrives in the
                                // error consumer below.
                                return PrivateDB.getInstance(mApplication, uuid)
                                        .addUserConfigList(ctdConfigModel.toJSONArray());
                            }
                        })
                        .subscribe(new Consumer<TupResult>() {
                            @Override
                            public void accept(TupResult tupResult) {
                                // Each TupResult from the write is reported as true; the content
                                // of the result is not inspected.
                                emitter.onNext(Boolean.TRUE);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // The failure is rethrown as a DBException carrying only the
                                // original toString(), so the cause's type and stack trace are not
                                // passed on.
                                emitter.onError(new DBException(throwable.toString()));
                            }});
            }
        });
    }

    @Override
    public Observable<CtdConfigModel> queryCtdConfig() {
        return Observable.create(new ObservableOnSubscribe<CtdConfigModel>() {
            @Override
            public void subscribe(final ObservableEmitter<CtdConfigModel> emitter) {
                LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(new Function<String, ObservableSource<TupResult>>() {
                            @Override
                            public ObservableSource<TupResult> apply(String uuid) throws JSONException {
                                return PrivateDB.getInstance(mApplication, uuid)
                                        .queryUserConfig(3, "");
                            }
                        })
                        .subscribe(new Consumer<TupResult>() {
                            @Override
                            public void accept(TupResult result) {
                                // Builds the model from the raw query result together with the
                                // application context.
                                emitter.onNext(CtdConfigModel.newInstance(result, mApplication));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) {
                                // The error is logged before wrapping, unlike saveCTDConfig, which
                                // wraps without logging.
                                HCLog.e(TAG, t.toString());
                                emitter.onError(new DBException(t.toString()));
                            }});
            }
        });
    }

    @Override
    public Observable<Integer> getCallType() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                // The cache read is subscribed on the sub-thread scheduler, so it does not run on
                // the thread that subscribes to getCallType.
                ctdConfigCache.getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(new Consumer<CtdConfigModel>() {
                            @Override
                            public void accept(CtdConfigModel ctdConfigModel) {
                                emitter.onNext(ctdConfigModel.getCallType());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                HCLog.e(TAG, "[getCallType]: " + throwable.toString());
                                // The original throwable is passed on unwrapped, unlike the
                                // database methods, which convert it to DBException.
                                emitter.onError(throwable);
                            }});

            }
        });
    }

    @Override
    public Observable<Boolean> setCallType(final int callType) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // A one-slot array holds the model across the two flatMap stages, because the
                // second stage receives only the upload's Boolean but still needs the model to
                // save it.
                final CtdConfigModel[] ctdModel = new CtdConfigModel[1];
                CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                ctdConfigCache.getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(new Function<CtdConfigModel, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(CtdConfigModel ctdConfigModel) {
                                ctdModel[0] = ctdConfigModel;
                                // The call type is set on the model that the cache emitted before
                                // that model is uploaded, so both the upload and the later save
                                // carry the new value.
                                ctdModel[0].setCallType(callType);
                                CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                                JoinPoint joinPoint = Factory.makeJP(setCallTypePoint, CtdConfigImpl.this, ctdConfigCache, ctdConfigModel);
                                // The token check runs synchronously before uploadCTDConfig is
                                // called, with the cache as target and the model as argument,
                                // matching setCallTypePoint.
                                TokenAspect.aspectOf().authPoint(joinPoint);
                                // 上报服务器
                                return ctdConfigCache.uploadCTDConfig(ctdConfigModel);
                            }
                        })
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean success) {
                                if (success) {
                                    CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                                    // The model is saved locally only after the server accepted
                                    // it, and saveCTDConfig's Boolean becomes the final result.
                                    return ctdConfigCache.saveCTDConfig(ctdModel[0]);
                                } else {
                                    // A rejected upload is passed on as false so the emitter
                                    // still receives a result.
                                    return Observable.just(false);
                                }
                            }
                        })
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) {
                                // A null result is treated like false. Example: an upload of true
                                // followed by a save of true gives true, while an upload of true
                                // followed by a save of false gives false.
                                if (result != null && result) {
                                    emitter.onNext(true);
                                } else {
                                    emitter.onNext(false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Any error in the chain, including one from the upload or the
                                // save, is reported as false rather than through onError, so
                                // subscribers see a failure only as a false value.
                                emitter.onNext(false);
                            }});
            }
        });
    }

    @Override
    public Observable<String> getCallbackNumber() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                ctdConfigCache.getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(new Consumer<CtdConfigModel>() {
                            @Override
                            public void accept(CtdConfigModel ctdConfigModel) {
                                // In RxJava 2, a null passed to onNext is turned into a
                                // NullPointerException delivered to onError, so a missing number
                                // reaches the subscriber as an error.
                                emitter.onNext(ctdConfigModel.getCallbackNumber());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                HCLog.e(TAG, "[getCallbackNumber]: " + throwable.toString());
                                emitter.onError(throwable);
                            }});
            }
        });
    }

    @Override
    public Observable<Boolean> setCallbackNumber(final String callbackBumber) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // Same flow as setCallType, applied to the callback number; the slot again carries
                // the model into the save stage.
                final CtdConfigModel[] ctdModel = new CtdConfigModel[1];
                CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                ctdConfigCache.getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(new Function<CtdConfigModel, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(CtdConfigModel ctdConfigModel) {
                                ctdModel[0] = ctdConfigModel;
                                // The number is stored on the emitted model exactly as given; no
                                // format or null check is made here.
                                ctdModel[0].setCallbackNumber(callbackBumber);
                                CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                                // Uses setCallbackNumberPoint, and the token check again comes
                                // before the upload.
                                JoinPoint joinPoint = Factory.makeJP(setCallbackNumberPoint, CtdConfigImpl.this, ctdConfigCache, ctdConfigModel);
                                TokenAspect.aspectOf().authPoint(joinPoint);
                                // 上报服务器
                                return ctdConfigCache.uploadCTDConfig(ctdConfigModel);
                            }
                        })
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean success) {
                                if (success) {
                                    CtdConfigCache ctdConfigCache = CtdConfigCache.getInstance(mApplication);
                                    // The local save happens only after an accepted upload.
                                    return ctdConfigCache.saveCTDConfig(ctdModel[0]);
                                } else {
                                    // A rejected upload yields false, so the subscriber below
                                    // emits false for this case.
                                    return Observable.just(false);
                                }
                            }
                        })
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) {
                                if (result != null && result) {
                                    emitter.onNext(true);
                                } else {
                                    emitter.onNext(false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Errors end as false, as in setCallType, so this observable never
                                // signals onError.
                                emitter.onNext(false);
                            }});
            }
        });
    }
}
