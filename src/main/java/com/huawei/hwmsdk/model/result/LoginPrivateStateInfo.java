/*
 * Extends the common login state with fields filled after a private login: server addresses and a
 * port, a refresh token, feature flags, phone-binding and privacy details, a corporation type and
 * a display name. Its own setters return LoginPrivateStateInfo, while inherited setters return
 * LoginStateInfo, so a chain must call the setters declared here before any inherited one. For
 * example, new LoginPrivateStateInfo().setCtdPort(443).setUuid(u) compiles, but
 * setUuid(u).setCtdPort(443) does not compile without a cast.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginCorpType;

public class LoginPrivateStateInfo extends LoginStateInfo {
    private boolean isFreeUser;
    private String confServerAddr;
    private String pushServerUrl;
    private String ctdServerUrl;
    /**
     * ctdPort is an int that stays 0 until set. It is stored apart from ctdServerUrl, and nothing
     * in this class combines the two.
     */
    private int ctdPort;
    /**
     * loginIntent is a bare int with no constants in this class; an unset value reads as 0.
     */
    private int loginIntent;
    private boolean isUsgEnable;
    /**
     * This refreshToken is a separate field from the one in LoginPrivateResultInfo; copying
     * between the two is left to callers.
     */
    private String refreshToken;
    private boolean isConfImEnable;

    private boolean isBindPhone;
    /**
     * privacyVersion is kept as an opaque string; nothing here parses or compares it.
     */
    private String privacyVersion;

    private String maaUri;

    private boolean isGrayUser;

    /**
     * corpType is an enum reference that stays null until setCorpType is called.
     */
    private LoginCorpType corpType;

    private String weChatName;

    public LoginPrivateStateInfo setIsUsgEnable(boolean isUsgEnable) {
        this.isUsgEnable = isUsgEnable;
        return this;
    }

    public boolean getIsUsgEnable() {
        return isUsgEnable;
    }

    public LoginPrivateStateInfo setIsConfImEnable(boolean isConfImEnable) {
        this.isConfImEnable = isConfImEnable;
        return this;
    }

    public boolean getIsConfImEnable() {
        return isConfImEnable;
    }

    public LoginPrivateStateInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public LoginPrivateStateInfo setIsFreeUser(boolean isFreeUser) {
        this.isFreeUser = isFreeUser;
        return this;
    }

    public boolean getIsFreeUser() {
        return isFreeUser;
    }

    public LoginPrivateStateInfo setConfServerAddr(String confServerAddr) {
        this.confServerAddr = confServerAddr;
        return this;
    }

    public String getConfServerAddr() {
        return confServerAddr;
    }

    public LoginPrivateStateInfo setPushServerUrl(String pushServerUrl) {
        this.pushServerUrl = pushServerUrl;
        return this;
    }

    public String getPushServerUrl() {
        return pushServerUrl;
    }

    public LoginPrivateStateInfo setCtdServerUrl(String ctdServerUrl) {
        this.ctdServerUrl = ctdServerUrl;
        return this;
    }

    public String getCtdServerUrl() {
        return ctdServerUrl;
    }

    public LoginPrivateStateInfo setCtdPort(int ctdPort) {
        this.ctdPort = ctdPort;
        return this;
    }

    public int getCtdPort() {
        return ctdPort;
    }

    public LoginPrivateStateInfo setLoginIntent(int loginIntent) {
        this.loginIntent = loginIntent;
        return this;
    }

    public int getLoginIntent() {
        return loginIntent;
    }

    public LoginPrivateStateInfo setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
        return this;
    }

    public boolean getIsBindPhone() {
        return isBindPhone;
    }

    public LoginPrivateStateInfo setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
        return this;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public LoginPrivateStateInfo setMaaUri(String maaUri) {
        this.maaUri = maaUri;
        return this;
    }

    public String getMaaUri() {
        return maaUri;
    }

    public LoginPrivateStateInfo setIsGrayUser(boolean isGrayUser) {
        this.isGrayUser = isGrayUser;
        return this;
    }

    public boolean getIsGrayUser() {
        return isGrayUser;
    }

    public LoginPrivateStateInfo setCorpType(LoginCorpType corpType) {
        this.corpType = corpType;
        return this;
    }

    public LoginCorpType getCorpType() {
        return corpType;
    }

    public LoginPrivateStateInfo setWeChatName(String weChatName) {
        this.weChatName = weChatName;
        return this;
    }

    public String getWeChatName() {
        return weChatName;
    }
}
