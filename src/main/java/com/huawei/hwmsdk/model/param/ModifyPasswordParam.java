package com.huawei.hwmsdk.model.param;

/**
 * 用户修改密码信息。
 */
public class ModifyPasswordParam {

    /**
     * 旧密码
     */
    private String oldPassword;

    /**
     * 新密码
     */
    private String newPassword;

    /**
     * 设置旧密码
     *
     * @param password old password
     * @return ModifyPasswordParam ModifyPasswordParam
     */
    public ModifyPasswordParam setOldPassword(String password) {
        // Both passwords are held as plain Strings; nothing checks that they differ or are
        // non-empty.
        this.oldPassword = password;
        return this;
    }

    /**
     * 获取旧密码
     *
     * @return string old password
     */
    public String getOldPassword() {
        return oldPassword;
    }

    /**
     * 设置新密码
     *
     * @param password new password
     * @return ModifyPasswordParam ModifyPasswordParam
     */
    public ModifyPasswordParam setNewPassword(String password) {
        this.newPassword = password;
        return this;
    }

    /**
     * 获取新密码
     *
     * @return string new password
     */
    public String getNewPassword() {
        return newPassword;
    }
}
