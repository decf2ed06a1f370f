/*
 * Wraps a single flag saying whether the account is locked, fixed at construction and exposed
 * read-only through isAccountLocked.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "AccountLockedState")
public class AccountLockedState {
    private boolean isAccountLocked;

    public AccountLockedState(boolean isAccountLocked) {
        this.isAccountLocked = isAccountLocked;
    }

    public boolean isAccountLocked() {
        return isAccountLocked;
    }
}
