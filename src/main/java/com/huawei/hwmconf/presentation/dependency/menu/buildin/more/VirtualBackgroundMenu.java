/*
 * Supplies the virtual-background entry of the more menu as constant Android resource IDs,
 * returning the same view id, icon and label on every call.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "VirtualBackgroundMenu")
public class VirtualBackgroundMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_virtual_bg;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_virtual_bg;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_virtual_background;
    }

    @Override
    public int getUnCheckedText() {
        // Unchecked and checked text are identical, so toggling the item leaves its label
        // unchanged.
        return com.huawei.cloudlink.permission.R.string.hwmconf_virtual_background;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_virtual_background;
    }
}
