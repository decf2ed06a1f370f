/*
 * Receives conference-manager notifications from the native SDK and turns them into shared UI
 * state, toasts, dialogs, event-bus posts and saved conference history. The single instance
 * registers itself as the SDK callback when it is constructed, so the first getInstance call is
 * what starts notification delivery. On connect it resets incoming-call state, applies the beauty
 * setting, starts the foreground service and records the conference in one of two history stores
 * chosen by the join type. On end it branches on the reason and then always stops the foreground
 * service and media player and clears the shared UI config. Incoming invitations are rejected,
 * auto-answered, or routed to the UI with ringing.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.JoinVmrState;
import com.huawei.hwmbiz.login.LogoutUtil;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.board.BoardProjectionReceiver;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfUserDaoImpl;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfMgrObserver extends ConfMgrNotifyCallback {
    private static final String TAG = ConfMgrObserver.class.getSimpleName();

    /**
     * Receiver that is unregistered from the application context and nulled when a conference
     * ends; the null check there makes ending without one set a no-op.
     */
    private BoardProjectionReceiver projectionReceiver;

    /**
     * Private so that only the holder creates the object, which keeps the SDK callback registered
     * exactly once.
     */
    private ConfMgrObserver() {
        init();
    }

    public static ConfMgrObserver getInstance() {
        return ConfMgrObserver.ConfMgrObserverHolder.INSTANCE;
    }

    private void init() {
        // 添加会议信息监听
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(this);
    }

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo confConncectedInfo) {
        HCLog.i(TAG, " recv onConfConnectedNotify ");
        ConfUIConfig.getInstance().clearIncomingCall();
        // Start time is taken at the moment the connect notification arrives.
        ConfUIConfig.getInstance().setStartTime(System.currentTimeMillis());

        // The stored beauty preference is pushed to the device API on whatever thread the
        // observable emits on; a failure is only logged and leaves beauty unchanged.
        HWMBizSdk.getPrivateConfigApi().isOpenBeauty()
                .subscribe(isOpenBeauty -> NativeSDK.getDeviceMgrApi().enableBeauty(isOpenBeauty),
                        throwable -> HCLog.e(TAG, "onConfConnectedNotify isOpenBeauty error " + throwable));

        // Marks the call active; onConfEndedNotify sets it back to false.
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(true);
        ConfUIConfig.getInstance().refreshSharingLockEnable();
        ConfUIConfig.getInstance().refreshOutgoingShowNumber();
        ForegroundServiceUtil.startForegroundService(Utils.getApp());

        // The VMR conference ID is preferred when it is non-empty, otherwise the plain conference
        // ID is used; e.g. VMR ID "" and conf ID "123" gives "123". A null info skips both history
        // saving and the join statistic.
        if (confConncectedInfo != null) {
            String confId;
            if (!TextUtils.isEmpty(confConncectedInfo.getVmrConfId())) {
                confId = confConncectedInfo.getVmrConfId();
            } else {
                confId = confConncectedInfo.getConfId();
            }
            saveConfHistory(confId, confConncectedInfo.getConfSubject());
            // The join statistic is recorded only when the conference was entered through an
            // incoming invitation.
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_NEW_INCOMING_CONF)) {
                Foundation.getUTHandle().addUTCommonJoinConf(confId, 4, "0", "");
            }
        }

        if (TupConfig.isNeedConfChat()) {
            // Called only for the side effect of creating the chat manager; the returned instance
            // is discarded.
            ImChatManager.getInstance();
        }
    }

    /**
     * 新接收到会议通知
     *
     * @param confIncommingInfo 会议邀请信息
     */
    @Override
    public void onConfIncomingNotify(ConfIncommingInfo confIncommingInfo) {
        if (confIncommingInfo == null) {
            HCLog.i(TAG, "receive conf but confIncommingInfo is null");
            return;
        }
        // The answer type picks one of three paths: auto-decline rejects and returns, auto-answer
        // routes without ringing when an activity is resumed, and any other type routes and rings.
        HWMIncomingAnswerType incomingAnswerType = ConfUI.getInstance().getInComingHandle().answerTypeOnConfIncoming();
        HCLog.i(TAG, "recv onConfIncommingNotify incomingAnswerType: " + incomingAnswerType
                + " confMediaType: " + confIncommingInfo.getConfMediaType());
        if (HWMIncomingAnswerType.HWM_IMCOMING_AUTO_DECLINE == incomingAnswerType) {
            // Rejection uses the invitation's handle; success and failure are only logged, and no
            // UI state is touched on this path.
            NativeSDK.getConfMgrApi().rejectConf(confIncommingInfo.getConfHandle(), new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR retCode) {
                    HCLog.i(TAG, " rejectConf onFailed retCode: " + retCode);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, " rejectConf onSuccess ");
                }
            });
            return;
        }
        Activity activity = HCActivityManager.getInstance().getResumeActivity();
        // Any in-meeting screen in front is finished before the new invitation is routed, so the
        // incoming UI is not stacked on top of it.
        if (activity instanceof InMeetingBaseActivity) {
            // 来电前关闭当前显示的会中界面
            activity.finish();
        }
        ConfUIConfig.getInstance().setConfIncoming(true);
        // The resumed activity is checked again after routing, so an auto-answer with no resumed
        // activity still rings.
        boolean isAutoAnswer = HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == incomingAnswerType;
        ConfRouter.actionNewIncomingConfEx(confIncommingInfo, isAutoAnswer);
        // 自动接听时有入会界面,不响铃
        if (isAutoAnswer && HCActivityManager.getInstance().getResumeActivity() != null) {
            HCLog.i(TAG, " do not ring since  isAutoAnswer is true");
            return;
        }
        // 收到来电通知时
        HWMBizSdk.getPrivateConfigApi().isCallCommingRing()
                .subscribe(isRing -> HWMBizSdk.getPrivateConfigApi().isOpenShock()
                                .subscribe(isShock -> MediaUtil.getInstance().playCallRingNoticeBySystemAndAppSetting(isRing, isShock)
                                        , (Throwable throwable) -> {
                                            HCLog.e(TAG, " isCallCommingRing " + throwable.toString());
                                        })
                        , (Throwable throwable) -> {
                            HCLog.e(TAG, " isCallCommingRing " + throwable.toString());
                        });
    }

    @Override
    public void onConfIncomingErrorNotify(SDKERR result, String reasonDesc) {
        HCLog.i(TAG, " onConfIncommingErrorNotify result: " + result + " reasonDesc: " + reasonDesc);
        // Only the port-detection failure gets user feedback; every other error is logged and
        // dropped.
        if (result == SDKERR.SDK_SVN_DETECT_FAILED) {
            // A dialog needs an activity, so without a current one the same text is shown as a
            // toast on the application context instead.
            if (HCActivityManager.getInstance().getCurActivity() != null) {
                ConfUI.getInstance().getiBaseDailogHandle().confirmAlertDialog(Utils.getResContext()
                                .getString(R.string.hwmconf_incoming_call_detect_port_fail),
                        (Utils.getResContext().getString(R.string.hwmconf_record_end_i_know)), Gravity.CENTER, ((dialog, button, position) -> dialog.dismiss()),
                        HCActivityManager.getInstance().getCurActivity());
            } else {
                HCLog.i(TAG, " onConfIncommingErrorNotify getCurActivity is null!");
                String msg = Utils.getResContext().getString(R.string.hwmconf_incoming_call_detect_port_fail);
                showToast(msg, 5000, Gravity.CENTER);
            }
        }
    }

    /**
     * 会议结束通知
     *
     * @param reason 结束原因
     * @param reasonDesc 结束原因描述
     * @param confEndInfo 会议结束信息
     */
    @Override
    public void onConfEndedNotify(SDKERR reason, String reasonDesc,ConfEndInfo confEndInfo) {
        HCLog.i(TAG, " onConfEndedNotify reason: " + reason);
        // The call is marked inactive before the reason-specific handling and cleanup run.
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(false);
        handleConfEnded(reason,confEndInfo);
        // The receiver is unregistered only once per set; nulling it prevents a second unregister
        // on a later end notification.
        if (projectionReceiver != null) {
            Utils.getApp().unregisterReceiver(projectionReceiver);
            projectionReceiver = null;
        }
    }

    @Override
    public void onStartReJoinConfNotify(LeaveConfMode reJoinConfReason) {
        handleRecallNotify(reJoinConfReason);
    }

    /**
     * Enters the rejoining state: sets the recall flag, resets the watched lock user to 0 and
     * removes screen-share floating windows. The toast appears only while a video or audio
     * floating window is shown and the reason is MODE_NOSTREAM; other reasons rejoin silently.
     */
    private void handleRecallNotify(LeaveConfMode type) {
        // 显示正在重新入会字样
        HCLog.i(TAG, " onRecallNotify ");
        ConfUIConfig.getInstance().setRecall(true);
        ConfUIConfig.getInstance().setWatchLockUserId(0);
        FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
        if ((FloatWindowsManager.getInstance().isVideoFloatMode() || FloatWindowsManager.getInstance().isAudioFloatMode())
                && type == LeaveConfMode.MODE_NOSTREAM) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_start_recall), 5000, Gravity.CENTER);
        }
    }

    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR result, String reasonDesc) {
        handleAnonymousJoinConfLogoutNotify();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance, and with it the
     * SDK registration, is created lazily and only once under the JVM's class initialization.
     */
    private static class ConfMgrObserverHolder {
        private static final ConfMgrObserver INSTANCE = new ConfMgrObserver();

    }

    /**
     * Leaving an anonymously joined conference clears the common login data.
     */
    private void handleAnonymousJoinConfLogoutNotify() {
        HCLog.i(TAG, " handleAnonymousJoinConfLogoutNotify ");
        clearCommonResource();
    }

    private void clearCommonResource() {
        // 清除公共数据
        LogoutUtil.logoutClearData();
    }


    /**
     * Chair hang-up and the two stop or self-end reasons post plain events; the
     * communal-conference reason posts a sticky JoinVmrState; a no-stream network break is only
     * logged. Any other reason posts a sticky JoinConfFailedState, which EventBus keeps for
     * subscribers that register later. The cleanup after the branches runs for every reason.
     */
    private void handleConfEnded(SDKERR result, ConfEndInfo confEndInfo) {
        if (result == SDKERR.SDK_CONFCTRL_CONF_END_CHAIR_HANGUP) {
            hangupByHost(result);
        } else if (result == SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF || result == SDKERR.SDK_CONFCTRL_CONF_END_SELF_END) {
            confIsEnded(result,confEndInfo);
        }else if(result == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL){
            EventBus.getDefault().postSticky(new JoinVmrState(confEndInfo));
        }else if (result == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK) {
            HCLog.i(TAG, "no stream end conf");
        } else {
            // 小窗口情况下,退出会议要提示
            if (FloatWindowsManager.getInstance().isVideoFloatMode()
                    || FloatWindowsManager.getInstance().isAudioFloatMode()) {
                // When the error factory has no text for the reason, the generic exit text is
                // used; the toast shows only in floating mode, since no meeting screen is visible
                // then.
                String errorMsg = ErrorMessageFactory.createErrorMsg(result);
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = Utils.getResContext().getString(R.string.hwmconf_exit);
                }
                showToast(errorMsg, 2000, Gravity.CENTER);
            }
            // 提示已结束
            EventBus.getDefault().postSticky(new JoinConfFailedState(result, Utils.getResContext().getString(R.string.hwmconf_is_ended)));
        }
        // Cleanup comes after the branch handlers because they read state such as the
        // floating-window mode before it is cleared.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        MediaUtil.getInstance().stopPlayer();
        ConfUIConfig.getInstance().clearConfUIResource();
    }

    /**
     * confEndInfo is read without a null check, so it must be non-null for the stop and self-end
     * reasons. When another host closed the conference, only a dialog is shown and no
     * JoinConfFailedState is posted.
     */
    private void confIsEnded(SDKERR result, ConfEndInfo confEndInfo) {
        if(!confEndInfo.getIsClosedByOtherHost()){
            showToast(Utils.getResContext().getString(R.string.hwmconf_reason_stop_conf_hangup), 2000, Gravity.CENTER);
            EventBus.getDefault().post(new JoinConfFailedState(result, Utils.getResContext().getString(R.string.hwmconf_is_ended)));
        }else{
            Activity curActivity = HCActivityManager.getInstance().getCurActivity();
            // Without a current activity the dialog cannot be built, so the user gets no notice at
            // all on this path.
            if (curActivity == null) {
                HCLog.e(TAG, "no activity exists now");
                return;
            }
            // The dialog cannot be cancelled by back or an outside touch, so the acknowledge
            // button is the only way to close it.
            new BaseDialogBuilder(curActivity)
                    .setMessage(String.format(Utils.getResContext().getString(R.string.hwmconf_host_ended_meeting), confEndInfo.getOtherHost()))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_conflict_i_know), (dialog, button, position) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    /**
     * Always shown on the application context, so it works without a foreground activity; callers
     * pass 2000 or 5000 as the duration.
     */
    private void showToast(String text, int time, int gravity) {
        ToastBuilder.getInstance().setmContextReference(Utils.getApp()).setmText(text).setmDuration(time)
                .setmGravity(gravity).showToast();
    }

    private void hangupByHost(SDKERR result) {
        // 与会人移除时显示的特殊处理
        ConfUIConfig.getInstance().setRemoveAttendeesShow(true);
        // The remove-attendees flag is set for 2500 ms and then cleared on the main thread, so it
        // only affects UI that checks it in that window.
        HwmContext.getInstance().runOnMainThread(() -> ConfUIConfig.getInstance().setRemoveAttendeesShow(false), 2500L);
        String errorMsg = Utils.getResContext().getString(R.string.hwmconf_reason_chair_hangup);
        showToast(errorMsg, 2000, Gravity.CENTER);
        // The empty message leaves the failure text to subscribers; the toast above already gave
        // the reason.
        EventBus.getDefault().post(new JoinConfFailedState(result, ""));
    }

    /**
     * 入会后保存会议历史
     *
     * @param confId 会议ID
     * @param confSubject 会议主题
     */
    private void saveConfHistory(String confId, String confSubject) {
        // Without an ID there is nothing to match or store, so history is left unchanged.
        if (TextUtils.isEmpty(confId)) {
            HCLog.e(TAG, " onConfInfoNotify confId is empty ");
            return;
        }

        // History is kept only for VMR, ID and anonymous joins. VMR and ID joins use the user
        // store, and anonymous joins use the system store. getConfListDaoModel and the save below
        // pick the store by the same test, so the list is written back where it was read.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            HCLog.i(TAG, " saveConfList confId: " + confId + " subject: " + StringUtil.formatName(confSubject));
            // Reading, editing and saving run on the sub-thread scheduler; only the result log is
            // moved back to the main thread.
            getConfListDaoModel().observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(confListDaoModel -> {
                        ConfListDaoModel newConfListDaoModel = new ConfListDaoModel();
                        List<ConfInfoDaoModel> newConfInfoDaoModels = new ArrayList<>();
                        if (confListDaoModel != null &&
                                confListDaoModel.getConfInfoDaoModels() != null) {
                            Iterator<ConfInfoDaoModel> iterator =
                                    confListDaoModel.getConfInfoDaoModels().iterator();
                            // Every entry with the same ID is removed from the loaded list in
                            // place before it is copied, so a conference appears once. For
                            // example, a stored list [A, B, C] with B joined again becomes [B, A,
                            // C].
                            while (iterator.hasNext()) {
                                ConfInfoDaoModel confInfoDaoModel = iterator.next();
                                if (confInfoDaoModel.getConfId().equals(confId)) {
                                    iterator.remove();
                                }
                            }
                            newConfInfoDaoModels.addAll(confListDaoModel.getConfInfoDaoModels());
                        }
                        // The new entry always goes to index 0, keeping the list newest-first, and
                        // it is added even when nothing was stored before.
                        newConfInfoDaoModels.add(0, new ConfInfoDaoModel(confSubject, confId));
                        newConfListDaoModel.setConfInfoDaoModels(newConfInfoDaoModels);
                        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)) {
                            return ConfUserDaoImpl.getInstance(Utils.getApp()).saveConfList(newConfListDaoModel);
                        } else {
                            return ConfSysDaoImpl.getInstance(Utils.getApp()).saveConfList(newConfListDaoModel);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> HCLog.i(TAG, " saveConfList result: " + result),
                            throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * Chooses the store to read by the same join-type rule as the save in saveConfHistory.
     */
    private Observable<ConfListDaoModel> getConfListDaoModel() {
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)) {
            return ConfUserDaoImpl.getInstance(Utils.getApp()).queryConfList();
        } else {
            return ConfSysDaoImpl.getInstance(Utils.getApp()).queryConfList();
        }
    }


    @Override
    public void onIsEnterWaitingRoomNotify(boolean isEnterWaitingRoom) {
        // When moved to the waiting room, in-meeting sub-screens are finished, but
        // InMeetingActivity itself is kept. Share floating windows are removed and the user is
        // routed back to the conference view. Leaving the waiting room only resets the local video
        // window to crop display.
        if (isEnterWaitingRoom) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_waiting_room_you_move_to_waiting_room_by_host), 2000, Gravity.CENTER);
            Activity activity = HCActivityManager.getInstance().getCurActivity();
            if (activity != null && activity instanceof InMeetingBaseActivity
                    && !(activity instanceof InMeetingActivity)) {
                HCLog.i(TAG, "onIsEnterWaitingRoomNotify getCurActivity : " + activity.getClass().getSimpleName());
                activity.finish();
            }
            FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
            ConfRouter.returnToConf();
        } else {
            RenderManager.getIns().updateVideoWindow(1,
                    RenderManager.getIns().getLocalCallIndex(), VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP);
        }
    }
}
