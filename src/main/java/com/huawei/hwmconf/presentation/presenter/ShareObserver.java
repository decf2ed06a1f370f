/*
 * Process-wide listener for SDK screen-share notifications. The holder idiom builds the single
 * instance on the first getInstance call, and its constructor registers both callbacks once with
 * the public and private share APIs; nothing here removes them. On share stop, it removes floating
 * share windows and may post a poor-network toast on the global handler, returns to the conference
 * UI when appropriate, broadcasts CONF_STOP_SHARE and ends the share notification. On share start,
 * it broadcasts CONF_START_SHARE, stops the foreground service and, if this user was invited to
 * share, auto-accepts that invitation.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.InviteShareResult;

public class ShareObserver {
    private final static String TAG = ShareObserver.class.getSimpleName();

    /**
     * Only the window cleanup and the toast are posted to the global handler. The checks, the
     * broadcast and the notification shutdown run directly on the callback's thread.
     */
    private final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onSharingStoppedNotify(SharingStopReason reason) {
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
                if (reason == SharingStopReason.NETWORK_ERROR) {
                    // The second post queues the toast behind the window removal already running
                    // on that handler.
                    ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                                    .setmText(Utils.getResContext().getString(R.string.hwmconf_poor_network_stop_share_rejoin_conf))
                                    .setmDuration(2000)
                                    .showToast());
                }
            });
            // Returns to the conference screen and restarts the foreground service only while in a
            // conference and only when HCActivityManager.hiCarContain reports no
            // HiCarInMeetingActivity.
            if (NativeSDK.getConfMgrApi().isInConf() &&
                    !HCActivityManager.hiCarContain(HiCarInMeetingActivity.class.getSimpleName())) {
                ConfRouter.returnToConf();
                ForegroundServiceUtil.restartForegroundService(Utils.getApp());
            }
            // CONF_STOP_SHARE goes to observers with null data, whether or not the user is in a
            // conference.
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_STOP_SHARE, null);
            //关闭共享通知
            ConfUI.getScreenShareNotificationHandle().endScreenShareNotification();
        }
    };

    private final PrivateConfShareNotifyCallback mPrivateConfShareNotifyCallback = new PrivateConfShareNotifyCallback() {
        @Override
        public void onScreenShareStarted() {
            // Observers are told first, then the foreground service is stopped with a false flag.
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_START_SHARE, null);
            ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
            //直接收到邀请别人共享通知，自己也开始了共享，视为接收了邀请共享
            if (NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
                HCLog.i(TAG, "onScreenShareStarted answerInviteShare isInviteShare true");
                // Starting to share while invited counts as accepting, so it answers true with 0.
                // On failure, the factory message is used, falling back to a generic tip if empty,
                // and a timeout always overrides both before a 5000 ms toast.
                NativeSDK.getConfCtrlApi().answerInviteShare(true, 0, new SdkCallback<InviteShareResult>() {
                    @Override
                    public void onFailed(SDKERR retCode) {
                        HCLog.i(TAG, "answerInviteShare failed isAccept: true");
                        String err = ErrorMessageFactory.create(retCode);
                        if (StringUtil.isEmpty(err)) {
                            err = Utils.getResContext().getString(R.string.hwmconf_accept_invited_share_fail_tips);
                        }
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            err = Utils.getResContext().getString(R.string.hwmconf_accept_invited_share_timeout_tips);
                        }
                        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                                .setmText(err)
                                .setmDuration(5000)
                                .showToast();
                    }

                    @Override
                    public void onSuccess(InviteShareResult inviteShareResult) {
                        HCLog.i(TAG, "answerInviteShare success isAccept: true");
                    }
                });
            }
        }
    };

    /**
     * Runs once, because only the holder class creates the instance, so the callbacks are never
     * registered twice.
     */
    private ShareObserver() {
        init();
    }

    /**
     * The JVM initializes this class lazily and thread-safely on its first access from
     * getInstance.
     */
    private static class ShareObserverHolder {
        private static final ShareObserver INSTANCE = new ShareObserver();
    }

    public static ShareObserver getInstance() {
        return ShareObserver.ShareObserverHolder.INSTANCE;
    }

    /**
     * 初始化
     */
    private void init() {
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        PrivateNativeSDK.getPrivateConfShareApi().addPrivateConfShareNotifyCallback(mPrivateConfShareNotifyCallback);
    }
}
