/*
 * Tears down the local session after logout in two phases. First it synchronously resets the
 * cached nickname, account info and login flags and turns off the auto-login preference. Then an
 * RxJava chain reads every login record, cancels auto-login on them, unregisters push,
 * uninitialises the public database, and finally clears sticky events and posts LogoutState. Each
 * asynchronous step starts only after the previous one emits. An error anywhere skips the
 * remaining steps and is only logged, so LogoutState is then never posted.
 */
package com.huawei.hwmbiz.login;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LogoutState;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class LogoutUtil {
    private static final String TAG = LogoutUtil.class.getSimpleName();

    public static void logoutClearData() {
        Login.setCacheSelfNickname(null);
        LoginStatusCache.setLoginAccountInfo(null);
        LoginStatusCache.setIsInLogout(false);
        LoginStatusCache.setIsAnonymousConfLogin(true);
        // The preference write is asynchronous and is not chained to the Rx steps below, so it may
        // land before or after them.
        PreferenceUtils.asyncSave("mjet_preferences", "is_auto_login", false, Utils.getApp().getApplicationContext());
        // No scheduler is set on this chain, so the thread each step runs on is decided by the
        // Observables that the settings, push and database calls return.
        LoginSettingImpl.getInstance(Utils.getApp()).queryAllLoginRecord()
                .flatMap(loginRecords -> {
                    HCLog.i(TAG, "<logout> query loginrecord success, do cancel autologin.");
                    return LoginSettingImpl.getInstance(Utils.getApp()).cancelAutoLogin(loginRecords);
                })
                .flatMap(cancelAutoLoginSuccess -> {
                    HCLog.i(TAG, "<logout> cancel auto login success.");
                    // With no push API registered the chain continues with true, so the database
                    // is still uninitialised.
                    if (Login.getPushApi() != null) {
                        return Login.getPushApi().unRegisterW3Push();
                    } else {
                        return Observable.just(true);
                    }
                })
                .flatMap(aBoolean -> {
                    HCLog.i(TAG, "<logout> unRegisterW3Push:" + aBoolean);
                    // Both cache releases depend on the same flag. The cache instances are
                    // released before the database is uninitialised, while
                    // releaseApiInstanceReleasable runs only after the uninit succeeds.
                    if (Login.isReleaseCacheWhileLogout()) {
                        ApiFactory.getInstance().releaseCacheInstance();
                    }
                    return PublicDB.getInstance(Utils.getApp()).uninitSQliteDB();
                })
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "<logout> uninitSQliteDB success");
                    EventBus.getDefault().removeAllStickyEvents();
                    LoginStatusCache.resetLoginStatus();
                    if (Login.isReleaseCacheWhileLogout()) {
                        ApiFactory.getInstance().releaseApiInstanceReleasable();
                    }

                    EventBus.getDefault().removeAllStickyEvents();
                    EventBus.getDefault().post(new LogoutState());
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                });
    }
}
