/*
 * Keeps the in-meeting view in step with conference screen sharing. EventBus share-state events go
 * to start and stop handlers. Each handler runs the audio-only layout here when the meeting is not
 * a video conference, and otherwise hands the view to the role strategy. The constructor and the
 * SDK sharer callback start a repeating reminder timer when someone is sharing but this client is
 * not receiving. A share-state change or the loss of the sharer cancels that timer. addListener
 * registers three sources that removeListener undoes. destroy drops the view, so the view calls
 * check for null.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.DataconfLeaveWhenRecvingEvent;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataConfHelperImpl implements DataConfHelper, IViewDataObserver {

    private static final String TAG = DataConfHelperImpl.class.getSimpleName();

    private InMeetingView mInMeetingView;

    /**
     * Null when no reminder is running. Starting goes through stopReceiveShareRemindTimer first,
     * so at most one timer exists at a time.
     */
    private TimerUtil receiveShareRemindTimer = null;

    public DataConfHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
        int sharingUserId = NativeSDK.getConfShareApi().getSharingUserInfo().getUserId();
        ShareWatchingStatus watchingShareStatus = NativeSDK.getConfShareApi().getWatchingShareStatus();
        HCLog.i(TAG,
                "DataConfHelperImpl sharingUserId: " + sharingUserId + " ShareWatchingStatus: "
                        + watchingShareStatus.getDescription());
        // A user id of 0 means nobody is sharing. The reminder starts only when a sharer exists
        // and the local watching status is not RECV, for example when joining while someone
        // already shares but before the stream arrives.
        if (sharingUserId != 0
                && watchingShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            startWatchShareRemindTimer();
        }
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        // Three registrations: EventBus, the SDK share callback and the ConfMsgHandler observer.
        // removeListener must undo all three with the same objects, or this instance keeps
        // receiving events after the screen is gone.
        EventBus.getDefault().register(this);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mDataConfNotifyCallback);
        registerListenerService();
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mDataConfNotifyCallback);
        unRegisterListenService();
    }

    @Override
    public void destroy() {
        // The timer's toast uses the application context, not the view, so it has to be stopped
        // here explicitly. Nulling the view turns later timer ticks and delayed dialogs into
        // no-ops for the UI.
        mInMeetingView = null;
        stopReceiveShareRemindTimer();
    }

    @Override
    public void viewDataChanged(int ind, Object obj) {
        // Only the component-loaded key is registered in registerListenerService, so any other key
        // is just logged.
        switch (ind) {
            case ObserverConstants.CONF_DATA_AS_COMPONENT_LOADED:
                handleAsComponentLoaded();
                break;
            default:
                HCLog.d(TAG, "receive other msg,indKey:" + ind);
                break;
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_AS_COMPONENT_LOADED, this);
    }

    private void handleStartData() {
        HCLog.i(TAG, " enter handleStartData ");
        // The advice toast is shown once, guarded by a global flag. The flag is set only when a
        // view exists, so with a null view the toast is tried again on the next START.
        if (!ConfUIConfig.getInstance().isHasDataReceived()) {
            if (mInMeetingView != null) {
                mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_share_advice),
                        2000, Gravity.CENTER);
                ConfUIConfig.getInstance().setHasDataReceived(true);
            }
        }

        // Defaults to video, so a missing MeetingInfo sends control to the role strategy rather
        // than to the audio-only path.
        boolean isVideoConf = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }

        if (!isVideoConf) {
            audioConfStartData();
            return;
        }

        // Video conferences leave the start-of-share layout to whichever strategy
        // ConfRoleStrategyFactory returns.
        ConfRoleStrategyFactory.getStrategy().startData(mInMeetingView);
    }

    /**
     * 纯音频会议中收到辅流相关处理
     */
    private void audioConfStartData() {
        if (mInMeetingView != null) {
            // Builds a data-only layout for an audio meeting. It hides the audio page and lets the
            // sensor rotate the screen for the shared content. It also enables the toolbar and
            // hides the camera button, since there is no video.
            mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            mInMeetingView.setAudioConfPageVisibility(View.GONE);
            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mInMeetingView.switchViewPage(VideoPageAdapter.SWITCH_ONLY_DATACONF);
            mInMeetingView.setConfToolbarEnable(true);
            mInMeetingView.setCameraBtnVisibility(View.GONE);
        }
    }

    private void handleStopData() {
        HCLog.i(TAG, " enter handleStopData ");
        // Same audio/video decision as handleStartData, again defaulting to video when meeting
        // info is null.
        boolean isVideoConf = true;

        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (null != meetingInfo) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }

        if (!isVideoConf) {
            audioConfStopData();
            return;
        }
        ConfRoleStrategyFactory.getStrategy().stopData(mInMeetingView);
    }

    /**
     * 纯音频会议中停止共享相关处理
     */
    private void audioConfStopData() {
        if (mInMeetingView != null) {
            // Reverses audioConfStartData: back to the video page, audio page shown again, and any
            // open popup closed.
            mInMeetingView.switchViewPage(VideoPageAdapter.SWITCH_VIDEO);
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            mInMeetingView.closePopWindow();
        }
    }

    private void handleAsComponentLoaded() {
        HCLog.i(TAG, " handleAsComponentLoaded ");
        if (mInMeetingView != null) {
            // Sharing stays unavailable until the AS component reports it has loaded.
            mInMeetingView.setShareBtnEnable(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState state) {
        // 共享状态变化时清除计时器
        stopReceiveShareRemindTimer();
        // The timer is cleared before this branch because START means data is now arriving and
        // STOP means there is nothing to wait for. Any other state only clears the timer.
        if (state.getState() == DataShareState.State.START) {
            handleStartData();
        } else if (state.getState() == DataShareState.State.STOP) {
            handleStopData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataconfLeaveWhenRecvingEvent(DataconfLeaveWhenRecvingEvent dataconfLeaveWhenRecving) {
        // 延时3s后若仍在会中则弹出提示
        if (ConfMsgHandler.getInstance().getGlobalHandler() != null) {
            // The 3000 ms delay lets a leave that is under way complete. The dialog appears only
            // if the conference is still connected and the view has not been destroyed. With no
            // global handler, the event is dropped.
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (NativeSDK.getConfStateApi().getConfIsConnected() && mInMeetingView != null) {
                    mInMeetingView.showAlertDialog(
                            Utils.getResContext().getString(R.string.hwmconf_cannot_recving_on_conf_leave),
                            (dialog, button, which) -> {
                                dialog.dismiss();
                            });
                }
            }, 3000);
        }
    }

    private void stopReceiveShareRemindTimer() {
        HCLog.i(TAG, " stopReceiveShareRemindTimer ");
        // Does nothing when no timer exists, so every caller can call it without checking first.
        if (receiveShareRemindTimer != null) {
            receiveShareRemindTimer.purge();
            receiveShareRemindTimer.cancel();
            receiveShareRemindTimer = null;
        }
    }

    private void startWatchShareRemindTimer() {
        HCLog.i(TAG, " startReceiveShareRemindTimer ");
        // Replaces any earlier timer, so repeated sharer changes restart the 10 s wait instead of
        // stacking reminders.
        stopReceiveShareRemindTimer();
        receiveShareRemindTimer = new TimerUtil(" receive_share_remind_timer");
        // The first run comes after 10000 ms, then every 10000 ms. It runs until cancelled by a
        // share-state event, a no-sharer callback, the pause/audience check or destroy.
        receiveShareRemindTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String confId = "";
                MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
                if (info != null) {
                    confId = info.getConfId();
                }
                // The receive-screen-share record is added on every tick before the pause check,
                // so it is written even on the tick that stops the timer.
                Foundation.getUTHandle()
                        .addUTDataConfState(confId,
                                DataConfConstant.DataConfStateType.HWM_RECEIVE_SCREEN_SHARE.getTypeCode(),
                                1, -1);
                // Stopping here is final; only the constructor or a new sharer callback starts the
                // timer again.
                if (isConfPauseAndAudience()) {
                    stopReceiveShareRemindTimer();
                    return;
                }

                if (ConfMsgHandler.getInstance().getGlobalHandler() != null) {
                    // 展示toast
                    HCLog.i(TAG, "Receive shared data timed out, show toast");
                    // The task runs on the timer's own thread, so the toast is posted to the
                    // global handler. If that handler is null the toast is skipped, but the timer
                    // keeps running.
                    ConfMsgHandler.getInstance().getGlobalHandler()
                            .post(() -> ToastBuilder.getInstance()
                                    .setmContextReference(Utils.getApp())
                                    .setmText(Utils.getResContext()
                                            .getString(R.string.hwmconf_can_not_recive_share_data))
                                    .setmDuration(2000)
                                    .showToast());
                }
            }
        }, 10000L, 10000L);
    }

    /**
     * 暂停且观众状态
     *
     * @return boolean
     */
    private boolean isConfPauseAndAudience() {
        // 1、暂停 && 2、观众
        boolean isConfPause = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAudience = ConfUIConfig.getInstance().isAudience();
        // Both conditions must hold. A paused conference alone, or an audience member in a running
        // conference, still gets reminders.
        return isConfPause && isAudience;
    }

    private IHwmConfShareNotifyCallback mDataConfNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onSharingUserInfoChanged(AttendeeInfo shareUser) {
            // A sharer counts as present if it has a non-zero user id or a non-empty name. A null
            // user, or id 0 with an empty name, is treated as nobody sharing.
            if (shareUser != null && (shareUser.getUserId() != 0 || !TextUtils.isEmpty(
                    shareUser.getName()))) {
                ShareWatchingStatus watchingShareStatus = NativeSDK.getConfShareApi().getWatchingShareStatus();
                HCLog.i(TAG,
                        "onSharingUserInfoChanged ShareWatchingStatus: " + watchingShareStatus.getDescription());
                // When already receiving, no timer is started, but an existing one is not stopped
                // here either.
                if (watchingShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
                    startWatchShareRemindTimer();
                }
            } else {
                // 无人共享时清除计时器
                HCLog.i(TAG, " onShareUserChanged no user is sharing ");
                stopReceiveShareRemindTimer();
            }
        }
    };
}
