/*
 * Role-specific behaviour of the in-meeting screen. ConfRoleStrategyFactory returns one of two
 * shared implementations by the user's current role, and callers such as the accept-call callback
 * pass in the InMeetingView to act on. The methods build, restore and switch views, start and stop
 * data, and react to webinar, broadcast, roll-call, speaking, layout and audience-size changes.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

/**
 * Implementations are shared through the factory's static map, so any state an implementation
 * keeps persists across all calls.
 */
public interface ConfRoleStrategy {
    void createVideoFloatWindow(Constants.ViewType viewType);

    void handleAllowAudienceJoinStateChanged(InMeetingView inMeetingView, boolean isAllowed);

    void handleBroadcastChanged(InMeetingView inMeetingView, boolean isBroadcast);

    void handleLayoutTypeChanged(InMeetingView inMeetingView, AudienceLayoutType audienceLayoutType);

    void handleRollCallChanged(InMeetingView inMeetingView, boolean isRollCall);

    void handleSelfSpeakStateChanged(InMeetingView inMeetingView, boolean isSpeaking);

    void handleWebinarStateChanged(InMeetingView inMeetingView, boolean isWebinar);

    void initView(InMeetingView inMeetingView, boolean isVideo);

    boolean isInWaitingRoom();

    boolean isNeedSwitchToGalleryLayout();

    void processOnlineAttendee(InMeetingView inMeetingView, AttendeeList attendeeList);

    void restoreView(InMeetingView inMeetingView);

    void startData(InMeetingView inMeetingView);

    void stopData(InMeetingView inMeetingView);

    void switchVideoView(InMeetingView inMeetingView);

    void updateBeforeConfAudienceSize(InMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo);
}
