/*
 * Decides whether the hang-up entry appears on a participant's item menu, from the caller's role
 * in NativeSDK's conference state and the attendee's role, self flag and call state. It is never
 * checked and always reports the hang-up item type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "HangupMenu")
public class HangupMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_hang_up;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_hangup;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_hang_up;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_hang_up;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_hang_up;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // 主持人可挂断他人，联席主持人只能挂断普通与会者；对方须在会中或呼叫中
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCoHost = selfConfRole == ConfRole.ROLE_COHOST;
        boolean isHost = selfConfRole == ConfRole.ROLE_HOST;
        // Example: a co-host looking at another co-host sees nothing, while the host looking at
        // the same co-host in the calling state sees the item. No one sees it on their own entry,
        // and attendees in any state other than in-conference or calling are excluded.
        return (isHost || (isCoHost && (attendeeInfo.getRole() != ConfRole.ROLE_HOST && attendeeInfo.getRole() != ConfRole.ROLE_COHOST))) && !attendeeInfo.getIsSelf() && (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF || attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING);

    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_HANG_UP";
    }
}
