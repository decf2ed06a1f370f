/*
 * Holds a login account, old and new passwords and a user number. Each is set by a chained setter
 * that returns this and read back by a getter.
 */
package com.huawei.hwmsdk.model.param;

public class RegisterPwdParam {


    /**
     * 用户登录帐号
     */
    private String loginAccount;

    /**
     * 旧密码
     */
    private String oldLoginPwd;

    /**
     * 新密码
     */
    private String newLoginPwd;

    /**
     * 用户编号
     */
    private String userNumber;

    public RegisterPwdParam setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
        return this;
    }

    public String getLoginAccount() {
        return this.loginAccount;
    }

    public RegisterPwdParam setOldLoginPwd(String oldLoginPwd) {
        this.oldLoginPwd = oldLoginPwd;
        return this;
    }

    public String getOldLoginPwd() {
        return this.oldLoginPwd;
    }

    /**
     * The old and new password values are independent strings. Nothing here compares them or
     * checks either one for null or length.
     */
    public RegisterPwdParam setNewLoginPwd(String newLoginPwd) {
        this.newLoginPwd = newLoginPwd;
        return this;
    }

    public String getNewLoginPwd() {
        return this.newLoginPwd;
    }

    public RegisterPwdParam setUserNumber(String userNumber) {
        this.userNumber = userNumber;
        return this;
    }

    public String getUserNumber() {
        return this.userNumber;
    }
}
