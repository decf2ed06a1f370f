/*
 * Defines a participant-list menu entry that hands the chair to another attendee. It is shown only
 * when the local user is host and the target is a live, in-conference endpoint of a recognised
 * client type. All three text getters return the same string and isChecked returns false, so the
 * entry never toggles; getItemType supplies a fixed action tag for the tap.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "SetChairmanMenu")
public class SetChairmanMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_set_chair;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestchair;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_chairman;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_chairman;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_chairman;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendee) {
        // The local role is read from NativeSDK on every call, so visibility follows role changes.
        boolean isSelfHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        // Every condition must hold, and the local user's own row is always excluded. For example,
        // a host viewing another in-conference attendee gets false if that attendee is on a PSTN
        // device, and true if the attendee is on a recognised device type.
        return isSelfHost && !attendee.getIsSelf()
            && attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
            && attendee.getClientDeviceType() != ClientDeviceType.CLIENT_DEVICE_OTHER
            && attendee.getClientDeviceType() != ClientDeviceType.CLIENT_DEVICE_UNKNOWN
            && attendee.getClientDeviceType() != ClientDeviceType.CLIENT_DEVICE_PSTN
            && attendee.getClientDeviceType() != ClientDeviceType.CLIENT_DEVICE_TYPE_THIRD;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendee) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_TRANSFER_CHAIRMAN";
    }

}
