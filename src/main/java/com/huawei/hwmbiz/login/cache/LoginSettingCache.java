/*
 * Caches the login setting read by LoginSettingImpl and publishes the CA-check flag, CA
 * certificate path, server address and server port as sticky EventBus events, so late subscribers
 * still receive the last values. beforeSetNewCacheData compares each incoming setting with
 * getCacheData(): with no cached data it posts all four events, and afterwards it posts only the
 * fields that differ. updateLoginSetting saves settings through LoginSettingImpl, then on the main
 * thread releases the base class lock twice and reloads through checkLoadData.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.CaCertPathState;
import com.huawei.hwmbiz.eventbus.ServerAddresState;
import com.huawei.hwmbiz.eventbus.ServerPortState;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.eventbus.IsSupportCACertCheckState;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class LoginSettingCache extends AbsCache<LoginSetting> {

    private static final String TAG = LoginSettingCache.class.getSimpleName();

    private final Application application;

    public static synchronized LoginSettingCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(LoginSettingCache.class, application);
    }

    public LoginSettingCache(Application application) {
        super("loadLoginSetting");
        this.application = application;
        HCLog.i(TAG, " new LoginSettingCache " + this);
    }

    @Override
    protected Observable<LoginSetting> forceLoad() {
        return LoginSettingImpl.getInstance(application).queryAllLoginSetting();
    }

    @Override
    protected void beforeSetNewCacheData(LoginSetting newLoginSetting) {
        // A null setting posts nothing, so subscribers keep their last sticky events.
        if (newLoginSetting == null) {
            return;
        }
        // With no cached data every event is posted, even for null fields.
        if (this.getCacheData() == null) {
            HCLog.e(TAG, "IsSupportCACertCheckState: " + newLoginSetting.getIsSupportCACertCheck());
            // A null isSupportCACertCheck counts as disabled on the first load. Only "1" enables the
            // check.
            EventBus.getDefault().postSticky(new IsSupportCACertCheckState("1".equals(newLoginSetting.getIsSupportCACertCheck())));
            EventBus.getDefault().postSticky(new CaCertPathState(newLoginSetting.getCaCertPath()));
            EventBus.getDefault().postSticky(new ServerAddresState(newLoginSetting.getServerAddress()));
            // A port that isn't a decimal integer, such as "", "443a" or null, is only logged; no
            // port event is posted, while the other three events have already gone out.
            try {
                EventBus.getDefault().postSticky(new ServerPortState(Integer.valueOf(newLoginSetting.getServerPort())));
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "setLoginSetting error : " + e.toString());
            }

        } else {
            // A null new value is skipped and never clears the old one. The certificate path is
            // posted only together with a changed flag, so a path change alone posts nothing.
            if (newLoginSetting.getIsSupportCACertCheck() != null && !newLoginSetting.getIsSupportCACertCheck().equals(this.getCacheData().getIsSupportCACertCheck())) {
                HCLog.e(TAG, "IsSupportCACertCheckState: " + newLoginSetting.getIsSupportCACertCheck());
                EventBus.getDefault().postSticky(new IsSupportCACertCheckState(newLoginSetting.getIsSupportCACertCheck().equals("1")));
                EventBus.getDefault().postSticky(new CaCertPathState(newLoginSetting.getCaCertPath()));
            }
            if (newLoginSetting.getServerAddress() != null && !newLoginSetting.getServerAddress().equals(this.getCacheData().getServerAddress())) {
                HCLog.e(TAG, "ServerAddresState: " + newLoginSetting.getServerAddress());
                EventBus.getDefault().postSticky(new ServerAddresState(newLoginSetting.getServerAddress()));
            }
            // Ports compare as strings, so "0443" after "443" counts as a change and reposts the
            // same number 443.
            if (newLoginSetting.getServerPort() != null && !newLoginSetting.getServerPort().equals(this.getCacheData().getServerPort())) {
                try {
                    EventBus.getDefault().postSticky(new ServerPortState(Integer.valueOf(newLoginSetting.getServerPort())));
                } catch (NumberFormatException e) {
                    HCLog.e(TAG, "setLoginSetting error : " + e.toString());
                }
            }
        }
    }

    public Observable<LoginSetting> updateLoginSetting(JSONArray jsonArray) {
        return LoginSettingImpl.getInstance(application).saveLoginSettings(jsonArray)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(success -> {
                    // The success flag is not checked: each emission, true or false, releases the
                    // lock twice and reloads, and the caller receives the result of checkLoadData.
                    getAtomicSyncLock().release();
                    getAtomicSyncLock().release();
                    return checkLoadData();
                });
    }
}
