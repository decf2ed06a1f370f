/*
 * Describes the in-meeting conference settings entry through a view ID, the settings icon and one
 * fixed label. The default, unchecked and checked texts all return that same resource, so the
 * entry never changes wording with state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "ConfSettingMenu")
public class ConfSettingMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_inmeeting_conf_setting;
    }

    @Override
    public @DrawableRes int getImage() {
        return R.drawable.hwmconf_more_item_setting;
    }

    @Override
    public @StringRes int getTextRes() {
        // This one string resource is reused by both state-specific text getters below.
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed;
    }
}
