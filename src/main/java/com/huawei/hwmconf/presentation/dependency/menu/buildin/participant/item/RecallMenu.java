/*
 * Builds the recall (redial) entry that a host or co-host sees for another attendee who has left.
 * isVisible combines the local role, the target's self flag and left state, and a scan of the
 * conference's video attendee list through existMultiTerminal. That scan hides the entry when an
 * attendee with the same number is still listed. The item is never checked and has one fixed type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

@OpenSdkClass(name = "RecallMenu")
public class RecallMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_redial;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_callother;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_recall;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_recall;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_recall;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        // Host and co-host are treated alike here; any other local role hides the entry.
        boolean isSelfController = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
        // The conditions short-circuit in order, so the attendee list is only scanned for a
        // non-self attendee who has left while the local user is a host or co-host.
        return isSelfController
                && !attendeeInfo.getIsSelf()
                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                && !existMultiTerminal(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_RECALL";
    }

    /**
     * 判断是否存在多端
     *
     * @param attendeeInfo attendeeInfo
     * @return 是否存在多端
     */
    private boolean existMultiTerminal(AttendeeInfo attendeeInfo) {
        // Reads the current video attendee list from the SDK on every call; no result is cached
        // between calls.
        List<AttendeeInfo> attendees = NativeSDK.getConfStateApi().getVideoAttendeeList();
        // A null or empty list means no other terminal can match, so recall stays available.
        if (attendees == null || attendees.isEmpty()) {
            return false;
        }
        for (int i = 0; i < attendees.size(); i++) {
            AttendeeInfo attendeeInfoTemp = attendees.get(i);
            // Matches on number only. Example: attendee A has left but a second entry with A's
            // number is still in the list, so this returns true and isVisible returns false.
            if (attendeeInfoTemp != null && attendeeInfoTemp.getNumber().equals(attendeeInfo.getNumber())) {
                return true;
            }
        }
        return false;
    }
}
