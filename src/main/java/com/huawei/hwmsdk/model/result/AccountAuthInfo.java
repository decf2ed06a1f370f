/*
 * Holds an account name and a password as strings set through chaining setters. Both are stored
 * exactly as passed, with no trimming or checking, and read null until set.
 */
package com.huawei.hwmsdk.model.result;

public class AccountAuthInfo {
    private String account;
    private String password;

    public AccountAuthInfo setAccount(String params) {
        this.account = params;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public AccountAuthInfo setPassword(String params) {
        this.password = params;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

}
