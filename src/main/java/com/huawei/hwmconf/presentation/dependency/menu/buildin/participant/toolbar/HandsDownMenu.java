/*
 * Describes the participant-toolbar button that puts hands down: a view id, no image, and the same
 * string resource for all three caption getters, so checking it leaves the text unchanged.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "HandsDownMenu")
public class HandsDownMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_bottom_hands_down;
    }

    @Override
    public int getImage() {
        // Zero is not a valid Android resource id; here it means the button has no image.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down;
    }

}
