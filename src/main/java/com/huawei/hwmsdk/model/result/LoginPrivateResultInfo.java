/*
 * Holds the outcome of a private login as a chainable bean: user identity, binding details, free
 * and paid account and password pairs, tokens, a site domain, the auth type used, and first-login
 * and gray-user flags. Every setter assigns its field and returns this, so a result can be built
 * in one chain and then only read. No setter checks its input, and nothing ties isFreeUser to
 * which account pair is filled.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthTypePrivate;

public class LoginPrivateResultInfo {
    private String uuid;
    /**
     * ucStatus is a bare int with no named constants in this class; it reads as 0 when never set.
     */
    private int ucStatus;
    /**
     * Stored as an int rather than a boolean, so callers compare it against numeric values. An
     * unset field reads as 0, the same as an explicit 0.
     */
    private int isBindMobile;
    private int bindType;
    private String bindToken;
    /**
     * The free and paid account and password pairs are separate fields, so filling one pair leaves
     * the other null. Getters return the stored references.
     */
    private String freeAccount;
    private String freePassword;
    private boolean isFreeUser;
    private String paidAccount;
    private String paidPassword;
    private boolean isGrayUser;
    /**
     * usgToken and refreshToken are plain strings held as given. A token never set stays null, so
     * readers should check before use.
     */
    private String usgToken;
    private String refreshToken;
    private String siteDomain;
    private AuthTypePrivate authType;
    private boolean isFirstLogin;

    public LoginPrivateResultInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public LoginPrivateResultInfo setUcStatus(int ucStatus) {
        this.ucStatus = ucStatus;
        return this;
    }

    public int getUcStatus() {
        return ucStatus;
    }

    public LoginPrivateResultInfo setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
        return this;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public LoginPrivateResultInfo setBindType(int bindType) {
        this.bindType = bindType;
        return this;
    }

    public int getBindType() {
        return bindType;
    }

    public LoginPrivateResultInfo setFreeAccount(String freeAccount) {
        this.freeAccount = freeAccount;
        return this;
    }

    public String getFreeAccount() {
        return freeAccount;
    }

    public LoginPrivateResultInfo setFreePassword(String freePassword) {
        this.freePassword = freePassword;
        return this;
    }

    public String getFreePassword() {
        return freePassword;
    }

    public LoginPrivateResultInfo setIsFreeUser(boolean isFreeUser) {
        this.isFreeUser = isFreeUser;
        return this;
    }

    public boolean getIsFreeUser() {
        return isFreeUser;
    }

    public LoginPrivateResultInfo setPaidAccount(String paidAccount) {
        this.paidAccount = paidAccount;
        return this;
    }

    public String getPaidAccount() {
        return paidAccount;
    }

    public LoginPrivateResultInfo setPaidPassword(String paidPassword) {
        this.paidPassword = paidPassword;
        return this;
    }

    public String getPaidPassword() {
        return paidPassword;
    }

    public LoginPrivateResultInfo setIsGrayUser(boolean isGrayUser) {
        this.isGrayUser = isGrayUser;
        return this;
    }

    public boolean getIsGrayUser() {
        return isGrayUser;
    }

    public LoginPrivateResultInfo setBindToken(String bindToken) {
        this.bindToken = bindToken;
        return this;
    }

    public String getBindToken() {
        return bindToken;
    }

    public LoginPrivateResultInfo setUsgToken(String usgToken) {
        this.usgToken = usgToken;
        return this;
    }

    public String getUsgToken() {
        return usgToken;
    }

    public LoginPrivateResultInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public LoginPrivateResultInfo setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
        return this;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public LoginPrivateResultInfo setAuthType(AuthTypePrivate authType) {
        this.authType = authType;
        return this;
    }

    public AuthTypePrivate getAuthType() {
        return authType;
    }

    /**
     * isFirstLogin defaults to false, so a result built without this call reads the same as one
     * explicitly marked as not a first login.
     */
    public LoginPrivateResultInfo setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
        return this;
    }

    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }
}
