/*
 * Describes the participant-toolbar button that mutes everyone: a view id, no image, and one
 * string resource returned for the plain, unchecked and checked captions, so the text never
 * changes.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "MuteAllMenu")
public class MuteAllMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_mute_all;
    }

    @Override
    public int getImage() {
        // Zero is not a valid Android resource id; it means no image is provided.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_mute_all;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_mute_all;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_mute_all;
    }

}
