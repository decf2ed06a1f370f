/*
 * Supplies the switch-camera entry of the more menu as constant Android resource IDs: a view id,
 * an icon and one label string.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "SwitchCameraMenu")
public class SwitchCameraMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_switch_camera;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_switch_camera;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_switch_camera;
    }

    @Override
    public int getUnCheckedText() {
        // The same string is used in all three text getters, so the label reads the same whether
        // the item is checked or not.
        return com.huawei.cloudlink.permission.R.string.hwmconf_switch_camera;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_switch_camera;
    }
}
