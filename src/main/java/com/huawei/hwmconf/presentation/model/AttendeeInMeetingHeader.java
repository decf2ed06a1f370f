/*
 * Header for attendees already in the meeting. It shows the in-meeting title and hides the arrow,
 * the admit button and the more button, which the waiting-room header shows.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmmobileconfui.R;

public class AttendeeInMeetingHeader implements IAttendeeHeaderModel {

    @Override
    public int getTitleStringResourceId() {
        return R.string.hwmconf_waiting_room_in_meeting;
    }

    @Override
    public boolean isShowArrowImage() {
        return false;
    }

    @Override
    public boolean isShowAdmitButton() {
        return false;
    }

    @Override
    public boolean isShowMoreButton() {
        return false;
    }


}
