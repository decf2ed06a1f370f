/*
 * Implements the per-user store: each method first waits for the current user's UUID from
 * LoginInfoCache and then opens PrivateDB for that UUID, so data goes to the store of the
 * logged-in user. Every call is wrapped in Observable.create and runs only on subscription. The
 * writers emit true or false and never error, while deleteConfList and queryConfList pass failures
 * on through onError.
 */
package com.huawei.hwmconf.sdk.dao.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmconf.sdk.dao.ConfUserDaoApi;
import com.huawei.hwmconf.sdk.dao.model.CallRecordDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONObject;

public class ConfUserDaoImpl implements ConfUserDaoApi {
    private static final String TAG = ConfUserDaoImpl.class.getSimpleName();

    /**
     * Application context passed to LoginInfoCache and PrivateDB in every method.
     */
    private Application mApplication;

    private ConfUserDaoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Obtains the instance from ApiFactory, because the constructor is private; synchronized makes
     * concurrent callers take turns.
     */
    public static synchronized ConfUserDaoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(ConfUserDaoImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel confList) {
        // The model is serialized inside flatMap, only after the UUID arrives. confInfoList is the
        // same key that deleteConfList and queryConfList use on the same user's store.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                        .addUserConfig("confInfoList", confList.toJSONArray().toString()))
                .subscribe(ret -> {
                    HCLog.i(TAG, "saveConfList succeed.");
                    emitter.onNext(true);
                }, e -> {
                    HCLog.e(TAG, "saveConfList failed.");
                    emitter.onNext(false);
                }));
    }

    @Override
    public Observable<Boolean> deleteConfList() {
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                        .delUserConfig(1, "confInfoList"))
                .subscribe(ret -> {
                    HCLog.i(TAG, "deleteConfList succeed.");
                    // True only when the delete returned result code 1; other codes give false,
                    // and failures reach onError.
                    emitter.onNext(ret.getResult() == 1);
                }, e -> {
                    HCLog.e(TAG, "deleteConfList failed: " + e.toString());
                    emitter.onError(e);
                }));
    }

    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        // Logs when the method is called, not on subscription, because this line sits outside the
        // create lambda.
        HCLog.i(TAG, " enter queryConfList ");
        return Observable.create(observableEmitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                        .queryUserConfig(1, "confInfoList"))
                .subscribe(result -> {
                    HCLog.i(TAG, " queryConfList recv result ");
                    observableEmitter.onNext(ConfListDaoModel.newInstance(result));
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    observableEmitter.onError(throwable);
                }));
    }

    @Override
    public Observable<Boolean> saveCallRecord(CallRecordDaoModel recordDaoModel) {
        // The record goes through Gson to a JSON string and is then parsed into a JSONObject for
        // addCallRecord. A parse exception thrown inside flatMap becomes an error, which the error
        // branch reports as false.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                        .addCallRecord(new JSONObject(GsonUtil.toJson(recordDaoModel))))
                .subscribe(ret -> {
                    HCLog.i(TAG, "saveCallRecord succeed.");
                    emitter.onNext(true);
                }, e -> {
                    HCLog.e(TAG, "saveCallRecord failed.");
                    emitter.onNext(false);
                }));
    }
}
