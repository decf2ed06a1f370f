package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;

import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

/**
 * Webinar audience: one page only (the speaker view, or the shared data while someone shares);
 * no gallery and no waiting room.
 */
public class AudienceStrategy implements ConfRoleStrategy {
    private static final String TAG = AudienceStrategy.class.getSimpleName();

    @Override
    public void startData(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            inMeetingView.switchViewPage(VideoPageAdapter.SWITCH_ONLY_DATACONF);
            inMeetingView.setViewPageCurrentItem(0);
            inMeetingView.refreshPageIndex(0);
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void stopData(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            inMeetingView.switchOnlyLargeVideo();
            inMeetingView.refreshPageIndex(0);
        }
    }

    @Override
    public void handleBroadcastChanged(InMeetingView inMeetingView, boolean isBroadcast) {
        HCLog.i(TAG, " handleBroadcastChanged " + isBroadcast + " audience do nothing ");
    }

    @Override
    public void handleRollCallChanged(InMeetingView inMeetingView, boolean isRollCall) {
        HCLog.i(TAG, " handleRollCallChanged " + isRollCall + " audience do nothing ");
    }

    @Override
    public void processOnlineAttendee(InMeetingView inMeetingView, AttendeeList attendeeList) {
        if (attendeeList == null) {
            return;
        }
        int size = (attendeeList.getAttendeeInfos() == null) ? 0 : attendeeList.getAttendeeInfos().size();
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_ONLINE_ATTENDEE_UPDATE, size);
    }

    @Override
    public void handleWebinarStateChanged(InMeetingView inMeetingView, boolean isPaused) {
        HCLog.i(TAG, " handleWebinarStateChanged isPaused: " + isPaused);
        if (inMeetingView != null) {
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            inMeetingView.updateAudienceJoinBtn(isAllowAudienceJoin && !isPaused);
        }
    }

    @Override
    public void handleSelfSpeakStateChanged(InMeetingView inMeetingView, boolean isSpeaking) {
        HCLog.i(TAG, " handleSelfSpeakStateChanged isSpeaking: " + isSpeaking);
        if (inMeetingView != null) {
            inMeetingView.switchOnlyLargeVideo();
        }
    }

    @Override
    public void handleLayoutTypeChanged(InMeetingView inMeetingView, AudienceLayoutType audienceLayoutType) {
        HCLog.i(TAG, " handleLayoutTypeChanged " + audienceLayoutType);
        if (inMeetingView != null) {
            inMeetingView.switchOnlyLargeVideo();
        }
    }

    @Override
    public void handleAllowAudienceJoinStateChanged(InMeetingView inMeetingView, boolean isAllowed) {
        HCLog.i(TAG, " handleAllowAudienceJoinStateChanged isAllow: " + isAllowed);
        if (inMeetingView != null) {
            boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            inMeetingView.updateAudienceJoinBtn(isAllowed && !isConfPaused);
            inMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        }
    }

    @Override
    public void initView(InMeetingView inMeetingView, boolean isVideo) {
        HCLog.i(TAG, " initView ");
        if (inMeetingView == null) {
            return;
        }
        inMeetingView.switchOnlyLargeVideo();
        inMeetingView.refreshPageIndex(0);
    }

    @Override
    public void restoreView(InMeetingView inMeetingView) {
        if (inMeetingView == null) {
            return;
        }
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment != null) {
            curFragment.restoreView();
        }
    }

    @Override
    public void switchVideoView(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            inMeetingView.switchOnlyLargeVideo();
        }
    }

    @Override
    public void createVideoFloatWindow(Constants.ViewType viewType) {
        HCLog.i(TAG, " createVideoFloatWindow viewType: " + viewType);
        FloatWindowsManager.getInstance().createVideoFloatWindow(Utils.getApp(), true, true, viewType);
    }

    @Override
    public boolean isInWaitingRoom() {
        return false;
    }

    @Override
    public boolean isNeedSwitchToGalleryLayout() {
        return false;
    }

    @Override
    public void updateBeforeConfAudienceSize(InMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (inMeetingView != null && showAudienceSizeInfo != null) {
            inMeetingView.updateWaitingAudienceSize(showAudienceSizeInfo.getActualAudienceSize());
        }
    }
}
