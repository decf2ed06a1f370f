/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, no image, and one string
 * resource shared by all three text getters.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "AllowChatMenu")
public class AllowChatMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_allow_chat;
    }

    /**
     * Returns 0 instead of a drawable id; Android never assigns 0 to a resource, so this value
     * names no drawable.
     */
    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_allow_chat;
    }

    /**
     * The same string comes back whether the item is checked or unchecked.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_allow_chat;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_allow_chat;
    }
}
