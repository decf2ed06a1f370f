/*
 * Pairs an int return code with a token string; setters are chainable and nothing is validated.
 */
package com.huawei.hwmsdk.model.result;

public class PreVerifyResult {

    private int returnCode;

    public PreVerifyResult setReturnCode(int returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public int getReturnCode() {
        return this.returnCode;
    }


    private String token;

    public PreVerifyResult setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return this.token;
    }
}
