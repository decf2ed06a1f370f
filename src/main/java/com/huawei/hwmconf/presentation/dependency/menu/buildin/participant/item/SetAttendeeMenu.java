/*
 * Builds the webinar "set as attendee" entry, which a host or co-host sees for another
 * in-conference attendee who can be set as audience. Visibility combines the local role and the
 * conference's pause state from NativeSDK.getConfStateApi() with the target's flags. The entry is
 * never checked and has one fixed item type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "SetAttendeeMenu")
public class SetAttendeeMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_set_attendee;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_webinar_set_as_attendee;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_set_as_attendee;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_set_as_attendee;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_set_as_attendee;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A null attendee returns false before any SDK state is read.
        if (attendeeInfo == null) {
            return false;
        }

        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
        // While the conference is paused, the entry is hidden for every attendee.
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();

        // All five conditions must hold. Example: a local host, an unpaused conference, and a
        // non-self attendee in the conference who reports getCanBeSetAsAudience false gives false.
        return isHostOrCoHost
                && !isConfPaused
                && !attendeeInfo.getIsSelf()
                && attendeeInfo.getCanBeSetAsAudience()
                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_SET_ATTENDEE";
    }
}
