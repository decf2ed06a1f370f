/*
 * Describes the leave-conference entry of the participant menu with a fixed menu id, one leave
 * string for every label, and no state-dependent logic, since none of its methods read the
 * attendee or the conference.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class LeaveConfMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_leave_conf;
    }

    @Override
    public int getImage() {
        // Zero rather than a drawable resource, unlike the other items here, which each return a
        // drawable.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_leave_conf;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_leave_conf;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_leave_conf;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Visible for every attendee, including a null argument, because the argument is never
        // read.
        return true;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Null, where each other item in this package returns a control-type string.
        return null;
    }
}
