/*
 * Decides whether the broadcast toggle appears on a participant's item menu and which way it
 * points. isVisible combines the caller's own role and the meeting's media type, both read from
 * NativeSDK's conference state, with the attendee's media type and presence. isChecked and
 * getItemType both follow the attendee's broadcast flag, so a broadcast attendee shows the stop
 * text and the cancel action. A null attendee yields hidden, unchecked and an empty item type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

@OpenSdkClass(name = "BroastAndCacelMenu")
public class BroastAndCacelMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_broadcast;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_broadcast;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_stop_broadcast;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_broadcast;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_stop_broadcast;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo != null) {
            // 只有主持人或联席主持人可以看到该item
            ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isRoleVisible = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;

            // 与会者为视频与会者
            boolean isSelfVideoParticipant = attendeeInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;

            // 会议内，非电话会议
            boolean isConfModeVisible = true;
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                // If no meeting info is available, the meeting-mode test stays true, so only the
                // attendee's own media type limits visibility.
                isConfModeVisible = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            }

            // 与会者自己或与会者在会议内
            boolean permissionVisible = attendeeInfo.getIsSelf()
                    || attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;

            // Example: a co-host looking at a video attendee who is in the meeting, in a video
            // meeting, sees the item. The same attendee in a meeting whose media type is not video
            // hides it.
            return isRoleVisible && isConfModeVisible && isSelfVideoParticipant && permissionVisible;
        }
        return false;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // 只需要判断是否广播中
        if (attendeeInfo != null) {
            return attendeeInfo.getIsBroadcasted();
        }
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        if (attendeeInfo != null) {
            return attendeeInfo.getIsBroadcasted() ? "CONF_CONTROL_CANCEL_BROADCAST" : "CONF_CONTROL_BROADCAST";
        }
        return "";
    }
}
