/*
 * Describes the entry for allowing or disallowing participants to unmute themselves, with a view
 * ID, no icon and a pair of labels. The unchecked text offers allowing and the checked text offers
 * disallowing, and the default label equals the unchecked one. Checked state is not computed in
 * this class.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "AllowUnmuteOrNotMenu")
public class AllowUnmuteOrNotMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_participant_allow_unmute_self;
    }

    @Override
    public @DrawableRes int getImage() {
        // 0 is not a valid resource ID, so no icon is supplied.
        return 0;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_allow_unmute_fixed;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_allow_unmute_fixed;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_unmute;
    }
}
