/*
 * Pairs an account with its old password, both fixed at construction and read back through
 * getters.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 修改密码event
 *
 */
public class ChangePasswordState {
    private String account;

    private String oldPassword;

    public ChangePasswordState(String account, String oldPassword) {
        this.account = account;
        // The old password is kept as a plain String field for the object's lifetime.
        this.oldPassword = oldPassword;
    }

    public String getAccount() {
        return account;
    }

    public String getOldPassword() {
        return oldPassword;
    }
}
