/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a toolbar drawable, and
 * one string resource used for every text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "MicMenu")
public class MicMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class, while the string is from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_mic_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_mic;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_mic_str;
    }

    /**
     * Checked and unchecked texts both equal getTextRes, so the label is fixed.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_mic_str;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_mic_str;
    }
}
