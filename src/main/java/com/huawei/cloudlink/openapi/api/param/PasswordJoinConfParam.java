/*
 * Join parameters for a conference entered with a password, added to the common JoinConfParam
 * fields.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "PasswordJoinConfParam")
public class PasswordJoinConfParam extends JoinConfParam<PasswordJoinConfParam> {
    private String password;

    public String getPassword() {
        return password;
    }

    public PasswordJoinConfParam setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String toString() {
        // Includes only the password length, 0 when null, and never the password itself.
        return super.toString() + " password length: " + (password == null ? 0 : password.length());
    }
}
