/*
 * Defines an entry that promotes an audience member to panelist, visible only for attendees in the
 * audience role while the conference is not paused. It never shows a checked state, and all three
 * text getters return the same string.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "SetPaneListMenu")
public class SetPaneListMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_menu_set_panelist;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_panelist;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_set_as_panelist;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_set_as_panelist;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_set_as_panelist;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Unlike the host-gated items, no check of the local user's role is made here. The pause
        // flag is fetched on each call, so an audience attendee yields true until the conference
        // is paused.
        final boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        return (attendeeInfo.getRole() == ConfRole.ROLE_AUDIENCE) && !isConfPaused;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_SET_PANELIST";
    }

}
