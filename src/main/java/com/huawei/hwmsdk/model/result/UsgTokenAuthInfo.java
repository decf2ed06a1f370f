/*
 * Holds one token string, null until setUsgToken is called; the setter returns this instance for
 * chaining.
 */
package com.huawei.hwmsdk.model.result;

/*
 * Login token information.
 */
public class UsgTokenAuthInfo {
    private String usgToken;

    public UsgTokenAuthInfo setUsgToken(String usgToken) {
        this.usgToken = usgToken;
        return this;
    }

    public String getUsgToken() {
        return usgToken;
    }
}
