/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a toolbar drawable, and
 * one string resource returned by every text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "ParticipantMenu")
public class ParticipantMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class, while the string comes from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_participants_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_participant;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_participant_str;
    }

    /**
     * getUnCheckedText, getCheckedText and getTextRes all return this same string, so the item's
     * text does not depend on its state.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_participant_str;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_participant_str;
    }
}
