/*
 * Collects everything a user registration request carries: account, country code, name, password,
 * country, invite id and code, language and channel partner, all as strings. Each setter assigns
 * one field and returns this, so the values chain in any order, and each getter returns the stored
 * string unchanged. No field is checked, trimmed or defaulted, so any value not set stays null.
 */
package com.huawei.hwmsdk.model.param;

public class UserRegParam {


    /**
     * 用户账号
     */
    private String account;

    /**
     * 用户手机所在国家码
     */
    private String countryCode;

    /**
     * 用户名字
     */
    private String name;

    /**
     * 用户密码
     */
    private String password;

    /**
     * 国家
     */
    private String country;

    /**
     * 用户邀请id
     */
    private String inviteId;

    /**
     * 用户填写的激活码
     */
    private String inviteCode;

    /**
     * 用户使用的语言
     */
    private String language;

    /**
     * 渠道商id或编号
     */
    private String channelPartner;

    public UserRegParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    /**
     * countryCode and country are separate fields, and setting one does not fill in the other.
     */
    public UserRegParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public UserRegParam setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public UserRegParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    public UserRegParam setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCountry() {
        return this.country;
    }

    /**
     * inviteId and inviteCode are likewise independent, so either may be set without the other.
     */
    public UserRegParam setInviteId(String inviteId) {
        this.inviteId = inviteId;
        return this;
    }

    public String getInviteId() {
        return this.inviteId;
    }

    public UserRegParam setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    /**
     * Language is a plain String here rather than the PromptLanguageType enum that
     * ReqVerificationCodeParam uses.
     */
    public UserRegParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return this.language;
    }

    public UserRegParam setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public String getChannelPartner() {
        return this.channelPartner;
    }
}
