/*
 * Holds an account state string set once at construction.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * accont state
 *
 */
public class AccountState {

    /**
     * 停用状态
     */
    public static final String ACCOUNT_STATE = "disable";

    /**
     * Stored as given, with no check against ACCOUNT_STATE, so any string, including null, is
     * accepted.
     */
    private String accountState;

    public AccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getAccountState() {
        return accountState;
    }
}
