/*
 * Collects the account name, the new password, its PasswordType and an auth token for a password
 * reset request. Each setter stores one field and returns this so calls chain, and the getters
 * return the stored values unchanged.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.PasswordType;

public class ResetPasswordParam {


    /**
     * 需重置密码的账号
     */
    private String userName;

    /**
     * 需要重置的密码
     */
    private String newPassword;

    /**
     * 本次重置密码的类型
     */
    private PasswordType passWordType;

    /**
     * 鉴权令牌信息
     */
    private String authToken;

    public ResetPasswordParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }

    public ResetPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public String getNewPassword() {
        return this.newPassword;
    }

    public ResetPasswordParam setPassWordType(PasswordType passWordType) {
        this.passWordType = passWordType;
        return this;
    }

    public PasswordType getPassWordType() {
        return this.passWordType;
    }

    /**
     * Stored as given. No setter here checks for null, so a field left unset comes back as null
     * from its getter.
     */
    public ResetPasswordParam setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public String getAuthToken() {
        return this.authToken;
    }
}
