/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a toolbar drawable, and
 * one string returned by every text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "ChatMenu")
public class ChatMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class, while the string comes from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_chat_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_chat;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_chat;
    }

    /**
     * Checked and unchecked texts are the same resource as getTextRes.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_chat;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_chat;
    }
}
