/*
 * Builds the mute/unmute toggle of the participant menu, whose checked state and item type both
 * follow the attendee's mute flag. Visibility combines the local user's role from
 * NativeSDK.getConfStateApi() with the target's role, self flag and state, and a final audience
 * rule can override the result.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "MuteOrUnmuteMenu")
public class MuteOrUnmuteMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_mute_unmute;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_mute;
    }

    @Override
    public int getTextRes() {
        // Returns the unmute string, the same resource as getCheckedText.
        return com.huawei.cloudlink.permission.R.string.hwmconf_unmute;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked (not muted) label uses the toolbar microphone string rather than a
        // separate mute string.
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_mic_str;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_unmute;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCoHost = selfConfRole == ConfRole.ROLE_COHOST;
        boolean isHost = selfConfRole == ConfRole.ROLE_HOST;
        // Your own row is always eligible; otherwise a host can act on anyone in the conference,
        // and a co-host on anyone but the host. Example: local co-host, target host in conference,
        // not self gives isCoHost true, but the role test fails, so visible is false.
        boolean visible = attendeeInfo.getIsSelf()
                || ((isHost || (isCoHost && attendeeInfo.getRole() != ConfRole.ROLE_HOST))
                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        // Applied after the role check, so it hides the item even on your own row when the
        // attendee is audience and not allowed to speak.
        if (attendeeInfo.getRole() == ConfRole.ROLE_AUDIENCE && !attendeeInfo.getAllowSpeaking()) {
            visible = false;
        }
        return visible;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Checked means currently muted, so a muted attendee gets the unmute label and type.
        return attendeeInfo.getIsMute();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Picks the action the tap would perform: a muted attendee maps to CONF_CONTROL_UNMUTE and
        // an unmuted one to CONF_CONTROL_MUTE.
        return attendeeInfo.getIsMute() ? "CONF_CONTROL_UNMUTE" : "CONF_CONTROL_MUTE";
    }
}
