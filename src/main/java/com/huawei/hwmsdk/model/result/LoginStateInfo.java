/*
 * Records the general state of a login session as a mutable bean: the LoginState, an auth server
 * address and port, an access token, user identifiers, the conference server type, and several
 * capability and login-mode flags. Each setter assigns one field and returns this, typed as
 * LoginStateInfo. Because LoginPrivateStateInfo extends this class, calling one of these setters
 * in a subclass chain ends access to the subclass setters in that chain.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginState;

public class LoginStateInfo {
    /**
     * loginState is null until set, so a fresh object reports no state. Readers should treat null
     * apart from every LoginState value.
     */
    private LoginState loginState;
    private boolean isCallEnable;
    private String userName;
    private String authServerAddr;
    /**
     * authServerPort is kept apart from authServerAddr as an int that defaults to 0. No range
     * check is made, so any int, negatives included, is stored.
     */
    private int authServerPort;
    /**
     * accessToken is stored and returned as the same string reference, with no expiry data beside
     * it in this class.
     */
    private String accessToken;
    private String corpId;
    private String uuid;
    private String sipNumber;
    private LoginConfServerType confServerType;
    private boolean isCanCreateWebinar;
    private String appId;
    /**
     * isAnonymousConfLogin and isNonceConfLogin are independent booleans; nothing here stops both
     * from being true at once.
     */
    private boolean isAnonymousConfLogin;
    private boolean isNonceConfLogin;
    /**
     * thirdAccount is a plain string that stays null until setThirdAccount is called, like the
     * other identity fields.
     */
    private String thirdAccount;

    public LoginStateInfo setLoginState(LoginState loginState) {
        this.loginState = loginState;
        return this;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public LoginStateInfo setIsCallEnable(boolean isCallEnable) {
        this.isCallEnable = isCallEnable;
        return this;
    }

    public boolean getIsCallEnable() {
        return isCallEnable;
    }

    public LoginStateInfo setAuthServerAddr(String authServerAddr) {
        this.authServerAddr = authServerAddr;
        return this;
    }

    public String getAuthServerAddr() {
        return authServerAddr;
    }

    public LoginStateInfo setAuthServerPort(int authServerPort) {
        this.authServerPort = authServerPort;
        return this;
    }

    public int getAuthServerPort() {
        return authServerPort;
    }

    public LoginStateInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public LoginStateInfo setCorpId(String corpId) {
        this.corpId = corpId;
        return this;
    }

    public String getCorpId() {
        return corpId;
    }

    public LoginStateInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public LoginStateInfo setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
        return this;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public LoginStateInfo setConfServerType(LoginConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public LoginConfServerType getConfServerType() {
        return confServerType;
    }

    public LoginStateInfo setIsCanCreateWebinar(boolean isCanCreateWebinar) {
        this.isCanCreateWebinar = isCanCreateWebinar;
        return this;
    }

    public boolean getIsCanCreateWebinar() {
        return isCanCreateWebinar;
    }

    public LoginStateInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public LoginStateInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public LoginStateInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public LoginStateInfo setIsAnonymousConfLogin(boolean isAnonymousConfLogin) {
        this.isAnonymousConfLogin = isAnonymousConfLogin;
        return this;
    }

    public boolean getIsAnonymousConfLogin() {
        return isAnonymousConfLogin;
    }

    public LoginStateInfo setIsNonceConfLogin(boolean isNonceConfLogin) {
        this.isNonceConfLogin = isNonceConfLogin;
        return this;
    }

    public boolean getIsNonceConfLogin() {
        return isNonceConfLogin;
    }
}
