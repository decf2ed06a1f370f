/*
 * Keeps the signed-in user's login data in a cache loaded through LoginInfoImpl and spreads each
 * change as sticky EventBus events. This data covers the token, uuid, sip number, server address
 * and port, push url and call permission. updateLoginInfoV1 turns a LoginPrivateStateInfo into a
 * LoginInfoData and queues a cold update Observable. One worker task, started by executeQueue,
 * subscribes to the queued updates one at a time, using the block queue as a token so each update
 * starts only after the previous one ends or times out. Each update writes the cache, saves
 * key/value pairs and a login record, and sets the crash reporter user id and the mic/camera
 * config once per instance. The getters read the loaded cache, and the *Block variants wait for
 * the matching sticky event while the cached value is still empty.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmbiz.eventbus.ExternalContactLoadState;
import com.huawei.hwmbiz.eventbus.LoginStatus;
import com.huawei.hwmbiz.eventbus.PushUrlState;
import com.huawei.hwmbiz.eventbus.ServerUportalAddresState;
import com.huawei.hwmbiz.eventbus.ServerUportalPortState;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.eventbus.TokenState;
import com.huawei.hwmbiz.eventbus.UuidState;
import com.huawei.hwmbiz.login.impl.LoginInfoImpl;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base AbsCache holds the LoginInfoModel that every getter reads; ClearableApi lets onClear
 * stop the update worker.
 */
public class LoginInfoCache extends AbsCache<LoginInfoModel> implements ClearableApi {
    static final String TAG = LoginInfoCache.class.getSimpleName();
    private final Application application;
    /**
     * Set after the first update so that only that update's uuid reaches the crash reporter.
     */
    private boolean hasSetCrashUserId;
    /**
     * True while the worker task is alive; it is reset only by the worker's interrupt handler.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Serialises debugInfoPrint so that overlapping updates do not print the debug info at the
     * same moment.
     */
    private AtomicSyncLock debugInfoPrintLock = new AtomicSyncLock("debugInfoPrintLock");
    /**
     * Set by updateDbMicAndCamera, so the mic and camera config is refreshed only for the first
     * finished update.
     */
    private boolean dbConfigUpdated;

    /**
     * Pending update actions, filled by updateLoginInfoV1 and drained in FIFO order by the worker.
     */
    private LinkedBlockingQueue<Observable<Boolean>> actionQueue;
    /**
     * Holds at most one token and works as a binary semaphore: the worker takes it before starting
     * an action, and the action's error or completion handler puts it back.
     */
    private LinkedBlockingQueue<Boolean> block;
    /**
     * Handle of the worker task, kept so that onClear can stop it.
     */
    private Callable<?> mCallable;

    /**
     * Starts the worker at construction, so actions that updateLoginInfoV1 adds later are picked
     * up without any further setup.
     */
    public LoginInfoCache(Application application) {
        super("loadLoginInfo");
        HCLog.i(TAG, " new LoginInfoCache: " + this);
        this.application = application;
        this.actionQueue = new LinkedBlockingQueue<>();
        this.block = new LinkedBlockingQueue<>();
        checkExecuteQueue();
    }

    /**
     * Returns the instance that ApiFactory keeps for this class; being static synchronized,
     * concurrent callers reach the factory one at a time.
     */
    public static synchronized LoginInfoCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(LoginInfoCache.class, application);
    }

    @Override
    protected Observable<LoginInfoModel> forceLoad() {
        // Supplies the full stored login info from LoginInfoImpl whenever the base cache loads its
        // data.
        return LoginInfoImpl.getInstance(application).queryAllLoginInfo();
    }

    /**
     * No preparation is needed before new cache data is set.
     */
    @Override
    protected void beforeSetNewCacheData(LoginInfoModel loginInfo) {
    }

    /**
     * Stores the uuid and free-TV flag from a completed login in the cache, then persists them
     * through saveLoginInfo with an empty key/value array.
     */
    public Observable<Boolean> updateLoginCompletedResult(String uuid, boolean isFreeUserTV) {
        if (TextUtils.isEmpty(uuid)) {
            // An empty uuid returns at once with no value, so an empty uuid is never saved.
            return Observable.empty();
        }
        return Observable.create(
                emitter -> checkLoadData()
                        .map(loginInfoModel -> {
                            JSONArray data = new JSONArray();
                            HCLog.i(TAG, "[updateLoginCompletedResult]  uuid : " + StringUtil.formatString(uuid));
                            if (!TextUtils.isEmpty(uuid)) {
                                // Posted as a sticky event so a pending getUserUuidBlock
                                // subscriber, or one that registers later, receives this uuid.
                                EventBus.getDefault().postSticky(new UuidState(uuid));
                                getCacheData().setUserUuid(uuid);
                            }
                            // The free-TV flag is cached on every call but is not part of the
                            // saved array.
                            getCacheData().setFreeUserTV(isFreeUserTV);
                            return data;
                        })
                        .flatMap(data -> LoginInfoImpl.getInstance(application).saveLoginInfo(uuid, data))
                        .subscribe(success -> {
                                    HCLog.i(TAG, "saveLoginInfo success" + success);
                                    // Only onNext and onError are forwarded; the returned
                                    // Observable never completes, so callers should react to the
                                    // value instead of waiting for completion.
                                    emitter.onNext(success);
                                },
                                throwable -> {
                                    HCLog.i(TAG, "updateLoginCompletedResult failed: " + throwable.toString());
                                    emitter.onError(throwable);
                                }));
    }

    /**
     * Sets the display name that createRecordInfo later writes into the login record.
     */
    public void setDisplayName(String displayName) {
        // If the cache is not loaded yet, the name is applied to the model once checkLoadData
        // delivers it; a load error only logs, and the name is dropped.
        if (getCacheData() == null) {
            checkLoadData()
                    .subscribe(loginInfoModel -> loginInfoModel.setDisplayName(displayName),
                            throwable -> HCLog.e(TAG, "checkLoadData exception"));
        } else {
            getCacheData().setDisplayName(displayName);
        }
    }

    private void checkExecuteQueue() {
        HCLog.i(TAG, "executeQueue, checkExecuteQueue isRunning: " + isRunning);
        // The isRunning guard keeps a second call from starting another worker while the first is
        // still alive.
        if (!isRunning.get()) {
            executeQueue();
        }
    }

    private void executeQueue() {
        HCLog.i(TAG, "executeQueue enter");
        // Set before the task is scheduled, so checks made later skip starting a duplicate worker.
        isRunning.set(true);
        mCallable = Foundation.getThreadHandle().startTask(() -> {
            HCLog.i(TAG, "executeQueue thread in");
            try {
                // Seeds the one token so that the first queued action can start at once.
                block.put(true);
                while (true) {
                    HCLog.i(TAG, "executeQueue, wait lock");
                    // Blocks until the token is back, which happens only after the previous action
                    // errors, times out or completes, so at most one action runs at a time.
                    block.take();
                    HCLog.i(TAG, "executeQueue, wait action finish");
                    // Blocks until updateLoginInfoV1 adds an action; the action is cold, so none
                    // of its work begins before the subscribe below.
                    Observable<Boolean> action = actionQueue.take();
                    // The hash code only tags the log lines for this action.
                    final int actionId = action.hashCode();
                    // If the action has not ended within 10000 ms, timeout raises an error, and
                    // its handler returns the token, so a stuck update cannot hold the queue
                    // forever.
                    action.timeout(10000, TimeUnit.MILLISECONDS)
                            .subscribe(aBoolean -> HCLog.i(TAG, "executeQueue, subscribe action finished :" + actionId),
                                    throwable -> {
                                        HCLog.i(TAG, "executeQueue, throwable action finished :" + actionId
                                                + " , exception: " + throwable.toString());
                                        block.put(true);
                                    },
                                    () -> {
                                        HCLog.i(TAG, "executeQueue, finish tasks :" + actionId);
                                        block.put(true);
                                    });
                }
            } catch (InterruptedException e) {
                HCLog.e(TAG, "executeQueue exceptuon: "
                        + e.toString() + " , " + e.toString());
                // Resetting isRunning lets the next checkExecuteQueue start a fresh worker, and
                // clearing both queues drops any leftover token and pending actions.
                isRunning.set(false);
                block.clear();
                actionQueue.clear();
                HCLog.i(TAG, "executeQueue thread out");
            }
        });
        HCLog.i(TAG, "executeQueue out");
    }

    /**
     * Applies one login update to the cache and to sticky events, and builds the key/value array
     * that updateInfoData persists.
     */
    private JSONArray checkInfoData(LoginInfoData info) throws JSONException {
        JSONArray data = new JSONArray();
        // loginstatus is an enum ordinal used as an index into
        // LoginInfoModel.LoginStatus.values(); for example, 2 selects values()[2], and any value
        // outside the enum's range throws, which fails the whole update.
        LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.values()[info.loginstatus]);
        postTokenChange(info);
        postPushUrlChange(info);
        postIdChange(info);
        HCLog.i(TAG, "corpType:" + info.corpType);
        // Posted sticky even when corpType is null, since no check is made here.
        EventBus.getDefault().postSticky(new CorpTypeState(info.corpType));
        updateCacheData(info, data);
        HCLog.i(TAG, "getLoginToken: " + StringUtil.formatString(info.token));
        if (!TextUtils.isEmpty(info.token)) {
            String tokenInCache = getCacheData().getToken();
            if (!TextUtils.isEmpty(tokenInCache) && !tokenInCache.equals(info.token)) {
                HCLog.i(TAG, "token Refreshed. old token:" + StringUtil.formatString(tokenInCache));
            }
            getCacheData().setToken(info.token);
        }
        if (!TextUtils.isEmpty(info.uuid)) {
            getCacheData().setUserUuid(info.uuid);
        }
        if (!TextUtils.isEmpty(info.sipNumber)) {
            getCacheData().setSipNumber(info.sipNumber);
        }
        // Calls are enabled only in status 2; for example, loginstatus 1 with isCallEnable true
        // caches false and posts SipState(false).
        boolean isCallEnable = (info.loginstatus == 2) && info.isCallEnable;
        getCacheData().setCallEnable(isCallEnable);
        // Posted sticky so that subscribers registering later still get the latest call-enable
        // state.
        EventBus.getDefault().postSticky(new SipState(isCallEnable));
        HCLog.i(TAG, " updateLoginInfo isCallEnable： " + info.isCallEnable);


        // The server address and port are added to the saved pairs only when set; for example, an
        // empty serverUri and a serverPort of 0 leave an array holding only conf_server_type and
        // isBindPhone.
        if (!TextUtils.isEmpty(info.serverUri)) {
            data.put(new JSONObject().put("key", "serverUri").put("value", info.serverUri));
            getCacheData().setServerUri(info.serverUri);
        }

        if (info.serverPort > 0) {
            data.put(new JSONObject().put("key", "serverPort").put("value", info.serverPort));
            getCacheData().setServerPort(info.serverPort);
        }
        // Unlike the server address and port, this pair and isBindPhone are written on every
        // update.
        data.put(new JSONObject().put("key", "conf_server_type").put("value", info.confServerType));
        getCacheData().setConfServerType(info.confServerType);

        data.put(new JSONObject().put("key", "isBindPhone").put("value", info.isBindPhone));
        getCacheData().setBindPhone(info.isBindPhone);


        return data;
    }

    /**
     * Caches and posts the push url only when it is non-empty, so an empty value leaves the
     * previously cached url in place.
     */
    private void postPushUrlChange(LoginInfoData info) {
        if (!TextUtils.isEmpty(info.pushUrl)) {
            HCLog.i(TAG, "event post sticky pushUrl: "
                    + StringUtil.formatString(info.pushUrl));
            getCacheData().setPushUrl(info.pushUrl);
            // The sticky PushUrlState is the event getPushUrlBlock waits for when the cache holds
            // no url.
            EventBus.getDefault().postSticky(new PushUrlState(info.pushUrl));
        }
    }

    /**
     * Writes the token, uuid and sip number into the cache; empty values never overwrite what is
     * already cached.
     */
    private void updateCacheData(LoginInfoData info, JSONArray data) throws JSONException {
        HCLog.i(TAG, "getLoginToken: " + StringUtil.formatString(info.token));
        if (!TextUtils.isEmpty(info.token)) {
            String tokenInCache = getCacheData().getToken();
            // A differing old token only produces a log line; the new token replaces it either
            // way.
            if (!TextUtils.isEmpty(tokenInCache) && !tokenInCache.equals(info.token)) {
                HCLog.i(TAG, "token Refreshed. old token:" + StringUtil.formatString(tokenInCache));
            }
            getCacheData().setToken(info.token);
        }

        if (!TextUtils.isEmpty(info.uuid)) {
            getCacheData().setUserUuid(info.uuid);
        }

        if (!TextUtils.isEmpty(info.sipNumber)) {
            getCacheData().setSipNumber(info.sipNumber);
        }
    }

    /**
     * The sticky TokenState posted here is the event getTokenBlock's one-shot subscriber waits for
     * when the cache holds no token.
     */
    private void postTokenChange(LoginInfoData info) {
        HCLog.i(TAG, "getLoginToken: " + StringUtil.formatString(info.token));
        if (!TextUtils.isEmpty(info.token)) {
            EventBus.getDefault().postSticky(new TokenState(info.token));
        }
    }


    /**
     * Each sticky event here releases a *Block getter: UuidState for getUserUuidBlock,
     * ServerUportalAddresState for getServerUriBlock and ServerUportalPortState for
     * getServerPortBlock; empty strings and ports of 0 or below are not posted.
     */
    private void postIdChange(LoginInfoData info) {
        HCLog.i(TAG, "post uuid: " + StringUtil.formatString(info.uuid));
        if (!TextUtils.isEmpty(info.uuid)) {
            EventBus.getDefault().postSticky(new UuidState(info.uuid));
        }
        if (!TextUtils.isEmpty(info.serverUri)) {
            EventBus.getDefault().postSticky(new ServerUportalAddresState(info.serverUri));
        }
        if (info.serverPort > 0) {
            EventBus.getDefault().postSticky(new ServerUportalPortState(info.serverPort));
        }
    }

    /**
     * Builds the queued action for one login update; the worker's timeout and token handling
     * depend on it ending with onComplete or onError.
     */
    private Observable<Boolean> updateInfoData(LoginInfoData info) {

        // Because of Observable.create, no step runs until the queue worker subscribes, so updates
        // take effect in the order they were queued.
        return Observable.create(emitter -> {
            HCLog.i(TAG, " updateInfoData enter. isAnonymousConfLogin:" + info.isAnonymousConfLogin + " isNonceConfLogin:" + info.isNonceConfLogin);
            // The steps run in order: load the cache, apply checkInfoData, save the pairs for the
            // uuid, wait on the private database for that uuid, save the login record, then run
            // the once-only side effects.
            checkLoadData()
                    .map(loginInfoModel -> {
                        HCLog.i(TAG, " updateInfoData checkLoadData finished");
                        return checkInfoData(info);
                    })
                    .flatMap(data -> {
                        HCLog.i(TAG, " updateInfoData buildLoadData finished");
                        return LoginInfoImpl.getInstance(application).saveLoginInfo(info.uuid, data);
                    })
                    .flatMap(success -> {
                        HCLog.i(TAG, " updateInfoData checkinitPrivateDb finished");
                        // The emitted value of isPrivateDBInit is not used; the step only makes
                        // the login record wait until the private database check has emitted.
                        return PrivateDB.getInstance(application, info.uuid).isPrivateDBInit();
                    })
                    .flatMap(result -> {
                        HCLog.i(TAG, " updateInfoData saveLoginInfo finished");
                        return saveLoginRecord(info);
                    })
                    .map(result -> {
                        HCLog.i(TAG, " updateInfoData saveLoginRecord finished. result:" + result);

                        // The else branch covers every update after the first, because
                        // updateDbMicAndCamera sets the flag on its first run.
                        if (!dbConfigUpdated) {
                            updateDbMicAndCamera();
                        } else {
                            HCLog.d(TAG, "dbConfigUpdated no needUpdate");
                        }
                        // register push on Huawei devices
                        if (Login.getPushApi() != null && DeviceUtil.isHuawei()) {
                            // The push api is marked successful before registration is requested.
                            Login.getPushApi().setPushSuccess(true);
                            Login.getPushApi().registerW3Push();
                        }
                        HCLog.i(TAG, " updateInfoData initHuawePush finished");

                        // Guarded by hasSetCrashUserId, so later updates with another uuid do not
                        // change the crash reporter user id.
                        setCrashUserId(info.uuid);
                        HCLog.i(TAG, " updateInfoData setCrashUserId finished");
                        // Runs for every update, but debugInfoPrintLock decides whether anything
                        // is actually printed.
                        debugInfoPrint(info.uuid);
                        HCLog.i(TAG, " updateInfoData debugInfoPrint finished");
                        // This uses the raw flag from the login state, not the loginstatus-gated
                        // value that checkInfoData cached.
                        if (info.isCallEnable) {
                            EventBus.getDefault()
                                    .postSticky(new ExternalContactLoadState(true));
                        }
                        return "";
                    })
                    .subscribe(success -> {
                                HCLog.i(TAG, " updateInfoData total finished");
                                // Completing right after onNext is what returns the token to the
                                // queue worker; saveLoginRecord never completes, so the chain
                                // itself never reaches the completion callback below.
                                emitter.onNext(true);
                                emitter.onComplete();
                            },
                            throwable -> {
                                HCLog.e(TAG, " updateInfoData total failed " + throwable.toString());
                                // Any failed step, including a bad loginstatus index or a JSON
                                // error, ends the action with an error, and the worker then
                                // releases the token.
                                emitter.onError(throwable);
                            },
                            () -> HCLog.e(TAG, " updateInfoData total comlete "));
        });
    }

    /**
     * Emits one Boolean for whether a login record was written, and never completes; a save
     * failure becomes false instead of an error, so it never aborts the update.
     */
    private ObservableSource<? extends Boolean> saveLoginRecord(LoginInfoData info) {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "[saveLoginRecord] uuid:" + StringUtil.formatString(info.uuid) + " refreshToken:" + StringUtil.formatString(info.refreshToken));
            // Anonymous or nonce conference logins, and logins without a uuid or refresh token,
            // are not remembered; for example, a normal login with an empty refreshToken emits
            // false here.
            if (info.isAnonymousConfLogin || info.isNonceConfLogin || TextUtils.isEmpty(info.uuid) || TextUtils.isEmpty(info.refreshToken)) {
                HCLog.i(TAG, "[saveLoginRecord] not save record");
                emitter.onNext(false);
                return;
            }
            LoginSettingImpl.getInstance(application).saveLoginRecord(createRecordInfo(info))
                    .subscribe(result -> emitter.onNext(result),
                            throwable -> emitter.onNext(false));
        });
    }

    /**
     * Builds the stored login record: the account is the uuid, remember-password and auto-login
     * are set to 1, and the timestamp is the current time in milliseconds as a string.
     */
    private JSONObject createRecordInfo(LoginInfoData info) throws JSONException {
        HCLog.i(TAG, "[createRecordInfo] display name:" + StringUtil.formatString(getCacheData().getDisplayName()));
        // The display account falls back to an empty string when the cache has no display name;
        // the tenant, third-party and password fields are fixed empty or zero values.
        return new JSONObject()
                .put("displayaccount", getCacheData().getDisplayName() == null ? "" : getCacheData().getDisplayName())
                .put("account", info.uuid)
                .put("tenantcn", "")
                .put("tenanten", "")
                .put("thirdaccount", "")
                .put("tenantid", "")
                .put("thirdcertype", 0)
                .put("userpwd", "")
                .put("isrememberpwd", 1)
                .put("isautologin", 1)
                .put("userrandom", "")
                .put("isMaxhubWorkplace", 0)
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("maxhubMiddleEndAddress", "")
                .put("setPasswordToken", "")
                .put("useriv", "")
                .put("refreshToken", info.refreshToken);
    }

    /**
     * Entry point for a new login state: it posts the status at once, then queues the full update
     * so that it runs after any earlier ones.
     */
    public void updateLoginInfoV1(LoginPrivateStateInfo loginStateInfo) {
        if (loginStateInfo == null) {
            return;
        }
        HCLog.i(TAG, " updateLoginInfoV1 " + loginStateInfo.getLoginState());
        // This ordinal is the one number carried through LoginStatus, LoginInfoData.loginstatus
        // and LoginStatusCache.
        int loginstatus = loginStateInfo.getLoginState().ordinal();
        EventBus.getDefault().postSticky(new LoginStatus(loginstatus));
        String uuid = loginStateInfo.getUuid();
        // Without a uuid, only the status cache is updated; nothing is queued, so the cache,
        // events and saved data keep their previous values.
        if (TextUtils.isEmpty(uuid)) {
            HCLog.e(TAG, "uuid is empty");
            if (loginStateInfo.getLoginState() != null) {
                LoginStatusCache.setLoginStatus(
                        LoginInfoModel.LoginStatus.values()[loginStateInfo.getLoginState().ordinal()]);
            }
            return;
        }

        HCLog.i(TAG, "<loginstatus>: "
                + loginstatus + ", isCallEnable: " + loginStateInfo.getIsCallEnable());
        // Copies every field now, so later changes to loginStateInfo do not affect the queued
        // update.
        LoginInfoData info = new LoginInfoData();
        info.uuid = uuid;
        info.loginstatus = loginstatus;
        info.isFreeUser = loginStateInfo.getIsFreeUser();
        info.token = loginStateInfo.getAccessToken();
        info.pushUrl = loginStateInfo.getPushServerUrl();
        info.isCallEnable = loginStateInfo.getIsCallEnable();
        info.serverUri = loginStateInfo.getAuthServerAddr();
        info.serverPort = loginStateInfo.getAuthServerPort();
        info.sipNumber = loginStateInfo.getSipNumber();
        info.isBindPhone = loginStateInfo.getIsBindPhone();
        info.maaUri = loginStateInfo.getMaaUri();
        info.confServerType = loginStateInfo.getConfServerType();
        info.grayUser = loginStateInfo.getIsGrayUser();
        info.corpType = loginStateInfo.getCorpType();

        // These three fields decide in saveLoginRecord whether a login record is written.
        info.refreshToken = loginStateInfo.getRefreshToken();
        info.isAnonymousConfLogin = loginStateInfo.getIsAnonymousConfLogin();
        info.isNonceConfLogin = loginStateInfo.getIsNonceConfLogin();

        // Restarts the worker if an interrupt has stopped it, before the new action is added.
        checkExecuteQueue();
        Observable<Boolean> action = updateInfoData(info);
        HCLog.i(TAG, "executeQueue, add to queue :" + action.hashCode());
        // add does not block on this default-capacity queue; the update runs once the worker takes
        // it and holds the token.
        actionQueue.add(action);
    }

    /**
     * Prints debug info, made of the account display name and the uuid, through FileUtil, but only
     * while the user is logged in and the lock allows it.
     */
    private void debugInfoPrint(String uuid) {
        // Every exit path below calls tryUnlock, whether the lock was taken here or not.
        if (debugInfoPrintLock.shouldDoAndTryLockWhenAction()) {
            isUserLogin()
                    .flatMap(isUserLogin -> {
                        HCLog.i(TAG, " debugInfoPrint isUserLogin: " + isUserLogin);
                        // For a logged-out user the stream ends empty, the zip emits nothing, and
                        // the completion handler unlocks the lock a second time.
                        if (isUserLogin) {
                            return LoginSettingImpl.getInstance(application).queryAllLoginRecord();
                        } else {
                            HCLog.e(TAG, "print debugInfo isUserLogin: " + isUserLogin);
                            debugInfoPrintLock.tryUnlock();
                            return io.reactivex.Observable.empty();
                        }
                    })
                    .zipWith(ConfSysDaoImpl.getInstance(Utils.getApp()).getNickName(),
                            new BiFunction<java.util.List<LoginRecord>, String, String>() {
                                @Override
                                public String apply(List<LoginRecord> loginRecords, String nickname) throws Exception {
                                    // With no stored records, the formatted nickname is used;
                                    // otherwise the first record's display account is used.
                                    if (loginRecords.isEmpty()) {
                                        HCLog.e(TAG, "loginRecords isEmpty");
                                        return StringUtil.formatName(nickname);
                                    }
                                    return loginRecords.get(0).getDisplayAccount();
                                }
                            })
                    .subscribe(account -> {
                                FileUtil.debugInfoPrint(application, account, uuid);
                                debugInfoPrintLock.tryUnlock();
                            },
                            throwable -> {
                                HCLog.e(TAG, "print debugInfo failed: " + throwable.toString());
                                debugInfoPrintLock.tryUnlock();
                            },
                            () -> {
                                HCLog.i(TAG, "print debugInfo completed");
                                debugInfoPrintLock.tryUnlock();
                            });
        } else {
            HCLog.i(TAG, "debugInfoPrint has done");
            debugInfoPrintLock.tryUnlock();
        }
    }

    /**
     * synchronized, so two updates finishing together cannot both pass the flag check.
     */
    private synchronized void setCrashUserId(String uuid) {
        if (!hasSetCrashUserId) {

            if (Foundation.getCrashReporter() != null) {
                Foundation.getCrashReporter().setUserId(uuid);
            }
            HCLog.i(TAG, "after login set CrashReporter user id: " + StringUtil.formatString(uuid));
            // The flag is set even when no crash reporter exists, so a later uuid is never
            // applied.
            hasSetCrashUserId = true;
        } else {
            HCLog.i(TAG, "crash user id has been set.");
        }
    }


    /**
     * Emits the cached uuid once, or an empty string when the model or uuid is missing; it never
     * completes.
     */
    public Observable<String> getUUid() {
        return Observable.create(e -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getUserUuid())) {
                        e.onNext(loginInfoModel.getUserUuid());
                    } else {
                        e.onNext("");
                    }
                },
                throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Same pattern as getUUid for the token: an empty string stands for no token, and there is no
     * completion.
     */
    public Observable<String> getToken() {
        return Observable.create(e -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getToken())) {
                        e.onNext(loginInfoModel.getToken());
                    } else {
                        e.onNext("");
                    }

                },
                throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Emits the cached token, or waits for a TokenState event when none is cached; it expects
     * checkLoadData to deliver a non-null model.
     */
    public Observable<String> getTokenBlock() {
        return Observable.create(e -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (!TextUtils.isEmpty(loginInfoModel.getToken())) {
                        e.onNext(loginInfoModel.getToken());
                    } else {
                        // The one-shot subscriber is sticky, so registering it at once delivers
                        // the last TokenState posted, if any; otherwise it waits for the next
                        // postTokenChange.
                        Object subscriber = new Object() {
                            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                            public void subscriberTokenState(TokenState tokenState) {
                                HCLog.i(TAG, "subscriberTokenState");
                                if (tokenState != null) {
                                    e.onNext(tokenState.getToken());
                                    // Unregistering after the first non-null event keeps the
                                    // subscriber from emitting again on later token refreshes.
                                    EventBus.getDefault().unregister(this);
                                }
                            }
                        };
                        EventBus.getDefault().register(subscriber);
                    }
                },
                throwable -> HCLog.e(TAG, "getTokenBlock failed:" + throwable.toString())));
    }

    /**
     * Emits the cached server address, or waits for the next sticky ServerUportalAddresState when
     * none is cached.
     */
    public Observable<String> getServerUriBlock() {
        return Observable.create(emitter -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (!TextUtils.isEmpty(loginInfoModel.getServerUri())) {
                        emitter.onNext(loginInfoModel.getServerUri());
                    } else {
                        registerServerAddrEventbus(emitter);
                    }
                },
                throwable -> HCLog.e(TAG, "getServerUriBlock failed:" + throwable.toString())));
    }

    /**
     * Registers a one-shot sticky subscriber that forwards the first non-null address to the
     * emitter and then unregisters itself.
     */
    private void registerServerAddrEventbus(ObservableEmitter<String> emitter) {
        Object subscriber = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscribeServerUportalAddresState(ServerUportalAddresState serverUportalAddresState) {
                HCLog.i(TAG, "subscribeServerUportalAddresState");
                if (serverUportalAddresState != null) {
                    emitter.onNext(serverUportalAddresState.getServerAddress());
                    EventBus.getDefault().unregister(this);
                }
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    /**
     * A port of 0 or below counts as not set; in that case the value comes from the
     * ServerUportalPortState that postIdChange posts.
     */
    public Observable<Integer> getServerPortBlock() {
        return Observable.create(emitter -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (loginInfoModel.getServerPort() > 0) {
                        emitter.onNext(loginInfoModel.getServerPort());
                    } else {
                        registerServerPortEventBus(emitter);
                    }
                },
                throwable -> HCLog.e(TAG, "getServerPortBlock failed:" + throwable.toString())));
    }

    private void registerServerPortEventBus(ObservableEmitter<Integer> emitter) {
        Object subscriber = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberServerPortState(ServerUportalPortState serverPortState) {
                HCLog.i(TAG, "subscriberServerPortState");
                if (serverPortState != null) {
                    // An exception thrown while emitting is only logged, and the subscriber still
                    // unregisters.
                    try {
                        emitter.onNext(serverPortState.getServerPort());
                    } catch (Exception e) {
                        HCLog.e(TAG, "getServerPort, not valide port");
                    }
                    EventBus.getDefault().unregister(this);
                }
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Same waiting pattern for the push url, released by the PushUrlState event that
     * postPushUrlChange posts.
     */
    @Deprecated
    public Observable<String> getPushUrlBlock() {
        return Observable.create(e -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (!TextUtils.isEmpty(loginInfoModel.getPushUrl())) {
                        e.onNext(loginInfoModel.getPushUrl());
                    } else {
                        Object subscriber = new Object() {
                            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                            public void subscriberPushUrl(PushUrlState pushUrlState) {
                                HCLog.i(TAG, "subscriberPushUrl");
                                // A null event leaves the subscriber registered so that it can
                                // receive a later event.
                                if (pushUrlState == null) {
                                    return;
                                }
                                try {
                                    e.onNext(pushUrlState.getPushUrl());
                                } catch (RuntimeException e1) {
                                    HCLog.e(TAG, "getPushUrl, not valid pushUrl");
                                }
                                EventBus.getDefault().unregister(this);
                            }
                        };
                        EventBus.getDefault().register(subscriber);
                    }
                },
                throwable -> HCLog.e(TAG, "getPushUrlBlock failed:" + throwable.toString())));
    }

    /**
     * Unlike getPushUrlBlock, this never waits: a null model gives an empty string, and the cached
     * url is emitted as it is otherwise.
     */
    public Observable<String> getPushUrl() {
        return Observable.create(e -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (loginInfoModel == null) {
                        HCLog.i(TAG, "[getPushUrl] loginInfoModel is null");
                        e.onNext("");
                    } else {
                        e.onNext(loginInfoModel.getPushUrl());
                    }
                },
                throwable -> HCLog.e(TAG, "[getPushUrl] failed:" + throwable.toString())));
    }

    /**
     * Emits the cached uuid, or waits for the sticky UuidState that postIdChange or
     * updateLoginCompletedResult posts.
     */
    public Observable<String> getUserUuidBlock() {
        return Observable.create(emitter -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (!TextUtils.isEmpty(loginInfoModel.getUserUuid())) {
                        emitter.onNext(loginInfoModel.getUserUuid());
                    } else {
                        registerUuidEventBus(emitter);
                    }
                },
                throwable -> HCLog.e(TAG, "getUserUuidBlock failed:" + throwable.toString())));
    }

    /**
     * Reads the current cache without loading it, so before the first load it returns an empty
     * string.
     */
    public String getUserUuidSyn() {
        final LoginInfoModel loginInfoModel = getCacheData();
        if (loginInfoModel != null) {
            return loginInfoModel.getUserUuid();
        }
        return "";
    }

    /**
     * Registers a one-shot sticky subscriber that forwards the first non-null uuid and then
     * unregisters itself; errors while emitting are only logged.
     */
    private void registerUuidEventBus(ObservableEmitter<String> emitter) {
        Object subscriber = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberUserUuid(UuidState uuidState) {
                if (uuidState != null) {
                    try {
                        emitter.onNext(uuidState.getUuid());
                    } catch (Exception e) {
                        HCLog.e(TAG, "getUserUuidBlock, not valid userUuid");
                    }
                    EventBus.getDefault().unregister(this);
                }
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    /**
     * The login state comes from LoginStatusCache, not from the model; the model only has to be
     * loaded, and a missing model reads as logged out.
     */
    public Observable<Boolean> isUserLogin() {
        return Observable.create(e -> checkLoadData().subscribe(
                loginInfoModel -> {
                    if (loginInfoModel == null) {
                        e.onNext(false);
                    } else {
                        e.onNext(LoginStatusCache.isLogin());
                    }
                },
                throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Emits 0 for a missing model, otherwise the status number that LoginStatusCache holds.
     */
    public Observable<Integer> getUserLoginStatus() {
        return Observable.create(e ->
                checkLoadData().subscribe(
                        loginInfoModel -> {
                            if (loginInfoModel == null) {
                                e.onNext(0);
                            } else {
                                e.onNext(LoginStatusCache.getLoginStatus());
                            }
                        },
                        throwable ->
                                HCLog.e(TAG, throwable.toString())));
    }


    /**
     * Emits the numeric value of the cached server type, or 0 when no model is loaded.
     */
    public Observable<Integer> getConfServerType() {
        return Observable.create(e ->
                checkLoadData().subscribe(
                        loginInfoModel -> {
                            if (loginInfoModel != null) {
                                e.onNext(loginInfoModel.getConfServerType().getValue());
                            } else {
                                e.onNext(0);
                            }
                        },
                        throwable ->
                                HCLog.e(TAG, "getConfServerType onError")));
    }

    /**
     * Refreshes the camera and mic config from PublicConfigImpl in two separate subscriptions; a
     * failure in one is only logged and does not stop the other.
     */
    private void updateDbMicAndCamera() {
        HCLog.i(TAG, "enter updateDbMicAndCamera");
        // Set before the requests start, so later updates skip this step even if a request fails.
        dbConfigUpdated = true;
        PublicConfigImpl.getInstance(application).updateDbCamera().subscribe(
                updated -> HCLog.i(TAG, "[updateDbCamera] success.updated : " + updated),
                throwable -> HCLog.e(TAG, "[updateDbCamera] failed: " + throwable.toString()));
        PublicConfigImpl.getInstance(application).updateDbMic().subscribe(
                updated -> HCLog.i(TAG, "[updateDbMic] success. updated : " + updated),
                throwable -> HCLog.e(TAG, "[updateDbMic] failed: " + throwable.toString()));
    }

    /**
     * Stops the worker task; its interrupt handler resets isRunning and clears both queues, so a
     * later updateLoginInfoV1 starts a fresh worker through checkExecuteQueue.
     */
    @Override
    public void onClear() {
        HCLog.i(TAG, " enter onClear ");
        // Nothing needs stopping if the worker was never started or no thread handle is available.
        if (mCallable != null && Foundation.getThreadHandle() != null) {
            Foundation.getThreadHandle().stopTask(mCallable, true);
        }
    }

    /**
     * Snapshot of one login state, built by updateLoginInfoV1 and read by the update steps; it is
     * not shared across threads after it is queued.
     */
    class LoginInfoData {
        String uuid;
        /**
         * Ordinal of the login state; checkInfoData uses it as an index into
         * LoginInfoModel.LoginStatus.values(), and status 2 is the one that enables calls.
         */
        int loginstatus;
        boolean isFreeUser;
        String pushUrl;
        boolean isCallEnable;
        String serverUri;
        /**
         * 0 or below means not set; such a port is neither saved, cached nor posted.
         */
        int serverPort;
        LoginConfServerType confServerType;
        String token;
        String sipNumber;
        boolean isBindPhone;
        String maaUri;
        String refreshToken;
        boolean grayUser;
        LoginCorpType corpType;
        boolean isAnonymousConfLogin;
        boolean isNonceConfLogin;
    }
}
