/*
 * Defines a fixed entry in the participant list's more menu for adding participants from contacts.
 * It supplies a view id, an icon and one text that all three text getters return. It has no
 * visibility or checked-state logic of its own.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "ContantMenu")
public class ContantMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_participants_add;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_add_participant;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_contacts;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_contacts;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_contacts;
    }

}
