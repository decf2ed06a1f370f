/*
 * Exposes per-user settings as RxJava observables. Each read or write goes to the shared
 * PrivateConfigCache under a DBConfigItem key, so this class keeps no setting values itself. Most
 * methods just pass through: getters call getBooleanValue, getIntValue or getStringValue, setters
 * call the matching set method, and the cache's Observable is returned unchanged. A few methods
 * combine results. canAutoCollectLog joins the private switch with the public config's user check,
 * ifShowAutoStartTip joins the auto-start flag with a skip counter, and the callback number list
 * is stored as a Gson JSON string. Instances come from ApiFactory.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hwmbiz.eventbus.IsReceiveMobileMessageState;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.cache.PrivateConfigCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Pairs each getter with a setter for the same key, so a value written through one is read back
 * through the other.
 */
public class PrivateConfigImpl implements PrivateConfigApi {

    /**
     * Log tag used by every HCLog call in this class.
     */
    private static final String TAG = PrivateConfigImpl.class.getSimpleName();

    /**
     * Set once in the constructor and passed on each call to PrivateConfigCache.getInstance and
     * PublicConfigImpl.getInstance. It is the only state the class holds.
     */
    private Application mApplication;

    public PrivateConfigImpl(Application application) {
        this.mApplication = application;
        initialize();
    }

    /**
     * Returns the instance that ApiFactory supplies for this class and application, passing false
     * as the last argument; the constructor's initialize call runs only when a new instance is
     * built.
     */
    public static PrivateConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiReleasableInstance(PrivateConfigImpl.class, application, false);
    }

    /**
     * Only logs; no cache is read or warmed here, so the first setting lookup happens on the first
     * subscription.
     */
    private void initialize() {
        HCLog.i(TAG, " initialize ");
    }

    @Override
    public Observable<Boolean> deletePrivateConfig() {
        return null;
    }

    /**
     * Logs may be collected automatically only when the private switch is on
     * and the public config marks the user as an auto-collect user.
     */
    @Override
    public Observable<Boolean> canAutoCollectLog() {
        // Observable.create defers the work, so both config reads run again on each subscription.
        // Trace: private switch false gives false and completion; switch true passes on whatever
        // isAutoCollectLogUser emits. Errors in the inner chain are only logged and never reach
        // the outer emitter, so a subscriber sees no onError from this method.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> observableEmitter) {
                isAutoCollectLog().flatMap(new Function<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Boolean isAutoAccept) {
                        // With the private switch off, the public config is never asked. The outer
                        // emitter gets false and completes at once, and just(false) is returned
                        // only so flatMap still has an inner Observable.
                        if (!isAutoAccept) {
                            observableEmitter.onNext(false);
                            observableEmitter.onComplete();
                            return Observable.just(false);
                        }
                        // The switch is on, so the public config decides; its value is sent to the
                        // outer emitter by the onNext in subscribe below.
                        return PublicConfigImpl.getInstance(mApplication).isAutoCollectLogUser();
                    }
                }).subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG,
                        "[canAutoCollectLog]: " + throwable.toString()));
            }
        });
    }

    @Override
    public Observable<Boolean> setConfigArray(JSONArray configValue) {
        // Hands the whole JSONArray to the cache in one call; any parsing of its entries is left
        // to the cache.
        return PrivateConfigCache.getInstance(mApplication).setConfigArray(configValue);
    }


    @Override
    public Observable<Boolean> isAutoCollectLog() {
        // Private switch read first by canAutoCollectLog before it consults the public config.
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_AUTO_COLLECTION_LOG.getKey());
    }

    @Override
    public Observable<Boolean> hasServerCollectedLog() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.HAS_SERVER_COLLECTED_LOG.getKey());
    }

    @Override
    public Observable<Boolean> setHasServerCollectedLog(boolean hasServerCollectedLog) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.HAS_SERVER_COLLECTED_LOG.getKey(), hasServerCollectedLog);
    }

    @Override
    public Observable<Boolean> isOpenShock() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_OPEN_SHOCK.getKey());
    }

    @Override
    public Observable<Boolean> setOpenShock(boolean open) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_OPEN_SHOCK.getKey(), open);
    }

    @Override
    public Observable<Boolean> isCallCommingRing() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_CALL_COMMING_RING.getKey());
    }

    @Override
    public Observable<Boolean> setCallCommingRing(boolean open) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_CALL_COMMING_RING.getKey(), open);
    }

    /**
     * Writes both flags in one cache call. The vibrate flag goes to IS_OPEN_SHOCK, the same key
     * setOpenShock and isOpenShock use, and the ring flag goes to IS_CALL_COMMING_RING, shared
     * with setCallCommingRing.
     */
    @Override
    public Observable<Boolean> setCallComingVibrateAndRing(boolean isVibrate, boolean isRing) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_OPEN_SHOCK.getKey(), isVibrate,
                        DBConfigItem.IS_CALL_COMMING_RING.getKey(), isRing);
    }

    @Override
    public Observable<Boolean> setAutoStartSkipTimes(int count) {
        // Stores the count exactly as given. ifShowAutoStartTip reads it back and treats any value
        // of 2 or more as a reason to hide the tip.
        return PrivateConfigCache.getInstance(mApplication).setIntValue(DBConfigItem.AUTO_START_SKIP_TIMES.getKey(),
                count);
    }

    @Override
    public Observable<Integer> getAutoStartSkipTimes() {
        return PrivateConfigCache.getInstance(mApplication).getIntValue(DBConfigItem.AUTO_START_SKIP_TIMES.getKey());
    }

    @Override
    public Observable<Boolean> setAutoStart(boolean goSet) {
        // Once this flag is stored as true, ifShowAutoStartTip emits false whatever the skip count
        // is.
        return PrivateConfigCache.getInstance(mApplication).setBooleanValue(DBConfigItem.HAS_AUTO_START_SET.getKey(),
                goSet);
    }

    @Override
    public Observable<Boolean> ifHasSetAutoStart() {
        return PrivateConfigCache.getInstance(mApplication).getBooleanValue(DBConfigItem.HAS_AUTO_START_SET.getKey());
    }

    @Override
    public Observable<Boolean> isReceiveNewMessageRemind() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_RECEIVE_MOBILE_MESSAGE.getKey());
    }

    @Override
    public Observable<Boolean> setReceiveNewMessageRemind(boolean isReceiveMessage) {
        // The sticky event is posted before the write is even subscribed, whether or not the write
        // later succeeds. EventBus keeps the last sticky event of this type, so subscribers that
        // register later still get the newest state.
        EventBus.getDefault().postSticky(new IsReceiveMobileMessageState(isReceiveMessage));
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_RECEIVE_MOBILE_MESSAGE.getKey(), isReceiveMessage);
    }

    @Override
    public Observable<Boolean> ifShowAutoStartTip() {
        // Decides whether to show the auto-start tip. If auto start was already set, it emits
        // false and completes. Otherwise the skip count decides: 0 or 1 skips give true, and 2 or
        // more give false. For example, flag false with count 1 gives true, and count 3 gives
        // false. Errors are only logged.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) {
                ifHasSetAutoStart().flatMap(new Function<Boolean, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> apply(Boolean hasSet) {
                        if (hasSet) {
                            observableEmitter.onNext(false);
                            observableEmitter.onComplete();
                        }
                        return getAutoStartSkipTimes();
                    }
                }).subscribe(skipTime -> {
                    // Threshold of 2: the tip is shown only while fewer than two skips are
                    // recorded.
                    if (skipTime < 2) {
                        observableEmitter.onNext(true);
                    } else {
                        observableEmitter.onNext(false);
                    }
                }, throwable -> HCLog.e(TAG, "[ifShowAutoStartTip]: " + throwable.toString()));
            }
        });
    }

    @Override
    public Observable<Boolean> isAutoAccept() {
        return PrivateConfigCache.getInstance(mApplication).getBooleanValue(DBConfigItem.IS_AUTO_ACCEPT.getKey());
    }

    @Override
    public Observable<Boolean> setAutoAccept(boolean open) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_AUTO_ACCEPT.getKey(), open);
    }

    @Override
    public Observable<Boolean> isHowlAutoMute() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_HOWL_AUTO_MUTE.getKey());
    }

    @Override
    public Observable<Boolean> setHowlAutoMute(boolean open) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_HOWL_AUTO_MUTE.getKey(), open);
    }

    @Override
    public Observable<Boolean> isHighResolution() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_HIGH_RESOLUTION_FIRST.getKey());
    }

    @Override
    public Observable<Boolean> setHighResolution(boolean highResolution) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_HIGH_RESOLUTION_FIRST.getKey(), highResolution);
    }

    @Override
    public Observable<List<String>> getCallbackNumberList() {
        // Reads the stored JSON text and turns it back into a list. A null or empty string, both
        // caught by TextUtils.isEmpty, gives the immutable Collections.emptyList. A value such as
        // ["a","b"] gives a two-element list. Read or parse errors are only logged, not passed to
        // the subscriber.
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> observableEmitter) {
                PrivateConfigCache.getInstance(mApplication).getStringValue(DBConfigItem.CALLBACK_NUMBER_LIST.getKey())
                        .subscribe(numberlist -> {
                            if (!TextUtils.isEmpty(numberlist)) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the List<String> element
                                // type, which erasure would otherwise lose, so Gson builds strings
                                // rather than generic objects.
                                List<String> callbackNumberList = gson.fromJson(numberlist,
                                        new TypeToken<List<String>>() {
                                        }.getType());
                                observableEmitter.onNext(callbackNumberList);
                            } else {
                                observableEmitter.onNext(Collections.<String>emptyList());
                            }
                        }, throwable -> HCLog.e(TAG,
                                "[getCallbackNumberList]: " + throwable.toString()));
            }
        });
    }

    @Override
    public Observable<Boolean> setCallbackNumberList(List<String> callbackNumberList) {
        // Serializes the list to a JSON array string with a new Gson each call;
        // getCallbackNumberList parses that same format back.
        Gson gson = new Gson();
        return PrivateConfigCache.getInstance(mApplication)
                .setStringValue(DBConfigItem.CALLBACK_NUMBER_LIST.getKey(), gson.toJson(callbackNumberList));
    }


    @Override
    public Observable<Boolean> hasRecordPermission() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.HAS_OPEN_RECORD_CONF_PERMISSION.getKey());
    }

    /**
     * Takes a boxed Boolean and passes it straight to the cache, so any null check happens there.
     */
    @Override
    public Observable<Boolean> setRecordPermission(Boolean hasRecordPermission) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.HAS_OPEN_RECORD_CONF_PERMISSION.getKey(), hasRecordPermission);
    }

    @Deprecated
    @Override
    public Observable<Boolean> setIsTurnOnCamera(int isTurnOnCamera) {
        // Stores the camera preference as an int under IS_TURN_ON_CAMERA. getIsTurnOnCamera still
        // reads this key, so values written here stay visible.
        return PrivateConfigCache.getInstance(mApplication).setIntValue(DBConfigItem.IS_TURN_ON_CAMERA.getKey(),
                isTurnOnCamera);
    }

    @Override
    public Observable<Integer> getIsTurnOnCamera() {
        // Returns the raw int; this class attaches no meaning to particular values.
        return PrivateConfigCache.getInstance(mApplication).getIntValue(DBConfigItem.IS_TURN_ON_CAMERA.getKey());
    }

    @Deprecated
    @Override
    public Observable<Boolean> setIsTurnOnMic(int isTurnOnMic) {
        // Stores the microphone preference as an int under IS_TURN_ON_MIC, read back by
        // getIsTurnOnMic.
        return PrivateConfigCache.getInstance(mApplication).setIntValue(DBConfigItem.IS_TURN_ON_MIC.getKey(),
                isTurnOnMic);
    }

    @Override
    public Observable<Integer> getIsTurnOnMic() {
        return PrivateConfigCache.getInstance(mApplication).getIntValue(DBConfigItem.IS_TURN_ON_MIC.getKey());
    }

    @Override
    public Observable<Boolean> isOpenBeauty() {
        return PrivateConfigCache.getInstance(mApplication).getBooleanValue(DBConfigItem.IS_OPEN_BEAUTY.getKey());
    }

    @Override
    public Observable<Boolean> setOpenBeauty(boolean open) {
        return PrivateConfigCache.getInstance(mApplication).setBooleanValue(DBConfigItem.IS_OPEN_BEAUTY.getKey(), open);
    }

    @Override
    public Observable<Boolean> isMailNotify() {
        return PrivateConfigCache.getInstance(mApplication).getBooleanValue(DBConfigItem.IS_MAIL_NOTIFY.getKey());
    }

    @Override
    public Observable<Boolean> setMailNotify(boolean open) {
        return PrivateConfigCache.getInstance(mApplication).setBooleanValue(DBConfigItem.IS_MAIL_NOTIFY.getKey(), open);
    }

    @Override
    public Observable<Boolean> isEmailCalendar() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_EMAIL_CALENDAR.getKey());
    }

    @Override
    public Observable<Boolean> setEmailCalendar(boolean open) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_EMAIL_CALENDAR.getKey(), open);
    }

    @Override
    public Observable<Boolean> isSMSNotify() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_SMS_NOTIFY.getKey());
    }

    @Override
    public Observable<Boolean> setSMSNotify(boolean open) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_SMS_NOTIFY.getKey(), open);
    }

    @Override
    public Observable<Boolean> hasSmsPermission() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_SMS_PERMISSION.getKey());
    }

    /**
     * Returns the value directly from getBooleanValueSync instead of an Observable, for callers
     * that need it without subscribing. It shares the key with hasSmsPermission and
     * setSmsPermission.
     */
    @Override
    public Boolean hasSmsPermissionSync() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValueSync(DBConfigItem.IS_SMS_PERMISSION.getKey());
    }

    @Override
    public Observable<Boolean> setSmsPermission(Boolean hasSmsPermission) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_SMS_PERMISSION.getKey(), hasSmsPermission);
    }

    /**
     * The create-conference flow has three flags (personal ID, fixed VMR ID, VMR resource) with
     * their own keys. The book-conference flow below keeps a separate set, so choices in one flow
     * never change the other.
     */
    @Override
    public Observable<Boolean> isUsePersonalIdCreateConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_PERSONAL_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUsePersonalIdCreateConf(boolean isUsePersonalId) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_USE_PERSONAL_ID_CREATE_CONF.getKey(), isUsePersonalId);
    }

    @Override
    public Observable<Boolean> isUseVmrFixedIdCreateConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseVmrFixedIdCreateConf(boolean isUseVmrId) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_USE_VMR_ID_CREATE_CONF.getKey(), isUseVmrId);
    }

    @Override
    public Observable<Boolean> isUseVmrResourceCreateConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_RESOURCE_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseVmrResourceCreateConf(boolean isUseVmrResource) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_USE_VMR_RESOURCE_CREATE_CONF.getKey(), isUseVmrResource);
    }

    @Override
    public Observable<Boolean> isUsePersonalIdBookConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_PERSONAL_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUsePersonalIdBookConf(boolean isUsePersonalId) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_USE_PERSONAL_ID_BOOK_CONF.getKey(), isUsePersonalId);
    }

    @Override
    public Observable<Boolean> isUseVmrFixedIdBookConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseVmrFixedIdBookConf(boolean isUseVmrId) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_USE_VMR_ID_BOOK_CONF.getKey(), isUseVmrId);
    }

    @Override
    public Observable<Boolean> isUseVmrResourceBookConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_RESOURCE_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseVmrResourceBookConf(boolean isUseVmrResource) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_USE_VMR_RESOURCE_BOOK_CONF.getKey(), isUseVmrResource);
    }

    /**
     * The chosen VMR ID for creating a conference is a free string; booking uses VMR_ID_BOOK_CONF,
     * a separate key.
     */
    @Override
    public Observable<String> getSelectedVmrIdCreateConf() {
        return PrivateConfigCache.getInstance(mApplication).getStringValue(DBConfigItem.VMR_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setSelectedVmrIdCreateConf(String vmrId) {
        // Stores the ID exactly as given; nothing here checks it against the flags above.
        return PrivateConfigCache.getInstance(mApplication).setStringValue(DBConfigItem.VMR_ID_CREATE_CONF.getKey(), vmrId);
    }

    @Override
    public Observable<String> getSelectedVmrIdBookConf() {
        return PrivateConfigCache.getInstance(mApplication).getStringValue(DBConfigItem.VMR_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setSelectedVmrIdBookConf(String vmrId) {
        return PrivateConfigCache.getInstance(mApplication).setStringValue(DBConfigItem.VMR_ID_BOOK_CONF.getKey(), vmrId);
    }

    @Override
    public Observable<Boolean> isShowShareAlarmDialog() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_SHOW_SHARE_ALARM_DIALOG.getKey());
    }

    @Override
    public Observable<Boolean> setShowShareAlarmDialog(boolean isShowShareAlarmDialog) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_SHOW_SHARE_ALARM_DIALOG.getKey(), isShowShareAlarmDialog);
    }

    /**
     * Only logs, since the class holds no subscriptions or cached data to release.
     */
    @Override
    public void onClear() {
        HCLog.i(TAG, "onClear");
    }

    @Override
    public Observable<Boolean> setVmrConfigBarCloseTime(String time) {
        // The close time is stored as the caller's string, with no parsing or format check.
        return PrivateConfigCache.getInstance(mApplication).setStringValue(DBConfigItem.VMR_CONFIG_BAR_CLOSE_TIME.getKey(), time);
    }

    @Override
    public Observable<String> getVmrConfigBarCloseTime() {
        // Returns the string saved by setVmrConfigBarCloseTime; turning it into a time is left to
        // the caller.
        return PrivateConfigCache.getInstance(mApplication).getStringValue(DBConfigItem.VMR_CONFIG_BAR_CLOSE_TIME.getKey());
    }
}
