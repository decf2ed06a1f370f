/*
 * Wraps one register token string, null until set; the setter returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class RegisterAuthInfo {

    private String registerToken;

    public RegisterAuthInfo setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
        return this;
    }

    public String getRegisterToken() {
        return this.registerToken;
    }
}
