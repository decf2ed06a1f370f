package com.huawei.hwmsdk.model.param;

/**
 * 校验验证码
 */
public class CheckVerifyCodeParam {
    /**
     * Both fields default to null and are stored as given. No format check is made on either.
     */
    private String account;

    private String verifyCode;

    /**
     * 设置账号
     * @param account 账号
     * @return CheckVerifyCodeParam
     */
    public CheckVerifyCodeParam setAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * 返回账号
     * @return account
     */
    public String getAccount() {
        return account;
    }

    /**
     * 设置验证码
     * @param verifyCode 验证码
     * @return CheckVerifyCodeParam
     */
    public CheckVerifyCodeParam setVerifyCode(String verifyCode) {
        // The code is kept as a String, so leading zeros are preserved.
        this.verifyCode = verifyCode;
        return this;
    }

    /**
     * 返回验证码
     * @return verifyCode
     */
    public String getVerifyCode() {
        return verifyCode;
    }
}
