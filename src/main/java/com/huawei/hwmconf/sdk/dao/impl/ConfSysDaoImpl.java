/*
 * Implements the system-level store on top of PublicDB's system config table, keeping each setting
 * as a string under a fixed key. Every method wraps one PublicDB call in Observable.create, so
 * nothing reaches the database until someone subscribes, and the inner subscription forwards its
 * outcome to the outer emitter. Writers report failure as false instead of an error, while readers
 * take strvalue from the first entry of param._sysconfiglist and fall back to an empty string. The
 * camera and microphone readers zip a corporate key with a user key, so a user value, when set,
 * overrides the corporate one.
 */
package com.huawei.hwmconf.sdk.dao.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfSysDaoImpl implements ConfSysDaoApi {
    private static final String TAG = ConfSysDaoImpl.class.getSimpleName();

    /**
     * Application context passed to every PublicDB.getInstance call; set once by the private
     * constructor.
     */
    private Application mApplication;

    private ConfSysDaoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Obtains the instance from ApiFactory, because the constructor is private; synchronized makes
     * concurrent callers take turns on the class lock.
     */
    public static synchronized ConfSysDaoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(ConfSysDaoImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel confListDaoModel) {
        // Serializes the model to a JSON array string under confInfoList, the same key
        // queryConfList reads. A failed write is emitted as false rather than as onError, so
        // subscribers must check the value. A null model throws inside the create lambda, and
        // RxJava delivers that throw as onError.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig("confInfoList", confListDaoModel.toJSONArray().toString())
            .subscribe(ret -> {
                HCLog.i(TAG,"saveConfList succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG,"saveConfList failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<Boolean> saveNickName(String nickName) {
        // Same pattern as saveConfList: the nickname is stored under noLoginNickName, and a
        // failure arrives as false.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig("noLoginNickName", nickName)
            .subscribe(ret -> {
                HCLog.i(TAG, "saveNickName succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG, "saveNickName failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<String> getNickName() {
        return Observable.create(observableEmitter -> PublicDB.getInstance(mApplication)
            .querySysConfig(1, "noLoginNickName")
            .subscribe(result -> {
                HCLog.i(TAG," queryConfList result ");
                // If param is missing, getJSONObject throws here; the throw goes to the error
                // lambda below, which only logs, so the subscriber gets no value.
                JSONObject jsonObject = result.getJSONObject("param");
                // optInt yields 0 when _retlen is absent, so a missing count skips the list and
                // leaves the nickname empty.
                int retlen = jsonObject.optInt("_retlen");
                String nickName = "";
                if (retlen > 0) {
                    JSONArray confList = jsonObject.getJSONArray("_sysconfiglist");
                    if (confList.length()> 0) {
                        JSONObject nicknameObject = confList.getJSONObject(0);
                        nickName = nicknameObject.optString("strvalue");
                    }
                }
                // For a result like {param:{_retlen:1,_sysconfiglist:[{strvalue:"guest"}]}} this
                // emits "guest"; with _retlen 0 or an empty list it emits "".
                observableEmitter.onNext(nickName);
            }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<Boolean> deleteConfList() {
        // The system-table delete is chained after LoginInfoCache emits the user UUID, so it runs
        // only once that lookup succeeds; a lookup failure goes to the error branch.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
            .flatMap(uuid -> PublicDB.getInstance(mApplication).deleteSysConfig(1,"confInfoList"))
            .subscribe(ret -> {
                HCLog.i(TAG,"deleteConfList succeed.");
                // Success means the delete returned result code 1; any other code becomes false.
                // Unlike the writers, failures here are passed on with onError, so callers need an
                // error handler.
                emitter.onNext(ret.getResult() == 1);
            }, e -> {
                HCLog.e(TAG, "deleteConfList failed: " + e.toString());
                emitter.onError(e);
            }));
    }

    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        // ConfListDaoModel.newInstance parses the raw query result. Query errors are forwarded
        // with onError, which differs from the nickname, phone and country readers, where errors
        // are only logged.
        return Observable.create(observableEmitter -> PublicDB.getInstance(mApplication)
            .querySysConfig(1, "confInfoList")
            .subscribe(result -> {
                HCLog.i(TAG," queryConfList result ");
                observableEmitter.onNext(ConfListDaoModel.newInstance(result));
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
                observableEmitter.onError(throwable);
            }));
    }

    @Override
    public Observable<Boolean> savePhoneNumber(String phoneNumber) {
        // Stored under the phoneNumber key, with the same true or false reporting as the other
        // writers.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig("phoneNumber", phoneNumber)
            .subscribe(ret -> {
                HCLog.i(TAG, "savePhoneNumber succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG, "savePhoneNumber failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<String> getPhoneNumber() {
        return Observable.create(observableEmitter -> PublicDB.getInstance(mApplication)
            .querySysConfig(1, "phoneNumber")
            .subscribe(result -> {
                // A JSONException from a malformed result is caught and logged without emitting,
                // so in that case the subscriber receives nothing.
                try {
                    JSONObject jsonObject = result.getJSONObject("param");
                    int retLength = jsonObject.optInt("_retlen");
                    String phoneNumber = "";
                    if (retLength > 0) {
                        JSONArray phoneNumberArray = jsonObject.getJSONArray("_sysconfiglist");
                        if (phoneNumberArray.length() > 0) {
                            JSONObject numberJsonObject = phoneNumberArray.getJSONObject(0);
                            phoneNumber = numberJsonObject.optString("strvalue");
                        } else {
                            HCLog.i(TAG, " sysConfigList length less than 0");
                        }
                    } else {
                        HCLog.i(TAG, " getPhoneNumber _retlen: " + retLength);
                    }
                    // Emits "" both when _retlen is not positive and when the list is empty; only
                    // the log line tells the two cases apart.
                    observableEmitter.onNext(phoneNumber);
                } catch (JSONException e) {
                    HCLog.e(TAG, e.toString());
                }
            }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<Boolean> saveCountryCode(String countryCode) {
        // Stored under the countryCode key, and read back by getCountryCode with the same key.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig("countryCode", countryCode)
            .subscribe(ret -> {
                HCLog.i(TAG, "saveCountryCode succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG, "saveCountryCode failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<String> getCountryCode() {
        return Observable.create(observableEmitter -> PublicDB.getInstance(mApplication)
            .querySysConfig(1, "countryCode")
            .subscribe(result -> {
                try {
                    HCLog.i(TAG,  " getCountryCode result");
                    JSONObject jsonObject = result.getJSONObject("param");
                    int retLength = jsonObject.optInt("_retlen");
                    String countryCode = "";
                    if (retLength > 0) {
                        JSONArray countryCodeArray = jsonObject.getJSONArray("_sysconfiglist");
                        if (countryCodeArray.length() > 0) {
                            JSONObject numberJsonObject = countryCodeArray.getJSONObject(0);
                            countryCode = numberJsonObject.optString("strvalue");
                        } else {
                            HCLog.i(TAG, " sysConfigList length less than 0");
                        }
                    } else {
                        HCLog.i(TAG, " getCountryCode retlen: " + retLength);
                    }
                    // Follows the same rules as getPhoneNumber: the first entry's strvalue, or ""
                    // when nothing is stored.
                    observableEmitter.onNext(countryCode);
                } catch (JSONException e) {
                    HCLog.e(TAG, e.toString());
                }
            }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<Boolean> setIsTurnOnCamera(String turnOn) {
        // Stores the user's camera choice under the DBConfigItem key. isTurnOnCamera recognises
        // only "1" and "0" in that value.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig(DBConfigItem.IS_TURN_ON_CAMERA.getKey(), turnOn)
            .subscribe(ret -> {
                HCLog.d(TAG,  "saveTurnOnCamera succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG,  "saveTurnOnCamera failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<Boolean> isTurnOnCamera() {
        // Zips the cameraState query, which serves as the corporate setting, with the user's
        // camera key. zip waits for one result from each before the combiner runs.
        return Observable.create(emitter -> Observable.zip(
            PublicDB.getInstance(mApplication).querySysConfig(1, "cameraState"),
            PublicDB.getInstance(mApplication).querySysConfig(1,
                DBConfigItem.IS_TURN_ON_CAMERA.getKey()),
            (switchSetByCorp, switchSetByUser)->{
                // Starts off, so the camera stays off when neither source holds "1" or "0".
                boolean cameraSwitch = false;
                if (switchSetByCorp == null || switchSetByUser == null) {
                    HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                    return cameraSwitch;
                }
                try {
                    JSONObject jsonObject = switchSetByCorp.getJSONObject("param");
                    int retLength = jsonObject.optInt("_retlen");
                    String strVal = "";
                    if (retLength > 0) {
                        JSONArray countryCodeArray = jsonObject.getJSONArray("_sysconfiglist");
                        if (countryCodeArray.length() > 0) {
                            JSONObject numberJsonObject = countryCodeArray.getJSONObject(0);
                            strVal = numberJsonObject.optString("strvalue");
                        }
                    }
                    // The corporate value is applied first; any string other than "1" or "0"
                    // leaves the default in place.
                    if ("1".equals(strVal)) {
                        cameraSwitch = true;
                    } else if ("0".equals(strVal)) {
                        cameraSwitch = false;
                    } else {
                        HCLog.d(TAG, "CorpSetting cameraSwitch not set");
                    }

                    JSONObject jsonUserObject = switchSetByUser.getJSONObject("param");
                    int retUserLength = jsonUserObject.optInt("_retlen");
                    String userVal = "";
                    if (retUserLength > 0) {
                        JSONArray countryCodeArray = jsonUserObject.getJSONArray("_sysconfiglist");
                        if (countryCodeArray.length() > 0) {
                            JSONObject numberJsonObject = countryCodeArray.getJSONObject(0);
                            userVal = numberJsonObject.optString("strvalue");
                        }
                    }
                    // The user value is applied second and so overrides the corporate one. Corp
                    // "1" and user "0" give false, corp "1" and user empty give true, and both
                    // empty give false.
                    if ("1".equals(userVal)) {
                        cameraSwitch = true;
                    } else if ("0".equals(userVal)) {
                        cameraSwitch = false;
                    } else {
                        HCLog.d(TAG, "UserSetting cameraSwitch not set");
                    }
                } catch (JSONException e) {
                    HCLog.e(TAG, "isTurnOnCamera : e" + e.toString());
                }

                return cameraSwitch;
            })
            .subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
    }

    @Override
    public Observable<Boolean> setIsTurnOnMic(String turnOn) {
        // Stores the user's microphone choice under the DBConfigItem key, read back by
        // isTurnOnMic.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig(DBConfigItem.IS_TURN_ON_MIC.getKey(), turnOn)
            .subscribe(ret -> {
                HCLog.d(TAG,  "saveTurnOnMic succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG,  "saveTurnOnMic failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<Boolean> isTurnOnMic() {
        // Zips the microphoneState query, which serves as the corporate setting, with the user's
        // microphone key, using the same override order as isTurnOnCamera.
        return Observable.create(emitter -> Observable.zip(
            PublicDB.getInstance(mApplication).querySysConfig(1, "microphoneState"),
            PublicDB.getInstance(mApplication).querySysConfig(1,
                DBConfigItem.IS_TURN_ON_MIC.getKey()),
            (switchSetByCorp, switchSetByUser)-> {
                // Unlike the camera, the microphone defaults to on: a null input or two unset
                // values both yield true, and only a "0" from the user, or from the corporate key
                // with no user value, turns it off.
                boolean micSwitch = true;
                if (switchSetByCorp == null || switchSetByUser == null) {
                    HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                    return micSwitch;
                }
                try {
                    JSONObject jsonObject = switchSetByCorp.getJSONObject("param");
                    int retLength = jsonObject.optInt("_retlen");
                    String strVal = "";
                    if (retLength > 0) {
                        JSONArray countryCodeArray = jsonObject.getJSONArray("_sysconfiglist");
                        if (countryCodeArray.length() > 0) {
                            JSONObject numberJsonObject = countryCodeArray.getJSONObject(0);
                            strVal = numberJsonObject.optString("strvalue");
                        }
                    }
                    if ("1".equals(strVal)) {
                        micSwitch = true;
                    } else if ("0".equals(strVal)) {
                        micSwitch = false;
                    } else {
                        HCLog.d(TAG, "CorpSetting micSwitch not set");
                    }

                    JSONObject jsonUserObject = switchSetByUser.getJSONObject("param");
                    int jsonUserLength = jsonUserObject.optInt("_retlen");
                    String userVal = "";
                    if (jsonUserLength > 0) {
                        JSONArray countryCodeArray = jsonUserObject.getJSONArray("_sysconfiglist");
                        if (countryCodeArray.length() > 0) {
                            JSONObject numberJsonObject = countryCodeArray.getJSONObject(0);
                            userVal = numberJsonObject.optString("strvalue");
                        }
                    }
                    if ("1".equals(userVal)) {
                        micSwitch = true;
                    } else if ("0".equals(userVal)) {
                        micSwitch = false;
                    } else {
                        HCLog.d(TAG, "UserSetting micSwitch not set");
                    }
                } catch (JSONException e) {
                    HCLog.e(TAG, "isTurnOnMic : e" + e.toString());
                }

                return micSwitch;
            }).subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
    }

    @Override
    public Observable<Boolean> saveSBCAddress(String sbcAddress) {
        // Stored under the SBCAddress key; a failure is emitted as false.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig("SBCAddress", sbcAddress)
            .subscribe(ret -> {
                HCLog.i(TAG, "saveSBCAddress succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG, "saveSBCAddress failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<String> getSBCAddress() {
        return Observable.create(observableEmitter -> PublicDB.getInstance(mApplication)
            .querySysConfig(1, "SBCAddress")
            .subscribe(result -> {
                try {
                    JSONObject jsonObject = result.getJSONObject("param");
                    int retlen = jsonObject.optInt("_retlen");
                    String sbcAddress = "";
                    if (retlen > 0) {
                        JSONArray sysConfigList = jsonObject.getJSONArray("_sysconfiglist");
                        if (sysConfigList.length() > 0) {
                            JSONObject configJsonObject = sysConfigList.getJSONObject(0);
                            sbcAddress = configJsonObject.optString("strvalue");
                        }
                    }
                    // The address read is logged before it is emitted; it is "" when no entry
                    // exists.
                    HCLog.i(TAG, "getSBCAddress : " + sbcAddress);
                    observableEmitter.onNext(sbcAddress);
                } catch (JSONException e) {
                    HCLog.e(TAG, e.toString());
                }
            }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<Boolean> setShowTrialVersionDialog(boolean show) {
        // String.valueOf stores "true" or "false", which isShowTrialVersionDialog turns back into
        // a boolean.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
            .addSysConfig(DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey(), String.valueOf(show))
            .subscribe(ret -> {
                HCLog.i(TAG, "setShowTrialVersionDialog succeed.");
                emitter.onNext(true);
            }, e -> {
                HCLog.e(TAG, "setShowTrialVersionDialog failed.");
                emitter.onNext(false);
            }));
    }

    @Override
    public Observable<Boolean> isShowTrialVersionDialog() {
        return Observable.create(observableEmitter -> PublicDB.getInstance(mApplication)
            .querySysConfig(1, DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey())
            .subscribe(result -> {
                try {
                    JSONObject jsonObject = result.getJSONObject("param");
                    int retlen = jsonObject.optInt("_retlen");
                    String show = "";
                    if (retlen > 0) {
                        JSONArray sysConfigList = jsonObject.getJSONArray("_sysconfiglist");
                        if (sysConfigList.length() > 0) {
                            JSONObject configJsonObject = sysConfigList.getJSONObject(0);
                            show = configJsonObject.optString("strvalue");
                        }
                    }
                    HCLog.i(TAG, "isShowTrialVersionDialog : " + show);
                    // An unset entry defaults to showing the dialog. Otherwise
                    // Boolean.parseBoolean is used, so only a case-insensitive "true" yields true
                    // and any other text yields false.
                    if (TextUtils.isEmpty(show)) {
                        observableEmitter.onNext(true);
                    } else {
                        observableEmitter.onNext(Boolean.parseBoolean(show));
                    }
                } catch (JSONException e) {
                    HCLog.e(TAG, e.toString());
                }
            }, throwable -> HCLog.e(TAG, throwable.toString())));
    }
}
