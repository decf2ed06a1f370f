/*
 * Describes the network check entry as a view ID, no icon and a single label. The same label is
 * returned for the default, unchecked and checked text, so the entry acts as a plain command
 * rather than a toggle.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "NetworkCheckMenu")
public class NetworkCheckMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_more_menu_network_check;
    }

    @Override
    public @DrawableRes int getImage() {
        // Returns 0, not a valid resource ID, so the entry has no icon.
        return 0;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_network_check;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_network_check;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_network_check;
    }
}
