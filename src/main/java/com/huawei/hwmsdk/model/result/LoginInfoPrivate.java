/*
 * Carries the inputs for one login request as a mutable bean: an auth type, a client type, a
 * boolean flag and one holder for each kind of credential. Each setter returns the same instance,
 * so calls can be chained. Nothing here links authType to the holder that is filled in, so the
 * caller picks which holders to set and the reader of the object decides which one to use. Unset
 * holders stay null and isWelink stays false.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.ClientType;

public class LoginInfoPrivate {
    private MiddleTokenAuthInfo middleTokenAuthInfo;
    /**
     * authType and the credential holders are independent fields. Setting one does not clear or
     * check the others, so one object can carry several holders at once.
     */
    private AuthTypePrivate authType;
    private ClientType clientType;
    private boolean isWelink;
    private AccountAuthInfo accountAuthInfo;
    private AppIdAuthInfo appIdAuthInfo;
    private AuthCodeAuthInfo authCodeAuthInfo;
    private RegisterAuthInfo registerAuthInfo;
    private UsgTokenAuthInfo usgTokenAuthInfo;
    private VerifyCodeAuthInfo verifyCodeAuthInfo;
    private WechatAuthInfo weChatAuthInfo;
    private SSOAuthInfo ssoAuthInfo;

    /**
     * Setters store the argument as given, null included, without validation, and return this. For
     * example, new LoginInfoPrivate().setAuthType(t).setAccountAuthInfo(a) leaves every other
     * holder null.
     */
    public LoginInfoPrivate setAuthType(AuthTypePrivate authType) {
        this.authType = authType;
        return this;
    }

    public AuthTypePrivate getAuthType() {
        return authType;
    }

    public LoginInfoPrivate setClientType(ClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public ClientType getClientType() {
        return clientType;
    }

    public LoginInfoPrivate setIsWelink(boolean isWelink) {
        this.isWelink = isWelink;
        return this;
    }

    public boolean getIsWelink() {
        return isWelink;
    }

    public LoginInfoPrivate setAccountAuthInfo(AccountAuthInfo accountAuthInfo) {
        this.accountAuthInfo = accountAuthInfo;
        return this;
    }

    public AccountAuthInfo getAccountAuthInfo() {
        return accountAuthInfo;
    }

    public LoginInfoPrivate setAppIdAuthInfo(AppIdAuthInfo appIdAuthInfo) {
        this.appIdAuthInfo = appIdAuthInfo;
        return this;
    }

    public AppIdAuthInfo getAppIdAuthInfo() {
        return appIdAuthInfo;
    }

    /**
     * Takes the user name and middle token pair defined in MiddleTokenAuthInfo. The object is kept
     * by reference, so later calls to its setters show through getMiddleTokenAuthInfo.
     */
    public LoginInfoPrivate setMiddleTokenAuthInfo(MiddleTokenAuthInfo middleTokenAuthInfo) {
        this.middleTokenAuthInfo = middleTokenAuthInfo;
        return this;
    }

    public MiddleTokenAuthInfo getMiddleTokenAuthInfo() {
        return middleTokenAuthInfo;
    }

    public LoginInfoPrivate setAuthCodeAuthInfo(AuthCodeAuthInfo authCodeAuthInfo) {
        this.authCodeAuthInfo = authCodeAuthInfo;
        return this;
    }

    public AuthCodeAuthInfo getAuthCodeAuthInfo() {
        return authCodeAuthInfo;
    }

    public LoginInfoPrivate setRegisterAuthInfo(RegisterAuthInfo registerAuthInfo) {
        this.registerAuthInfo = registerAuthInfo;
        return this;
    }

    public RegisterAuthInfo getRegisterAuthInfo() {
        return registerAuthInfo;
    }

    public LoginInfoPrivate setUsgTokenAuthInfo(UsgTokenAuthInfo usgTokenAuthInfo) {
        this.usgTokenAuthInfo = usgTokenAuthInfo;
        return this;
    }

    public UsgTokenAuthInfo getUsgTokenAuthInfo() {
        return usgTokenAuthInfo;
    }

    public LoginInfoPrivate setVerifyCodeAuthInfo(VerifyCodeAuthInfo verifyCodeAuthInfo) {
        this.verifyCodeAuthInfo = verifyCodeAuthInfo;
        return this;
    }

    public VerifyCodeAuthInfo getVerifyCodeAuthInfo() {
        return verifyCodeAuthInfo;
    }

    public LoginInfoPrivate setWeChatAuthInfo(WechatAuthInfo weChatAuthInfo) {
        this.weChatAuthInfo = weChatAuthInfo;
        return this;
    }

    public WechatAuthInfo getWeChatAuthInfo() {
        return weChatAuthInfo;
    }

    public LoginInfoPrivate setSsoAuthInfo(SSOAuthInfo ssoAuthInfo) {
        this.ssoAuthInfo = ssoAuthInfo;
        return this;
    }

    public SSOAuthInfo getSsoAuthInfo() {
        return ssoAuthInfo;
    }

}
