/*
 * Turns conference-control notifications from the native SDK into screen changes, stored UI state
 * and toasts. A single lazily created instance registers itself with the conference control API in
 * its constructor, so no callbacks arrive until getInstance has been called once. Role-switch
 * notices bring the in-meeting screen forward and record switch progress in ConfUIConfig. Share
 * invitations set or clear the invite flag and the float-window controls, or are refused at once.
 * Answer results and a watched attendee leaving lead to a toast or a reset of the watch-lock user
 * id.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.content.Intent;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;

public class ConfCtrlObserver extends ConfCtrlNotifyCallback {

    private static final String TAG = ConfCtrlObserver.class.getSimpleName();

    /**
     * Uses the holder idiom: INSTANCE is built when ConfCtrlObserverHolder is first loaded, and
     * the JVM's class-initialisation rules make that happen exactly once, even if several threads
     * call this together.
     */
    public static ConfCtrlObserver getInstance() {
        return ConfCtrlObserver.ConfCtrlObserverHolder.INSTANCE;
    }

    private ConfCtrlObserver() {
        init();
    }

    /**
     * Runs only from the private constructor, so the observer is added to the SDK once, by the
     * single holder instance.
     */
    private void init() {
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(this);
    }

    @Override
    public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
        // A null notice is ignored before any logging or navigation takes place.
        if (switchRoleInfo == null) {
            return;
        }
        HCLog.i(TAG, " destRole:" + switchRoleInfo.getDestRole() + ", status:" + switchRoleInfo.getStatus());
        Activity ac = HCActivityManager.getInstance().getCurActivity();
        // If another screen is in front, InMeetingActivity is started with the
        // return-to-conference action. FLAG_ACTIVITY_NEW_TASK is required because the start comes
        // from the application context, not from an activity.
        if (!(ac instanceof InMeetingActivity)) {
            Intent intent = new Intent(Utils.getApp(), InMeetingActivity.class);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
        // Each branch stores the progress of its own switch direction and resets the other
        // direction to SWITCH_ROLE_BUTT, so the two directions are never both marked in progress.
        if (switchRoleInfo.getDestRole() == ConfRole.ROLE_ATTENDEE) {
            if (SwitchRoleStatusType.SWITCH_ROLE_END == switchRoleInfo.getStatus()) {
                // When a switch to attendee ends, the local video window is redrawn in crop
                // display mode.
                RenderManager.getIns().updateVideoWindow(1,
                    RenderManager.getIns().getLocalCallIndex(),
                    VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP);
            }
            ConfUIConfig.getInstance().setSwitchAttendeeStatus(switchRoleInfo.getStatus());
            ConfUIConfig.getInstance().setSwitchAudienceStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        } else if (switchRoleInfo.getDestRole() == ConfRole.ROLE_AUDIENCE) {
            // A local share still running when a switch to audience starts is stopped.
            if (SwitchRoleStatusType.SWITCH_ROLE_START == switchRoleInfo.getStatus()
                && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                NativeSDK.getConfShareApi().stopShare();
            }
            ConfUIConfig.getInstance().setSwitchAudienceStatus(switchRoleInfo.getStatus());
            ConfUIConfig.getInstance().setSwitchAttendeeStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        }
    }

    /**
     * 用户邀请共享回调
     *
     * @param isInviteShare 是否在邀请用户共享桌面 true - 正在邀请  false - 用户停止邀请
     */
    @Override
    public void onInviteShareNotify(boolean isInviteShare) {
        HCLog.i(TAG, " onInviteShareNotify isInviteShare: " + isInviteShare);
        // not need screen share or is HiCar
        if (isInviteShare && (!TupConfig.isNeedScreenShare()
                || HCActivityManager.getInstance().getHiCarCurActivity() instanceof HiCarInMeetingActivity)) {
            HCLog.i(TAG, "not need screen share or is HiCar. isInviteShare: " + isInviteShare);
            // Refuses with APP_CANNOT_ACCEPT_INVITE_SHARE and returns, so no invite flag or
            // float-window change is made.
            doRejectInviteShare(SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE.getValue());
            return;
        }

        Activity ac = HCActivityManager.getInstance().getCurActivity();
        if (isInviteShare) {
            // With the float view hidden in the foreground and the app alive, the invite is
            // dropped and the flag is left unset.
            if (ConfUIConfig.getInstance().isForegroundHideFloatView() && DeviceUtil.isAppAlive(Utils.getApp())) {
                return;
            }
            ConfUIConfig.getInstance().setInviteShare(true);
            FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
        } else {
            // When the invite stops, a toast is shown, any open invite dialog on an in-meeting
            // screen is hidden, and the flag is cleared.
            ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(Utils.getResContext().getString(R.string.hwmconf_stopped_share_tips))
                .setmDuration(5000)
                .showToast();
            if (ac instanceof InMeetingBaseActivity) {
                ((InMeetingBaseActivity) ac).hideInviteShareDialog();
            }
            ConfUIConfig.getInstance().setInviteShare(false);
        }
    }

    /**
     * Sends a refusal carrying rejectReason to the SDK. Success is only logged; failure shows a
     * toast whose text is picked in onFailed.
     */
    private void doRejectInviteShare(int rejectReason) {
        HCLog.i(TAG, "doRejectInviteShare");
        NativeSDK.getConfCtrlApi().answerInviteShare(false, rejectReason, new SdkCallback<InviteShareResult>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "answerInviteShare failed isAccept: false");
                String errorTips = ErrorMessageFactory.create(error);
                // The generic rejection-failed text is used when ErrorMessageFactory returns an
                // empty message.
                if (StringUtil.isEmpty(errorTips)) {
                    errorTips = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                }
                // This check comes after the fallback, so a timeout always shows the timeout text,
                // whatever the factory returned.
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    errorTips = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                }
                ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(errorTips)
                    .setmDuration(5000)
                    .showToast();
            }

            @Override
            public void onSuccess(InviteShareResult inviteShareResult) {
                HCLog.i(TAG, "answerInviteShare success isAccept: false");
            }
        });
    }

    /**
     * 邀请共享应答结果回调，被拒绝时提示
     *
     * @param userId        参会方id
     * @param result        回复邀请共享结果
     */
    @Override
    public void onAnswerShareNotify(int userId, SDKERR result) {
        HCLog.i(TAG, " onAnswerShareNotify result: " + result);
        // The lookup happens before the result check. A missing attendee is named with the generic
        // remote-participant string in the rejection message.
        AttendeeInfo attendee = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (result != SDKERR.SDKERR_SUCCESS) {
            String message;
            // When the peer's app cannot accept a share invite, the factory text for that error is
            // shown. Any other failure shows "rejected" formatted with the attendee's name.
            if (result == SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE) {
                message = ErrorMessageFactory.create(result);
            } else {
                message = String.format(
                        Utils.getResContext().getString(R.string.hwmconf_rejected_invition_share),
                        attendee != null ? attendee.getName()
                                : Utils.getResContext().getString(R.string.hwmconf_remote_participant));
            }
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(message)
                    .setmDuration(1)
                    .showToast();
        }
    }

    @Override
    public void onSpecifiedAttendeeLeaveNotify(int userId) {
        HCLog.i(TAG, "Specified Attendee Leave in general ConfCtrlObserver " + userId);
        // Any watched attendee leaving resets the stored watch-lock user id to 0, whatever userId
        // was sent.
        ConfUIConfig.getInstance().setWatchLockUserId(0);
    }

    /**
     * Not loaded until getInstance first refers to it, which defers construction and SDK
     * registration until then.
     */
    private static class ConfCtrlObserverHolder {
        private static final ConfCtrlObserver INSTANCE = new ConfCtrlObserver();
    }
}
