/*
 * Saves, reads and clears the current user's private configuration through Rx pipelines. Each
 * method waits for the user UUID from LoginInfoCache, opens that user's PrivateDB and runs one
 * operation on it. The work starts only when the returned Observable is subscribed, and each
 * subscription repeats the lookup and the database call. The Application passed to the constructor
 * is the only state the three operations share.
 */
package com.huawei.hwmbiz.setting.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.exception.DBException;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.DBPrivateConfigApi;
import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

public class DBPrivateConfigImpl implements DBPrivateConfigApi {
    private static final String TAG = DBPrivateConfigImpl.class.getSimpleName();

    private Application mApplication;

    public DBPrivateConfigImpl(Application application) {
        mApplication = application;
    }

    /**
     * Hands construction to ApiFactory with this class and the Application; the static lock
     * serializes concurrent callers.
     */
    public synchronized static DBPrivateConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(DBPrivateConfigImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> savePrivateConfig(PrivateConfigModel privateConfig) {
        // The model is serialized with toJSONArray and written as a list. A result emits true, and
        // any failure in the lookup or the write is wrapped in DBException and emitted as the
        // error.
        return Observable.create(observableEmitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid)
                        .addUserConfigList(privateConfig.toJSONArray()))
                .subscribe(tupResult -> observableEmitter.onNext(true),
                        throwable -> observableEmitter.onError(new DBException(throwable.toString()))));
    }

    @Override
    public Observable<PrivateConfigModel> queryPrivateConfig() {
        // Each result is turned into a model with PrivateConfigModel.newInstance; failures are
        // only written to the log.
        return Observable.create(observableEmitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid)
                        .queryUserConfig(3, ""))
                .subscribe(tupResult -> observableEmitter.onNext(
                        PrivateConfigModel.newInstance(tupResult, mApplication)),
                        throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<Boolean> deleteAllPrivateConfig() {

        // Passes the same arguments as queryPrivateConfig; emits true on success and only logs
        // failures.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid)
                        .delUserConfig(3, ""))
                .subscribe(tupResult -> emitter.onNext(true),
                        throwable -> HCLog.e(TAG, throwable.toString())));
    }
}
