/*
 * Performs a single sign-on login. logout2 registers the SIP event subscriber, then loginWithSso
 * points the native SDK at the configured server and applies the TLS verification mode and CA
 * path. It then passes the SSO credentials to the V2 login API, with getLoginCallback() as the
 * result handler. The ssoAuthInfo supplied at construction is reused for each login this instance
 * starts.
 */
package com.huawei.cloudlink.openapi.api.impl;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.greenrobot.eventbus.EventBus;

@OpenSdkClass(name = "SsoLoginAction")
public class SsoLoginAction extends BaseLoginAction {

    static final String TAG4 = "h";
    private SSOAuthInfo ssoAuthInfo;

    SsoLoginAction(SSOAuthInfo ssoAuthInfo, HwmCallback<LoginResult> hwmCallBack) {
        super(hwmCallBack);
        this.ssoAuthInfo = ssoAuthInfo;
        // The log line dereferences ssoAuthInfo, so it must be non-null. Domain and code pass
        // through StringUtil.formatString before being logged.
        HCLog.i(TAG4, "SSOAuthInfo domain: " + StringUtil.formatString(ssoAuthInfo.getDomain()) + " code:" + StringUtil.formatString(ssoAuthInfo.getCode()));
    }

    /**
     * serverPort arrives as a string and is parsed with Integer.parseInt, so "443" becomes 443. A
     * non-numeric or empty string throws NumberFormatException before any server or TLS setting is
     * changed.
     */
    private void loginWithSso(SSOAuthInfo ssoAuthInfo, String serverAddress, String serverPort,
            SdkCallback<LoginPrivateResultInfo> loginCallback) {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(serverAddress);
        serverInfo.setServerPort(Integer.parseInt(serverPort));
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);

        // 注入TUP层的TLS连接校验策略
        VerifyParam verifyPara = new VerifyParam();
        verifyPara.setVerifyMode(
                Login.getServerCaHandle().isVerified() ? VerifyMode.VERIFY_MODE_SERVER
                        : VerifyMode.VERIFY_MODE_NONE);
        verifyPara.setCertPath(
                Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyPara);
        // The server address and TLS policy are applied before this call so the login request uses
        // them.
        HWMBizSdk.getLoginApiV2().login(ssoAuthInfo, loginCallback);
    }

    /**
     * Registers the subscriber before logging in. The port comes from DBConfig's stored string,
     * while the address comes from the SDK config.
     */
    public void logout2() {
        EventBus.getDefault().register(getSipSubscriber());
        loginWithSso(ssoAuthInfo, HWMSdk.getSdkConfig().getServerAddress(), DBConfig.Default.getInstance().getServerPort(),
                getLoginCallback());
    }
}
