/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a toolbar drawable, and
 * one string resource used for every text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "AudienceJoinMenu")
public class AudienceJoinMenu implements IConfMenu {
    /**
     * The view id comes from this module's R class, while every string below comes from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_menu_audience_join;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_not_allow_audience_join;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_allow_audience_join_btn;
    }

    /**
     * getTextRes, getUnCheckedText and getCheckedText all return the same string, so the text does
     * not vary with checked state.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_allow_audience_join_btn;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_allow_audience_join_btn;
    }
}
