/*
 * On every meeting-info change, runs ParticipantCheck.checkInvalidParticipant. The check reads no
 * data from the notification.
 */
package com.huawei.cloudlink.bridge;

import com.huawei.hwmconf.presentation.util.ParticipantCheck;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.MeetingInfo;

public class MeetingInfoChangedNotifier extends ConfStateNotifyCallback {

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        ParticipantCheck.checkInvalidParticipant();
    }
}
