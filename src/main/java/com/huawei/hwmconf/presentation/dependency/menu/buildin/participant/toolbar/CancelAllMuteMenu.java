/*
 * Describes the participant-toolbar button that cancels mute for everyone: a view id, no image,
 * and one string resource returned for the plain, unchecked and checked captions, so its label
 * never changes.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "CancelAllMuteMenu")
public class CancelAllMuteMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_unmute_all;
    }

    @Override
    public int getImage() {
        // Zero is not a valid Android resource id; it marks that no image is supplied.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_cancel_mute_all;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_cancel_mute_all;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_cancel_mute_all;
    }
}
