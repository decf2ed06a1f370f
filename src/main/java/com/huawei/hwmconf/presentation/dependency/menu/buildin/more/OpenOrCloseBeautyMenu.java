/*
 * Describes the toggle entry for turning the beauty effect on or off with a view ID, no icon and
 * two labels. The unchecked text offers opening the effect and the checked text offers closing it.
 * The default label equals the checked close text rather than the unchecked one.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "OpenOrCloseBeautyMenu")
public class OpenOrCloseBeautyMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_more_menu_open_or_close_beauty;
    }

    @Override
    public @DrawableRes int getImage() {
        return 0;
    }

    @Override
    public @StringRes int getTextRes() {
        // The default label matches getCheckedText, not getUnCheckedText.
        return com.huawei.cloudlink.permission.R.string.hwmconf_close_beauty_fixed;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_open_beauty_fixed;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_close_beauty_fixed;
    }
}
