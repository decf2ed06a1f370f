/*
 * Holds an account, country code, client type and verification code as one mutable request object.
 * Each setter stores its argument and returns this for chaining, and each getter returns the
 * stored value.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LoginClientType;

public class PreVerifyParam {


    /**
     * 用户登录帐号
     */
    private String account;

    /**
     * 国家码
     */
    private String countryCode;

    /**
     * 客户端类型
     */
    private LoginClientType clientType;

    /**
     * 客户端登录验证码
     */
    private String verifyCode;

    public PreVerifyParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public PreVerifyParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public PreVerifyParam setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return this.clientType;
    }

    /**
     * Stored as the exact string given, with no trimming or format check, and null if never set.
     */
    public PreVerifyParam setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getVerifyCode() {
        return this.verifyCode;
    }
}
