/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a drawable, and one string
 * resource returned by all three text getters.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "InviteMenu")
public class InviteMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class; the string comes from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_menu_invite;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_add;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_invite_str;
    }

    /**
     * Same string as getTextRes and getCheckedText, so the checked state never changes the text.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_invite_str;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_invite_str;
    }
}
