/*
 * Keeps a few shared settings for the app. updateDbCamera and updateDbMic fill the public
 * TupPublicDB system-config table from the private config. The other methods read and write flags
 * in the "mjet_preferences" preferences. Each update chain first queries the public table for its
 * key. Only when no non-empty value is stored does it read the matching private setting and write
 * it back with addSysConfig. A new PublicConfigImpl is not created directly: getInstance returns
 * the one ApiFactory holds.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmbiz.setting.api.PublicConfigApi;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicConfigImpl implements PublicConfigApi {

    private static final String TAG = PublicConfigImpl.class.getSimpleName();

    /**
     * The application context is used for every preference read and write and for getting the
     * PrivateConfigImpl instance.
     */
    private Application mApplication;

    public PublicConfigImpl(Application application) {
        mApplication = application;
    }

    public static PublicConfigImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(PublicConfigImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> updateDbCamera() {
        // The created Observable emits true only after addSysConfig emits, and it never signals
        // completion. If the public table already holds a non-empty value, the first flatMap
        // returns Observable.empty, so nothing is written and the caller gets no item at all.
        return Observable.create(e -> TupPublicDB.getInstance()
                .querySysConfig(1, DBConfigItem.IS_TURN_ON_CAMERA.getKey())
                .flatMap(jsonObject -> {
                    HCLog.i(TAG, "enter updateDbCamera");
                    // getJSONObject throws when "param" is missing, and the error reaches the
                    // throwable handler below. Only the first entry's strvalue counts, and only
                    // when _retlen is above zero. For example, _retlen 0 leaves itemStrvalue
                    // empty, so the private value is used.
                    JSONObject paramObj = jsonObject.getJSONObject("param");
                    final int retlen = paramObj.optInt("_retlen");
                    String itemStrvalue = "";
                    if (retlen > 0) {
                        JSONArray sysconfiglistArray = paramObj.getJSONArray("_sysconfiglist");
                        if (sysconfiglistArray.length() > 0) {
                            JSONObject object = sysconfiglistArray.getJSONObject(0);
                            itemStrvalue = object.optString("strvalue");
                        }
                    } else {
                        HCLog.d(TAG, "retlen is <= 0");
                    }
                    // An empty value means the public table has no usable entry, so the private
                    // config's camera flag becomes the value to store.
                    if (TextUtils.isEmpty(itemStrvalue)) {
                        return PrivateConfigImpl.getInstance(mApplication).getIsTurnOnCamera();
                    }
                    return Observable.empty();
                })
                .flatMap(openCamera -> {
                    // The Boolean is stored in its string form, so the table gets "true" or
                    // "false".
                    return TupPublicDB.getInstance().addSysConfig(DBConfigItem.IS_TURN_ON_CAMERA.getKey(),
                            openCamera.toString());
                })
                .subscribe(result -> {
                    HCLog.i(TAG, "addSysConfig IS_TURN_ON_CAMERA success ");
                    e.onNext(true);
                }, throwable -> {
                    // Failures anywhere in the chain end up here and are passed to the caller's
                    // Observable: the query, the JSON parsing, the private lookup or the insert.
                    HCLog.e(TAG, "updateDbCamera error " + throwable);
                    e.onError(throwable);
                }));
    }

    @Override
    public Observable<Boolean> updateDbMic() {
        // Follows the same query, fall back and insert steps as updateDbCamera, using the
        // microphone key and the private mic flag.
        return Observable.create(e -> TupPublicDB.getInstance()
                .querySysConfig(1, DBConfigItem.IS_TURN_ON_MIC.getKey())
                .flatMap(jsonObject -> {
                    HCLog.i(TAG, "enter updateDbMic");
                    JSONObject paramObj = jsonObject.getJSONObject("param");
                    final int retlen = paramObj.optInt("_retlen");
                    String itemStrvalue = "";
                    if (retlen > 0) {
                        JSONArray sysconfiglistArray = paramObj.getJSONArray("_sysconfiglist");
                        if (sysconfiglistArray.length() > 0) {
                            JSONObject object = sysconfiglistArray.getJSONObject(0);
                            itemStrvalue = object.optString("strvalue");
                        }
                    } else {
                        HCLog.d(TAG, "retlen is <= 0");
                    }
                    if (TextUtils.isEmpty(itemStrvalue)) {
                        return PrivateConfigImpl.getInstance(mApplication).getIsTurnOnMic();
                    }
                    return Observable.empty();
                })
                .flatMap(openMic -> {
                    return TupPublicDB.getInstance().addSysConfig(DBConfigItem.IS_TURN_ON_MIC.getKey(),
                            openMic.toString());
                })
                .subscribe(result -> {
                    HCLog.i(TAG, "addSysConfig IS_TURN_ON_MIC success");
                    e.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "updateDbMic error " + throwable);
                    e.onError(throwable);
                }));
    }

    @Override
    public Observable<Boolean> isAutoCollectLogUser() {
        return Observable.create(e -> {
            // The value is true when the preference has never been saved.
            boolean autoConnect = PreferenceUtils.read("mjet_preferences", "pref_auto_connect_log", true, mApplication);
            e.onNext(autoConnect);
        });
    }

    @Override
    public Observable<Boolean> setAutoCollectLogUser(boolean isAutoCollectLogUser) {
        return Observable.create(e -> {
            // The save runs before true is emitted. A subscriber that sees true can read the new
            // value back through isAutoCollectLogUser.
            PreferenceUtils.save("mjet_preferences", "pref_auto_connect_log", isAutoCollectLogUser, mApplication);
            e.onNext(true);
        });
    }

    @Override
    public boolean isChinaSite() {
        // A missing edition reads as an empty string and counts as the China site. Otherwise the
        // value must equal either the HEC CN site description or the literal "China".
        String siteDesc = PreferenceUtils.read("mjet_preferences", "app_edition", "", mApplication);
        return siteDesc.isEmpty() || siteDesc.equals(SiteType.SITE_TYPE_HEC_CN.getDescription())
                || siteDesc.equals("China");
    }

    @Override
    public int getAssetsVersion() {
        // The value is -1 when no asset version has been saved yet.
        return PreferenceUtils.read("mjet_preferences", "asset_version", -1, mApplication);
    }

    @Override
    public void setAssetsVersion(int assetsVersion) {
        // Uses the same key that getAssetsVersion reads, but writes through asyncSave rather than
        // save.
        PreferenceUtils.asyncSave("mjet_preferences", "asset_version", assetsVersion, mApplication);
    }
}
