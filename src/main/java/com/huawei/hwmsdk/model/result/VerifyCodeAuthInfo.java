/*
 * Bundles a phone string, a verify code string and a LoginClientType value into one object, built
 * through setters that each return this instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;

public class VerifyCodeAuthInfo {
    private String phone;
    /**
     * Held as plain text with no check on length or characters. The setters below are not in field
     * order, but each writes only its own field.
     */
    private String verifyCode;
    private LoginClientType clientType;

    public VerifyCodeAuthInfo setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public VerifyCodeAuthInfo setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public VerifyCodeAuthInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return clientType;
    }
}
