/*
 * Connects one in-meeting screen (an InMeetingView) to the native conference SDK. SDK callbacks,
 * EventBus events and watch-mode observer messages become view updates, and user actions such as
 * accepting, leaving, muting, raising a hand, recording or pausing audience view become SDK
 * requests. addListener registers every listener and removeListener unregisters them. destroy
 * stops both timers and may show the float window; it then drops the view, so later callbacks
 * mostly return early. State shared across methods includes mConfHandle (used by accept and
 * reject), the role-switch flags and toast text, and the float-window and view-restore flags.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.EndConfMenu;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.AllowRenameState;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.GoRouteOtherActivityNotify;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.eventbus.LeaveOrEndConfActivelyState;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides ConfHelper, it is an IViewDataObserver: after registerListenerService, watch messages
 * reach viewDataChanged from ConfMsgHandler.
 */
public class ConfHelperImpl implements ConfHelper, IViewDataObserver {

    static final String TAG = ConfHelperImpl.class.getSimpleName();
    /**
     * Set by handleEnterBackground only when nothing is being shared and float-window permission
     * is held. handleEnterForeground clears it before redrawing, so each trip to the background
     * restores the view at most once.
     */
    private boolean isNeedRestoreView = false;
    /**
     * Set by exit just before finishOrGoHome; destroy reads it to decide whether to show the float
     * window. It is cleared once the window is shown, or after the last polling tick in destroy.
     */
    private boolean isNeedCreateFloat = false;
    /**
     * Counts the polling ticks in destroy; it is reset to 0 before each polling run, and the tenth
     * tick ends the wait.
     */
    private int countDestory = 0;

    /**
     * Nulled at the end of destroy, so SDK callbacks, timers and Rx results that arrive later must
     * check it before use.
     */
    InMeetingView mInMeetingView;

    // 是否是视频会议
    boolean mIsVideoConf = true;

    /**
     * True only while the latest role-switch notification was SWITCH_ROLE_START. The delayed timer
     * task reads it so it shows the result toast only once the switch is no longer starting.
     */
    private boolean mIsSwitchStart = false;
    /**
     * True from startTimer until cancelTimer. While it is true, handleSwitchRoleNotify leaves the
     * toast to the timer task, and returnConfInitData does not replay stored switch results.
     */
    private boolean mIsStartTimer = false;
    /**
     * Recomputed on every role-switch notification from the statuses stored in ConfUIConfig; an
     * empty value means no toast is shown.
     */
    private String mSwitchToast = "";

    /**
     * Taken from the "confHandle" intent extra (0 when absent) by incomingConfInitData. rejectConf
     * and the accept request depend on it, so it must be set before either runs.
     */
    private int mConfHandle;
    /**
     * From the "is_auto_answer" extra; when true, handleAutoAccept accepts without asking the
     * private config.
     */
    private boolean mAutoAccept = false;
    /**
     * Built in the constructor around the same view. addListener registers it with the conference
     * state API; the init methods also call it to set up the camera, share, chat and audience
     * buttons.
     */
    ConfHelperStateNotifyCallback mConfStateNotifyCallback;
    /**
     * Holds the one-shot 2-second role-switch timer; startTimer creates it and cancelTimer cancels
     * and nulls it.
     */
    private Timer mTimer;
    /**
     * Single-thread scheduler for the audio-meeting duration tick; it is created lazily and shut
     * down and nulled by stopConfTimer.
     */
    private ScheduledExecutorService service;
    /**
     * Conference-manager events: connect, anonymous logout, rejoin start and waiting-room changes.
     */
    private ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConncectedInfo) {
            // The flag says whether the connected conference came from a transferred call;
            // handleConfConnected uses it to decide whether the toolbar is rebuilt.
            handleConfConnected(confConncectedInfo.getIsCallTransConf());
        }

        @Override
        public void onAnonyJoinConfLogoutNotify(SDKERR result, String desc) {
            handleAnonymousJoinConfLogoutNotify();
        }

        @Override
        public void onStartReJoinConfNotify(LeaveConfMode reJoinConfReason) {
            HCLog.i(TAG, "onStartReJoinConfNotify LeaveConfMode : " + reJoinConfReason);
            // A null reason would make getValue throw, so the notification is only logged.
            if (reJoinConfReason == null) {
                return;
            }
            // handleRecallNotify always disables the toolbar and share button; it adds the recall
            // tip only when this value is 0.
            handleRecallNotify(reJoinConfReason.getValue());
        }

        @Override
        public void onWaitingRoomInfoNotify(WaitingRoomInfo waitRoomInfo) {
            if (mInMeetingView != null) {
                mInMeetingView.updateWaitingRoomInfo(waitRoomInfo);
            }
        }

        @Override
        public void onIsEnterWaitingRoomNotify(boolean isEnterWaitingRoom) {
            HCLog.i(TAG, "onIsEnterWaitingRoomNotify isEnterWaitingRoom : " + isEnterWaitingRoom);
            if (mInMeetingView == null) {
                return;
            }
            // Entering the waiting room first switches to the waiting-room-only page and moves to
            // index 0. It then hides the toolbar, bottom tip, QoS indicator, bullet screen, popups
            // and detail page, so only waiting-room controls remain.
            if (isEnterWaitingRoom) {
                mInMeetingView.switchOnlyAttendeeWaitingRoom();
                mInMeetingView.refreshPageIndex(0);
                mInMeetingView.switchAttendeeWaitingRoomToolbar(true);
                mInMeetingView.setToolbarVisibility(View.GONE);
                mInMeetingView.setBottomTipsParams("", 0);
                mInMeetingView.setQosVisibility(View.GONE);
                mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
                mInMeetingView.setPopupDialogHidden();
                mInMeetingView.setDetailPageVisibility(View.GONE);
            } else {
                mInMeetingView.switchAttendeeWaitingRoomToolbar(false);
                mInMeetingView.setToolbarVisibility(View.VISIBLE);
                // On leaving the waiting room, the share button follows the SDK's current sharing
                // state rather than being reset to off.
                mInMeetingView.updateShareBtn(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing());
            }
        }
    };

    /**
     * Conference-control events: role-switch progress and a specific attendee leaving.
     */
    private ConfCtrlNotifyCallback mConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
            if (switchRoleInfo != null) {
                handleSwitchRoleNotify(switchRoleInfo.getStatus());
            }
        }

        @Override
        public void onSpecifiedAttendeeLeaveNotify(int userId) {
            HCLog.i(TAG, "Specified Attendee Leave");
            // In video float mode the floating window handles the departure itself, so no scan
            // request is sent from here.
            if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
                // 悬浮窗模式下交由悬浮窗处理
                HCLog.i(TAG, "now isVideoFloatMode, do not send ScanRequest, let float window deal with it");
                return;
            }
            // With no view, currentFragment is null, instanceof fails, and nothing is rescanned.
            BaseFragment currentFragment = mInMeetingView != null ? mInMeetingView.getCurrentFragment() : null;
            // A rescan is only needed when the visible page shows remote streams: large video,
            // data, or audience speaker.
            boolean isStreamView = (currentFragment instanceof LargeVideoFragment)
                    || (currentFragment instanceof DataFragment)
                    || (currentFragment instanceof AudienceSpeakerFragment);
            HCLog.i(TAG, "isStreamView" + isStreamView + "; currentFragment:" + currentFragment);
            if (mInMeetingView != null && isStreamView) {
                HCLog.i(TAG, "startMultiStreamScanRequest in confHelperImpl");
                // Clears any watch lock first (0 is the value handleCancelWatch treats as no
                // lock), so the new scan is not pinned to the user who left.
                ConfUIConfig.getInstance().setWatchLockUserId(0);
                mInMeetingView.startMultiStreamScanRequest(mInMeetingView.getViewPageCurrentItem());
            }
        }

    };

    /**
     * Device events; only microphone state changes are handled.
     */
    private ConfDeviceNotifyCallback mConfDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onMicStateChanged(boolean isOn) {
            HCLog.i(TAG, " onMicStateChanged isOn: " + isOn);
            if (mInMeetingView != null) {
                // updateMicBtn takes a muted flag, so the on-state is inverted; a mic that turned
                // on shows as unmuted.
                mInMeetingView.updateMicBtn(!isOn);
            }
        }

    };

    /**
     * Decides how the leave dialog is shown. It is chosen once in the constructor from the
     * concrete view type.
     */
    private ConfHelperStrategy confHelperStrategy;

    public ConfHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
        mConfStateNotifyCallback = new ConfHelperStateNotifyCallback(mInMeetingView);
        // One specific activity subclass gets its own strategy class. Every other view gets a
        // lambda that ignores its arguments and shows the standard popup through
        // showWhenLeaveConf.
        if (mInMeetingView instanceof HiCarInMeetingActivity) {
            confHelperStrategy = new HiCarConfHelperStrategy();
        } else {
            confHelperStrategy = (view, helper) -> showWhenLeaveConf();
        }
    }

    private void showWhenLeaveConf() {
        // The default title is for a plain leave. Only ROLE_HOST, not a cohost, gets the
        // leave-or-end title.
        String leaveConfTitle = Utils.getResContext().getString(R.string.hwmconf_pop_title_leave_conf_other);
        List<PopWindowItem> popWindowItems = new ArrayList<>();
        List<IConfMenu> popMenuList = ConfUI.getConfLeaveConfPopwindowHandle().buildLeaveConfPopwindow();
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (isHost) {
            leaveConfTitle = Utils.getResContext().getString(R.string.hwmconf_lang_native_leave_or_end_conf);
        }
        if (popMenuList != null) {
            for (IConfMenu confMenu : popMenuList) {
                // Stateful menus are kept only if visible for an empty AttendeeInfo; all other
                // menus are always added. A null list still opens the popup, with no items.
                if (confMenu instanceof IConfMenuWithState) {
                    if (((IConfMenuWithState)confMenu).isVisible(new AttendeeInfo())) {
                        popWindowItems.add(buildPopWindowItem(confMenu));
                    }
                } else {
                    popWindowItems.add(buildPopWindowItem(confMenu));
                }

            }

        }

        // Click handling is keyed by item id: plain leave, transfer host then leave, or end. Each
        // records a UI click event first; any other id does nothing.
        mInMeetingView.showLeavePopupWindow(popWindowItems, leaveConfTitle, false, ((clickedItem, position) -> {
            if (clickedItem.getId() == com.huawei.hwmmobileconfui.R.id.hwmconf_ctrl_leave_conf) {
                Foundation.getUTHandle().addUTUiUserClick("InMeeting", "leave_meeting", null);
                leaveConf();
            } else if (clickedItem.getId() == com.huawei.hwmmobileconfui.R.id.hwmconf_ctrl_trans_chair_and_leave_conf) {
                Foundation.getUTHandle().addUTUiUserClick("InMeeting", "transfer_and_leave_meeting", null);
                goRouterTransferChairParticipant();
            } else if (clickedItem.getId() == com.huawei.hwmmobileconfui.R.id.hwmconf_ctrl_end_conf) {
                Foundation.getUTHandle().addUTUiUserClick("InMeeting", "end_meeting", null);
                endConf();
            }
        }));
    }

    private PopWindowItem buildPopWindowItem(IConfMenu confMenu) {
        // Copies the menu's text, id, image and checked/unchecked labels into a popup item.
        // EndConfMenu is drawn in red, and the tag keeps the menu object for the click handler.
        PopWindowItem popWindowItem = new PopWindowItem(
                Utils.getApp(),
                Utils.getResContext().getString(confMenu.getTextRes()));
        if (confMenu instanceof EndConfMenu) {
            popWindowItem.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_text_red);
        }
        popWindowItem.setId(confMenu.getId());
        popWindowItem.setItemImageRes(confMenu.getImage());
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(confMenu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(confMenu.getUnCheckedText()));
        popWindowItem.setTag(confMenu);
        return popWindowItem;
    }

    private void goRouterTransferChairParticipant() {
        HCLog.i(TAG, "goRouter TransferChairParticipant");
        // Only navigates to the transfer screen; no leave request is sent from here.
        Router.openUrl("cloudlink://hwmeeting/conf?action=transferchairparticipant");
    }

    private void processInterpretBar() {
        // Defaults to the original channel when the SDK has no interpreter info for this user,
        // which hides the bar.
        ConfSupportLanguageType language = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            language = interpreterInfo.getListenChannel();
        }
        HCLog.i(TAG, "self listen channel: " + language);
        // The interpreting bar is shown only when the user listens to a channel other than the
        // original, e.g. an interpreted language channel.
        boolean isNeedShowInterpretBar = language != ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        if (isNeedShowInterpretBar) {
            LanguageModel model = LanguageManager.findLanguageByCode(language);
            if (model != null) {
                // Custom languages show their abbreviation; built-in ones pass null and rely on
                // the image id. An unknown code leaves the bar's visibility unchanged.
                String abbreviation = model.isCustom() ? model.getAbbreviation() : null;
                mInMeetingView.setInterpretingTip(abbreviation, model.getInMeetingImageId());
                mInMeetingView.setInterpretingTipVisibility(View.VISIBLE);
            }
        } else {
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    private void handleAnonymousJoinConfLogoutNotify() {
        HCLog.i(TAG, " handleAnonymousJoinConfLogoutNotify ");
    }

    /**
     * 处理重新入会通知，type 为 0 时显示召回提示
     */
    private void handleRecallNotify(int type) {
        // Runs when a rejoin starts: toolbar and sharing are disabled until handleConfConnected
        // re-enables the toolbar and clears the tip.
        HCLog.i(TAG, " handleRecallNotify  type: " + type);
        if (mInMeetingView != null) {
            mInMeetingView.setConfToolbarEnable(false);
            mInMeetingView.updateShareBtn(false);
            mInMeetingView.setShareBtnEnable(false);
        }
        if (mInMeetingView != null && type == 0) {
            mInMeetingView.setBottomTipsParams(
                    Utils.getResContext().getString(R.string.hwmconf_start_recall),
                    View.INVISIBLE);
        }
    }

    private int getMaxWidthOfBottomTips() {
        // Width cap for single-name bottom tips: screen short edge minus 236 dp. Example: a 1080
        // px short edge at density 3 gives 1080 - 708 = 372 px.
        return LayoutUtil.getScreenShortEdge(Utils.getResContext()) - DensityUtil.dp2px(236);
    }

    /**
     * 开启会议计时
     */
    private void startConfTimer() {
        // The executor is reused while alive; after stopConfTimer nulls it, the next call creates
        // a new one.
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
        }
        // Ticks every second starting at once. Each tick posts to the global handler, so the SDK
        // read and view update run there rather than on the scheduler thread.
        service.scheduleAtFixedRate(() -> ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();

            if (info == null) {
                return;
            }
            int confDuration = info.getConfDuration();
            // Splits total seconds into h:m:s. Example: 3725 → 3725/3600 = 1 hour, 125/60 = 2
            // minutes, 3725%60 = 5 seconds.
            int hour = confDuration / 3600;
            int minute = confDuration % 3600 / 60;
            int second = confDuration % 60;
            if (mInMeetingView != null) {
                mInMeetingView.updateConfDuration(hour, minute, second);
            }
        }), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 关闭计时器
     */
    private void stopConfTimer() {
        if (service != null) {
            // shutdown stops the periodic task from running again; the previously scheduled task
            // is not needed after this.
            service.shutdown();
            service = null;
        }
    }

    private void handleConfConnected(boolean isTransferToConf) {
        // Called when the conference connects, including after a rejoin; it rebuilds buttons from
        // live SDK state rather than from intent extras.
        HCLog.i(TAG, " handleConfConnected isTransferToConf: " + isTransferToConf);
        if (mInMeetingView == null) {
            return;
        }
        // 视频会议
        boolean isVideoConf = true;
        // With no meeting info, the conference is treated as video.
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        // The toolbar is rebuilt when a call became a conference, or when the media type differs
        // from the one recorded at init (video to audio or back).
        if (isTransferToConf || (mIsVideoConf != isVideoConf)) {
            // 呼转会、视频会和语音会相互跳转
            mInMeetingView.reloadToolbarMenu();
            mInMeetingView.updateSpeakerBtn(audioRouteType);
        }

        boolean isOpenMic = NativeSDK.getDeviceMgrApi().getMicState();
        // Mic button is set from the live SDK state, inverted because updateMicBtn takes a muted
        // flag.
        mInMeetingView.updateMicBtn(!isOpenMic);
        mInMeetingView.updateConfInfo(meetingInfo);
        initSpeakerBtn();
        mConfStateNotifyCallback.initCameraBtn();
        mConfStateNotifyCallback.initShareBtn();
        mConfStateNotifyCallback.initChatMessageLayout();
        // Re-enables the toolbar that the init paths and handleRecallNotify disabled.
        mInMeetingView.setConfToolbarEnable(true);

        if (isVideoConf) {
            // A waiting-room page left over from before the connect is replaced by the role
            // strategy's video view.
            if (mInMeetingView.getCurrentFragment() instanceof WaitingRoomFragment) {
                ConfRoleStrategyFactory.getStrategy().switchVideoView(mInMeetingView);
            }
            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mInMeetingView.enableOrientationListener(true);
        } else if (!mInMeetingView.getActivity().isFinishing() && !mInMeetingView.getActivity().isDestroyed()) {
            startConfTimer();
            mInMeetingView.setTransVideoBtnVisibility(View.GONE);

            if (meetingInfo != null) {
                mInMeetingView.setAudioConfTitle(meetingInfo.getConfSubject());
            }
            // Proximity monitoring is set up only when audio is not on the loudspeaker route.
            if (audioRouteType != AudioRouteType.AUDIO_ROUTE_SPEAK) {
                mInMeetingView.configProximityMonitoring();
            }
            mInMeetingView.enableOrientationListener(false);
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            mInMeetingView.setAudioCallPageVisibility(View.GONE);
            mInMeetingView.setToolbarVisibility(View.VISIBLE);
            mInMeetingView.clearVideoPage();
        }
        // Clears the bottom tip, including the recall tip that handleRecallNotify may have set.
        mInMeetingView.setBottomTipsParams("", View.INVISIBLE);
    }

    /**
     * 设置举手底部通知
     */
    private void setHandsUpBottomTips(ConfHandupInfo handupInfo) {
        // No info or a zero count clears the tip and returns. One raiser shows the name, capped at
        // getMaxWidthOfBottomTips; more show a formatted count with WRAP_CONTENT. Example: a count
        // of 3 formats 3 into the two-or-more string. A negative count leaves the text empty but
        // still applies the capped width.
        String text = "";
        if (handupInfo == null || handupInfo.getHandupCount() == 0) {
            if (mInMeetingView != null) {
                mInMeetingView.setBottomTipsParams(text, 3);
            }
            return;
        }

        int num = handupInfo.getHandupCount();
        String name = handupInfo.getHandupName();
        HCLog.i(TAG, " setHandsUpBottomTips num: " + num + " name: " + StringUtil.formatName(name));
        if (mInMeetingView != null) {
            if (num > 0) {
                if (num > 1) {
                    text = String.format(Locale.ROOT, Utils.getResContext().getString(R.string.hwmconf_hand_up_tips_two),
                            num);
                } else {
                    text = name;
                }
            }
            mInMeetingView.setBottomTipsParams(
                    text,
                    3,
                    (num > 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : getMaxWidthOfBottomTips());
        }
    }

    private void handleSwitchRoleNotify(SwitchRoleStatusType switchRoleStatus) {
        // Role-switch progress for webinar panelist/attendee changes.
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleSwitchRoleNotify mInMeetingView is null ");
            return;
        }
        // The toast is picked from the statuses stored in ConfUIConfig, not from the argument.
        // Priority: audience END, attendee END, audience TIMEOUT, attendee TIMEOUT, else none.
        if (SwitchRoleStatusType.SWITCH_ROLE_END == ConfUIConfig.getInstance().getSwitchAudienceStatus()) {
            mSwitchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_degrade_attendee_self);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_END == ConfUIConfig.getInstance().getSwitchAttendeeStatus()) {
            mSwitchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_upgrade_panelist_self);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_TIMEOUT == ConfUIConfig.getInstance().getSwitchAudienceStatus()) {
            mSwitchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_system_exception_set_attendee_failed);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_TIMEOUT == ConfUIConfig.getInstance().getSwitchAttendeeStatus()) {
            mSwitchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_system_exception_set_panelist_failed);
        } else {
            mSwitchToast = "";
        }
        mIsSwitchStart = (switchRoleStatus == SwitchRoleStatusType.SWITCH_ROLE_START);
        // START shows the overlay and arms the 2-second timer. Any other status hides the overlay
        // and toasts immediately, but only if no timer is pending and there is text.
        if (mIsSwitchStart) {
            startTimer();
            mInMeetingView.setSwitchRoleOverlayViewVisibility(View.VISIBLE);
        } else {
            // Example: START at t=0 and END at t=0.5 s. The timer is still pending, so nothing
            // shows here; at t=2 s the task sees the switch finished and shows the END toast. If
            // END arrives at t=3 s, the timer has already fired, so the toast shows at once.
            if (!mIsStartTimer && !TextUtils.isEmpty(mSwitchToast)) {
                mInMeetingView.setSwitchRoleOverlayViewVisibility(View.GONE);
                mInMeetingView.showToast(mSwitchToast, 3000, Gravity.CENTER);
            }
        }
        // Both stored statuses are reset to BUTT, so returnConfInitData does not replay a result
        // that was already handled.
        ConfUIConfig.getInstance().setSwitchAttendeeStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        ConfUIConfig.getInstance().setSwitchAudienceStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        registerListenerService();
        EventBus.getDefault().register(this);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        unRegisterListenService();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void rejectConf() {
        // Uses mConfHandle from incomingConfInitData. The view finishes and the player stops right
        // away, without waiting for the SDK result, which is only logged.
        NativeSDK.getConfMgrApi().rejectConf(mConfHandle, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, " rejectConf onFailed retCode: " + sdkerr);
            }

            @Override
            public void onSuccess(Void Void) {
                HCLog.i(TAG, " rejectConf onSuccess ");
            }
        });
        if (mInMeetingView != null) {
            mInMeetingView.justFinish();
        }
        MediaUtil.getInstance().stopPlayer();
    }

    @Override
    public void acceptConf(boolean isVideo) {
        String permission = "AUDIO_PERMISSION";
        // 需要申请麦克风权限
        if (mInMeetingView != null) {
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), permission, false,
                new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        doAcceptConf(isVideo);
                    }

                    @Override
                    public void onDeny() {
                        // If the permission is held by the time of denial, the accept still goes
                        // ahead.
                        if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                            doAcceptConf(isVideo);
                        } else {
                            // Without the permission, the call is rejected only when the activity
                            // is alive and the rationale check passes; in both cases the join
                            // failure is recorded with code 4.
                            if (mInMeetingView != null && !mInMeetingView.getActivity().isDestroyed() &&
                                    CLEasyPermission.shouldShowRationalDialog(mInMeetingView.getActivity(), Manifest.permission.RECORD_AUDIO)) {
                                rejectConf();
                            }
                            Foundation.getUTHandle().addUTCommonJoinConf("", 4, "", "权限被用户拒绝");
                        }
                    }
                });
        } else {
            HCLog.e(TAG, " acceptConf mInMeetingView is null ");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPermissionCancel(PermissionCancel permissionCancel) {
        if (NativeSDK.getConfMgrApi().isInConf() && !NativeSDK.getConfStateApi().getConfIsConnected()
                && permissionCancel.isCancelPermission()) {
            rejectConf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeAllowRenameChange(AllowRenameState allowRenameState) {

        HCLog.i(TAG, "subscribeAllowRenameChange isAllow : " + allowRenameState.isAllow());
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        if (mInMeetingView == null || !(activity instanceof InMeetingActivity)) {
            return;
        }
        String tip = allowRenameState.isAllow() ?
                Utils.getResContext().getString(R.string.hwmconf_allow_participant_rename) :
                Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename);
        mInMeetingView.showToast(tip, 2000, Gravity.CENTER);
    }

    private void doAcceptConf(boolean isVideo) {
        // zip waits for both stored preferences (camera, mic) before building the accept request;
        // the returned true only feeds the logging subscriber.
        Observable.zip
                (
                        HWMBizSdk.getConfSysDaoApi().isTurnOnCamera(),
                        HWMBizSdk.getConfSysDaoApi().isTurnOnMic(),
                        (isCamOn, isMicOn) -> {
                            boolean isTurnOnCamera = isCamOn;
                            boolean isTurnOnMic = isMicOn;
                            // A device strategy registered with ConfUI overrides both stored
                            // preferences.
                            if (ConfUI.getDeviceStrategyWhenConfAccept() != null) {
                                isTurnOnCamera = ConfUI.getDeviceStrategyWhenConfAccept().isTurnOnCameraWhenConfAccept();
                                isTurnOnMic = ConfUI.getDeviceStrategyWhenConfAccept().isTurnOnMicWhenConfAccept();
                            }
                            // 没有相机权限时默认关闭摄像头
                            boolean isCameraOn = isTurnOnCamera && PermissionUtil.hasCamPermission();
                            // Example: camera preferred on but no camera permission gives
                            // isCamOn=false, while the mic keeps its preference.
                            AcceptConfParam acceptConfParam = new AcceptConfParam()
                                    .setConfHandle(mConfHandle)
                                    .setIsCamOn(isCameraOn)
                                    .setIsMicOn(isTurnOnMic)
                                    .setIsVideo(isVideo);
                            NativeSDK.getConfMgrApi().acceptConf(acceptConfParam, new SdkCallback<AcceptConfResultInfo>() {
                                @Override
                                public void onFailed(SDKERR sdkerr) {
                                    HCLog.i(TAG, "accept conf onFailed " + sdkerr);
                                    // Only a timeout gets a retry toast; other accept failures are
                                    // just logged.
                                    if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                        if (mInMeetingView != null) {
                                            mInMeetingView.showToast(String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                                    Utils.getResContext().getString(R.string.hwmconf_accept)), 2000, Gravity.CENTER);
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess(AcceptConfResultInfo acceptConfResultInfo) {
                                }
                            });
                            // The player is stopped as soon as the request is sent, not when its
                            // result arrives.
                            MediaUtil.getInstance().stopPlayer();
                            return true;
                        }
                )
                .subscribe(val -> HCLog.i(TAG, "doAcceptConf"),
                        throwable -> HCLog.e(TAG, throwable.toString()));
    }

    private void leaveOrEndConf(LeaveConfMode leaveConfMode) {
        // The mode argument is not read; the strategy picked in the constructor decides how the
        // leave dialog is shown.
        if (mInMeetingView == null) {
            HCLog.e(TAG, " leaveOrEndConf mInMeetingView is null ");
            return;
        }
        confHelperStrategy.showWhenLeaveConf(mInMeetingView, this);
    }

    @Override
    public void leaveOrEndConf() {
        if (!NativeSDK.getConfMgrApi().isInConf() && !isInWaitingRoom()) {
            HCLog.i(TAG, "failed to leave, not in conf.");
            return;
        }
        leaveOrEndConf(LeaveConfMode.MODE_NORMAL);
    }

    void leaveConf() {
        // Package-visible so a leave strategy in this package can call it. Success and failure
        // both stop the foreground service, route away, clear UI resources and notify the handler
        // with 0; only success passes an exit message.
        HCLog.i(TAG, " leaveConf ");
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, " leaveConf on failed retCode: " + sdkerr);
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                goRouteOtherActivity(0, null);
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }

            @Override
            public void onSuccess(Void Void) {
                HCLog.i(TAG, " leaveConf onSuccess joinConfType: " + ConfRouter.getJoinConfType());
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                goRouteOtherActivity(0, Utils.getResContext().getString(R.string.hwmconf_exit));
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }
        });
        // Posted right after the request is sent, before the SDK answers.
        EventBus.getDefault().post(new LeaveOrEndConfActivelyState());
    }

    private void endConf() {
        HCLog.i(TAG, " endConf ");
        // A timeout keeps the user in the meeting with a retry toast. Any other failure routes out
        // with no message; success routes out with the ended message.
        NativeSDK.getConfCtrlApi().endConf(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String errorTip = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_exit));
                    if (mInMeetingView != null) {
                        mInMeetingView.showToast(errorTip, 2000, Gravity.CENTER);
                    }
                    return;
                }
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                goRouteOtherActivity(0, null);
                ConfUIConfig.getInstance().clearConfUIResource();
            }

            @Override
            public void onSuccess(Void Void) {
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                Observable
                        .fromCallable(() -> {
                            return true;
                        })
                        .subscribeOn(Schedulers.computation())
                        .subscribe(
                                result -> HCLog.i(TAG, "setInCall: " + result),
                                throwable -> HCLog.e(TAG, throwable.toString()));
                goRouteOtherActivity(0, Utils.getResContext().getString(R.string.hwmconf_is_ended));
                ConfUIConfig.getInstance().clearConfUIResource();
            }
        });
        EventBus.getDefault().post(new LeaveOrEndConfActivelyState());
    }

    private void goRouteOtherActivity(int reason, String content) {
        // Does nothing when no difference handle is registered with ConfUI.
        if (ConfUI.getConfDifferenceHandle() != null) {
            ConfUI.getConfDifferenceHandle().goRouteAfterConfEndedOrLeaveConf(mInMeetingView, reason, content);
        }
    }

    @Override
    public void incomingConfInitData(Intent intent) {
        // Starts the join-timing event and the foreground service before any checks, so it runs
        // even when the view is missing or no conference exists.
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), true);
        if (mInMeetingView == null) {
            return;
        }
        // The incoming conference may already be gone; the screen then closes and the player
        // stops.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            mInMeetingView.justFinish();
            MediaUtil.getInstance().stopPlayer();
            return;
        }

        if (intent == null) {
            return;
        }

        // 是否是视频会议
        boolean isVideo = intent.getBooleanExtra("isVideo", true);
        boolean isRtcConf = intent.getBooleanExtra("isRtcConf", false);
        mIsVideoConf = isVideo;
        String confSubject = intent.getStringExtra("subject");
        // Must be stored before any accept or reject path runs, since both send this handle.
        mConfHandle = intent.getIntExtra("confHandle", 0);
        if (confSubject == null) {
            confSubject = "";
        }
        mAutoAccept = intent.getBooleanExtra("is_auto_answer", false);

        // Shows the incoming page and hides the toolbar; the accept path takes over from here.
        mInMeetingView.setIncomingPageVisibility(View.VISIBLE);
        mInMeetingView.setToolbarVisibility(View.GONE);
        final String confDesc = Utils.getResContext().getString(
                isVideo ? R.string.hwmconf_incoming_video_conf_desc : R.string.hwmconf_incoming_audio_conf_desc);
        mInMeetingView.setIncomingPage(confSubject, confDesc, isVideo, false, isRtcConf);

        // The network check result is handled on the main thread. A failed check rejects the call
        // and records code 4; a passing check goes on to permission handling.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(mInMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result) {
                        rejectConf();
                        Foundation.getUTHandle().addUTCommonJoinConf("", 4, "", "检查网络连接失败");
                        return;
                    }
                    handleRequirePermissions(isVideo);
                }, throwable -> HCLog.e(TAG, throwable.toString()));

    }

    private void handleRequirePermissions(boolean isVideo) {
        if (mInMeetingView != null) {
            // When screen mirroring is detected, the needed permission set is checked, and this
            // branch never reaches auto-accept, even when permissions are held.
            if (AntiHijackingUtil.isReflectScreen(Utils.getApp())) {
                Activity activity = mInMeetingView.getActivity();
                if (activity == null || activity.isDestroyed()) {
                    HCLog.e(TAG, "request permission activity not running");
                    return;
                }
                String permission = isVideo
                        ? "AUDIO_AND_CAMERA_PERMISSION"
                        : "AUDIO_PERMISSION";
                if (!PermissionUtil.hasPermission(permission)) {
                    // Missing permissions open a two-button dialog. Cancel rejects the call; the
                    // other button opens the app's system settings page and leaves the call
                    // ringing.
                    ConfUI.getInstance().getiBaseDailogHandle().twoButtonAlertDialog(
                            null,
                            Utils.getResContext().getString(
                                    isVideo ? R.string.hwmconf_permission_call_camera : R.string.hwmconf_permission_call_audio),
                            Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                            (dialog, which, position) -> {
                                dialog.dismiss();
                                rejectConf();
                            },
                            Utils.getResContext().getString(R.string.hwmconf_permission_go_setting2),
                            (dialog, which, position) -> {
                                dialog.dismiss();
                                DeviceUtil.showInstalledAppDetails(activity, activity.getPackageName());
                            },
                            activity
                    );
                }
                return;
            }
            handleAutoAccept(isVideo);
        } else {
            HCLog.e(TAG, "request permission meetingview is null");
        }
    }

    private void handleAutoAccept(boolean isVideo) {
        // The intent flag accepts on the next handler turn. Otherwise the private config is asked;
        // true accepts after 500 ms, and false leaves the user to accept by hand.
        if (mAutoAccept) {
            ConfMsgHandler.getInstance().getGlobalHandler().post(()
                    -> acceptConf(isVideo));
        } else {
            HWMBizSdk.getPrivateConfigApi()
                    .isAutoAccept()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((isAutoAccept) -> {
                        if (isAutoAccept) {
                            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(()
                                    -> acceptConf(isVideo), 500);
                        }
                    }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    @Override
    public void joinConfInitData(Intent intent) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " joinConfInitData mInMeetingView is null ");
            return;
        }
        HCLog.i(TAG, "joinConfInitData");
        // 会议主题
        String confSubject = "";
        // 是否是视频会议
        boolean isVideo = true;
        // 是否开启打开摄像头
        boolean isOpenCamera = true;
        boolean isOpenMic = true;
        if (intent != null) {
            // May be null if the extra is absent; the TextUtils.isEmpty check below covers that.
            confSubject = intent.getStringExtra("subject");
            isVideo = intent.getBooleanExtra("isVideo", true);
            isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
            isOpenMic = intent.getBooleanExtra("isOpenMic", true);
        }
        mIsVideoConf = isVideo;
        mInMeetingView.updateMicBtn(!isOpenMic);
        mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        mInMeetingView.setConfToolbarEnable(false);
        mConfStateNotifyCallback.initChatBtn();
        mConfStateNotifyCallback.initAudienceJoinBtn();
        initWaitingRoomView();
        mConfStateNotifyCallback.initChatMessageLayout();
        // Video goes through the role strategy and camera button; audio shows the audio page with
        // orientation tracking off.
        if (isVideo) {
            ConfRoleStrategyFactory.getStrategy().switchVideoView(mInMeetingView);
            mInMeetingView.updateCameraBtn(isOpenCamera);
        } else {
            if (!TextUtils.isEmpty(confSubject)) {
                mInMeetingView.setAudioConfTitle(confSubject);
            }
            mInMeetingView.enableOrientationListener(false);
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
        }
        mInMeetingView.setToolbarVisibility(View.VISIBLE);
    }

    @Override
    public void returnConfInitData(Intent intent) {
        HCLog.i(TAG, " returnConfInitData ");
        if (mInMeetingView == null) {
            return;
        }

        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        mInMeetingView.updateConfInfo(meetingInfo);

        // 视频会议
        boolean isVideoConf = true;
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        mIsVideoConf = isVideoConf;
        if (isVideoConf) {
            handleVideoConf(intent, meetingInfo);
        } else {
            handleOtherConf(meetingInfo);
        }
        initBottomTips();
        mInMeetingView.setToolbarVisibility(View.VISIBLE);
        boolean isOpenMic = NativeSDK.getDeviceMgrApi().getMicState();
        mInMeetingView.updateMicBtn(!isOpenMic);
        AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        mInMeetingView.updateSpeakerBtn(audioRouteType);
        initExitBtn();
        initSpeakerBtn();
        mConfStateNotifyCallback.initCameraBtn();
        mConfStateNotifyCallback.initShareBtn();
        mConfStateNotifyCallback.initChatBtn();
        mConfStateNotifyCallback.initAudienceJoinBtn();
        initWaitingRoomView();
        initTipsLayout();
        mConfStateNotifyCallback.initChatMessageLayout();
        mInMeetingView.updateHandsBtn(NativeSDK.getConfStateApi().getSelfHandup());
        // Requests the waiting list; the result is not used here.
        NativeSDK.getConfStateApi().getWaitingList();
        // The audience-join tip is shown only for the join actions listed here.
        if (intent.getAction().equals(ConfRouter.ACTION_JOIN_BY_VMR) || intent.getAction().equals(ConfRouter.ACTION_JOIN_BY_ID) ||
                intent.getAction().equals(ConfRouter.ACTION_JOIN_CONF_ONE_KEY) || intent.getAction().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            showAllowAudienceJoinTip();
        }

        // 未处于角色切换中时，补充处理已记录的角色切换结果
        if (!mIsSwitchStart && !mIsStartTimer) {
            // Replays a role-switch result recorded while the screen was away, audience status
            // first. handleSwitchRoleNotify then resets both statuses.
            if (ConfUIConfig.getInstance().getSwitchAudienceStatus() != SwitchRoleStatusType.SWITCH_ROLE_BUTT) {
                handleSwitchRoleNotify(ConfUIConfig.getInstance().getSwitchAudienceStatus());
            } else if (ConfUIConfig.getInstance().getSwitchAttendeeStatus() != SwitchRoleStatusType.SWITCH_ROLE_BUTT) {
                handleSwitchRoleNotify(ConfUIConfig.getInstance().getSwitchAttendeeStatus());
            }
        }
    }

    private void initBottomTips() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " initBottomTips mInMeetingView is null ");
            return;
        }
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        // Host and cohost see the hands-up count; everyone gets the speaker tip, which uses a
        // different second argument.
        boolean isHost = confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST;
        if (isHost) {
            setHandsUpBottomTips(NativeSDK.getConfStateApi().getConfHandupInfo());
        }
        setSpeakerBottomTips(NativeSDK.getConfStateApi().getSpeakerList());
    }

    private void setSpeakerBottomTips(List<ConfSpeaker> speakerList) {
        // Shows the first speaker in the list, empty when there is none. The name is blanked while
        // another participant shares.
        String name = "";
        if (speakerList != null && !speakerList.isEmpty()) {
            name = speakerList.get(0).getName();
        }
        if (ConfShareUtil.isOtherSharing()) {
            name = "";
        }
        if (mInMeetingView != null) {
            mInMeetingView.setBottomTipsParams(name, 1, getMaxWidthOfBottomTips());
        }
    }

    private void showAllowAudienceJoinTip() {
        // The tip is only for a webinar attendee outside the waiting room. Allowed and not paused
        // shows the view-start text; otherwise the unable-to-view text shows, for 5 s.
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isWaitingRoom = NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
        if (isWebinar && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE) {
            if (!isWaitingRoom) {
                String tip;
                if (isAllowAudienceJoin && !isPause) {
                    tip = Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_start);
                } else {
                    tip = Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_unable_view);
                }
                ToastBuilder.getInstance()
                        .setmContextReference(Utils.getApp())
                        .setmText(tip)
                        .setmDuration(5000).showToast();
            }
        }
    }

    private void initTipsLayout() {
        if (mInMeetingView == null) {
            return;
        }
        // The recording indicator is refreshed every time; the interpreting bar only when
        // simultaneous interpretation is on.
        mInMeetingView.setRecordingView();

        if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
            processInterpretBar();
        } else {
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    /**
     * 处理语音会议
     */
    private void handleOtherConf(MeetingInfo meetingInfo) {
        // Audio meetings: while someone else shares, the data page replaces the audio page and
        // rotation follows the sensor. The duration timer starts either way.
        if (mInMeetingView == null) {
            return;
        }
        if (meetingInfo != null) {
            mInMeetingView.setAudioConfTitle(meetingInfo.getConfSubject());
        }
        mInMeetingView.enableOrientationListener(false);
        if (ConfShareUtil.isOtherSharing()) {
            mInMeetingView.setAudioConfPageVisibility(View.GONE);
            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mInMeetingView.switchViewPage(VideoPageAdapter.SWITCH_ONLY_DATACONF);
            mInMeetingView.setConfToolbarEnable(true);
        } else {
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
        }
        startConfTimer();
    }

    /**
     * 处理视频会议
     */
    private void handleVideoConf(Intent intent, MeetingInfo meetingInfo) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleVideoConf mInMeetingView is null ");
            return;
        }
        // 是否是观看模式
        boolean isWatch = false;
        // With a null intent the watch flag defaults to false.
        if (intent != null) {
            isWatch = intent.getBooleanExtra("isWatch", false);
        }
        ConfRoleStrategyFactory.getStrategy().initView(mInMeetingView, isWatch);
        mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        mInMeetingView.updateConfInfo(meetingInfo);
        mInMeetingView.enableOrientationListener(true);
        mInMeetingView.setConfToolbarEnable(true);
    }

    @Override
    public void floatWindowReturnConf() {
        // Only in magic-window mode is the camera orientation adjusted to the display rotation;
        // other rotations keep the current value. destroy resets it with enumOf(0).
        if (mInMeetingView == null) {
            HCLog.e(TAG, "mInMeetingView is null");
            return;
        }
        if (LayoutUtil.isUseMagicWindow(Utils.getApp())) {
            int currentRotation = LayoutUtil.getCurrDispalyRotation(mInMeetingView.getActivity());
            switch (currentRotation) {
                case Surface.ROTATION_90:
                    NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(1));
                    break;
                case Surface.ROTATION_270:
                    NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(3));
                    break;
                default:
                    HCLog.i(TAG, "floatWindowReturnConf run else");
                    break;
            }
        }
    }

    /**
     * 初始化退出按钮
     */
    private void initExitBtn() {
        HCLog.i(TAG, " initExitBtn ");
        // The exit button is hidden only for anonymous joins when ConfUI says not to show it;
        // every other case shows it.
        if (mInMeetingView == null) {
            return;
        }
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) && !ConfUI.isShowExitBtn()) {
            mInMeetingView.setExitBtnVisibility(View.GONE);
        } else {
            mInMeetingView.setExitBtnVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化扬声器按钮
     */
    private void initSpeakerBtn() {
        HCLog.i(TAG, " initSpeakerBtn ");
        // The two arguments swap between video and audio, so exactly one of the two speaker
        // controls is visible. No meeting info counts as video.
        if (mInMeetingView != null) {
            // 视频会议
            boolean isVideoConf = true;
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            }
            if (isVideoConf) {
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
            } else {
                mInMeetingView.setSpeakerBtnVisibility(View.VISIBLE, View.GONE);
            }
        }
    }

    @Override
    public void startConfInitData(Intent intent) {
        // Prepares the view after starting a conference.
        if (mInMeetingView == null) {
            return;
        }
        // If the conference is already gone, routes away with reason -1 instead of drawing the
        // screen.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            goRouteOtherActivity(-1, null);
            HCLog.i(TAG, "leave InMeetingActivity for no conf exist");
            return;
        }
        // 是否是视频会议
        boolean isVideo = true;
        // 是否开启打开摄像头
        boolean isOpenCamera = true;
        boolean isOpenMic = true;
        String confSubject = "";
        if (intent != null) {
            isVideo = intent.getBooleanExtra("isVideo", true);
            isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
            isOpenMic = intent.getBooleanExtra("isOpenMic", true);
            confSubject = intent.getStringExtra("subject");
        }
        mIsVideoConf = isVideo;
        mInMeetingView.setConfToolbarEnable(false);
        mInMeetingView.updateMicBtn(!isOpenMic);
        mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        if (isVideo) {
            ConfRoleStrategyFactory.getStrategy().switchVideoView(mInMeetingView);
            mInMeetingView.updateCameraBtn(isOpenCamera);
        } else {
            // Unlike joinConfInitData, a non-null empty subject is still set as the title.
            if (confSubject != null) {
                mInMeetingView.setAudioConfTitle(confSubject);
            }
            mInMeetingView.enableOrientationListener(false);
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            mInMeetingView.setSpeakerBtnVisibility(View.VISIBLE, View.GONE);
        }
        mInMeetingView.setToolbarVisibility(View.VISIBLE);
        mConfStateNotifyCallback.initChatMessageLayout();
    }

    @Override
    public void anonymousJoinConfInitData(Intent intent) {
        // A null intent skips all setup, unlike the other init paths, which fall back to defaults.
        if (intent == null) {
            return;
        }
        boolean isOpenMic = intent.getBooleanExtra("isOpenMic", true);
        boolean isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
        if (mInMeetingView != null) {
            mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            mInMeetingView.updateMicBtn(!isOpenMic);
            mInMeetingView.updateCameraBtn(isOpenCamera);
            mInMeetingView.setToolbarVisibility(View.VISIBLE);
            ConfRoleStrategyFactory.getStrategy().switchVideoView(mInMeetingView);
            mInMeetingView.setConfToolbarEnable(false);
            // The exit button is hidden when ConfUI says so; otherwise its visibility is left
            // unchanged.
            if (!ConfUI.isShowExitBtn()) {
                mInMeetingView.setExitBtnVisibility(View.GONE);
            }
            mConfStateNotifyCallback.initChatBtn();
            mConfStateNotifyCallback.initAudienceJoinBtn();
            initWaitingRoomView();
            mConfStateNotifyCallback.initChatMessageLayout();
        }

    }

    private void initWaitingRoomView() {
        // Applies only while the user waits as audience: rotation follows the sensor and the
        // toolbar, hand and mic buttons are refreshed from SDK state.
        if (isInWaitingRoom() && mInMeetingView != null) {
            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mInMeetingView.enableOrientationListener(true);
            mInMeetingView.setConfToolbarEnable(true);
            mInMeetingView.updateHandsBtn(NativeSDK.getConfStateApi().getSelfHandup());
            mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
        }

    }

    @Override
    public void muteSelf(boolean isMuted) {
        handleMuteSelf(isMuted);
    }

    @Override
    public void exit() {
        if (mInMeetingView == null) {
            HCLog.i(TAG, " exit mInMeetingView is null ");
            return;
        }

        // Exit needs a connected conference or the waiting room; otherwise nothing happens.
        if (!NativeSDK.getConfStateApi().getConfIsConnected() && !isInWaitingRoom()) {
            HCLog.i(TAG, " conf is not connected ");
            return;
        }
        // Without float-window permission, a dialog asks for it with REQUEST_FLOAT_WINDOW_VIDEO
        // and the screen stays open.
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_apply_folat_win_permission_tip),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, position) -> {
                    FloatWindowsManager.getInstance().applyPermission(mInMeetingView.getActivity(), Constants.REQUEST_FLOAT_WINDOW_VIDEO);
                    dialog.dismiss();
                });
            return;
        }
        // The flag must be set before finishing, because destroy reads it to show the float
        // window.
        isNeedCreateFloat = true;
        mInMeetingView.finishOrGoHome();
    }

    private boolean isInWaitingRoom() {
        // Example: an audience member with join allowed but the meeting paused gets true.
        // Non-audience users always get false.
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
        return ConfUIConfig.getInstance().isAudience() && (!isAllowAudienceJoin || isPause);
    }

    @Override
    public void showFloatWindow() {

    }

    @Override
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        // Back press requires a connected conference, so, unlike exit, it does nothing in the
        // waiting room before connecting.
        if (!NativeSDK.getConfStateApi().getConfIsConnected()) {
            HCLog.e(TAG, " onBackPressed conf is not connected ");
            return;
        }
        exit();
    }

    @Override
    public void destroy() {
        // Cancels the role-switch timer and the duration timer first, so neither runs on a view
        // that is being torn down.
        cancelTimer();
        // 停止会议计时
        stopConfTimer();
        if (LayoutUtil.isUseMagicWindow(Utils.getApp())) {
            NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(0));
        }
        ConfUIConfig.getInstance().setNeedShowWaitingDialog(false);

        // Without the flag the screen simply closes. With it, the float window is shown now or
        // once the participant screen closes.
        if (isNeedCreateFloat) {  // true-->创建悬浮窗，false-->直接finish
            // 判断是否在参会人员页面，如果在参会人员页面，不创建悬浮窗，等关闭参会人员页面后再创建悬浮窗
            if (ParticipantActivity.isInParticipantActivity) {
                countDestory = 0;
                // intervalRange emits 10 ticks, the first after 100 ms and then every 100 ms, so
                // the window is awaited for about one second on the main thread.
                Observable.intervalRange(0, 10, 100, 100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                Activity curActivity = HCActivityManager.getInstance().getCurActivity();
                                countDestory++;
                                // The window shows only when the current activity is neither an
                                // in-meeting view nor the participant screen; the flag stops a
                                // second show.
                                if (!(curActivity instanceof InMeetingView) && !(curActivity instanceof ParticipantActivity) && !ParticipantActivity.isInParticipantActivity && isNeedCreateFloat) {
                                    FloatWindowsManager.getInstance().showFloatWindow();
                                    isNeedCreateFloat = false;
                                }
                                // On the tenth tick, without a show, the flag is dropped and no
                                // float window appears.
                                if (isNeedCreateFloat && countDestory == 10) {
                                    isNeedCreateFloat = false;
                                }
                            }
                        }, throwable -> HCLog.e(TAG, throwable.toString()));
            } else {
                HCActivityManager.getInstance().setMarkedWaitingForFinished(false);
                // A resumed in-meeting view means the user is back in the meeting, so no float
                // window is shown.
                Activity activity = HCActivityManager.getInstance().getResumeActivity();
                if (activity instanceof InMeetingView) {
                    HCLog.i(TAG, "destroy, do not show float window when curActivity (" + activity + ") is InMeetingView");
                } else {
                    FloatWindowsManager.getInstance().showFloatWindow();
                }
                isNeedCreateFloat = false;
            }
        }
        // Done last; every later callback sees a null view.
        mInMeetingView = null;
    }

    private void handleRequestChairman() {
        // Asks for the host password. The dialog closes right after the request is sent, and its
        // result is handled in the callback.
        if (mInMeetingView == null) {
            return;
        }
        mInMeetingView.showPwdEditDialog(
                Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_title),
                Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_hint),
                (dialog, button, position) -> {
                    NativeSDK.getConfCtrlApi().requestHostRole(((EditDialog) dialog).getInput(), new SdkCallback<Void>() {
                        @Override
                        public void onFailed(SDKERR sdkerr) {
                            if (mInMeetingView == null) {
                                return;
                            }
                            HCLog.i(TAG, " handleRequestChairman onFailed retCode: " + sdkerr);
                            // A repeat request gets its own toast; other failures go to
                            // handleRequestChairmanFailed.
                            if (sdkerr == SDKERR.CMS_API_REQUEST_CHAIR_ALREADY_ERR) {
                                mInMeetingView.showToast(
                                        Utils.getResContext().getString(R.string.hwmconf_request_chairman_repeat), 2000, Gravity.CENTER);
                            } else {
                                handleRequestChairmanFailed(sdkerr);
                            }
                        }

                        @Override
                        public void onSuccess(Void data) {
                        }
                    });
                    dialog.dismiss();
                });
    }

    /**
     * Package-visible failure handling. A timeout shows a retry toast; a guest-permission error or
     * an existing host shows the already-has-one toast. Anything else opens a dialog whose button
     * reopens the password dialog.
     */
    final void handleRequestChairmanFailed(SDKERR retCode) {
        if (mInMeetingView == null) {
            return;
        }
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String errorTip = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                    Utils.getResContext().getString(R.string.hwmconf_request_chairman));
            this.mInMeetingView.showToast(errorTip, 2000, Gravity.CENTER);
            return;
        }
        if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION || NativeSDK.getConfStateApi().getConfHasHost()) {
            mInMeetingView.showToast(
                    Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_already_has_one),
                    2000, Gravity.CENTER);
            return;
        }

        this.mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_tip),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, position) -> {
                    handleRequestChairman();
                    dialog.dismiss();
                });
    }

    @Override
    public void handleRaiseHandsUp(int id, boolean isHandUp) {
        // A paused webinar blocks hand raising for audience members, with a 5 s toast.
        boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
        if (ConfUIConfig.getInstance().isAudience() && isPause) {
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(Utils.getResContext().getString(R.string.hwmconf_webinar_pause_and_unable_hand))
                    .setmDuration(5000).showToast();
            return;
        }
        NativeSDK.getConfCtrlApi().attendeeHandsup(id, isHandUp, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR retCode) {
                // Failure text starts from the error factory. A timeout replaces it with a retry
                // message for hand up or down, and an empty result falls back to a generic failure
                // string.
                String errorDesc = ErrorMessageFactory.create(retCode);
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    errorDesc = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            isHandUp ? Utils.getResContext().getString(R.string.hwmconf_handup) : Utils.getResContext().getString(R.string.hwmconf_put_hands_down));
                }
                if (TextUtils.isEmpty(errorDesc)) {
                    errorDesc = isHandUp
                            ? Utils.getResContext().getString(R.string.hwmconf_hands_up_fail)
                            : Utils.getResContext().getString(R.string.hwmconf_hands_down_fail);
                }
                if (mInMeetingView != null) {
                    mInMeetingView.showToast(errorDesc, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                if (mInMeetingView != null) {
                    if (isHandUp) {
                        mInMeetingView.showToast(
                                Utils.getResContext().getString(R.string.hwmconf_hands_up_tips),
                                2000,
                                Gravity.CENTER);
                    } else {
                        mInMeetingView.showToast(
                                Utils.getResContext().getString(R.string.hwmconf_hands_down_tips),
                                2000,
                                Gravity.CENTER);
                    }
                    // The button follows the request only after success; on failure it keeps its
                    // old state.
                    mInMeetingView.updateHandsBtn(isHandUp);
                }
            }
        });
    }

    /**
     * isMuted 为 true 表示静音，false 表示取消静音
     */
    private void handleMuteSelf(final boolean isMuted) {
        // Muting always goes straight to the device. Unmuting is checked first against role and
        // the meeting's allow-unmute setting.
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleMuteSelf mInMeetingView is null ");
            return;
        }

        if (!isMuted) {
            ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
            boolean isAllowUnmute = NativeSDK.getConfStateApi().getConfIsAllowUnmute();
            // A non-host who may not unmute gets a dialog whose button raises the hand, or lowers
            // it if already raised, instead of unmuting.
            if (!isHost && !isAllowUnmute) {
                boolean isHandsUp = NativeSDK.getConfStateApi().getSelfHandup();
                String confirmStr = isHandsUp
                        ? Utils.getResContext().getString(R.string.hwmconf_put_hands_down)
                        : Utils.getResContext().getString(R.string.hwmconf_handup);
                mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_not_allow_unmute_tip),
                        confirmStr,
                        (dialog, button, position) -> {
                            // Falls back to user id 0 when the SDK has no constant info for this
                            // user.
                            int userId = 0;
                            if (NativeSDK.getConfStateApi().getSelfConstantInfo() != null) {
                                userId = NativeSDK.getConfStateApi().getSelfConstantInfo().getUserId();
                            }
                            handleRaiseHandsUp(userId, !isHandsUp); // 已举手则取消举手，否则请求举手
                            dialog.dismiss();
                        });
                return;
            }
        }
        // The button updates only when the device call returns success; errors are logged with
        // their code and description.
        SDKERR sdkerr = NativeSDK.getDeviceMgrApi().muteMicrophone(isMuted);
        if (sdkerr == SDKERR.SDKERR_SUCCESS) {
            mInMeetingView.updateMicBtn(isMuted);
        } else {
            HCLog.e(TAG, "muteMicrophone fail, error code: " + sdkerr.getValue() + " error message: " + sdkerr.getDescription());
        }
    }


    @Override
    public void onClickStartRecord(boolean isStartRecord) {
        HCLog.i(TAG, " onClickStartRecord, isStart: " + isStartRecord);
        // Defaults: no record info counts as stopped, no meeting info as an MCU server.
        CloudRecordState recordState = CloudRecordState.CLOUD_RECORD_STOPPED;
        CloudRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
        if (recordInfo != null) {
            recordState = recordInfo.getCloudRecordState();
        }
        ConfServerType serverType = ConfServerType.MCU;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            serverType = meetingInfo.getConfServerType();
        }
        boolean isMcuType = (serverType == ConfServerType.MCU);
        CloudRecordType type;
        // Start on a stopped recording sends START, on any other state CONTINUE. Stop sends PAUSE
        // on MCU and STOP elsewhere. Example: a paused recording plus start gives CONTINUE.
        if (isStartRecord) {
            if (recordState == CloudRecordState.CLOUD_RECORD_STOPPED) {
                type = CloudRecordType.CLOUD_RECORD_START;
            } else {
                type = CloudRecordType.CLOUD_RECORD_CONTINUE;
            }
        } else {
            if (isMcuType) {
                type = CloudRecordType.CLOUD_RECORD_PAUSE;
            } else {
                type = CloudRecordType.CLOUD_RECORD_STOP;
            }
        }
        // Only STOP asks for confirmation first; every other type is sent at once.
        if (type == CloudRecordType.CLOUD_RECORD_STOP) {
            Foundation.getUTHandle().addUTUiUserClick("RemoveRecord",
                    "toolbar_record_end", null);
            if (mInMeetingView != null) {
                String title = Utils.getResContext().getString(R.string.hwmconf_title_end_record);
                String tip = Utils.getResContext().getString(R.string.hwmconf_tips_self_end_record);
                // When the user did not create the meeting, the tip names the scheduler.
                if (meetingInfo != null && !meetingInfo.getIsCreator()) {
                    tip = String.format(Utils.getResContext().getString(R.string.hwmconf_tips_other_end_record),
                            meetingInfo.getScheduserName());
                }
                mInMeetingView.showTitleDialog(
                        title,
                        tip,
                        Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        (dialog, button, position) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        },
                        Utils.getResContext().getString(R.string.hwmconf_record_end),
                        (dialog, button, position) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            handleOperateCloudRecord(CloudRecordType.CLOUD_RECORD_STOP);
                            Foundation.getUTHandle().addUTUiUserClick("RemoveRecord",
                                    "dialog_record_end", null);
                        });
            }
        } else {
            handleOperateCloudRecord(type);
        }
    }

    private void handleOperateCloudRecord(CloudRecordType type) {
        NativeSDK.getConfCtrlApi().operateCloudRecord(type, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR result) {
                if (mInMeetingView != null) {
                    String errorMessage = ErrorMessageFactory.create(result);
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = Utils.getResContext().getString(R.string.hwmconf_record_failed_common_tips);
                    }
                    mInMeetingView.showToast(errorMessage, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                // Only a successful START gets a confirmation toast.
                if (mInMeetingView != null && type == CloudRecordType.CLOUD_RECORD_START) {
                    mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_tips_start_record),
                            2000, Gravity.CENTER);
                }
            }
        });
    }

    @Override
    public void onClickAudienceJoin() {
        HCLog.i(TAG, " onClickAudienceJoin ");
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
        String title = (!isPause && isAllowAudienceJoin) ? Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_or_pause)
                : Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_or_not);
        String confirm = (!isPause && isAllowAudienceJoin) ? Utils.getResContext().getString(R.string.hwmconf_webinar_unable_view_and_chat)
                : Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_after_start);
        if (mInMeetingView != null) {
            mInMeetingView.showTitleDialog(
                    title,
                    confirm,
                    Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                    (dialog, button, position) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    },
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, position) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        handleAudienceJoinBtnClicked();
                    });
        }
    }

    /**
     * 允许/禁止观众查看会议内容等
     */
    private void handleAudienceJoinBtnClicked() {
        // If viewing is not allowed, it is allowed. If already allowed, the paused state is
        // toggled. Only timeouts show a toast; other failures are silent.
        HCLog.i(TAG, " handleAudienceJoinBtnClicked ");
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
        if (!isAllowAudienceJoin) {
            NativeSDK.getConfCtrlApi().allowAudienceJoin(true, new SdkCallback<Boolean>() {
                @Override
                public void onFailed(SDKERR retCode) {
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String errorTip = String.format(Utils.getResContext().getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                                Utils.getResContext().getString(R.string.hwmconf_webinar_enable_attendee_view));
                        if (mInMeetingView != null) {
                            mInMeetingView.showToast(errorTip, 2000, Gravity.CENTER);
                        }
                    }
                }

                @Override
                public void onSuccess(Boolean data) {

                }
            });
        } else {
            NativeSDK.getConfCtrlApi().pauseConf(!isPause, new SdkCallback<Boolean>() {
                @Override
                public void onFailed(SDKERR retCode) {
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String errorTip = String.format(Utils.getResContext().getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                                isPause ? Utils.getResContext().getString(R.string.hwmconf_webinar_enable_attendee_view) : Utils.getResContext().getString(R.string.hwmconf_webinar_disable_attendee_view));
                        if (mInMeetingView != null) {
                            mInMeetingView.showToast(errorTip, 2000, Gravity.CENTER);
                        }
                    }
                }

                @Override
                public void onSuccess(Boolean data) {

                }
            });
        }
    }

    private void jumpToLargeVideoFragment() {
        // When page 0 is a data page, large video sits at index 1; otherwise it is page 0.
        if (mInMeetingView != null) {
            if (mInMeetingView.getFragmentItem(0) instanceof DataFragment) {
                mInMeetingView.setViewPageCurrentItem(1);
            } else {
                mInMeetingView.setViewPageCurrentItem(0);
            }
        }
    }

    private void handleWatch(final WatchInfoModel info) {
        // Mode 1 locks onto the given user, mode 0 cancels; other modes are only logged.
        if (info == null) {
            HCLog.e(TAG, " handleWatch watchInfoModel is null ");
            return;
        }
        int mode = info.getMode();
        int userId = info.getUserId();
        HCLog.i(TAG, " handleWatch mode: " + mode);
        if (mode == 1) { // 观看模式 0：取消观看模式 1：锁定模式

            handleWatchModeLock(userId);
        } else if (mode == 0) {
            handleCancelWatch();
        } else {
            HCLog.i(TAG, " handleWatch run else");
        }

    }

    private void handleWatchModeLock(int userId) {
        // The lock is stored before the view check, so it is kept even without a view. If large
        // video is already showing, a high-resolution watch request is sent; otherwise the pager
        // switches to it.
        ConfUIConfig.getInstance().setWatchLockUserId(userId);
        if (mInMeetingView != null) {
            mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_watch_tip), 2000, Gravity.CENTER);
            if (mInMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                jumpToLargeVideoFragment();
            }
        }
    }

    private void handleCancelWatch() {
        // The cancel toast appears only when a lock was set. The high-resolution watch request is
        // sent either way.
        if (ConfUIConfig.getInstance().getWatchLockUserId() != 0) {
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            if (mInMeetingView != null) {
                mInMeetingView.showToast(
                        Utils.getResContext().getString(R.string.hwmconf_cancel_watch_tip), 2000, Gravity.CENTER);
            }
        }
        RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
    }

    /**
     * 应用进入后台
     */
    private void handleEnterBackground() {
        // Only marks the view for restore; the redraw happens in handleEnterForeground.
        HCLog.i(TAG, " handleEnterBackground ");
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            // 正在共享时不处理
            return;
        }

        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            // 无悬浮窗权限时不需要恢复画面
            return;
        }

        isNeedRestoreView = true;
    }

    /**
     * 应用进入前台
     */
    private void handleEnterForeground() {
        // Returns without work for audio meetings or when no restore was marked; no meeting info
        // counts as video and SVC.
        HCLog.i(TAG, " handleEnterForeground ");
        // 视频会议
        boolean isVideoConf = true;
        boolean isSvcConf = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            isSvcConf = meetingInfo.getIsSvc();
        }

        if (!isVideoConf || !isNeedRestoreView) {
            return;
        }
        isNeedRestoreView = false;

        // 先关闭渲染，恢复画面后再打开
        RenderManager.getIns().controlRender(3, false);
        if (isSvcConf) {
            ConfRoleStrategyFactory.getStrategy().restoreView(mInMeetingView);
        }
        RenderManager.getIns().controlRender(3, true);
    }

    @Override
    public void viewDataChanged(int type, Object obj) {
        if (type == ObserverConstants.CONF_HANDLE_WATCH) {
            if (obj instanceof WatchInfoModel) {
                WatchInfoModel watchInfoModel = (WatchInfoModel) obj;
                handleWatch(watchInfoModel);
            } else {
                HCLog.e(TAG, "receive CONF_HANDLE_WATCH, obj is not WatchInfoModel:" + obj);
            }
        } else {
            HCLog.e(TAG, "viewDataChanged, may miss handle this msg, indKey is " + type);
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // Unregisters from ConfMsgHandler; called by removeListener.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // Subscribes only to CONF_HANDLE_WATCH; called by addListener.
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_HANDLE_WATCH, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        // Ignored until connected. Any state other than BACKGROUND is treated as foreground.
        if (!NativeSDK.getConfStateApi().getConfIsConnected()) {
            return;
        }
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeJoinConfFailedNotify(JoinConfFailedState joinConfFailedState) {
        // The sticky event is removed first, so it is handled once and not re-delivered to a later
        // registration.
        EventBus.getDefault().removeStickyEvent(joinConfFailedState);
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        HCLog.i(TAG, " subscribeJoinConfFailedNotify isConfExist: " + isConfExist + " isCallExist: " + isCallExist);
        // Ignored while a conference or call still exists.
        if (isConfExist || isCallExist) {
            return;
        }
        String err = ErrorMessageFactory.create(joinConfFailedState.getResult());

        // A timeout shows the quick-feedback dialog when that strategy is on, otherwise routes out
        // with the timeout code.
        if (joinConfFailedState.getResult() == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            if (ConfUI.getInstance().getQuickFeedbackDialogStrategy().isShowQuickFeedbackDialog()) {
                showQuickFeedbackDialog(err);
            } else {
                goRouteOtherActivity(SDKERR.SDK_CONFCTRL_TIMEOUT.getValue(), joinConfFailedState.getDesc());
            }
            return;
        }

        // A readable error shows a dialog; with no text, the screen routes away with the result
        // code.
        if (!TextUtils.isEmpty(err)) {
            HCLog.i(TAG, " subscribeJoinConfFailedNotify err " + err);
            ConfUI.getInstance().getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(true);
            showJoinConfFailedDialog(joinConfFailedState, err);
            return;
        }
        goRouteOtherActivity(joinConfFailedState.getResult().getValue(), joinConfFailedState.getDesc());
    }

    /**
     * 订阅数据共享的状态
     *
     * @param dataShareState 数据共享状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        // Sharing start clears the speaker tip via a null list; sharing stop restores it from the
        // live speaker list. Other states do nothing.
        HCLog.i(TAG, " subscribeDataShareState dataShareState " + dataShareState.getState().name());
        if (dataShareState.getState() == DataShareState.State.START) {
            setSpeakerBottomTips(null);
        } else if (dataShareState.getState() == DataShareState.State.STOP) {
            List<ConfSpeaker> speakerList = NativeSDK.getConfStateApi().getSpeakerList();
            setSpeakerBottomTips(speakerList);
        }
    }

    private void showJoinConfFailedDialog(JoinConfFailedState joinConfFailedState, String err) {
        if (mInMeetingView != null) {
            // This error routes out with no dialog. Anonymous joins refused by conference policy
            // show a login choice, but only when the app's package name matches a fixed value; all
            // else shows an acknowledge dialog.
            if (joinConfFailedState.getResult() == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
                goRouteOtherActivity(0, null);
            } else if (ConfRouter.ACTION_ANONYMOUS_JOIN_CONF
                    .equals(ConfRouter.getJoinConfType())
                    && (joinConfFailedState.getResult() == SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS
                    || joinConfFailedState.getResult() == SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG
                    || joinConfFailedState.getResult() == SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED)
                    && Utils.getApp().getPackageName().equals("com.huawei.CloudLink")) {
                mInMeetingView.showBaseDialog(err,
                        Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        (dialog, button, position) -> doLeaveConf(dialog),
                        Utils.getResContext().getString(R.string.hwmconf_goto_login),
                        (dialog, button, position) -> mInMeetingView.goRouteLoginActivity());
            } else {
                mInMeetingView.showAlertDialog(err,
                        Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                        false, 3,
                        (dialog, button, position) -> doLeaveConf(dialog));
            }
        }
    }

    /**
     * 处理会议结束
     *
     * @param reason 原因
     */
    @Override
    public void handleConfEnded(SDKERR reason, ConfEndInfo confEndInfo) {
        HCLog.i(TAG, " handleConfEnded result: " + reason);
        // The foreground service always stops, but dialogs need a view; without one nothing else
        // happens.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        if (mInMeetingView != null) {
            // The two checks are independent, so both dialogs may appear; each button routes out
            // with the reason code.
            if (confEndInfo != null && confEndInfo.getIsClosedByOtherHost()) {
                mInMeetingView.showAlertDialog(String.format(Utils.getResContext().getString(R.string.hwmconf_host_ended_meeting),
                        confEndInfo.getOtherHost()),
                        Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                        false,
                        Gravity.CENTER,
                        (dialog, button, position) -> {
                            goRouteOtherActivity(reason.getValue(), Utils.getResContext().getString(R.string.hwmconf_is_ended));
                        });
            }
            if (reason == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK) {
                mInMeetingView.showAlertDialog(Utils.getResContext().getString(R.string.hwmconf_sep_31),
                        Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                        false,
                        3,
                        (dialog, button, position) -> {
                            goRouteOtherActivity(reason.getValue(), Utils.getResContext().getString(R.string.hwmconf_is_ended));
                        });
            }
        }
    }

    private void showQuickFeedbackDialog(String err) {
        // An empty error shows nothing and does not route away. Otherwise the feedback prompt is
        // appended, and both buttons leave, the confirm button sending quick feedback first.
        if (!TextUtils.isEmpty(err)) {
            err = err + Utils.getResContext().getString(R.string.hwmconf_app_feedback_message_tips);
            HCLog.i(TAG, " showQuickFeedbackDialog err " + err);
            ConfUI.getInstance().getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(true);
            if (mInMeetingView != null) {
                final String finalErr = err;
                mInMeetingView.showBaseDialog(err,
                        Utils.getResContext().getString(R.string.hwmconf_app_cancel),
                        (dialog, which, position) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            doLeaveConf(dialog);
                        },
                        Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        (dialog, which, position) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (ConfUI.getQuickFeedback() != null) {
                                ConfUI.getQuickFeedback().quickFeedback(mInMeetingView.getActivity(),
                                        SDKERR.SDK_CONFCTRL_TIMEOUT.getValue(), finalErr);
                            }
                            doLeaveConf(dialog);
                        });
            }
        }
    }

    final void doLeaveConf(Dialog dialog) {
        // Resets the anonymous-error flag before routing out. The dialog is dismissed directly, so
        // callers pass a non-null one.
        ConfUI.getInstance().getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(false);
        dialog.dismiss();
        goRouteOtherActivity(0, Utils.getResContext().getString(R.string.hwmconf_exit));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeGoRouteOtherActivityNotify(GoRouteOtherActivityNotify state) {
        // Routes out with the event's result code and no message.
        goRouteOtherActivity(state.getResult(), null);
    }

    /**
     * 创建启动定时器
     */
    private void startTimer() {
        // Cancels first so at most one task is pending. The task runs on the Timer's own thread
        // after 2000 ms and shows the toast only if the switch finished.
        cancelTimer();
        if (mInMeetingView == null) {
            return;
        }
        mIsStartTimer = true;
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!mIsSwitchStart && mInMeetingView != null) {
                    mInMeetingView.setSwitchRoleOverlayViewVisibility(View.GONE);
                    mInMeetingView.showToast(mSwitchToast, 3000, Gravity.CENTER);
                }
                // The task cancels its own timer, which also clears mIsStartTimer for later
                // notifications.
                cancelTimer();
            }
        }, 2000L);
    }

    /**
     * 销毁定时器
     */
    private void cancelTimer() {
        // The flag is cleared even when no timer exists, so handleSwitchRoleNotify toasts
        // immediately again.
        mIsStartTimer = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
