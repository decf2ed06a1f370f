/*
 * Performs a login with app ID credentials. logout2 attaches the base class's SIP subscriber to
 * the default EventBus and reads the configured server address and stored port. loginWithServer
 * then pushes that server and the TLS verification settings into the native SDK before handing the
 * converted credentials and the base class's login callback to the v2 login API.
 */
package com.huawei.cloudlink.openapi.api.impl;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.greenrobot.eventbus.EventBus;

@OpenSdkClass(name = "AppIdLoginAction")
public class AppIdLoginAction extends BaseLoginAction {

    static final String TAG2 = "a";

    private AppIdAuthParam appIdAuthParam;

    AppIdLoginAction(AppIdAuthParam appIdAuthParam, HwmCallback<LoginResult> hwmCallback) {
        super(hwmCallback);
        this.appIdAuthParam = appIdAuthParam;

        // The parameter is dereferenced here, so a null one throws NullPointerException;
        // CloudLinkOpenApiImpl.loginByAppId rejects null before constructing this.
        HCLog.i(TAG2, "AppIdAuthParam : " + appIdAuthParam.toString());
    }

    public void logout2() {
        // Registration comes first, so the subscriber is already attached when the login request
        // is sent.
        EventBus.getDefault().register(getSipSubscriber());

        String serverAddr = HWMSdk.getSdkConfig().getServerAddress();
        String portStr = DBConfig.Default.getInstance().getServerPort();

        loginWithServer(appIdAuthParam, serverAddr, portStr, getLoginCallback());
    }

    private void loginWithServer(AppIdAuthParam authParam, String serverAddr, String portStr, SdkCallback<LoginPrivateResultInfo> loginCallback) {
        // Null input returns without calling loginCallback, so the caller hears nothing back.
        if (null == authParam || null == loginCallback) {
            return;
        }

        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(serverAddr);
        // parseInt throws NumberFormatException for a null or non-numeric port string; "443"
        // becomes 443.
        serverInfo.setServerPort(Integer.parseInt(portStr));
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);

        VerifyParam verifyParam = new VerifyParam();
        // Server certificate checking is on only when the CA handle reports verified, and a
        // missing CA path is sent as an empty string.
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified()
                ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(null == Login.getServerCaHandle().getCaPath()
                ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);

        AppIdAuthInfo appIdAuthInfo = authParam.toAppIdAuthorizeInfo();
        HWMBizSdk.getLoginApiV2().login(appIdAuthInfo, loginCallback);
    }
}
