/*
 * Carries one flag, fixed at construction, telling whether an account-or-password error occurred;
 * the field name is shortened, but the getter returns it unchanged.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "AccountOrPasswordErrorState")
public class AccountOrPasswordErrorState {
    private boolean isAccountOrPasswordErr;

    public AccountOrPasswordErrorState(boolean isAccountOrPasswordError) {
        isAccountOrPasswordErr = isAccountOrPasswordError;
    }

    public boolean isAccountOrPasswordError() {
        return isAccountOrPasswordErr;
    }
}
