/*
 * Drives an account-and-password login. logout2 registers the SIP event subscriber, points the
 * native SDK at the configured server and applies the TLS verification mode and CA path. Then,
 * unless the auth type is Huawei_Account_Accessoken, it checks the password and calls the V2 login
 * API. The result arrives in loginCallback2, which stores it and arms a ten-second handler message
 * while SIP is not ready. On failure it cancels that message, unregisters the subscriber and
 * reports through the caller's callback on the handler.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.greenrobot.eventbus.EventBus;

@OpenSdkClass(name = "LoginAction")
public class LoginAction extends BaseLoginAction {
    static final String TAG3 = "f";
    private Application application;
    private LoginParam loginParam;

    LoginAction(Application application, LoginParam loginParam, HwmCallback<LoginResult> callback) {
        super(callback);
        this.application = application;
        this.loginParam = loginParam;
    }

    /**
     * Reached only through the handler post in loginWithPassword, so the caller's callback
     * receives code 2 with an invalid-password message from the handler, not synchronously.
     */
    private void onSipTimeout() {
        getCallback().onFailed(2, "密码不合法");
    }

    private void loginWithPassword() {
        // A password passes only if it is non-empty and at most 32 characters. A 32-character
        // password goes on to the login call, while an empty or 33-character one stops here with
        // code 2 and no server request.
        if (TextUtils.isEmpty(loginParam.getPassword()) || loginParam.getPassword().length() > 32) {
            getHandler().post(() -> onSipTimeout());
        } else {
            AccountAuthInfo accountAuthInfo = new AccountAuthInfo();
            accountAuthInfo.setAccount(loginParam.getAccount());
            accountAuthInfo.setPassword(loginParam.getPassword());

            // The outcome is delivered to getLoginCallback(), which returns loginCallback2.
            HWMBizSdk.getLoginApiV2().login(accountAuthInfo, getLoginCallback());
        }
    }

    @Override
    public SdkCallback<LoginPrivateResultInfo> getLoginCallback() {
        return loginCallback2;
    }

    /**
     * Reads application and loginParam from the enclosing instance when it runs.
     */
    SdkCallback<LoginPrivateResultInfo> loginCallback2 = new SdkCallback<LoginPrivateResultInfo>() {
        @Override
        public void onSuccess(LoginPrivateResultInfo loginResultInfo) {
            LoginResult loginResult = new LoginResult(loginResultInfo);
            setLoginResult(loginResult);
            // After a successful login, the account name is cached as the display name.
            LoginInfoCache.getInstance(application).setDisplayName(loginParam.getAccount());
            HCLog.i(TAG3, "LoginApi login onSuccess " + LoginAction.this.hashCode());
            // While SIP is not ready, message 1001 is queued to fire 10000 ms later; onFailed
            // removes any pending 1001 so it cannot fire after a failure.
            if (!isSipReady()) {
                getHandler().sendEmptyMessageDelayed(1001, 10000L);
            }
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            getHandler().removeMessages(1001);
            // Undoes the registration made at the start of logout2.
            EventBus.getDefault().unregister(getSipSubscriber());
            getHandler().post(() -> notifyFailure(sdkerr));
        }

        private void notifyFailure(SDKERR sdkerr) {
            getCallback().onFailed(sdkerr.getValue(), sdkerr.getDescription());
        }
    };

    /**
     * The subscriber is registered before any request is sent, and the server address and TLS
     * policy are set on the native layer before the login call that relies on them.
     */
    public void logout2() {
        EventBus.getDefault().register(getSipSubscriber());

        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(HWMSdk.getSdkConfig().getServerAddress());
        serverInfo.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);

        // 注入TUP层的TLS连接校验策略
        VerifyParam verifyPara = new VerifyParam();
        verifyPara.setVerifyMode(Login.getServerCaHandle().isVerified() ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        // A null CA path is passed on as an empty string.
        verifyPara.setCertPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyPara);
        LoginAuthType loginAuthType = loginParam.getLoginAuthType();
        // For Huawei_Account_Accessoken nothing more happens here: no password check and no login
        // call.
        if (loginAuthType != LoginAuthType.Huawei_Account_Accessoken) {
            loginWithPassword();
        }
    }
}
