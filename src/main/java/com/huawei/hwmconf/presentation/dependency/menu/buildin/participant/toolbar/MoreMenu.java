/*
 * Describes the participant-toolbar More button: a view id, no image, and the same string resource
 * returned by all three caption getters, so its text stays fixed whatever the checked state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "MoreMenu")
public class MoreMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_more_btn;
    }

    @Override
    public int getImage() {
        // Returning 0, which is no valid resource id, leaves this button without an image.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_more;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_more;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_more;
    }
}
