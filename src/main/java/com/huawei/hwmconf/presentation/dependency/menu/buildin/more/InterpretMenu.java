/*
 * Describes the simultaneous interpretation entry as a view ID, an interpretation icon and one
 * label used for the default, unchecked and checked text. Unlike the labels that come from the
 * permission package, this label comes from this module's own R class.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

/**
 * 同声传译菜单
 */

@OpenSdkClass(name = "InterpretMenu")
public class InterpretMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_inmeeting_simul_interpret;
    }

    @Override
    public @DrawableRes int getImage() {
        return R.drawable.hwmconf_interpretation;
    }

    @Override
    public @StringRes int getTextRes() {
        // The shared label resource is taken from this module's R class.
        return R.string.hwmconf_Interpret;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return R.string.hwmconf_Interpret;
    }

    @Override
    public @StringRes int getCheckedText() {
        return R.string.hwmconf_Interpret;
    }
}
