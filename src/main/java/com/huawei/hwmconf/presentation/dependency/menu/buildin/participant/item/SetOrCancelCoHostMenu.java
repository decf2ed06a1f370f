/*
 * Defines a toggle entry that makes an attendee co-host or removes that role, depending on the
 * attendee's current role. isVisible requires the local user to be host, the conference to support
 * co-hosts and the attendee to be eligible. isChecked then picks which of the two texts the menu
 * shows.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "SetOrCancelCoHostMenu")
public class SetOrCancelCoHostMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_set_cohost;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_setcohost;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_rescinded_co_host;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_co_host;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_rescinded_co_host;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A null attendee hides the entry before any getter is called on it; isChecked has no such
        // check.
        if (attendeeInfo == null) {
            return false;
        }
        boolean isSelfHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        // Stays false unless all four attendee and conference conditions below pass.
        boolean enableSetCoHost = false;
        // Only ordinary attendees and existing co-hosts qualify, and any state other than having
        // left passes. For example, a co-host still in the call, with co-host support on, yields
        // true, and isChecked then selects the rescind text.
        if (attendeeInfo.getCanBeSetAsCohost() && NativeSDK.getConfStateApi().getConfSupportCohost()
            && (attendeeInfo.getRole() == ConfRole.ROLE_ATTENDEE
            || attendeeInfo.getRole() == ConfRole.ROLE_COHOST)
            && attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            enableSetCoHost = true;
        }
        return isSelfHost && enableSetCoHost;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return attendeeInfo.getRole() == ConfRole.ROLE_COHOST;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_SET_OR_CANCLE_COHOST";
    }

}
