/*
 * Stores and reads per-user login info as key/value rows through PublicDB's sys-config calls, with
 * each operation wrapped in an RxJava Observable that does nothing until subscribed. saveLoginInfo
 * first writes the user uuid under "userUuid", then writes every JSON entry under a key prefixed
 * with that uuid, and emits true once every write has reported. queryAllLoginInfo reads that
 * stored uuid back, then runs a mode-3 query and builds a LoginInfoModel from both results. Saving
 * and querying both return early when Login.isSaveLoginInfo() is false.
 */
package com.huawei.hwmbiz.login.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.LoginInfoApi;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginInfoImpl implements LoginInfoApi {
    private static final String TAG = LoginInfoImpl.class.getSimpleName();

    private Application mApplication;

    /**
     * Delegates to ApiFactory, which constructs or supplies the instance for this class and
     * application; what the false flag controls is decided inside ApiFactory.
     */
    public synchronized static LoginInfoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(LoginInfoImpl.class, application, false);
    }

    public LoginInfoImpl(Application application) {
        mApplication = application;
    }

    @Override
    public Observable<Boolean> saveLoginInfo(final String uuid, final JSONArray loginInfos) {
        return Observable.create(observableEmitter -> {
            // With saving turned off, subscribers still get true, so callers treat the skipped
            // save as a success.
            if (!Login.isSaveLoginInfo()) {
                HCLog.i(TAG, "not save login info."); // 不保存登录信息
                observableEmitter.onNext(true);
                return;
            }
            // A null or empty array means there is nothing to store, and it is reported as success
            // without touching the database.
            if (loginInfos == null || loginInfos.length() == 0) {
                observableEmitter.onNext(true);
                return;
            }

            // The uuid row is written first, because the entry writes below only start after this
            // call emits its result.
            PublicDB.getInstance(mApplication).addSysConfig("userUuid", uuid)
                    .flatMap(new Function<TupResult, Observable<JSONObject>>() {
                        @Override
                        public Observable<JSONObject> apply(TupResult tupResult) throws Exception {
                            return Observable.create(observableEmitter -> {
                                // Emits each array element as a separate JSONObject; getJSONObject
                                // throws JSONException for a non-object element, and that
                                // exception reaches the error handler below.
                                for (int i = 0; i < loginInfos.length(); i++) {
                                    JSONObject jo = loginInfos.getJSONObject(i);
                                    observableEmitter.onNext(jo);
                                }
                            });
                        }
                    }).flatMap(new Function<JSONObject, Observable<TupResult>>() {
                @Override
                public Observable<TupResult> apply(JSONObject jo) throws Exception {
                    // Each entry is stored under "<uuid>_<key>", so uuid "u1" with key "lang"
                    // gives the row key "u1_lang", which keeps different users' entries apart.
                    return PublicDB.getInstance(mApplication).addSysConfig(uuid + "_" +
                            jo.getString("key"), jo.getString("value"));
                }
            }).buffer(loginInfos.length()).subscribe(tupResults -> {
                observableEmitter.onNext(true);
            }, throwable -> HCLog.e(TAG, throwable.toString()));
        });
    }

    @Override
    public Observable<LoginInfoModel> queryAllLoginInfo() {
        return Observable.create(e -> {
            // A one-element array lets the lambda below store the uuid, because captured locals
            // must be effectively final.
            final String[] uuid = new String[]{""};
            HCLog.i(TAG, "[queryAllLoginInfo] start");
            if (!Login.isSaveLoginInfo()) {
                HCLog.i(TAG, "not save login info."); // 不保存登录信息
                e.onNext(new LoginInfoModel());
                return;
            }
            // Reads the stored uuid with mode 1 under "userUuid", then chains a mode-3 query with
            // an empty key; the uuid and the second result together build the model.
            PublicDB.getInstance(mApplication).querySysConfig(1, "userUuid")
                    .flatMap(tupResult -> {
                        HCLog.i(TAG, "[queryAllLoginInfo] querySysConfig ");
                        uuid[0] = LoginInfoModel.fetchUuidFromJson(tupResult);
                        return PublicDB.getInstance(mApplication).querySysConfig(3, "");
                    }).subscribe(tupResult -> {
                HCLog.i(TAG, "[queryAllLoginInfo] success ");
                e.onNext(LoginInfoModel.newInstance(uuid[0], tupResult));
            }, throwable -> {
                HCLog.e(TAG, "[queryAllLoginInfo] error:" + throwable.toString());
                e.onError(throwable);
            });
        });
    }

    @Override
    public Observable<Boolean> deleteAllLoginInfo() {
        return Observable.create(e -> {
            HCLog.i(TAG, "[queryAllLoginInfo] start");
            // Deletes with mode 3 and an empty key; a database failure is reported as false
            // through onNext rather than as an error.
            PublicDB.getInstance(mApplication).deleteSysConfig(3, "")
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, "[deleteAllLoginInfo] deleteSysConfig success. ");
                        e.onNext(true);
                    }, throwable -> {
                        HCLog.i(TAG, "[deleteAllLoginInfo] deleteSysConfig failed:" + throwable.toString());
                        e.onNext(false);
                    });
        });
    }
}
