/*
 * Presenter base for the in-meeting screens that turns SDK notifications into view actions: ending
 * the UI, invitation dialogs for unmuting, opening the camera and sharing, and no-stream toasts.
 * The constructor registers four notify callbacks and onDestroy removes them, so each presenter
 * must see both calls. Invitations that arrive while a floating window is active are skipped.
 * Pending invitations held in ConfUIConfig are replayed from onResume. Subclasses also get a
 * language list for simultaneous interpretation, built from the conference channels and ordered
 * with fixed languages first and custom ones last.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.InviteShareState;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.view.InMeetingBaseView;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the view reference and the SDK callbacks; every handler reads the current activity from
 * HCActivityManager instead of keeping one.
 */
public class InMeetingBasePresenter implements Presenter {
    static final String TAG = InMeetingBasePresenter.class.getSimpleName();

    /**
     * Conference-end notifications are forwarded to handleConfEnded, which subclasses may
     * override; the reason description string is not passed on.
     */
    private ConfMgrNotifyCallback mBaseConfMgrNotifyCallback = new ConfMgrNotifyCallback() {

        @Override
        public void onConfEndedNotify(SDKERR reason, String reasonDes, ConfEndInfo confEndInfo) {
            InMeetingBasePresenter.this.handleConfEnded(reason, confEndInfo);
        }
    };

    /**
     * Forwards the end of a private call to handleCallEnded, so a finished call closes the
     * in-meeting UI the same way a conference end does.
     */
    private PrivateConfCallNotifyCallback mBasePrivateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onEndCallNotify(CallRecordInfo callRecordInfo) {
            InMeetingBasePresenter.this.handleCallEnded(callRecordInfo);
        }
    };

    /**
     * Routes state notifications to the invite and no-stream handlers.
     */
    private ConfStateNotifyCallback mBaseConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onInviteOpenMicNotify(boolean isInvite, InviteOpenMicType openType, int unUserId) {
            HCLog.i(TAG, "onInviteOpenMicNotify isOpen : " + isInvite + " openType : "
                    + openType + " inviterUserId : " + unUserId);
            // An unmute invitation is acted on only when isInvite is true and neither the audio
            // nor the video floating window is active; a revoked invitation (isInvite false) is
            // only logged.
            if (isInvite && !FloatWindowsManager.getInstance().isAudioFloatMode()
                    && !FloatWindowsManager.getInstance().isVideoFloatMode()) {
                handleInviteOpenMicRequest(openType, unUserId);
            }
        }

        @Override
        public void onInviteOpenCameraNotify(boolean isOpen, int unUserId) {
            HCLog.i(TAG, "onInviteOpenCameraNotify isOpen : " + isOpen + " inviterUserId : " + unUserId);
            // 仅在摄像头关闭且不处于悬浮窗模式时弹出开摄像头邀请框
            if (isOpen && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_OFF
                    && !FloatWindowsManager.getInstance().isAudioFloatMode()
                    && !FloatWindowsManager.getInstance().isVideoFloatMode()) {
                handleInviteOpenCameraRequest(unUserId);
            }
        }

        // The duration is passed through unchanged; handleMediaNoStreamNotify picks the message
        // from it.
        @Override
        public void onConfNoStreamNotify(int noStreamDuration) {
            handleMediaNoStreamNotify(noStreamDuration);
        }
    };

    /**
     * Both the invite and the cancel notifications reach handleInviteShare, which ignores the
     * false case.
     */
    private ConfCtrlNotifyCallback mBaseConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {

        @Override
        public void onInviteShareNotify(boolean isInviteShare) {
            handleInviteShare(isInviteShare);
        }
    };


    /**
     * View that receives finishUi and toasts; every use checks it for null first.
     */
    InMeetingBaseView mInMeetingBaseView;

    public InMeetingBasePresenter(InMeetingBaseView inMeetingBaseView) {
        this.mInMeetingBaseView = inMeetingBaseView;
        // The four registrations must match the four removals in onDestroy; a missing removal
        // would leave the SDK calling into a presenter whose view is gone.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mBaseConfMgrNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(mBasePrivateConfCallNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mBaseConfStateNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mBaseConfCtrlNotifyCallback);
    }

    @Override
    public void onStop() {

    }

    /**
     * Each resume replays any invitation recorded in ConfUIConfig, so an invite that arrived while
     * the app was in a floating window is shown once the full screen is back.
     */
    @Override
    public void onResume() {
        doFloatWindowLogic();
    }

    @Override
    public void onPause() {

    }

    /**
     * Unregisters the same callback instances added in the constructor; they are kept in fields so
     * the exact objects can be removed.
     */
    @Override
    public void onDestroy() {
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mBaseConfMgrNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(mBasePrivateConfCallNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mBaseConfStateNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mBaseConfCtrlNotifyCallback);
    }

    ///////////////////////////////////////监听回调///////////////////////////////////////
    protected void handleConfEnded(SDKERR reason, ConfEndInfo confEndInfo) {
        // Any end reason closes the UI; subclasses can override this to react to particular
        // reasons.
        HCLog.i(TAG, " handleConfEnded reason: " + reason);
        if (mInMeetingBaseView != null) {
            mInMeetingBaseView.finishUi();
        }
    }

    /**
     * The call record is not inspected; every call end closes the UI.
     */
    protected void handleCallEnded(CallRecordInfo callEndInfo) {
        HCLog.i(TAG, " handleCallEnded ");
        if (mInMeetingBaseView != null) {
            mInMeetingBaseView.finishUi();
        }
    }


    ///////////////////////////////////////公共方法///////////////////////////////////////
    //处理开麦等相关逻辑
    private void doFloatWindowLogic() {
        // A non-null type means an unmute invitation is pending; the type is reset to null after
        // handling, so a later resume does not show it again.
        InviteOpenMicType inviteOpenMicType = ConfUIConfig.getInstance().getInviteOpenMicType();
        if (inviteOpenMicType != null) {
            handleInviteOpenMicRequest(inviteOpenMicType,
                    ConfUIConfig.getInstance().getInviterMicUserId());
            ConfUIConfig.getInstance().setInviteOpenMicType(null);
        }
        // The camera invitation flag is cleared right after the dialog is requested, so each
        // stored invitation is replayed at most once.
        if (ConfUIConfig.getInstance().isInviteCamera()) {
            handleInviteOpenCameraRequest(
                    ConfUIConfig.getInstance().getInviterCameraUserId());
            ConfUIConfig.getInstance().setInviteCamera(false);
        }
        // The share flag is cleared only when the current activity is an InMeetingBaseActivity, so
        // the invitation stays pending and is retried on a later resume if another screen is on
        // top.
        if (ConfUIConfig.getInstance().isInviteShare()) {
            Activity activity = HCActivityManager.getInstance().getCurActivity();
            if (activity instanceof InMeetingBaseActivity) {
                InMeetingBaseActivity confBaseActivity = (InMeetingBaseActivity) activity;
                showInviteShareDialog(confBaseActivity);
                ConfUIConfig.getInstance().setInviteShare(false);
            }
        }
        // The invite indicator on the floating window is hidden after every replay, whether or not
        // anything was pending.
        FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.GONE);
    }

    /**
     * 主持人只处理全体静音类型的开麦邀请，其他类型直接忽略
     */
    private void handleInviteOpenMicRequest(InviteOpenMicType inviteOpenMicType, int inviterUserId) {
        HCLog.i(TAG, "Enter handleInviteOpenMicRequest ");
        // The dialog is tied to whatever activity is on top at this moment, not to the view this
        // presenter was built with.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        // A host ignores every invitation type except OPEN_MIC_MUTE_ALL; other participants go on
        // to the checks below.
        if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL &&
                NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            HCLog.i(TAG, "handleInviteOpenMicRequest ROLE_HOST and inviteOpenMicType is not OPEN_MIC_MUTE_ALL return");
            return;
        }
        // When BlackActivity is on top, it is finished and the same request is posted again after
        // 1000 ms, giving the in-meeting activity time to come back to the front; the retry runs
        // the full checks again.
        if (activity instanceof BlackActivity) {
            activity.finish();
            HCLog.i(TAG, "handleInviteOpenMicRequest activity instanceof BlackActivity finish");
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                HCLog.i(TAG, "recall handleInviteOpenMicRequest ");
                handleInviteOpenMicRequest(inviteOpenMicType, inviterUserId);
            }, 1000);
            return;
        }
        // Any other foreground activity drops the request without a dialog.
        if (!(activity instanceof InMeetingBaseActivity)) {
            HCLog.i(TAG, "skip handleInviteOpenMicRequest not in InMeetingBaseActivity");
            return;
        }

        String openMicText = Utils.getResContext().getString(R.string.hwmconf_host_require_unmute);
        // COMMON and MUTE_ALL share the unmute text, ROLLCALL gets the give-floor text, and every
        // other type returns here without a dialog.
        if (inviteOpenMicType == InviteOpenMicType.OPEN_MIC_COMMON || inviteOpenMicType == InviteOpenMicType.OPEN_MIC_MUTE_ALL) {
            openMicText = Utils.getResContext().getString(R.string.hwmconf_host_require_unmute);
        } else if (inviteOpenMicType == InviteOpenMicType.OPEN_MIC_ROLLCALL) {
            openMicText = Utils.getResContext().getString(R.string.hwmconf_participant_receive_give_floor_require);
        } else {
            HCLog.i(TAG, "OPEN_MIC_CHAIR do Nothing");
            return;
        }
        showInviteOpenMicDialog(openMicText, (InMeetingBaseActivity) activity, inviterUserId, inviteOpenMicType);
    }

    /**
     * Shows the two-button unmute dialog on the given activity; the refuse button keeps the
     * microphone muted and the confirm button unmutes it.
     */
    private void showInviteOpenMicDialog(String content, InMeetingBaseActivity inMeetingBaseActivity,
                                         int inviterUserId, InviteOpenMicType inviteOpenMicType) {
        HCLog.i(TAG, "Enter showInviteOpenMicDialog inviteOpenMicType ： " + inviteOpenMicType);
        if (inMeetingBaseActivity == null) {
            HCLog.e(TAG, " showInviteOpenMicDialog return inMeetingBaseActivity is null");
            return;
        }
        // While a dialog is already showing, only a ROLLCALL invitation replaces it; any other
        // type leaves the current dialog in place and is dropped.
        if (inMeetingBaseActivity.isInviteOpenMicDialogShowing()) {
            if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_ROLLCALL) {
                HCLog.i(TAG, "remain showing Dialog");
                return;
            } else {
                inMeetingBaseActivity.hideInviteOpenMicDialog();
            }

        }
        inMeetingBaseActivity.showInviteOpenMic("", content,
                Utils.getResContext().getString(R.string.hwmconf_keep_mute), (dialog, button, which) -> {
                    HCLog.i(TAG, "refuseOpenMic");
                    Foundation.getUTHandle().addUTUiUserClick("", "ask_to_unmute_cancel", null);
                    // A MUTE_ALL invitation has no single inviter to answer, so keeping mute sends
                    // no refusal; other types report the refusal to inviterUserId.
                    if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL) {
                        refuseOpenMic(inviterUserId);
                    }
                    inMeetingBaseActivity.hideInviteOpenMicDialog();
                },
                Utils.getResContext().getString(R.string.hwmconf_cancel_mute), (dialog, button, which) -> {
                    HCLog.i(TAG, "unMuteMicrophone");
                    Foundation.getUTHandle().addUTUiUserClick("", "ask_to_unmute_confirm", null);
                    // Confirming unmutes the local microphone directly; no reply is sent to the
                    // inviter.
                    NativeSDK.getDeviceMgrApi().muteMicrophone(false);
                    inMeetingBaseActivity.hideInviteOpenMicDialog();
                });
    }

    /**
     * Sends the refusal to the inviter; only a confirmed timeout is reported to the user with a
     * 2000 ms centered toast, and other errors are only logged.
     */
    private void refuseOpenMic(int inviterUserId) {
        NativeSDK.getConfCtrlApi().refuseOpenMic(inviterUserId, new SdkCallback<Void>() {

            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, " refuseOpenMic onFailed error " + error);
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String toastMsg = Utils.getResContext().getString(R.string.hwmconf_keep_mute_timeout);
                    if (mInMeetingBaseView != null) {
                        mInMeetingBaseView.showToast(toastMsg, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, " refuseOpenMic onSuccess");
            }
        });
    }

    /**
     * Public so callers outside the notify path can raise the camera invitation; it needs an
     * InMeetingBaseActivity on top, otherwise it logs and returns.
     */
    public void handleInviteOpenCameraRequest(int inviterUserId) {
        HCLog.i(TAG, "handleInviteOpenCameraRequest ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (!(activity instanceof InMeetingBaseActivity)) {
            HCLog.i(TAG, "skip handleInviteOpenCameraRequest not in InMeetingBaseActivity");
            return;
        }
        ((InMeetingBaseActivity)activity).hideInviteOpenCameraDialog();
        ((InMeetingBaseActivity)activity).showInviteOpenCamera("",
                Utils.getResContext().getString(R.string.hwmconf_host_require_open_video),
                Utils.getResContext().getString(R.string.hwmconf_keep_closed),
                (dialog, button, which) -> {
                    HCLog.i(TAG, "refuseOpenCamera");
                    Foundation.getUTHandle().addUTUiUserClick("", "ask_to_open_camera_cancel", null);
                    // Refusal mirrors refuseOpenMic: a timeout gives a toast, other failures are
                    // only logged, and the dialog closes without waiting for the result.
                    NativeSDK.getConfCtrlApi().refuseOpenCamera(inviterUserId, new SdkCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            HCLog.i(TAG, "refuseOpenCamera onSuccess");
                        }

                        @Override
                        public void onFailed(SDKERR error) {
                            HCLog.e(TAG, "refuseOpenCamera onFailed error " + error);
                            if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String toastMsg = Utils.getResContext().getString(R.string.hwmconf_prohibit_open_video_timeout);
                                if (mInMeetingBaseView != null) {
                                    mInMeetingBaseView.showToast(toastMsg, 2000, Gravity.CENTER);
                                }
                            }
                        }
                    });
                    dialog.dismiss();
                },
                Utils.getResContext().getString(R.string.hwmconf_open_video),
                (dialog, button, which) -> {
                    HCLog.i(TAG, "openCamera");
                    Foundation.getUTHandle().addUTUiUserClick("", "ask_to_open_camera_confirm", null);
                    dialog.dismiss();
                    // Opening the camera is gated on the front-camera permission, requested
                    // against the activity on top at click time; a denial is only logged and the
                    // camera stays closed.
                    PermissionUtil.checkAndRequestPermission(HCActivityManager.getInstance().getCurActivity(),
                            "FRONT_CAMERA_PERMISSION", new CLPPermissionGrentListener() {

                                @Override
                                public void onGrant() {
                                    HCLog.i(TAG, "checkAndRequestPermission onGrant");
                                    // Runs only after the grant, and can still refuse to open the
                                    // camera when video bandwidth is low.
                                    handleOpenCamera();
                                }

                                @Override
                                public void onDeny() {
                                    HCLog.e(TAG, "checkAndRequestPermission onDeny");
                                }
                            });
                });
    }

    /**
     * The toast depends on how long media has been missing: 31 or more shows the poor-network
     * text, while 30 or less, for example 12, is formatted into the no-stream tip with the number.
     */
    private void handleMediaNoStreamNotify(int duration) {
        HCLog.i(TAG, " handleMediaNoStreamNotify duration: " + duration);
        String message;
        if (duration > 30) {
            message = Utils.getResContext().getString(R.string.hwmconf_poor_network_connecting);
        } else {
            message = String.format(Utils.getResContext().getString(R.string.hwmconf_lang_native_no_stream_tip), duration);
        }
        if (mInMeetingBaseView != null) {
            mInMeetingBaseView.showToast(message, 2000, Gravity.CENTER);
        }
    }

    private void handleInviteShare(boolean isInviteShare) {
        HCLog.i(TAG, " onInviteShareNotify isInviteShare: " + isInviteShare);
        // 是否被邀请共享
        if (isInviteShare && (!TupConfig.isNeedScreenShare() || HCActivityManager.getInstance().getHiCarCurActivity() instanceof HiCarInMeetingActivity)) {
            // 不需要屏幕共享或Hicar场景不做处理
            HCLog.i(TAG, "not need screen share or is HiCar. isInviteShare: " + isInviteShare);
            return;
        }
        // The dialog needs an invitation, an InMeetingBaseActivity on top, ConfUIConfig reporting
        // isForegroundHideFloatView and the app alive; if any check fails nothing is shown here.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (isInviteShare && activity instanceof InMeetingBaseActivity
                && ConfUIConfig.getInstance().isForegroundHideFloatView() && DeviceUtil.isAppAlive(Utils.getApp())) {
            showInviteShareDialog((InMeetingBaseActivity) activity);
        }
    }

    /**
     * Shows the share invitation; rejecting answers the SDK, and accepting brings back the main
     * meeting screen and signals that sharing should start.
     */
    private void showInviteShareDialog(InMeetingBaseActivity confBaseActivity) {
        if (confBaseActivity == null) {
            HCLog.e(TAG, " showInviteShareDialog return confBaseActivity is null");
            return;
        }
        // Hiding before showing keeps a single share dialog when invitations repeat.
        confBaseActivity.hideInviteShareDialog();
        confBaseActivity.showInviteShareDialog("",
                Utils.getResContext().getString(R.string.hwmconf_invited_to_share),
                Utils.getResContext().getString(R.string.hwmconf_invited_to_share_reject),
                (dialog, button, which) -> {
                    Foundation.getUTHandle().addUTUiUserClick("Participant", "item_answer_screen_share_cancel", null);
                    dialog.dismiss();
                    // Reason 0 is passed to the SDK when the user taps reject.
                    doRejectInviteShare(0);
                },
                Utils.getResContext().getString(R.string.hwmconf_invited_to_share_accept),
                (dialog, button, which) -> {
                    Foundation.getUTHandle().addUTUiUserClick("Participant", "item_answer_screen_share_confirm", null);
                    dialog.dismiss();
                    // From any in-meeting screen other than InMeetingActivity, the main meeting
                    // activity is started with the return-to-conference action; NEW_TASK is
                    // required because it is started from the application context, not an
                    // activity.
                    if (!(confBaseActivity instanceof InMeetingActivity)) {
                        Intent intent = new Intent(Utils.getApp(), InMeetingActivity.class);
                        intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The state is posted sticky, so a subscriber that registers after the
                        // activity starts still receives it.
                        Utils.getApp().startActivity(intent);
                    }
                    //响应屏幕共享
                    EventBus.getDefault().postSticky(new InviteShareState(true, false));
                });
    }

    // rejectReason 为拒绝邀请共享的原因
    private void doRejectInviteShare(int rejectReason) {
        // Only the rejection path uses this; success is logged and failure produces a 5000 ms
        // centered toast.
        HCLog.i(TAG, "doRejectInviteShare");
        NativeSDK.getConfCtrlApi().answerInviteShare(false, rejectReason, new SdkCallback<InviteShareResult>() {
            @Override
            public void onSuccess(InviteShareResult result) {
                HCLog.i(TAG, "answerInviteShare success isAccept: " + false);
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "answerInviteShare failed isAccept: " + false);
                // Message priority: a timeout text overrides everything, then the factory message
                // for the code, then the generic rejection-failure text when the factory returns
                // empty.
                String tipsMsg = ErrorMessageFactory.create(retCode);
                if (StringUtil.isEmpty(tipsMsg)) {
                    tipsMsg = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                }
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    tipsMsg = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                }
                if (mInMeetingBaseView != null) {
                    mInMeetingBaseView.showToast(tipsMsg, 5000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * When ConfUIConfig reports low video bandwidth the camera stays closed and a failure toast is
     * shown; otherwise the camera is opened.
     */
    final void handleOpenCamera() {
        if (ConfUIConfig.getInstance().isLowVideoBw()) {
            //视频带宽过低时不开启摄像头
            if (mInMeetingBaseView != null) {
                mInMeetingBaseView.showToast(
                        Utils.getResContext().getString(R.string.hwmconf_enable_camera_failed), 2000, Gravity.CENTER);
            }
            return;
        }
        NativeSDK.getDeviceMgrApi().openCamera(true);
    }


    ///////////////////////////////////////语言选择///////////////////////////////////////
    protected List<LanguageAdapterModel> getLanguageModelList(boolean isPortrait) {
        // A null channel list from the SDK becomes an empty list, so the steps below always get a
        // list.
        List<ConfLanguageChannelInfo> simulInterpretList = new ArrayList<>();
        if (NativeSDK.getConfStateApi().getConfSimuInterpret() != null) {
            simulInterpretList = NativeSDK.getConfStateApi().getConfSimuInterpret();
        }
        // transformToLanguageModel never returns null, so sorting always runs.
        List<LanguageAdapterModel> list = transformToLanguageModel(simulInterpretList, isPortrait);
        if (list != null) {
            sortLanguageList(list);
        }
        return list;
    }

    /**
     * Maps each channel to a list item through LanguageManager; codes it does not know are
     * dropped, so the result can be shorter than the input.
     */
    protected List<LanguageAdapterModel> transformToLanguageModel(List<ConfLanguageChannelInfo> customList, boolean isPortrait) {
        // Null input gives an immutable empty list, which callers must not add to.
        if (customList == null) {
            return Collections.emptyList();
        }
        HCLog.i(TAG, "custom language size: " + customList.size());
        List<LanguageAdapterModel> list = new ArrayList<>();
        for (ConfLanguageChannelInfo custom : customList) {
            LanguageModel findLanguage = LanguageManager.findLanguageByCode(custom.getLanguageCode());
            if (findLanguage != null) {
                // Portrait uses the dark image and landscape the list image; only custom languages
                // show an abbreviation on the right.
                LanguageAdapterModel model =
                        new LanguageAdapterModel(isPortrait ? findLanguage.getDarkImageId() : findLanguage.getListImageId(),
                                findLanguage.getLanguageName(),
                                findLanguage.isCustom() ? findLanguage.getAbbreviation() : "",
                                findLanguage.getCode(),
                                findLanguage.isCustom());
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Sorts in place: the fixed languages come first, then the others alphabetically, then custom
     * languages in their original order.
     */
    protected void sortLanguageList(List<LanguageAdapterModel> list) {
        if (list == null) {
            return;
        }

        // Custom entries are taken out first, so they neither join the alphabetical sort nor the
        // fixed slots and can be appended unchanged at the end.
        List<LanguageAdapterModel> customModel = new ArrayList<>();
        Iterator<LanguageAdapterModel> iterator = list.iterator();
        LanguageAdapterModel model;
        while (iterator.hasNext()) {
            model = iterator.next();
            if (model.isCustom) {
                customModel.add(model);
                iterator.remove();
            }
        }

        // A system language starting with "zh" switches both the sort key to pinyin and the fixed
        // slots to include Chinese.
        String language = LanguageUtil.getLanguage(Utils.getApp());
        boolean isZh = language.startsWith("zh");

        // sortList sorts the same list object and returns it, so the reassignment still points at
        // the caller's list.
        list = sortList(list, isZh);
        // Slot order is origin, Chinese, English for a zh locale and origin, English otherwise;
        // outside zh, Chinese stays in the alphabetical part.
        LanguageAdapterModel[] simulModel = new LanguageAdapterModel[isZh ? 3 : 2];

        Iterator<LanguageAdapterModel> simulIterator = list.iterator();
        while (simulIterator.hasNext()) {
            model = simulIterator.next();
            // Each matched fixed language is moved from the list into its slot; an absent language
            // leaves its slot null.
            if (model.code == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                simulModel[0] = model;
                simulIterator.remove();
            } else if (model.code == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN) {
                simulModel[isZh ? 2 : 1] = model;
                simulIterator.remove();
            } else if (model.code == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN && isZh) {
                simulModel[1] = model;
                simulIterator.remove();
            }
        }

        // Inserting at index 0 from the last slot to the first keeps slot order at the front and
        // skips nulls. Example for zh with origin, English and Chinese present: [origin, Chinese,
        // English, sorted rest…].
        for (int i = simulModel.length - 1; i >= 0; i--) {
            if (simulModel[i] != null) {
                list.add(0, simulModel[i]);
            }
        }
        // Custom languages go last, in the order they came from the conference.
        list.addAll(customModel);
    }

    /**
     * Sorts by the item's str field, placing nulls last; under zh only the pinyin of the first
     * character is compared.
     */
    private List<LanguageAdapterModel> sortList(List<LanguageAdapterModel> languageList, boolean isZh) {
        // Collections.sort is stable, so items whose first characters share a pinyin keep their
        // incoming order.
        Collections.sort(languageList, (o1, o2) -> {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return 1;
            }
            if (o2 == null) {
                return -1;
            }
            if (isZh) {
                String firstLetterA = HWMPinYin.toPinyin(o1.str.charAt(0));
                String firstLetterB = HWMPinYin.toPinyin(o2.str.charAt(0));
                return firstLetterA.compareTo(firstLetterB);
            }

            return o1.str.compareTo(o2.str);
        });
        return languageList;
    }

    /**
     * List item for the language picker; the code drives fixed-slot placement and isCustom marks
     * languages that sortLanguageList appends at the end.
     */
    protected static class LanguageAdapterModel extends SelectableItemAdapter.SelectableItemData {
        ConfSupportLanguageType code;
        String languageName;
        String abbreviation;
        boolean isCustom;

        /**
         * text and rightStr also go to the adapter base for display; the copies kept here serve
         * the getters and sorting.
         */
        public LanguageAdapterModel(int imageRes, String text,
                                    String rightStr, ConfSupportLanguageType code, boolean isCustom) {
            super(imageRes, text, rightStr);
            this.code = code;
            this.languageName = text;
            this.abbreviation = rightStr;
            this.isCustom = isCustom;
        }

        public String getLanguageName() {
            return languageName;
        }

        public ConfSupportLanguageType getCode() {
            return code;
        }
    }

}
