/*
 * Persists login settings and login records through PublicDB, and exposes each operation as an
 * RxJava Observable whose body subscribes to the database call and forwards its result or error.
 * Settings are key/value rows written with addSysConfig and read back through querySysConfig, and
 * records go through addLoginInfo, querylogininfo and deleteLogininfo. Nothing reaches the
 * database until the caller subscribes. cancelAutoLogin is built on saveLoginRecord(LoginRecord),
 * saving each record again after clearing its auto-login flag.
 */
package com.huawei.hwmbiz.login.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.LoginSettingApi;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginSettingImpl implements LoginSettingApi {
    private static final String TAG = LoginSettingImpl.class.getSimpleName();

    private Application mApplication;

    public synchronized static LoginSettingApi getInstance(Application application) {
        // Obtains the instance from ApiFactory with the flag set to true, where LoginInfoImpl
        // passes false; ApiFactory defines what the flag changes.
        return ApiFactory.getInstance().getApiInstance(LoginSettingImpl.class, application, true);
    }

    public LoginSettingImpl(Application application) {
        mApplication = application;
        // Logging this prints the object's identity hash, which shows whether ApiFactory handed
        // out a new instance.
        HCLog.i(TAG, " new LoginSettingImpl " + this);
    }

    @Override
    public Observable<Boolean> saveLoginSettings(JSONArray loginSettings) {
        HCLog.i(TAG, " saveLoginSettings start ");
        return Observable.create(observableEmitter -> {
            // Unlike LoginInfoImpl.saveLoginInfo, empty input is an error here, and subscribers
            // receive an IllegalArgumentException.
            if (loginSettings == null || loginSettings.length() == 0) {
                HCLog.e(TAG, " saveLoginSettings fail  loginSettings is empty ");
                observableEmitter.onError(new IllegalArgumentException("param loginSettings is null or length is 0 "));
                return;
            }
            Observable.create(
                    (ObservableOnSubscribe<JSONObject>) emitter -> {
                        // Emits each settings element in turn; the flatMap below writes each one
                        // as a sys-config row under its own "key" field, with no uuid prefix.
                        for (int i = 0; i < loginSettings.length(); i++) {
                            JSONObject jo = loginSettings.getJSONObject(i);
                            emitter.onNext(jo);  //通过onNext发射数据,发射的数据将被观察者观察到
                        }
                    }).flatMap((Function<JSONObject, Observable<TupResult>>) jo ->
                    PublicDB.getInstance(mApplication).addSysConfig(jo.getString("key"), jo.getString("value")))
                    .buffer(loginSettings.length())
                    .subscribe(tupResults -> {
                        HCLog.i(TAG, " saveLoginSettings success ");
                        observableEmitter.onNext(true);
                    }, throwable -> {
                        // The first write failure ends the stream and is forwarded to the
                        // subscriber as an error.
                        HCLog.e(TAG, " saveLoginSettings fail " + throwable.toString());
                        observableEmitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<Boolean> saveLoginRecord(final JSONObject loginRecord) {
        HCLog.i(TAG, " saveLoginRecord start ");
        return Observable.create(observableEmitter -> {
            // In this JSONObject overload a null record is an error; the LoginRecord overload
            // below treats null as success instead.
            if (loginRecord == null) {
                HCLog.e(TAG, " saveLoginRecord fail loginRecord is null ");
                observableEmitter.onError(new IllegalArgumentException("param loginRecord is null"));
                return;
            }
            PublicDB.getInstance(mApplication).addLoginInfo(loginRecord).subscribe(tupResult -> {
                HCLog.i(TAG, " saveLoginRecord success ");
                // Only a result code of 1 maps to true, so any other code emits false rather than
                // an error.
                int result = tupResult.getResult();
                observableEmitter.onNext(result == 1);
            }, throwable -> {
                HCLog.e(TAG, " saveLoginRecord fail "+throwable.toString());
                observableEmitter.onError(throwable);
            });
        });
    }

    @Override
    public Observable<Boolean> saveLoginRecord(final LoginRecord loginRecord) {
        HCLog.i(TAG, " saveLoginRecord start ");
        return Observable.create(observableEmitter -> {
            // A null record emits true and then completes, so callers such as cancelAutoLogin see
            // success for it.
            if (loginRecord == null) {
                observableEmitter.onNext(true);
                observableEmitter.onComplete();
                HCLog.e(TAG, " saveLoginRecord fail loginRecord is null ");
                return;
            }
            // The record is converted with toJsonObject, and any database result counts as true
            // without looking at its code.
            PublicDB.getInstance(mApplication).addLoginInfo(loginRecord.toJsonObject())
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, " saveLoginRecord success ");
                        observableEmitter.onNext(true);
                    }, throwable -> {
                        HCLog.e(TAG, " saveLoginRecord fail "+throwable.toString());
                        observableEmitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable queryLoginRecordList() {
        return null;
    }

    @Override
    public Observable<List<LoginRecord>> queryAllLoginRecord() {
        HCLog.i(TAG, " queryAllLoginRecord start ");
        return Observable.create(observableEmitter ->
                PublicDB.getInstance(mApplication).querylogininfo(8, "")
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, " queryAllLoginRecord success ");
                            observableEmitter.onNext(LoginRecord.newArray(tupResult));
                        }, throwable -> {
                            HCLog.e(TAG, " queryAllLoginRecord fail " + throwable.toString());
                            observableEmitter.onError(throwable);
                        }));
    }

    @Override
    public Observable<Boolean> cancelAutoLogin(List<LoginRecord> loginRecords) {
        HCLog.i(TAG, " cancelAutoLogin start ");
        // A null or empty list gives false at once, and the database is never touched.
        if (loginRecords == null || loginRecords.size() == 0) {
            HCLog.e(TAG, " cancelAutoLogin fail ");
            return Observable.just(false);
        }

        // The flags are cleared on the caller's own objects before anything subscribes, so the
        // records change even if the returned observable is never subscribed.
        for (LoginRecord loginRecord : loginRecords) {
            loginRecord.setIsAutoLogin(false);
        }
        return Observable.create(e -> {
            if (loginRecords.size() > 0) {
                // fromArray wraps the whole list as one item, and fromIterable then splits it back
                // into single records, each saved through saveLoginRecord(LoginRecord).
                Observable.fromArray(loginRecords)
                        .flatMap((Function<List<LoginRecord>, Observable<LoginRecord>>) loginRecords1 -> Observable.fromIterable(loginRecords1))
                        .flatMap((Function<LoginRecord, Observable<Boolean>>) loginRecord -> saveLoginRecord(loginRecord))
                        .buffer(loginRecords.size()).subscribe(booleans -> {
                    HCLog.i(TAG, " cancelAutoLogin success ");
                    boolean result = true;
                    for (Boolean singleResult : booleans) {
                        result = result && singleResult;
                    }
                    e.onNext(result);
                }, throwable -> {
                    HCLog.e(TAG, " cancelAutoLogin fail "+throwable.toString());
                    e.onError(throwable);
                });
            } else {
                HCLog.i(TAG, " cancelAutoLogin loginRecords is empty ");
                e.onNext(true);
            }
        });
    }

    @Override
    public Observable<LoginRecord> queryLoginRecord(String displayAccount) {
        return Observable.create(e -> {
            // Looks up one record by display account using mode 2; an error is only logged, so the
            // subscriber then gets neither an item nor an error.
            PublicDB.getInstance(mApplication).querylogininfo(2, displayAccount)
                    .subscribe(tupResult -> e.onNext(LoginRecord.newInstance(tupResult)),
                            throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
        });
    }

    @Override
    public Observable<Boolean> deleteLoginRecord(String displayAccount) {
        return Observable.create(e -> {
            // Deletes the record for the display account using mode 1 and emits true for any
            // database result; a failure is only logged.
            PublicDB.getInstance(mApplication).deleteLogininfo(1, displayAccount)
                    .subscribe(tupResult -> e.onNext(true),
                            throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
        });
    }

    @Override
    public Observable bulkPutLoginSetting() {
        return null;
    }

    @Override
    public Observable saveEncryptValue() {
        return null;
    }

    @Override
    public Observable<LoginSetting> queryAllLoginSetting() {
        HCLog.i(TAG, " queryAllLoginSetting start ");
        return Observable.create(
                e -> PublicDB.getInstance(mApplication).querySysConfig(3, "")
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, " queryAllLoginSetting success ");
                            e.onNext(LoginSetting.newInstance(tupResult, mApplication));
                        }, (throwable) -> {
                            HCLog.e(TAG, " queryAllLoginSetting fail " + throwable.toString());
                            e.onError(throwable);
                        }));
    }

    @Override
    public Observable<TupResult> queryLoginSetting(String key) {
        return Observable.create(
                e -> PublicDB.getInstance(mApplication).querySysConfig(1, key)
                        .subscribe(e::onNext, (throwable) -> {
                            HCLog.e(TAG, throwable.toString());
                        }));
    }
}
