/*
 * Describes the end-meeting entry. It has no icon and a single label for every state, and it is
 * visible only when NativeSDK's conference state reports the caller as host, whatever attendee is
 * passed.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class EndConfMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_end_conf;
    }

    @Override
    public int getImage() {
        // 0 is not a valid Android resource ID, so there is no icon.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_end_conf;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_end_conf;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_end_conf;
    }


    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Returns null for every attendee, where the other menus here return a type string.
        return null;
    }

}
