/*
 * Describes the lock or unlock conference entry with a view ID, no icon and two labels. The
 * unchecked text offers locking and the checked text offers unlocking, and the default label
 * equals the unchecked lock text. Checked state is not computed here.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "LockOrUnlockConfMenu")
public class LockOrUnlockConfMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_participant_lock_meeting;
    }

    @Override
    public @DrawableRes int getImage() {
        // 0 is not a valid resource ID, so the entry shows no icon.
        return 0;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_lock;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_lock;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_unlock;
    }
}
