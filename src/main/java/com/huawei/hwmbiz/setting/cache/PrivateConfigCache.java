/*
 * Caches the whole private config model, loaded through
 * Setting.getDbPrivateConfigApi().queryPrivateConfig. The setters wait for the cached model and
 * change it in place. Each then saves the whole model back through savePrivateConfig. The async
 * getters wrap a cache read in a new Observable and fall back to false, 0 or "" when there is no
 * model. beforeSetNewCacheData compares each incoming model with the current one. When the
 * receive-mobile-message flag is new or has changed, it posts a sticky EventBus event, and it
 * forces is_show_not_wifi_remind to true.
 */
package com.huawei.hwmbiz.setting.cache;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.IsReceiveMobileMessageState;
import com.huawei.hwmbiz.setting.Setting;
import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateConfigCache extends AbsCache<PrivateConfigModel> {
    private static final String TAG = PrivateConfigCache.class.getSimpleName();

    /**
     * PrivateConfigCache instance
     *
     * @param application Application
     * @return PrivateConfigCache
     */
    public static synchronized PrivateConfigCache getInstance(Application application) {
        // Synchronized, and the instance comes from ApiFactory's cache registry, so callers share
        // one PrivateConfigCache.
        return ApiFactory.getInstance().getCacheInstane(PrivateConfigCache.class, application);
    }

    /**
     * constructor
     *
     * @param application Application
     */
    public PrivateConfigCache(Application application) {
        super("loadPrivateConfig");
    }

    /**
     * forceLoad
     *
     * @return Observable<PrivateConfigModel>
     */
    @Override
    protected Observable<PrivateConfigModel> forceLoad() {
        // The cache's source is the full private config read from the database.
        return Setting.getDbPrivateConfigApi().queryPrivateConfig();
    }

    /**
     * beforeSetNewCacheData
     *
     * @param newData PrivateConfigModel
     */
    @Override
    protected void beforeSetNewCacheData(PrivateConfigModel newData) {

        // Runs while getCacheData still returns the previous model. The first model always posts
        // its flag. Later models post only on a change: cached false and new true posts true,
        // while cached true and new true posts nothing. Because the event is sticky, subscribers
        // that register later still receive the last state.
        if (getCacheData() == null && newData != null) {
            HCLog.e(TAG, "IsReceiveMobileMessage: " + newData.getBooleanValue("is_receive_mobile_message"));
            EventBus.getDefault().postSticky(new IsReceiveMobileMessageState(newData.getBooleanValue("is_receive_mobile_message")));
        } else if (getCacheData() != null && newData != null && newData.getBooleanValue("is_receive_mobile_message")
                != getCacheData().getBooleanValue("is_receive_mobile_message")) {
            EventBus.getDefault().postSticky(new IsReceiveMobileMessageState(newData.getBooleanValue("is_receive_mobile_message")));
        }

        if (null != newData) {
            // Every incoming model gets is_show_not_wifi_remind set to true, so a reload resets
            // whatever was saved for that key.
            newData.setBooleanValue("is_show_not_wifi_remind", true);
        } else {
            HCLog.e(TAG, "newData is null");
        }
    }

    /**
     * setConfigArray
     *
     * @param configArray confarray
     * @return Observable<Boolean>
     */
    public Observable<Boolean> setConfigArray(JSONArray configArray) {
        // Runs on the sub-thread scheduler. All valid entries are applied to the cached model
        // before a single save.
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(model -> {
                    // With no cached model nothing is changed or saved, and the result is false.
                    if (null == model) {
                        return Observable.just(false);
                    }

                    for (int i = 0; i < configArray.length(); ++i) {
                        JSONObject tmpConfig = configArray.getJSONObject(i);
                        // Entries without a key or value, or with a null one, are skipped. For
                        // example, [{"strkey":"a","strvalue":"1"},{"strkey":"b"}] sets only "a".
                        if (tmpConfig == null || !tmpConfig.has("strkey") || tmpConfig.isNull("strkey")
                                || !tmpConfig.has("strvalue") || tmpConfig.isNull("strvalue")) {
                            continue;
                        }

                        String key = tmpConfig.getString("strkey");
                        String value = tmpConfig.getString("strvalue");
                        model.setConfigItem(key, value);
                    }
                    // The result is whatever savePrivateConfig emits for the whole updated model.
                    return Setting.getDbPrivateConfigApi().savePrivateConfig(model);
                });
    }

    /**
     * setStringValue
     *
     * @param key   key
     * @param value value
     * @return Observable<Boolean>
     */
    public Observable<Boolean> setStringValue(String key, String value) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(model -> {
                    if (null == model) {
                        return Observable.just(false);
                    }
                    // The cached instance itself is changed, so getBooleanValueSync-style reads of
                    // the cache see the new value alongside the save.
                    model.setStringValue(key, value);
                    return Setting.getDbPrivateConfigApi().savePrivateConfig(model);
                });
    }

    /**
     * setIntValue
     *
     * @param key   key
     * @param value value
     * @return Observable<Boolean>
     */
    public Observable<Boolean> setIntValue(String key, int value) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(model -> {
                    if (null == model) {
                        return Observable.just(false);
                    }

                    model.setIntValue(key, value);
                    return Setting.getDbPrivateConfigApi().savePrivateConfig(model);
                });
    }

    /**
     * setBooleanValue
     *
     * @param key   key
     * @param value value
     * @return Observable<Boolean>
     */
    public Observable<Boolean> setBooleanValue(String key, boolean value) {
        // This overload and the one below have no subscribeOn, unlike the other setters. The chain
        // is subscribed on the caller's thread unless getCacheDataAsyncBlock switches threads
        // itself.
        return getCacheDataAsyncBlock()
                .flatMap(model -> {
                    if (null == model) {
                        return Observable.just(false);
                    }
                    model.setBooleanValue(key, value);
                    return Setting.getDbPrivateConfigApi().savePrivateConfig(model);
                });
    }

    /**
     * setBooleanValue
     *
     * @param key1   key1
     * @param value1 value1
     * @param key2   key2
     * @param value2 value2
     * @return Observable<Boolean>
     */
    public Observable<Boolean> setBooleanValue(String key1, boolean value1, String key2, boolean value2) {
        return getCacheDataAsyncBlock()
                .flatMap(model -> {
                    if (null == model) {
                        return Observable.just(false);
                    }
                    // Both keys are set before one savePrivateConfig call, so they are written
                    // together.
                    model.setBooleanValue(key1, value1);
                    model.setBooleanValue(key2, value2);
                    return Setting.getDbPrivateConfigApi().savePrivateConfig(model);
                });
    }

    /**
     * getBooleanValue
     *
     * @param key key
     * @return Observable<Boolean>
     */
    public Observable<Boolean> getBooleanValue(String key) {
        // Emits one value for each subscription and never completes. A cache error is only logged,
        // not passed to e, so on failure the subscriber receives nothing.
        return Observable.create(e -> {
            getCacheDataAsyncBlock().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(model -> {
                        if (model == null) {
                            // The value is false when no model is cached.
                            e.onNext(false);
                        } else {
                            e.onNext(model.getBooleanValue(key));
                        }
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
        });
    }

    /**
     * getIntValue
     *
     * @param key key
     * @return Observable<Integer>
     */
    public Observable<Integer> getIntValue(String key) {
        return Observable.create(e -> {
            getCacheDataAsyncBlock().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(model -> {
                if (model == null) {
                    // The value is 0 when no model is cached.
                    e.onNext(0);
                } else {
                    e.onNext(model.getIntValue(key));
                }
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
        });
    }

    /**
     * getStringValue
     *
     * @param key key
     * @return Observable<String>
     */
    public Observable<String> getStringValue(String key) {
        return Observable.create(e -> {
            getCacheDataAsyncBlock().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(model -> {
                if (model == null) {
                    // The value is an empty string when no model is cached.
                    e.onNext("");
                } else {
                    e.onNext(model.getStringValue(key));
                }
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
        });
    }

    /**
     * getBooleanValueSync
     *
     * @param key key
     * @return Boolean
     */
    public Boolean getBooleanValueSync(String key) {
        // Reads whatever is cached right now, without waiting for a load.
        PrivateConfigModel cacheModel = getCacheData();

        if (null == cacheModel) {
            // The value is false until a model has been cached.
            return false;
        }

        Boolean result = cacheModel.getBooleanValue(key);
        getBooleanValue(key);
        return result;
    }

}
