/*
 * Header for the waiting-room group. It uses the waiting-room title and returns true for the
 * arrow, the admit button and the more button, so all three are shown.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmmobileconfui.R;

public class AttendeeInWaitingRoomHeader implements IAttendeeHeaderModel {

    @Override
    public int getTitleStringResourceId() {
        return R.string.hwmconf_waiting_room_in_waiting_room;
    }

    @Override
    public boolean isShowArrowImage() {
        return true;
    }

    @Override
    public boolean isShowAdmitButton() {
        return true;
    }

    @Override
    public boolean isShowMoreButton() {
        return true;
    }


}
