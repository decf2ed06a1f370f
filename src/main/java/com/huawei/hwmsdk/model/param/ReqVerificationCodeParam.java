/*
 * Describes a request for a verification code: the account, whether to send the code by email and
 * by SMS, the prompt language and a user agent string. Each setter stores one value and returns
 * this for chaining.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.PromptLanguageType;

public class ReqVerificationCodeParam {


    /**
     * 用户登录帐号
     */
    private String account;

    /**
     * 是否发送邮箱
     */
    private boolean isSendEmail;

    /**
     * 是否发送短信
     */
    private boolean isSendSms;

    /**
     * 提示语言
     */
    private PromptLanguageType promptLanguage;

    /**
     * 用户代理
     */
    private String userAgent;

    public ReqVerificationCodeParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    /**
     * The email and SMS flags are separate booleans that both default to false, so both stay off
     * unless a setter is called with true. The class does not require either flag to be set.
     */
    public ReqVerificationCodeParam setIsSendEmail(boolean isSendEmail) {
        this.isSendEmail = isSendEmail;
        return this;
    }

    public boolean getIsSendEmail() {
        return this.isSendEmail;
    }

    public ReqVerificationCodeParam setIsSendSms(boolean isSendSms) {
        this.isSendSms = isSendSms;
        return this;
    }

    public boolean getIsSendSms() {
        return this.isSendSms;
    }

    public ReqVerificationCodeParam setPromptLanguage(PromptLanguageType promptLanguage) {
        this.promptLanguage = promptLanguage;
        return this;
    }

    public PromptLanguageType getPromptLanguage() {
        return this.promptLanguage;
    }

    public ReqVerificationCodeParam setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getUserAgent() {
        return this.userAgent;
    }
}
