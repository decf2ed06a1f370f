/*
 * Declares the SDK-facing login contract: one init, a login overload for each credential info
 * type, logout, and token refresh. Each login reports asynchronously through
 * SdkCallback<LoginPrivateResultInfo>, and the overload is picked at compile time from the
 * argument's static type.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

public interface LoginApiV2 extends UnClearableApi {
    /*
     * 初始化SDK
     * */
    void init();

    void login(AccountAuthInfo accountAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(VerifyCodeAuthInfo verifyCodeAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(AppIdAuthInfo appIdAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(MiddleTokenAuthInfo middleTokenAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(UsgTokenAuthInfo usgTokenAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(SSOAuthInfo ssoAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(RegisterAuthInfo registerAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(AuthCodeAuthInfo authCodeAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    void login(WechatAuthInfo authCodeAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * Logout reports through SdkCallback<Void>. LogoutCallbackWrapper is one such callback, and it
     * clears local data whatever the result is.
     */
    void logout(SdkCallback<Void> callback);

    /**
     * Unlike login and logout, this returns its result directly instead of through a callback.
     */
    boolean refreshToken();

}
