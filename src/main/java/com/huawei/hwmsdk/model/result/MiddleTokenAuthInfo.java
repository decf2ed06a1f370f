/*
 * Pairs a user name with a middle token and is the type that LoginInfoPrivate stores through
 * setMiddleTokenAuthInfo. Both strings start null, and the setters chain.
 */
package com.huawei.hwmsdk.model.result;

public class MiddleTokenAuthInfo {
    private String userName;

    private String middleToken;

    public MiddleTokenAuthInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public MiddleTokenAuthInfo setMiddleToken(String middleToken) {
        this.middleToken = middleToken;
        return this;
    }

    public String getMiddleToken() {
        return middleToken;
    }
}
