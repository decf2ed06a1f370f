/*
 * Supplies the start/stop screen-share entry of the more menu as constant Android resource IDs.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "StartOrStopShareMenu")
public class StartOrStopShareMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_start_or_stop_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_share_normal;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getCheckedText() {
        // Only the checked state shows the stop-sharing text; getTextRes and getUnCheckedText both
        // return the share text, so a caller that checks no state sees the start label.
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_stop_share_str;
    }
}
