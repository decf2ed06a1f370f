/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a toolbar drawable, and
 * one string resource used by each text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "ShareConfLinkMenu")
public class ShareConfLinkMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class; the string comes from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_menu_share_conf_link;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_share_conf_link;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share;
    }

    /**
     * Same string as getTextRes and getCheckedText, so checked state does not alter the text.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share;
    }
}
