/*
 * Carries an account, a token and a language string for a verification code request, set through
 * chained setters and read through getters. Unset fields remain null.
 */
package com.huawei.hwmsdk.model.param;

public class ReqVerifyCodeParam {


    /**
     * 账号
     */
    private String account;

    /**
     * 令牌
     */
    private String token;

    /**
     * 语言
     */
    private String language;

    public ReqVerifyCodeParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public ReqVerifyCodeParam setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * The language is a free String here, unlike the PromptLanguageType enum that
     * ReqVerificationCodeParam uses.
     */
    public ReqVerifyCodeParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return this.language;
    }
}
