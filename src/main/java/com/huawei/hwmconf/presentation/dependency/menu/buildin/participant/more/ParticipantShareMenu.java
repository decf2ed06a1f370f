/*
 * Defines a fixed entry in the participant list's more menu for sharing. It maps its view id to a
 * share icon and to one share text that all three text getters return. No visibility or
 * checked-state logic is defined in this class, so its resources never vary.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "ParticipantShareMenu")
public class ParticipantShareMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_download_link_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_share;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share;
    }

}
