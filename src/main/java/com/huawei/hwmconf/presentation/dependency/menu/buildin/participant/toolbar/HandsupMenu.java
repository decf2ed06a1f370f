/*
 * Describes the participant-toolbar hand-raise button: a view id, no image, and one string
 * resource returned as the plain, unchecked and checked captions, so the label is identical in
 * every state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "HandsupMenu")
public class HandsupMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_bottom_hands_up;
    }

    @Override
    public int getImage() {
        // Zero is never a valid Android resource id; it signals that no image is set.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_handup;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_handup;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_handup;
    }
}
