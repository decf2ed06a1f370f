/*
 * Handles login results from the native SDK before they are forwarded to the wrapped callback. On
 * success it posts the site domain and marks the session logged in. It also releases the PrivateDB
 * and TupLogin API instances, loads login settings, and records the user's uuid and free-user
 * flag. On failure it posts a sticky LoginFailState and then, only when the chosen stored login
 * record is an auto login, posts an event matching the kind of error. The follow-up Rx
 * subscriptions only log their outcome, so their failures do not change the login result.
 */
package com.huawei.hwmbiz.login;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.AccountState;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.eventbus.LoginFailState;
import com.huawei.hwmbiz.eventbus.QuickFeedbackState;
import com.huawei.hwmbiz.eventbus.SiteDomainState;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginCallbackWrapper extends CallbackWrapper<LoginPrivateResultInfo> {
    private static final String TAG = LoginCallbackWrapper.class.getSimpleName();

    public LoginCallbackWrapper(Application application, SdkCallback sdkCallback) {
        super(application, sdkCallback);
    }


    @Override
    public void handleSuccess(LoginPrivateResultInfo loginResultInfo) {
        // A null result stops local handling, but the base class still forwards the null to the
        // wrapped callback.
        if (loginResultInfo == null) {
            HCLog.e(TAG, "loginResultInfo is null");
            return;
        }

        String siteDomain = loginResultInfo.getSiteDomain();
        if (!TextUtils.isEmpty(siteDomain)) {
            EventBus.getDefault().post(new SiteDomainState(siteDomain));
        } else {
            HCLog.i(TAG, "siteDomain is empty, site hasn't change");
        }

        // A first login with account authentication stops after the site domain event, leaving the
        // login status unchanged and the API instances unreleased.
        if (loginResultInfo.getAuthType() == AuthTypePrivate.AUTH_ACCOUNT_PRIVATE && loginResultInfo.getIsFirstLogin()){
            return;
        }

        HCLog.i(TAG, " login onSuccess ");
        ApiFactory.getInstance().releaseApiInstance(PrivateDB.class);
        LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.LOGIN_SUCCESS);

        HCLog.i(TAG, "<registerServerCollectLog> release TupLogin.class");
        ApiFactory.getInstance().releaseApiInstance(TupLogin.class);
        // Loading the login settings posts their states (server, CA check), which the SDK's HTTP client takes.
        LoginSettingCache.getInstance(application).getCacheDataAsyncBlock()
                .subscribe(loginSetting -> HCLog.i(TAG, "loadLoginSetting"), throwable -> HCLog.e(TAG, throwable.toString()));
        String userUuid = loginResultInfo.getUuid();
        boolean isFreeUser = loginResultInfo.getIsFreeUser();
        // Uuid and free-user flag come straight from the result; a failure in this update is only
        // logged.
        LoginInfoCache.getInstance(application)
                .updateLoginCompletedResult(userUuid,
                        isFreeUser)
                .subscribe(result -> HCLog.i(TAG, "updateLoginCompletedResult"),
                        throwable -> HCLog.e(TAG, throwable.toString())
                );
    }

    @Override
    public void handleFailed(SDKERR errorCode) {
        HCLog.i(TAG, " handleLoginFailed errorCode: " + errorCode);
        // Sticky, so an EventBus subscriber that registers after the failure still receives the
        // latest LoginFailState.
        EventBus.getDefault().postSticky(new LoginFailState(errorCode));
        handleLoginFailed(errorCode);
    }

    /**
     * Public and static, so it runs without a wrapper instance; it queries all login records and
     * acts only when the chosen record is an auto login.
     */
    public static void handleLoginFailed(SDKERR sdkerr) {

        LoginSettingImpl.getInstance(Utils.getApp())
                .queryAllLoginRecord()
                .subscribe(loginRecords -> {
                    LoginRecord resultData = getLoginRecord(loginRecords);
                    if (resultData == null) {
                        return;
                    }
                    HCLog.i(TAG, "[handleLoginFailed] is auto login:" + resultData.isIsAutoLogin());
                    // 自动登录才做处理
                    if (resultData.isIsAutoLogin()) {
                        if (sdkerr == SDKERR.USG_APPID_ACCOUNT_DISABLED) {
                            EventBus.getDefault().post(new AccountState("disable"));
                        } else if (sdkerr == SDKERR.USG_ERR_PASSWORD
                                || sdkerr == SDKERR.USG_USER_NOT_EXIST
                                || sdkerr == SDKERR.USG_APPID_AUTH_FAILED) {
                            // 密码错误或id不存在或者AppId认证失败
                            EventBus.getDefault().post(new AccountOrPasswordErrorState(true));
                        } else if (sdkerr == SDKERR.USG_INVALID_TOKEN || sdkerr == SDKERR.USG_ILLEGAL_REQ) {
                            //token失效
                            EventBus.getDefault().post(new TokenInvalidState());
                        } else if (sdkerr == SDKERR.SDK_LOGIN_ACCOUNT_LOCKED || sdkerr == SDKERR.USG_USER_LOCKED) {
                            EventBus.getDefault().post(new AccountLockedState(true));
                        } else {
                            // Any other error posts a sticky quick-feedback login-fail state,
                            // except a login timeout, which posts nothing.
                            if (sdkerr != SDKERR.SDK_LOGIN_TIMEOUT) {
                                EventBus.getDefault().postSticky(new QuickFeedbackState("",
                                        FeedbackType.QUICK_FEEDBACK_LOGIN_FAIL, ""));
                            }
                        }
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * Picks the first record flagged as auto login, else the last record: for [A off, B on, C on]
     * it returns B; for [A off, C off] it returns C, after which handleLoginFailed posts nothing.
     * Null or empty input gives null.
     */
    private static LoginRecord getLoginRecord(List<LoginRecord> loginRecords) {

        LoginRecord resultData = null;
        if (loginRecords != null && loginRecords.size() > 0) {
            for (int i = 0; i < loginRecords.size(); i++) {
                if (loginRecords.get(i).isIsAutoLogin()) {
                    resultData = loginRecords.get(i);
                    break;
                }
            }
            if (resultData == null) {
                if (loginRecords.size() >= 1) {
                    resultData = loginRecords.get(loginRecords.size() - 1);
                }
            }
        }

        return resultData;
    }
}
