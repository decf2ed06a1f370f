/*
 * Exposes shared public database operations as RxJava Observables. Each operation waits on the
 * Observable from getInitPublicDbObservable (in AbsPublicDB) and then calls the matching method on
 * TupPublicDB.getInstance(), subscribed on Foundation's sub-thread scheduler. initPublicDB and
 * initDBPath do no work: they log an exception and return null. Every other operation passes
 * failures to its subscriber, most after logging them, while none of them passes on completion.
 * uninitSQliteDB also calls the base class's releaseLock once its result arrives.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPublicDBApi;
import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * public db api implement
 *
 */
public class PublicDB extends AbsPublicDB implements TupPublicDBApi {
    private static final String TAG = PublicDB.class.getSimpleName();

    /**
     * Unlike PrivateDB.getInstance, this method passes no uuid to ApiFactory, only the application
     * and the same false flag.
     */
    public static TupPublicDBApi getInstance(Application application) {
        return (TupPublicDBApi) ApiFactory.getInstance().getApiInstance(PublicDB.class, application, false);
    }

    public PublicDB(Application application) {
        super(application);
    }

    /*lint -e818*/
    @Override
    public Observable<TupResult> initPublicDB(String encryptKey) {
        // This method always logs and returns null and never reads encryptKey, so callers must not
        // chain on its result.
        try{
            throw new IllegalAccessException("forbidden call initPublicDB");
        }catch(IllegalAccessException ie){
            HCLog.e(TAG, "init public db error: " + ie.toString());
        }
        return null;
    }

    @Override
    public Observable<TupResult> initDBPath(String dbPath, String dbName) {
        // Like initPublicDB, this method ignores dbPath and dbName and returns null after logging.
        try{
            throw new IllegalAccessException("forbidden call initDBPath");
        }catch(IllegalAccessException ie){
            HCLog.e(TAG, "initDBPath error: " + ie.toString());
        }
        return null;
    }

    @Override
    public Observable<TupResult> getDbSaltKey(){
        // Failures go straight to the subscriber's onError without being logged by this class.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().getDbSaltKey())
                .subscribe(observableEmitter::onNext, observableEmitter::onError));
    }

    @Override
    public Observable<TupResult> setDbSaltKey(String plainKey, String vecKey, String saltKey){
        // The three key strings are captured and sent only when init emits, and each emission,
        // true or false, triggers one setDbSaltKey call.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().setDbSaltKey(plainKey, vecKey, saltKey))
                .subscribe(observableEmitter::onNext, observableEmitter::onError));
    }

    @Override
    public Observable<TupResult> uninitSQliteDB(){
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().uninitSQliteDB())
                .subscribe(result -> {
                    // releaseLock from the base class runs before the result is passed on, and
                    // only on success. The error branch below does not call it.
                    releaseLock();
                    observableEmitter.onNext(result);
                }, error -> {
                    HCLog.e(TAG, "uninitSQliteDB error:" + error.toString());
                    observableEmitter.onError(error);
                }));
    }

    /*lint +e818*/

    @Override
    public Observable<TupResult> addSysConfig(String key, String value) {
        // key and value go to TupPublicDB.addSysConfig unchanged, and a failure is logged with the
        // method name before being passed to onError.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().addSysConfig(key, value))
                .subscribe(observableEmitter::onNext, error -> {
                    HCLog.e(TAG, "addSysConfig error:" + error.toString());
                    observableEmitter.onError(error);
                }));
    }

    @Override
    public Observable<TupResult> querySysConfig(int keyType, String key) {
        // keyType and key are forwarded as-is, and each query result is emitted through onNext.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().querySysConfig(keyType, key))
                .subscribe(observableEmitter::onNext, error -> {
                    HCLog.e(TAG, "querySysConfig error:" + error.toString());
                    observableEmitter.onError(error);
                }));
    }

    @Override
    public Observable<TupResult> deleteSysConfig(int keyType, String key) {
        // Deletion failures are logged and then passed to the subscriber, like the other
        // sys-config calls.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().deleteSysConfig(keyType, key))
                .subscribe(observableEmitter::onNext, error -> {
                    HCLog.e(TAG, "deleteSysConfig error:" + error.toString());
                    observableEmitter.onError(error);
                }));
    }

    @Override
    public Observable<TupResult> addLoginInfo(JSONObject jsonObject) {
        // The JSONObject is read when the chain runs after init, not at the time of this call.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().addLoginInfo(jsonObject))
                .subscribe(observableEmitter::onNext, error -> {
                    HCLog.e(TAG, "addLoginInfo error:" + error.toString());
                    observableEmitter.onError(error);
                }));
    }

    @Override
    public Observable<TupResult> querylogininfo(int keyType, String key) {
        // The lowercase name matches the TupPublicDB method it delegates to. keyType and key pass
        // through unchanged.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().querylogininfo(keyType, key))
                .subscribe(observableEmitter::onNext, error -> {
                    HCLog.e(TAG, "querylogininfo error:" + error.toString());
                    observableEmitter.onError(error);
                }));
    }

    @Override
    public Observable<TupResult> deleteLogininfo(int keyType, String key) {
        // Same pattern as the other login-info calls: any failure is logged, then sent to onError.
        return Observable.create(observableEmitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPublicDB.getInstance().deleteLogininfo(keyType, key))
                .subscribe(observableEmitter::onNext, error -> {
                    HCLog.e(TAG, "deleteLogininfo error:" + error.toString());
                    observableEmitter.onError(error);
                }));
    }
}
