package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthType;

/**
 * 登录信息 <br>
 */
public class LoginInfo {
    /**
     * Null until set; the matching info slot must be filled separately.
     */
    private AuthType authType;
    /**
     * All info slots are null unless set, and more than one may be set at once.
     */
    private RegisterAuthInfo registerAuthInfo;
    private AppIdAuthInfo appIdAuthInfo;
    private UsgTokenAuthInfo usgTokenAuthInfo;
    private AccountAuthInfo accountAuthInfo;
    private VerifyCodeAuthInfo verifyCodeAuthInfo;
    /**
     * The field is named weChatAuthInfo while the type is WechatAuthInfo; its accessors follow the
     * field name.
     */
    private WechatAuthInfo weChatAuthInfo;

    /**
     * setAuthType
     *
     * @param authType authType
     * @return LoginInfo
     */
    public LoginInfo setAuthType(AuthType authType) {
        // Setting the type does not clear or check the info slots.
        this.authType = authType;
        return this;
    }

    /**
     * getAuthType
     *
     * @return AuthType authType
     */
    public AuthType getAuthType() {
        return authType;
    }

    /**
     * setAccountAuthInfo
     *
     * @param accountAuthInfo accountAuthInfo
     * @return LoginInfo
     */
    public LoginInfo setAccountAuthInfo(AccountAuthInfo accountAuthInfo) {
        // Each setter only replaces its own slot and returns this for chaining.
        this.accountAuthInfo = accountAuthInfo;
        return this;
    }

    /**
     * getAccountAuthInfo
     *
     * @return AccountAuthInfo accountAuthInfo
     */
    public AccountAuthInfo getAccountAuthInfo() {
        return accountAuthInfo;
    }

    /**
     * setAppIdAuthInfo
     *
     * @param appIdAuthInfo appIdAuthInfo
     * @return LoginInfo
     */
    public LoginInfo setAppIdAuthInfo(AppIdAuthInfo appIdAuthInfo) {
        this.appIdAuthInfo = appIdAuthInfo;
        return this;
    }

    /**
     * getAppIdAuthInfo
     *
     * @return AppIdAuthInfo appIdAuthInfo
     */
    public AppIdAuthInfo getAppIdAuthInfo() {
        return appIdAuthInfo;
    }

    /**
     * setRegisterAuthInfo
     *
     * @param registerAuthInfo registerAuthInfo
     * @return LoginInfo
     */
    public LoginInfo setRegisterAuthInfo(RegisterAuthInfo registerAuthInfo) {
        this.registerAuthInfo = registerAuthInfo;
        return this;
    }

    /**
     * getRegisterAuthInfo
     *
     * @return RegisterAuthInfo registerAuthInfo
     */
    public RegisterAuthInfo getRegisterAuthInfo() {
        return registerAuthInfo;
    }

    /**
     * setUsgTokenAuthInfo
     *
     * @param usgTokenAuthInfo usgTokenAuthInfo
     * @return LoginInfo
     */
    public LoginInfo setUsgTokenAuthInfo(UsgTokenAuthInfo usgTokenAuthInfo) {
        this.usgTokenAuthInfo = usgTokenAuthInfo;
        return this;
    }

    /**
     * getUsgTokenAuthInfo
     *
     * @return UsgTokenAuthInfo usgTokenAuthInfo
     */
    public UsgTokenAuthInfo getUsgTokenAuthInfo() {
        return usgTokenAuthInfo;
    }

    /**
     * setVerifyCodeAuthInfo
     *
     * @param verifyCodeAuthInfo verifyCodeAuthInfo
     * @return LoginInfo
     */
    public LoginInfo setVerifyCodeAuthInfo(VerifyCodeAuthInfo verifyCodeAuthInfo) {
        this.verifyCodeAuthInfo = verifyCodeAuthInfo;
        return this;
    }

    /**
     * getVerifyCodeAuthInfo
     *
     * @return VerifyCodeAuthInfo verifyCodeAuthInfo
     */
    public VerifyCodeAuthInfo getVerifyCodeAuthInfo() {
        return verifyCodeAuthInfo;
    }

    /**
     * setWeChatAuthInfo
     *
     * @param weChatAuthInfo weChatAuthInfo
     * @return LoginInfo
     */
    public LoginInfo setWeChatAuthInfo(WechatAuthInfo weChatAuthInfo) {
        this.weChatAuthInfo = weChatAuthInfo;
        return this;
    }

    /**
     * getWeChatAuthInfo
     *
     * @return WechatAuthInfo weChatAuthInfo
     */
    public WechatAuthInfo getWeChatAuthInfo() {
        return weChatAuthInfo;
    }
}
