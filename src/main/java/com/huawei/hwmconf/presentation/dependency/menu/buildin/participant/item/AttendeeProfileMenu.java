/*
 * Describes the attendee-profile entry in a participant's item menu. It never reads the
 * AttendeeInfo argument and consults no conference state, so its answers are the same for every
 * attendee.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "AttendeeProfileMenu")
public class AttendeeProfileMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_attendee_profile;
    }

    @Override
    public int getImage() {
        // 0 is not a valid Android resource ID, so no icon is shown.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_attendee_profile;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_attendee_profile;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_attendee_profile;
    }


    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Visible for every attendee, including a null one, since the argument is never read.
        return true;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Never checked, so only the unchecked text applies.
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_ATTENDEE_PROFILE";
    }

}
