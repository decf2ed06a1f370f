/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a toolbar drawable, and
 * one string resource returned by each text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "MoreMenu")
public class MoreMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class, while the string comes from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_more_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_more;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_more_str;
    }

    /**
     * Returns the same string as getTextRes and getCheckedText, so the text is constant across
     * states.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_more_str;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_more_str;
    }
}
