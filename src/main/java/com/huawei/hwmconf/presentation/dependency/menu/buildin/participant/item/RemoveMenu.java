/*
 * Builds the remove-participant entry, visible only to a local host or co-host and never on one's
 * own row. The local role comes from NativeSDK.getConfStateApi(); the target's role limits what a
 * co-host may remove. The attendee's state is not checked, and the item is never checked and has
 * one fixed type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "RemoveMenu")
public class RemoveMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_remove;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_remove;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_remove_participant;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_remove_participant;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_remove_participant;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCoHost = selfConfRole == ConfRole.ROLE_COHOST;
        boolean isHost = selfConfRole == ConfRole.ROLE_HOST;
        // A host may remove any other attendee, including co-hosts; a co-host may remove neither
        // the host nor another co-host. Example: local co-host with a co-host target gives false
        // before the self test is reached; a local host with the same target gives true if it is
        // not self.
        boolean visible = (isHost || (isCoHost && attendeeInfo.getRole() != ConfRole.ROLE_HOST && attendeeInfo.getRole() != ConfRole.ROLE_COHOST))
                && !attendeeInfo.getIsSelf();
        return visible;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_REMOVE_PARTICIPANT";
    }
}
