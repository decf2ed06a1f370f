/*
 * Defines an entry for the host to pass the chair and leave. It is shown when the local user is
 * host, at least two attendees are counted and ConfUI reports transfer-on-leave support. It has no
 * icon, a single fixed text, never shows as checked and supplies no item-type tag.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

public class TransferChairAndLeaveMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_trans_chair_and_leave_conf;
    }

    @Override
    public int getImage() {
        // Returns 0 instead of a drawable resource id.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_item;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_item;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_item;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        boolean isSelfHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        // For example, one video and one audio attendee give a count of 2, which passes the
        // threshold.
        return isSelfHost && getAttendeeCount() >= 2 && ConfUI.isSupportTransferChairOnLeave();
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return null;
    }

    /**
     * Adds the video and audio attendee sizes from the conference state. If no size info is
     * returned, the count is 0, which keeps the entry hidden.
     */
    private int getAttendeeCount() {
        int localCount = 0;
        AttendeeSizeInfo info = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (info != null) {
            localCount = info.getVideoAttendeeSize() + info.getAudioAttendeeSize();
        }

        return localCount;
    }
}
