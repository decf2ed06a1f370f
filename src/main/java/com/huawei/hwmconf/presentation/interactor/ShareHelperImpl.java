/*
 * Drives the in-meeting screen-share flow. A click on the share button either stops an active
 * share or runs a chain of checks before asking for float-window and screen-capture permissions:
 * the share lock, own share mode and safety prompt, wireless casting, data-conference readiness,
 * another sharer, and a co-host inviting itself. startShareScreen repeats the lock and
 * other-sharer checks before calling the SDK. Start and stop events arrive through viewDataChanged
 * once registered, and they update the share button and float window and reopen the meeting
 * screen. SDK callbacks resume a share that is waiting for the data conference, and mInMeetingView
 * is shared state that destroy clears.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is both the helper and its own view-data observer, so the message handler registers
 * and unregisters it by identity.
 */
public class ShareHelperImpl implements ShareHelper, IViewDataObserver {

    static final String TAG = ShareHelperImpl.class.getSimpleName();

    /**
     * Released by stopTimer on destroy and, on Android P and later, when a share stops.
     */
    private TimerUtil timer = null;

    /**
     * Set to null by destroy; most callbacks, dialog actions and posted runnables check it first,
     * because SDK callbacks can still arrive afterwards.
     */
    private InMeetingView mInMeetingView;

    // 等待加入数据会议的超时定时器
    private Timer joinTimer;

    public ShareHelperImpl(InMeetingView view) {
        this.mInMeetingView = view;
    }

    /**
     * Resumes a share request that is waiting for the data conference, but only while the join
     * timer is still pending.
     */
    private final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus state) {
            // Other connection states are ignored here; if no success arrives, the join timer's
            // timeout ends the wait instead.
            if (state == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                handleContinueShare();
            }
        }
    };

    /**
     * Keeps the view's share-lock indicator in step with own share mode, and drops a pending wait
     * when sharing becomes unsupported.
     */
    private ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfShareModeChanged(ConfShareMode confShareMode) {
            if (mInMeetingView != null) {
                mInMeetingView.setShareLockStatus(confShareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE);
            }
            // Cancelling the join timer means a later connection success does nothing, since
            // handleContinueShare needs a live timer, and no timeout toast appears.
            if (confShareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
                stopJoinDataConfTimer();
            }
        }
    };

    /**
     * A non-null joinTimer marks a share request waiting on the data conference; without this
     * guard every connection success would run the other-sharer check. The timer is stopped first
     * so its timeout cannot also fire.
     */
    private void handleContinueShare() {
        if (joinTimer != null) {
            stopJoinDataConfTimer();
            checkIsOtherSharing();
        }
    }

    /**
     * Purges and cancels, then nulls the field, so repeated calls do nothing.
     */
    private void stopTimer() {
        HCLog.i(TAG, " enter stopTimer ");
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    private void createScreenShareFloatWindow() {
        HCLog.i(TAG, " enter createScreenShareFloatWindow ");
        // The sharing flag is read again when the posted runnable runs, so no window is created if
        // sharing ended in between.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                FloatWindowsManager.getInstance().createScreenShareFloatWindow(Utils.getResContext());
            }
        });
    }

    /**
     * 不在通话或会议中时直接关闭界面，否则将会议界面拉回前台
     */
    private void bringTaskBackToFront() {
        // Being in either a private call or a conference counts; only when neither holds is the
        // view finished instead of being brought forward.
        if (mInMeetingView != null && !PrivateNativeSDK.getPrivateCallApi().isInCall()
                && !NativeSDK.getConfMgrApi().isInConf()) {
            mInMeetingView.justFinish();
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        Intent activityIntent = new Intent(Utils.getApp(), InMeetingActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each call draws a request code from 0 to 99, and FLAG_ONE_SHOT lets this PendingIntent
        // be sent only once.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(Utils.getApp(), new SecureRandom().nextInt(100), activityIntent,
                        PendingIntent.FLAG_ONE_SHOT);
        try {
            // A cancelled PendingIntent is only logged, so the meeting screen then stays where it
            // is.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        // Observers for start and stop events come first, then the SDK callbacks; removeListener
        // undoes the same three registrations.
        registerListenerService();
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        // Removes this instance from every observed type, then detaches both SDK callbacks.
        unRegisterListenService();
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mConfShareNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
    }

    /**
     * 点击开始或结束分享
     */
    @Override
    public void onClickShare() {
        // Without a view no tip can be shown, so a click is ignored entirely.
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickShare mInMeetingView is null ");
            return;
        }

        // A click during an active share means stop; stopping needs none of the checks below.
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            // 如果是正在分享
            NativeSDK.getConfShareApi().stopShare();
            return;
        }

        /*
         * 会议被锁定共享，自己不是主持人、联席主持人及被邀请共享人员，不允许分享
         */
        if (isNeedShowUnAllowShareTips()) {
            HCLog.i(TAG, "onClickShare,  unAllow to share.");
            // The tip text depends on whether the conference supports invite-to-share; the click
            // flow ends after the toast.
            String tips;
            if (NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
                tips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_tips);
            } else {
                tips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
            }
            mInMeetingView.showToast(tips, Toast.LENGTH_LONG, Gravity.CENTER);
            return;
        }
        // Continues the chain, which ends in a prompt, a waiting state or doClickShare.
        checkShareMode();
    }

    /**
     * 执行分享前操作
     */
    final void doClickShare() {
        // Screen sharing conflicts with wireless casting, so the click stops here with a toast.
        // This method reads mInMeetingView without a null check.
        if (ConfUIConfig.getInstance().isCasting()) {
            HCLog.i(TAG, "onClickShare while casting");
            mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_wirelessdisplay_conflict_toast),
                    Toast.LENGTH_LONG, Gravity.CENTER);
            return;
        }

        // 如果检测到数据会议未加入或已断开，则直接提示分享正在准备，并加入定时器
        if (!DataConfManager.getIns().isDataConfJoined() || DataConfManager.getIns().isDisconnected()) {
            // Given duration 10000, the same length as the join timer's delay, so the toast covers
            // the wait.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(Utils.getResContext().getString(R.string.hwmconf_prepare_share_waiting))
                .setmDuration(10000)
                .showToast());
            // The share resumes from mConfShareNotifyCallback once the share channel connects, or
            // the timer reports a timeout.
            waitJoinDataConf();
            return;
        }
        checkIsOtherSharing();
    }

    /**
     * 检查是否其他人正在共享，若是，提示正在共享
     */
    private void checkIsOtherSharing() {
        HCLog.i(TAG, "checkIsOtherSharing");
        // Nobody else counts as sharing only if the util reports no other sharer and the sharing
        // user id is 0; either signal alone blocks the direct path.
        if (!ConfShareUtil.isOtherSharing()
                && NativeSDK.getConfShareApi().getSharingUserInfo().getUserId() == 0) {
            checkIsInviteShare();
            return;
        }
        // 界面已销毁时直接返回
        if (mInMeetingView == null) {
            HCLog.e(TAG, "mInMeetingView is null.");
            return;
        }

        // Host and co-host may take over sharing after confirming; other participants are only
        // told who is sharing.
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = (selfConfRole == ConfRole.ROLE_COHOST) || (selfConfRole == ConfRole.ROLE_HOST);
        if (isHostOrCoHost) {
            // 主持人、联席主持人确认后继续共享
            mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_other_sharing_dialog_tip),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, checkBoxId) -> {
                        // The dialog is dismissed before continuing, so the invite check or the
                        // permission request opens over a clean screen.
                        dialog.dismiss();
                        checkIsInviteShare();
                    });
        } else {
            // 普通与会者提示谁正在共享
            mInMeetingView.showToast(String.format(Utils.getResContext().getString(R.string.hwmconf_other_sharing_tips),
                    NativeSDK.getConfShareApi().getSharingUserInfo().getName()), 2000, Gravity.CENTER);
        }
    }

    /**
     * 共享被锁定时，联席主持人先邀请自己共享
     */
    private void checkIsInviteShare() {
        HCLog.i(TAG, "checkIsInviteShare");
        // Only a co-host in a share-locked conference that supports invitations, and who is not
        // yet invited, needs to invite itself first. The host, invited users and unlocked
        // conferences go straight to shareAction.
        if (NativeSDK.getConfStateApi().getConfSupportInviteShare()
                && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST
                && NativeSDK.getConfStateApi().getConfIsShareLocked()
                && !NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
            SelfConstantInfo info = NativeSDK.getConfStateApi().getSelfConstantInfo();
            // A missing constant info falls back to user id 0.
            int userID = info == null ? 0 : info.getUserId();

            // Success continues to shareAction; of the failures, only a timeout shows a toast, and
            // others are only logged.
            NativeSDK.getConfCtrlApi().inviteShare(userID, true, new SdkCallback<InviteShareResult>() {
                @Override
                public void onFailed(SDKERR retCode) {
                    HCLog.i(TAG, "Sharing initiated by the co-host, inviteShare failed, reCode：" + retCode);
                    if (mInMeetingView == null) {
                        HCLog.e(TAG, "mInMeetingView is null.");
                        return;
                    }
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String hint = Utils.getResContext().getString(R.string.hwmconf_poor_network_share_time_out);
                        mInMeetingView.showToast(hint, 2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onSuccess(InviteShareResult result) {
                    HCLog.i(TAG, "Sharing initiated by the co-host,inviteShare success");
                    shareAction();
                }
            });
        } else {
            shareAction();
        }
    }

    /**
     * 判断自己不满足分享条件是否需要弹窗
     */
    private boolean isNeedShowUnAllowShareTips() {
        // True only for someone who is neither host nor co-host, in a share-locked conference, not
        // invited and not sharing. Example: locked, attendee, uninvited, not sharing gives true;
        // the same attendee after an invitation gives false; a co-host always gives false.
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = (selfConfRole == ConfRole.ROLE_COHOST) || (selfConfRole == ConfRole.ROLE_HOST);
        return !isHostOrCoHost && NativeSDK.getConfStateApi().getConfIsShareLocked()
            && !NativeSDK.getConfStateApi().getSelfIsInvitedShare()
            && !NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();
    }

    /**
     * 择机判断是否可以操作分享
     */
    private void shareAction() {
        // 会议被锁定共享且本端无共享权限时提示
        if (isNeedShowUnAllowShareTips()) {
            // The check repeats the one in onClickShare because state can change while dialogs,
            // the data-conference wait or the invite request are pending.
            if (mInMeetingView != null) {
                String tips;
                if (NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
                    tips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_tips);
                } else {
                    tips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
                }
                mInMeetingView.showToast(tips, Toast.LENGTH_LONG, Gravity.CENTER);
            }
            return;
        }
        // Share is allowed here; what follows is the float-window and screen-capture permission
        // step.
        onClickStartScreenShare();
    }

    /**
     * 开始共享屏幕
     */
    @Override
    public void startShareScreen(Intent intent) {
        // Takes the screen-capture result intent and re-checks the lock and other-sharer state
        // just before starting.
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = (selfConfRole == ConfRole.ROLE_COHOST) || (selfConfRole == ConfRole.ROLE_HOST);
        // 共享被锁定且本端无共享权限时不允许开始共享
        if (NativeSDK.getConfStateApi().getConfIsShareLocked()
            && !isHostOrCoHost && !NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
            // Only logged; the user sees no tip on this path.
            HCLog.i(TAG, "Meeting share is locked, can not start sharing");
        } else if (ConfShareUtil.isOtherSharing()
                || NativeSDK.getConfShareApi().getSharingUserInfo().getUserId() != 0) {
            // Host and co-host start sharing even while someone else shares; attendees only get
            // the sharer's name.
            if (isHostOrCoHost) {
                NativeSDK.getConfShareApi().startShareScreen(intent, new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // The screen-share notification starts only after the SDK reports success;
                        // failures are silently dropped.
                        ConfUI.getScreenShareNotificationHandle().startScreenShareNotification();
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                    }
                });
            } else if (mInMeetingView != null) {
                mInMeetingView.showToast(String.format(Utils.getResContext().
                        getString(R.string.hwmconf_other_sharing_tips),
                        NativeSDK.getConfShareApi().getSharingUserInfo().getName()), 2000, Gravity.CENTER);
            }
        } else {
            // Nobody else is sharing and the lock allows it, so sharing starts with the same
            // callback behaviour as above.
            NativeSDK.getConfShareApi().startShareScreen(intent, new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    ConfUI.getScreenShareNotificationHandle().startScreenShareNotification();
                }

                @Override
                public void onFailed(SDKERR error) {
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Clearing the view makes later callbacks and posted runnables skip UI work;
        // removeListener must still be called to detach the observers and SDK callbacks.
        stopTimer();
        mInMeetingView = null;
    }

    private void onClickStartScreenShare() {

        HCLog.i(TAG, " onClickStartScreenShare ");
        // Float-window permission comes first; without it, the permission is requested through the
        // view's activity with REQUEST_FLOAT_WINDOW_SHARE, and screen capture is not requested
        // yet.
        if (FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            requestScreenSharePermission();
        } else if (mInMeetingView != null) {
            FloatWindowsManager.getInstance().applyPermission(mInMeetingView.getActivity(), Constants.REQUEST_FLOAT_WINDOW_SHARE);
        }
    }

    /**
     * 请求共享权限
     */
    private void requestScreenSharePermission() {
        HCLog.i(TAG, " enter requestScreenSharePermission ");
        if (mInMeetingView != null) {
            // Does nothing once the view is gone, because the request needs its activity.
            ConfShareUtil.requestScreenSharePermission(mInMeetingView.getActivity());
        }
    }

    private void handleStartScreenShare() {
        HCLog.i(TAG, " enter handleStartScreenShare ");
        if (mInMeetingView != null) {
            // The button is updated before the float-window step, which needs no view.
            mInMeetingView.updateShareBtn(true);
        }

        // 正在共享时创建共享悬浮窗
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            // createScreenShareFloatWindow checks the sharing flag again inside its posted
            // runnable.
            createScreenShareFloatWindow();
        }
    }

    private void handleStopScreenShare() {
        HCLog.i(TAG, " enter handleStopScreenShare ");
        if (mInMeetingView == null) {
            HCLog.e(TAG, "mInMeetingView is null");
            return;
        }
        // The lock indicator is reset from ConfUIConfig's cached lock state now that the share is
        // over.
        mInMeetingView.updateShareBtn(false);
        // 刷新共享锁定状态
        mInMeetingView.setShareLockStatus(ConfUIConfig.getInstance().isShareLocked());

        // stopTimer runs here only on Android P (API 28) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            stopTimer();
        }

        // 不在HiCar会中界面时，将会议界面拉回前台
        if (!HCActivityManager.hiCarContain(HiCarInMeetingActivity.class.getSimpleName())) {
            // Either finishes the view or brings InMeetingActivity forward, depending on call and
            // conference state.
            bringTaskBackToFront();
        }

        // 移除共享悬浮窗
        ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
            FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp()));
    }

    @Override
    public void viewDataChanged(int vType, Object obj) {
        // obj is not used; any type other than start or stop share is ignored.
        switch (vType) {
            case ObserverConstants.CONF_START_SHARE:
                handleStartScreenShare();
                break;
            case ObserverConstants.CONF_STOP_SHARE:
                handleStopScreenShare();
                break;
            default:
                break;
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // One call drops this instance from both types registered in registerListenerService.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // Only share start and stop events are observed; both land in viewDataChanged.
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_START_SHARE, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_STOP_SHARE, this);
    }

    /**
     * 等待加入数据会议，超时后上报并提示
     */
    private void waitJoinDataConf() {
        // Any earlier wait is cancelled first, so at most one timer is pending and a repeated
        // click restarts the ten-second window.
        stopJoinDataConfTimer();
        joinTimer = new Timer();
        // TimerTask runs on the Timer's own thread, which is why the toast is posted through
        // handleJoinTimerCompleted.
        joinTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                // The conference id stays empty when meeting info is unavailable.
                String confId = "";
                if (meetingInfo != null) {
                    confId = meetingInfo.getConfId();
                }
                HCLog.i(TAG, "start sharing timeout addUTDataConfState");
                // Reports the start-screen-share state with START_SHARING_TIME_OUT as the error
                // code.
                Foundation.getUTHandle().addUTDataConfState(confId,
                        DataConfConstant.DataConfStateType.HWM_START_SCREEN_SHARE.getTypeCode(), 1,
                        DataConfConstant.ConfShareErrorCode.START_SHARING_TIME_OUT.getErrorCode());
                handleJoinTimerCompleted();
                // Clearing the field means a connection success after the timeout no longer
                // resumes the share.
                joinTimer = null;
            }
        }, 10 * 1000);
    }

    private void handleJoinTimerCompleted() {
        // Posted to the global handler because the caller runs on the Timer thread; the view is
        // checked at run time.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            // 界面已销毁时不提示
            if (mInMeetingView != null) {
                mInMeetingView
                        .showToast(Utils.getResContext().getString(R.string.hwmconf_poor_network_share_time_out), 2000,
                                Gravity.CENTER);
            }
        });
    }

    /**
     * Safe to call repeatedly; the field is null after the first call.
     */
    private void stopJoinDataConfTimer() {
        if (joinTimer != null) {
            joinTimer.purge();
            joinTimer.cancel();
            joinTimer = null;
        }
    }

    /**
     * 根据自身共享模式决定后续操作
     */
    private void checkShareMode() {
        // MODE_NOT_SUPPORT_SHARE blocks with a warning, MODE_SHARE_NEED_TIPS may first show the
        // safety prompt, and any other mode goes straight to doClickShare.
        ConfShareMode shareMode = NativeSDK.getConfStateApi().getSelfShareMode();
        HCLog.i(TAG, "checkShareMode " + shareMode);
        if (shareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            // 不支持共享时，若已被邀请共享则拒绝邀请
            if (NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
                // A user who cannot share also declines a pending invitation, so the inviter is
                // not left waiting.
                doRejectInviteShare();
            }
            // The warning dialog is attached to the activity at the top of the activity stack; its
            // only button just dismisses it.
            ConfUI.getiBaseDailogHandle().promptDialog(
                    Utils.getResContext().getString(R.string.hwmconf_swindle_warn),
                    Utils.getResContext().getString(R.string.hwmconf_shared_alarms),
                    Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    new ButtonParams.OnDialogButtonClick() {
                        @Override
                        public void onClick(final Dialog dialog, final Button btn, final int which) {
                            dialog.dismiss();
                        }
                    },
                    (Context) HCActivityManager.getActivityStack().peek());
        } else if (shareMode == ConfShareMode.MODE_SHARE_NEED_TIPS) {
            // The stored preference is read asynchronously and observed on the main thread; on
            // error it is only logged and the click goes no further.
            PrivateConfigImpl.getInstance(Utils.getApp())
                    .isShowShareAlarmDialog()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isShow -> {
                        if (isShow) {
                            showShareAlarmDialog();
                        } else {
                            doClickShare();
                        }
                    }, throwable -> HCLog.e(TAG, throwable.toString()));
        } else {
            doClickShare();
        }
    }

    /**
     * 显示共享安全提醒弹窗
     */
    private void showShareAlarmDialog() {
        HCLog.i(TAG, "showShareAlarmDialog");
        if (mInMeetingView != null) {
            // The first handler is for the dismiss button and the second for the confirm button;
            // the checkbox starts unchecked.
            mInMeetingView.showCheckboxDialog(
                    Utils.getResContext().getString(R.string.hwmconf_swindle_warn),
                    Utils.getResContext().getString(R.string.hwmconf_prohibited_share),
                    Utils.getResContext().getString(R.string.hwmconf_secure_checkbos_message),
                    com.huawei.hwmmobileconfui.R.color.hwmconf_color_gray_666666,
                    false,
                    new ButtonParams.OnDialogButtonClick() {
                        @Override
                        public void onClick(final Dialog dialog, final Button btn, final int which) {
                            dialog.dismiss();
                            // Dismissing the prompt also declines any invitation to share.
                            doRejectInviteShare();
                        }
                    },
                    new ButtonParams.OnDialogButtonClick() {
                        @Override
                        public void onClick(final Dialog dialog, final Button btn, final int which) {
                            dialog.dismiss();
                            // Sharing continues before the preference is saved; the save result is
                            // only logged.
                            doClickShare();
                            // 点击确认后记录用户是否勾选了不再提示
                            CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
                            // A ticked box means do not show again, so the stored flag is its
                            // inverse. Example: ticked gives false, and the next checkShareMode
                            // call skips this dialog.
                            boolean isShow = !checkboxDialog.isChecked();
                            // 保存是否继续显示该提醒的标识位
                            PrivateConfigImpl.getInstance(Utils.getApp())
                                    .setShowShareAlarmDialog(isShow)
                                    .subscribe(
                                            result -> HCLog.i(TAG, "setShowShareAlarmDialog succeeded"),
                                            throwable -> HCLog.e(TAG, throwable.toString()));
                        }
                    });
        }
    }

    public void doRejectInviteShare() {
        HCLog.i(TAG, "doRejectInviteShare");
        // Answers the invitation with false and 0; on success the result is only logged.
        NativeSDK.getConfCtrlApi().answerInviteShare(false, 0, new SdkCallback<InviteShareResult>() {
            @Override
            public void onSuccess(InviteShareResult result) {
                HCLog.i(TAG, "answerInviteShare success isAccept: false");
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.e(TAG, "answerInviteShare failed isAccept: false");
                // The message is chosen in order: the factory's text, the generic failure text if
                // that is empty, and a timeout always overrides both. Example:
                // SDK_CONFCTRL_TIMEOUT shows the timeout text whatever the factory returned.
                String err = ErrorMessageFactory.create(retCode);
                if (StringUtil.isEmpty(err)) {
                    err = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                }
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    err = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                }
                ToastBuilder.getInstance()
                        .setmContextReference(Utils.getApp())
                        .setmText(err)
                        .setmDuration(5000)
                        .showToast();
            }
        });
    }
}
