/*
 * Drives the in-meeting screen for the attendee role by turning conference events into calls on an
 * InMeetingView. These events are data sharing starting or stopping, broadcast, roll call, online
 * attendee lists, webinar pause and audience-join permission. The view's pager is switched between
 * its video and data page sets, gallery pages are rebuilt from attendee lists, and high-resolution
 * watch requests go through RemoteViewWatchStrategy. The class keeps no state besides its log tag;
 * conference facts are read on demand from NativeSDK.getConfStateApi() and ConfUIConfig. Every
 * method that uses the view checks it for null first, and waiting-room state takes precedence over
 * the normal layout in initView and switchVideoView.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

import java.util.Collections;
import java.util.List;

/**
 * Implements ConfRoleStrategy for attendees, who get gallery pages and no audience layout or
 * speak-state handling.
 */
public class AttendeeStrategy implements ConfRoleStrategy {
    private static final String TAG = AttendeeStrategy.class.getSimpleName();

    @Override
    public void startData(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            // Switches to the data page set and jumps to item 0, so the data page is shown first;
            // sensor orientation lets the user rotate freely while viewing shared content.
            inMeetingView.switchViewPage(VideoPageAdapter.SWITCH_DATACONF);
            inMeetingView.setViewPageCurrentItem(0);
            inMeetingView.refreshPageIndex(0);
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void stopData(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // Read before switchViewPage, because switching the page set replaces the current
            // fragment and the test would no longer reflect what the user was watching.
            boolean isInLargeVideoPage = inMeetingView.getCurrentFragment() instanceof LargeVideoFragment;
            inMeetingView.switchViewPage(VideoPageAdapter.SWITCH_VIDEO);
            // Only a user who was on the large-video page is sent back to item 0; otherwise the
            // pager keeps its current index, and refreshPageIndex reports wherever it ends up.
            if (isInLargeVideoPage) {
                inMeetingView.setViewPageCurrentItem(0);
            }
            inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
        }
    }

    @Override
    public void handleBroadcastChanged(InMeetingView inMeetingView, boolean isBroadcast) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleBroadcastChanged inMeetingView is null ");
            return;
        }
        if (isBroadcast) {
            // When the large-video or data page is already visible, only a high-resolution stream
            // is requested for the broadcast; otherwise the pager jumps to the large-video page.
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment
                || inMeetingView.getCurrentFragment() instanceof DataFragment) {
                HCLog.i(TAG, " handleBroadcastChanged currLargeVideo watchMode= 2 number= ");
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                // Item 0 holds the data page while sharing is active, which pushes large video to
                // index 1; without sharing it is at index 0.
                inMeetingView.setViewPageCurrentItem(inMeetingView.getFragmentItem(0) instanceof DataFragment ? 1 : 0);
            }
        } else {
            // When the broadcast ends, the high-resolution request is renewed only for the
            // large-video or data page; gallery pages are left as they are.
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment
                || inMeetingView.getCurrentFragment() instanceof DataFragment) {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        }
    }

    @Override
    public void handleRollCallChanged(InMeetingView inMeetingView, boolean isRollCalling) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleRollCallChanged inMeetingView is null ");
            return;
        }
        // Same decision as handleBroadcastChanged: the large-video or data page gets a
        // high-resolution request, and any other page makes the pager jump to large video at index
        // 1 or 0.
        if (isRollCalling) {
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment
                || inMeetingView.getCurrentFragment() instanceof DataFragment) {
                HCLog.i(TAG, " handleRollCallChanged currLargeVideo watchMode= 2 number= ");
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                inMeetingView.setViewPageCurrentItem(inMeetingView.getFragmentItem(0) instanceof DataFragment ? 1 : 0);
            }
        } else {
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment
                || inMeetingView.getCurrentFragment() instanceof DataFragment) {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        }
    }

    @Override
    public void processOnlineAttendee(InMeetingView inMeetingView, AttendeeList attendeeSet) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " processOnlineAttendee inMeetingView is null ");
            return;
        }
        if (attendeeSet == null) {
            HCLog.w(TAG, " processOnlineAttendee attendeeSet is empty ");
            return;
        }
        // A list with null attendee infos counts as zero attendees, so it takes the small-meeting
        // branch below.
        int size = (attendeeSet.getAttendeeInfos() == null) ? 0 : attendeeSet.getAttendeeInfos().size();
        // Observers receive the online count before the pager is rebuilt.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_ONLINE_ATTENDEE_UPDATE, size);
        // With fewer than 3 attendees no gallery pages are built; for example, 2 attendees yield
        // an empty page list, leaving only the non-gallery pages.
        if (size < 3) {
            HCLog.i(TAG, " processOnlineAttendee attendee num is < 3");
            inMeetingView.refreshViewPager(Collections.emptyList(),
                GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
            inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
        } else {
            // For 3 or more attendees the FOUR_VIDEO_CONTAINS_SELF strategy splits the list into
            // gallery pages that include the local user.
            List<GalleryVideoPagerEntity> galleryVideoPagerEntities
                =  GalleryVideoStrategyFactory.getStrategy(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF)
                .getGalleryVideoPagerEntities(attendeeSet.getAttendeeInfos());
            // The null check guards only the log line; the list goes to refreshViewPager either
            // way.
            if (galleryVideoPagerEntities != null) {
                HCLog.i(TAG, " processOnlineAttendee divide pagers mGalleryVideoPagerList number : "
                    + galleryVideoPagerEntities.size());
            }
            inMeetingView.refreshViewPager(galleryVideoPagerEntities,
                GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
            // The pager contents changed, so the page indicator is recomputed from the current
            // item.
            inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
        }
    }

    @Override
    public void handleWebinarStateChanged(InMeetingView inMeetingView, boolean isPaused) {
        HCLog.i(TAG, " handleWebinarStateChanged isPaused: " + isPaused);
        if (inMeetingView != null) {
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            // The join button is enabled only while audience joining is allowed and the webinar is
            // not paused.
            inMeetingView.updateAudienceJoinBtn(isAllowAudienceJoin && !isPaused);
            // Watch tips are refreshed for every role except audience members.
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
                inMeetingView.updateAudienceWatchTips(isAllowAudienceJoin, isPaused);
            }
        }
    }

    @Override
    public void handleSelfSpeakStateChanged(InMeetingView inMeetingView, boolean isAllow) {
        HCLog.i(TAG, " handleSelfSpeakStateChanged " + isAllow
            + " attendee do nothing ");
    }

    @Override
    public void handleLayoutTypeChanged(InMeetingView inMeetingView, AudienceLayoutType audienceLayoutType) {
        HCLog.i(TAG, " handleLayoutTypeChanged " + audienceLayoutType
            + " attendee do nothing ");
    }

    @Override
    public void handleAllowAudienceJoinStateChanged(InMeetingView inMeetingView, boolean isAllow) {
        HCLog.i(TAG, " handleAllowAudienceJoinStateChanged isAllow: " + isAllow);
        if (inMeetingView != null) {
            // The event carries only the permission, so the pause flag is read from the SDK to
            // combine the two the same way as handleWebinarStateChanged.
            boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            inMeetingView.updateAudienceJoinBtn(isAllow && !isConfPaused);
            inMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            // Unlike handleWebinarStateChanged, the tips are refreshed here regardless of role.
            inMeetingView.updateAudienceWatchTips(isAllow, isConfPaused);
        }
    }

    @Override
    public void initView(InMeetingView inMeetingView, boolean isWatch) {
        HCLog.i(TAG, " initView isWatch: " + isWatch);
        if (inMeetingView == null) {
            HCLog.e(TAG, " initView mInMeetingView is null ");
            return;
        }
        // In the waiting room only the waiting-room page and its toolbar are shown, with the
        // bullet-screen layout hidden, and the method returns before any video pager is built.
        if (isInWaitingRoom()) {
            HCLog.i(TAG, " initView isInWaitingRoom = true. ");
            inMeetingView.updateWaitingRoomInfo(NativeSDK.getConfStateApi().getWaitingRoomInfo());
            inMeetingView.switchOnlyAttendeeWaitingRoom();
            inMeetingView.refreshPageIndex(0);
            inMeetingView.switchAttendeeWaitingRoomToolbar(true);
            inMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            return;
        }
        List<AttendeeInfo> attendeeSet = NativeSDK.getConfStateApi().getVideoAttendeeList();
        int currentAttendeeSize = attendeeSet.size();
        HCLog.i(TAG, " currentAttendeeSize = " + currentAttendeeSize);
        // Below 3 attendees the pager is initialised with null rather than the empty list used in
        // processOnlineAttendee, and the page index is not refreshed.
        if (currentAttendeeSize < 3) {
            HCLog.i(TAG, " processOnlineAttendee attendee num is < 3");
            inMeetingView.initViewPager(null, GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
        } else {
            List<GalleryVideoPagerEntity> galleryVideoPagerEntities
                = GalleryVideoStrategyFactory.getStrategy(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF)
                .getGalleryVideoPagerEntities(attendeeSet);
            inMeetingView.initViewPager(galleryVideoPagerEntities, GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
            // When watching starts, the pager opens on index 1 if another participant is sharing
            // (the data page sits at 0) and on index 0 otherwise.
            if (isWatch) {
                inMeetingView.setViewPageCurrentItem(ConfShareUtil.isOtherSharing() ? 1 : 0);
            }
            inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
        }
    }

    @Override
    public void restoreView(InMeetingView inMeetingView) {
        HCLog.i(TAG, "enter restoreView ");
        if (inMeetingView == null) {
            HCLog.e(TAG, " restoreView mInMeetingView is null ");
            return;
        }
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment == null) {
            HCLog.i(TAG, "restoreView curFragment == null ");
            return;
        }
        // The saved restore index is clamped to the last item; for example, a saved index of 3
        // with 2 items becomes 1, and with 0 items it becomes -1, which isNeedRestore matches only
        // if the current page is the data or gallery page.
        int allItemCount = inMeetingView.getViewPageItemCount();
        int restorePageIndex = ConfUIConfig.getInstance().getRestorePageIndex();
        restorePageIndex = Math.min(restorePageIndex, allItemCount - 1);
        boolean isNeedRestore = isNeedRestore(inMeetingView, restorePageIndex);
        if (isNeedRestore) {
            HCLog.i(TAG, " restoreSvcView ");
            // The fragment restores itself only when isNeedRestore accepts the current page and
            // the clamped index.
            curFragment.restoreView();
        }
    }

    @Override
    public void switchVideoView(InMeetingView inMeetingView) {
        HCLog.i(TAG, " switchVideoView ");
        if (inMeetingView != null) {
            // Repeats the waiting-room sequence from initView so both entry points show the same
            // screen; outside the waiting room only the large video is shown.
            if (isInWaitingRoom()) {
                HCLog.i(TAG, " initView isInWaitingRoom = true. ");
                inMeetingView.updateWaitingRoomInfo(NativeSDK.getConfStateApi().getWaitingRoomInfo());
                inMeetingView.switchOnlyAttendeeWaitingRoom();
                inMeetingView.refreshPageIndex(0);
                inMeetingView.switchAttendeeWaitingRoomToolbar(true);
                inMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            } else {
                inMeetingView.switchOnlyLargeVideo();
            }
        }
    }

    @Override
    public void createVideoFloatWindow(Constants.ViewType viewType) {
        HCLog.i(TAG, " createVideoFloatWindow viewType: " + viewType);
        // The float window is created with the application context.
        FloatWindowsManager.getInstance().createVideoFloatWindow(Utils.getApp(), true, true, viewType);
    }

    @Override
    public boolean isInWaitingRoom() {
        // The SDK is queried twice, so the logged value and the returned value come from separate
        // reads.
        HCLog.i(TAG, " isInWaitingRoom : " + NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom());
        return NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
    }

    @Override
    public boolean isNeedSwitchToGalleryLayout() {
        // Attendees always switch to the gallery layout when asked.
        return true;
    }

    @Override
    public void updateBeforeConfAudienceSize(InMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (inMeetingView != null) {
            // After updating the waiting audience count, the watch tips are recomputed from the
            // SDK's current join-permission and pause flags.
            inMeetingView.updateWaitingAudienceSize(showAudienceSizeInfo.getActualAudienceSize());
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            inMeetingView.updateAudienceWatchTips(isAllowAudienceJoin, isPaused);
        }
    }

    /**
     * Checks run in order: the data page is always restored; with the data page at item 0, index 1
     * (large video) is restored; index 0 is restored; a gallery page is restored. For example,
     * large video showing with data at item 0 and index 2 returns false.
     */
    private boolean isNeedRestore(InMeetingView inMeetingView, int restorePageIndex) {
        if (inMeetingView == null) {
            HCLog.i(TAG, " isNeedRestore inMeetingView is null ");
            return false;
        }
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        boolean isNeedRestore = false;
        if (curFragment instanceof DataFragment) {
            isNeedRestore = true;
        } else if (inMeetingView.getFragmentItem(0) instanceof DataFragment
            && restorePageIndex == 1) {
            isNeedRestore = true;
        } else if (restorePageIndex == 0) {
            isNeedRestore = true;
        } else if (curFragment instanceof GalleryVideoFragment) {
            isNeedRestore = true;
        } else {
            HCLog.i(TAG, " isNeedRestore curFragment else");
        }
        return isNeedRestore;
    }
}
