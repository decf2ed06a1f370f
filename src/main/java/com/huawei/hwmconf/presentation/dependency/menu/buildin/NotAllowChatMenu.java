/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, no image, and one string
 * resource shared by all text getters.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "NotAllowChatMenu")
public class NotAllowChatMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_forbid_chat;
    }

    /**
     * Returns 0, which Android never assigns as a resource id, so no drawable is named here.
     */
    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_chat;
    }

    /**
     * Unchecked and checked texts are the same string as getTextRes.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_chat;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_chat;
    }
}
