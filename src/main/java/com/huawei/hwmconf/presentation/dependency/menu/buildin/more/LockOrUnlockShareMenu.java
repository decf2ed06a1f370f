/*
 * Describes the lock or unlock sharing entry using a view ID, no icon and a label pair. The
 * unchecked text offers locking sharing and the checked text offers unlocking it, and the default
 * label matches the unchecked one. No conference state is read in this class.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "LockOrUnlockShareMenu")
public class LockOrUnlockShareMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_more_menu_lock_or_unlock_share;
    }

    @Override
    public @DrawableRes int getImage() {
        // Returns 0, which no resource uses, so no image is attached.
        return 0;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_lock;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_lock;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_unlock;
    }
}
