/*
 * Drives login and logout for the private-account SDK and keeps the shared login state in
 * LoginStatusCache in step. Every login overload, logout and the state callback synchronize on
 * instanceLock, which is this instance. Each login first runs prepareLogin, which caches the
 * account info, runs the one-time init that registers the state callback, and clears the in-logout
 * flag. logout sets that flag before calling the native logout, so state notifications that arrive
 * meanwhile are ignored. refreshToken picks a stored login record and logs in again with its
 * refresh token through the USG-token overload, waiting on tokenLock for the outcome.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.eventbus.PrivacyState;
import com.huawei.hwmbiz.login.LoginCallbackWrapper;
import com.huawei.hwmbiz.login.LogoutCallbackWrapper;
import com.huawei.hwmbiz.login.api.LoginApiV2;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginApiImpl implements LoginApiV2 {
    private static final String TAG = LoginApiImpl.class.getSimpleName();

    private Application application;
    /**
     * Monitor used only by the token refresh: refreshTokenSubThread holds it so that one refresh
     * runs at a time, and waits on it until a consumer calls notifyAll.
     */
    private final Object tokenLock = new Object();
    /**
     * Refers to this instance, so these synchronized blocks share their lock with any code that
     * synchronizes on the instance itself.
     */
    private final Object instanceLock = this;
    /**
     * Set once init has run. It is checked and set without a lock of its own; the login and logout
     * paths call init from inside instanceLock.
     */
    private boolean hasInited = false;

    public LoginApiImpl(Application application) {
        this.application = application;
    }

    /**
     * Returns the instance that ApiFactory keeps for this class and application rather than a new
     * one.
     */
    public static synchronized LoginApiV2 getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(LoginApiImpl.class, application, true);
    }

    @Override
    public void init() {
        // Registering the callback and setting the local IP happen only on the first call per
        // instance, so later calls do not refresh the IP.
        if (!hasInited) {
            hasInited = true;
            // 私有账号登录状态回调设置
            PrivateNativeSDK.getPrivateLoginApi().addPrivateLoginNotifyCallback(privateLoginNotifyCallback);
            // 设置本地IP
            PrivateNativeSDK.getPrivateNetworkApi().setLocalIp(NetworkUtils.getIpAddress(application));
        }
    }

    @Override
    public void login(AccountAuthInfo accountAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            // A null auth info returns here without calling the SDK, so the callback is never
            // invoked.
            if(!prepareLogin(accountAuthInfo, AuthTypePrivate.AUTH_ACCOUNT_PRIVATE)) {
                return;
            }

            // The caller's callback is handed to the SDK inside a LoginCallbackWrapper built with
            // the application context.
            PrivateNativeSDK.getPrivateLoginApi().loginByAccount(accountAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(AppIdAuthInfo appIdAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if(!prepareLogin(appIdAuthInfo, AuthTypePrivate.AUTH_APPID_PRIVATE)) {
                return;
            }
            // The third-party client type is logged for app-id logins only.
            HCLog.i(TAG, "login app id " + appIdAuthInfo.getThirdClientType());
            PrivateNativeSDK.getPrivateLoginApi().loginByAppIdPrivate(appIdAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(AuthCodeAuthInfo authCodeAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if(!prepareLogin(authCodeAuthInfo, AuthTypePrivate.AUTH_AUTHCODE_PRIVATE)) {
                return;
            }

            PrivateNativeSDK.getPrivateLoginApi().loginByAuthCode(authCodeAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(RegisterAuthInfo registerAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if(!prepareLogin(registerAuthInfo, AuthTypePrivate.AUTH_REGISTER_TOKEN_PRIVATE)) {
                return;
            }

            PrivateNativeSDK.getPrivateLoginApi().loginByRegister(registerAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(UsgTokenAuthInfo usgTokenAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if(!prepareLogin(usgTokenAuthInfo, AuthTypePrivate.AUTH_USG_TOKEN_PRIVATE)) {
                return;
            }

            PrivateNativeSDK.getPrivateLoginApi().loginByUsgToken(usgTokenAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(VerifyCodeAuthInfo verifyCodeAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if(!prepareLogin(verifyCodeAuthInfo, AuthTypePrivate.AUTH_VERIFYCODE_PRIVATE)) {
                return;
            }

            PrivateNativeSDK.getPrivateLoginApi().loginByVerifyCode(verifyCodeAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(MiddleTokenAuthInfo middleTokenAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            // The middle-token type is the only one that prepareLogin logs as isWeLink true.
            if(!prepareLogin(middleTokenAuthInfo, AuthTypePrivate.AUTH_MIDDLE_TOKEN_PRIVATE)) {
                return;
            }

            PrivateNativeSDK.getPrivateLoginApi().loginByMiddleToken(middleTokenAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(WechatAuthInfo wechatAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if(!prepareLogin(wechatAuthInfo, AuthTypePrivate.AUTH_WECHAT_PRIVATE)) {
                return;
            }

            PrivateNativeSDK.getPrivateLoginApi().loginByWechat(wechatAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(SSOAuthInfo ssoAuthInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if(!prepareLogin(ssoAuthInfo, AuthTypePrivate.AUTH_SSO_PRIVATE)) {
                return;
            }

            PrivateNativeSDK.getPrivateLoginApi().loginBySSO(ssoAuthInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    /**
     * Shared first step of every login overload, run while instanceLock is held. It returns false
     * only when either argument is null, and in that case leaves the cache untouched.
     */
    private boolean prepareLogin(Object loginInfo, AuthTypePrivate authType) {
        if (loginInfo == null || authType == null) {
            return false;
        }

        // 缓存登录信息
        LoginStatusCache.setLoginAccountInfo(loginInfo);
        HCLog.i(TAG, " login auth type: " + authType);
        HCLog.i(TAG, " login ClientType : " + getClientType());
        // isWeLink is true only for AUTH_MIDDLE_TOKEN_PRIVATE; the value is logged, not stored.
        HCLog.i(TAG, " login isWeLink : " + (authType == AuthTypePrivate.AUTH_MIDDLE_TOKEN_PRIVATE));

        // 初始化
        init();

        // Clearing the flag lets privateLoginNotifyCallback process state changes again after an
        // earlier logout.
        LoginStatusCache.setIsInLogout(false);
        return true;
    }

    /**
     * Used here only for logging. The TV terminal types "android_smart" and "android_box" map to
     * CLIENT_TV; otherwise a tablet gives CLIENT_ANDROID_PAD and any other device gives
     * CLIENT_ANDROID.
     */
    private ClientType getClientType() {
        if ("android_smart".equals(TupConfig.getTvTerminalType()) || "android_box".equals(TupConfig.getTvTerminalType())) {
            return ClientType.CLIENT_TV;
        } else {
            return LayoutUtil.isTablet(application) ? ClientType.CLIENT_ANDROID_PAD : ClientType.CLIENT_ANDROID;
        }
    }

    @Override
    public void logout(final SdkCallback<Void> callback) {
        synchronized (instanceLock) {

            init();

            // The flag is set before the native call and while instanceLock is held, so the state
            // callback, which checks it under the same lock, drops notifications from here on; the
            // next prepareLogin clears it again.
            LoginStatusCache.setIsInLogout(true);
            // Clears the account info that prepareLogin cached.
            LoginStatusCache.setLoginAccountInfo(null);

            // Logout goes through NativeSDK's login API, whereas every login goes through
            // PrivateNativeSDK.
            NativeSDK.getLoginApi().logout(new LogoutCallbackWrapper(application, callback));
        }
    }

    @Override
    public boolean refreshToken() {
        // Starts false and is set by either consumer below; the method returns its value after
        // subscribing.
        final boolean[] result = new boolean[1];
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) {
                // refreshTokenSubThread blocks the thread it runs on until the refresh outcome is
                // known.
                observableEmitter.onNext(refreshTokenSubThread());
            }
        }).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean refreshTokenResult) {
                        result[0] = refreshTokenResult;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error counts as a failed refresh.
                        result[0] = false;
                        HCLog.e(TAG, throwable.toString());
                    }});

        return result[0];
    }

    /**
     * Holding tokenLock keeps a second refresh from starting until this one returns; the wait()
     * below releases the lock so that the consumers can enter their synchronized blocks and
     * notify.
     */
    private boolean refreshTokenSubThread() {
        synchronized (tokenLock) {
            final boolean[] result = new boolean[1];
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(final ObservableEmitter<Object> emitter) {
                    // Reads all stored login records on the sub-thread scheduler;
                    // handleRefreshToken then chooses one and emits the outcome.
                    LoginSettingImpl.getInstance(application).queryAllLoginRecord()
                            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .subscribe(new Consumer<List<LoginRecord>>() {
                                @Override
                                public void accept(List<LoginRecord> loginRecords) {
                                    handleRefreshToken(loginRecords, emitter);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    emitter.onError(throwable);
                                }});
                }
            })
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object refreshTokenResult) {
                            // Every value emitted to this chain is a Boolean from
                            // handleRefreshToken or its login callback, hence the cast.
                            result[0] = (Boolean) refreshTokenResult;
                            synchronized (tokenLock) {
                                // This block needs tokenLock, which the waiting thread holds until
                                // wait() releases it, so the notify cannot fire before the wait
                                // has started.
                                tokenLock.notifyAll();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            result[0] = false;
                            synchronized (tokenLock) {
                                tokenLock.notifyAll();
                            }
                            HCLog.e(TAG, throwable.toString());
                        }});
            try {
                // Waits with no timeout; only one of the two consumers above wakes it.
                tokenLock.wait();
            } catch (InterruptedException e) {
                // On interruption the method returns whatever result[0] holds, which is false
                // unless a consumer has already set it.
                HCLog.e(TAG, e.toString());
            }
            return result[0];
        }
    }

    /**
     * Chooses the first record flagged for auto login, or else the last record. Example: records
     * A, B(auto), C(auto) give B, and records A, B with no auto flag give B as the last one. The
     * outcome is emitted rather than returned: false at once for no record or an empty refresh
     * token, otherwise whatever the login callback reports. The return value is true only when a
     * login was started.
     */
    private Boolean handleRefreshToken(List<LoginRecord> loginRecords, final ObservableEmitter<Object> emitter) {
        LoginRecord loginRecord = null;
        if (loginRecords != null && loginRecords.size() > 0) {
            for (int i = 0; i < loginRecords.size(); i++) {
                if (loginRecords.get(i).isIsAutoLogin()) {
                    // 是自动登录账号，则选择
                    loginRecord = loginRecords.get(i);
                    break;
                }
            }
            // 如果没有自动登录账号，则选择最后一个登录账号去使用
            if (loginRecord == null) {
                loginRecord = loginRecords.get(loginRecords.size() - 1);
            }
        }

        if (loginRecord == null) {
            HCLog.e(TAG, "loginRecord is null");
            emitter.onNext(false);
            return false;
        }

        String refreshToken = loginRecord.getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            emitter.onNext(false);
            return false;
        }

        UsgTokenAuthInfo usgTokenAuthInfo = new UsgTokenAuthInfo();
        usgTokenAuthInfo.setUsgToken(refreshToken);
        // Reuses the USG-token overload, so the refresh also goes through prepareLogin and
        // instanceLock.
        login(usgTokenAuthInfo, new SdkCallback<LoginPrivateResultInfo>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.e(TAG, " onFailed " + sdkerr);
                emitter.onNext(false);
            }

            @Override
            public void onSuccess(LoginPrivateResultInfo loginResultInfo) {
                emitter.onNext(true);
            }
        });
        return true;
    }

    // 私有账号登录状态回调
    private PrivateLoginNotifyCallback privateLoginNotifyCallback = new PrivateLoginNotifyCallback() {
        // Registered by init. It ignores a null info and, under instanceLock, any change that
        // arrives while a logout is in progress. Otherwise it updates LoginInfoCache and the
        // anonymous-conference flag before checking the privacy version.
        @Override
        public void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginStatusInfo) {
            if (loginStatusInfo == null) {
                return;
            }
            HCLog.i(TAG, "onLoginPrivateStateInfoChanged ");
            synchronized (instanceLock) {
                if (LoginStatusCache.isIsInLogout()) {
                    return;
                }

                LoginInfoCache.getInstance(application).updateLoginInfoV1(loginStatusInfo);
                LoginStatusCache.setIsAnonymousConfLogin(loginStatusInfo.getIsAnonymousConfLogin());
                // The last signed privacy version, read from the mjet_preferences store.
                String privacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", application);
                if (loginStatusInfo != null && !TextUtils.isEmpty(loginStatusInfo.getPrivacyVersion())) {
                    HCLog.i(TAG, "latest privacy version:" + loginStatusInfo.getPrivacyVersion());
                    // Example: a stored A and a latest B differ, so B is saved as the unsigned
                    // version and the event is posted, while a latest of A posts nothing. An empty
                    // latest version skips this check entirely.
                    if (!loginStatusInfo.getPrivacyVersion().equals(privacyVersion)) {
                        // 最新隐私版本不等于上一次签名过的隐私版本，则通知应用签名隐私
                        PreferenceUtils.asyncSave("mjet_preferences", "privacy_not_sign_version", loginStatusInfo.getPrivacyVersion(), application);
                        // Posted sticky, so a subscriber that registers after this point still
                        // receives the last PrivacyState.
                        EventBus.getDefault().postSticky(new PrivacyState());
                    }
                }
            }
        }
    };
}
