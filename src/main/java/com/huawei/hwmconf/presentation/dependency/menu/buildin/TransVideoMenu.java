/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a toolbar drawable, and
 * one string resource for every text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "TransVideoMenu")
public class TransVideoMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class, while the string is from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_menu_trans_video;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_trans_video;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_trans_video;
    }

    /**
     * Checked and unchecked texts equal getTextRes, so the item's text stays the same in both
     * states.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_trans_video;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_trans_video;
    }
}
