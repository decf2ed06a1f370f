/*
 * Builds the select-watch entry, which toggles between watching an attendee and cancelling that
 * watch. Checked state and item type both compare the attendee's user id with the watch-lock user
 * id held by ConfUIConfig. Visibility requires isAddWatchItem, which reads meeting info and
 * attendee counts from NativeSDK.getConfStateApi(), and a video attendee who is in the conference
 * or is yourself.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

@OpenSdkClass(name = "SelectWatchOrCacnelMenu")
public class SelectWatchOrCacnelMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_watch;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestwatch;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_cancel_select_watch;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_select_watch;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_cancel_select_watch;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }

        // This is the attendee's own media type; isAddWatchItem separately checks the meeting's
        // media type.
        boolean isVideoConf = attendeeInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;

        // 条件：会议允许选看，与会者为视频入会，且处于会中(包括自己)
        return isAddWatchItem()
                && isVideoConf
                && (attendeeInfo.getIsSelf()
                || attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Checked means this attendee is the one currently watch-locked, which selects the cancel
        // label.
        return ConfUIConfig.getInstance().getWatchLockUserId() == attendeeInfo.getUserId();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Uses the same comparison as isChecked, so the type always agrees with the checked state:
        // a match gives CONF_CONTROL_CANCEL_WATCH, otherwise CONF_CONTROL_WATCH.
        boolean isCheck = ConfUIConfig.getInstance().getWatchLockUserId() == attendeeInfo.getUserId();
        return isCheck ? "CONF_CONTROL_CANCEL_WATCH" : "CONF_CONTROL_WATCH";
    }

    /**
     * 仅在3人以上参会的视频会议中显示选看
     */
    private boolean isAddWatchItem() {
        // Defaults to video when the SDK returns no meeting info, so a missing value alone does
        // not hide the entry.
        boolean isVideoConf = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        // Stays zero when size info is null, which fails the count test below.
        int attendeeCount = 0;
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo != null) {
            // Counts video and audio attendees together; audio-only attendees still raise the
            // total.
            attendeeCount = attendeeSizeInfo.getVideoAttendeeSize() + attendeeSizeInfo.getAudioAttendeeSize();
        }
        // Needs at least three attendees. Example: 2 video plus 1 audio gives 3, which passes; 1
        // video plus 1 audio gives 2, which fails.
        return attendeeCount > 2 && isVideoConf;
    }
}
