/*
 * Handles a join that was refused, or a conference that ended, because another conference already
 * holds the same meeting room. Both public entry points copy the conference details into a
 * JoinConfParam marked to stop the conflicting conference. They then pass it, with the conflict
 * info, to a shared private method that shows a dialog on the current activity. If the user owns
 * the conflicting conference, confirming rejoins through the private SDK's direct join, whose
 * callback sends success to the one-key join route and failure to a dialog or toast. Declining, or
 * being a non-owner, clears conference UI resources and posts a JoinConfFailedState event.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.vmrdialog.VmrConflictDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.ConfInviteMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfParam;
import com.huawei.hwmsdk.model.result.ConfConflictInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import org.greenrobot.eventbus.EventBus;

public class JoinConfHelper {

    private static final String TAG = JoinConfHelper.class.getSimpleName();

    /**
     * 会议冲突时弹框提示，确认后结束冲突会议并重新入会
     *
     * @param joinConfFailedInfo 入会失败信息
     */
    public static void joinConfConflict(JoinConfFailedInfo joinConfFailedInfo) {
        // Without conflict info there is nothing to show, so the method only logs: no dialog opens
        // and no failure event is posted.
        if (joinConfFailedInfo == null || joinConfFailedInfo.getConflictInfo() == null) {
            HCLog.e(TAG, " joinConfConflict param or conflictInfo is null");
            return;
        }

        // The retry reuses the failed attempt's access number, ID, password, server type and media
        // choices, fixes the invite mode to normal, and sets the stop-conflict flag so the join
        // asks to end the conference holding the room.
        JoinConfParam joinConfParam = new JoinConfParam()
                .setConfAccessNum(joinConfFailedInfo.getAccessNumber())
                .setConfId(joinConfFailedInfo.getConfId())
                .setConfPassword(joinConfFailedInfo.getConfPwd())
                .setIsVideoConf(joinConfFailedInfo.getIsVideoConf())
                .setIsMicOn(joinConfFailedInfo.getIsMicOn())
                .setIsCamOn(joinConfFailedInfo.getIsCamOn())
                .setInviteMode(ConfInviteMode.CONF_INVITE_NORMAL)
                .setConfServerType(joinConfFailedInfo.getConfServerType())
                .setIsStopConflictConf(true);

        ConfConflictInfo confConflictInfo = joinConfFailedInfo.getConflictInfo();
        // Records a usage-tracking counter tagged with the conflicting conference owner's name
        // before the dialog is shown.
        Foundation.getUTHandle().addUTActionCounter("ut_event_vmr_conf_conflict", null,
                confConflictInfo.getConflictConfOwnerName());
        joinConfConflict(joinConfParam, confConflictInfo);
    }

    /**
     * 会议因冲突结束时弹框提示，确认后结束冲突会议并重新入会
     *
     * @param confEndInfo 会议结束原因对象
     */
    public static void joinConfConflict(ConfEndInfo confEndInfo) {
        if (confEndInfo == null || confEndInfo.getConflictInfo() == null) {
            HCLog.e(TAG, " joinConfConflict param or conflictInfo is null");
            return;
        }

        // Same mapping as the join-failure overload, but read from the end notice, so a rejoin
        // targets the conference that just ended.
        JoinConfParam joinConfParam = new JoinConfParam()
                .setConfAccessNum(confEndInfo.getAccessNumber())
                .setConfId(confEndInfo.getConfId())
                .setConfPassword(confEndInfo.getConfPwd())
                .setIsVideoConf(confEndInfo.getIsVideoConf())
                .setIsMicOn(confEndInfo.getIsMicOn())
                .setIsCamOn(confEndInfo.getIsCamOn())
                .setInviteMode(ConfInviteMode.CONF_INVITE_NORMAL)
                .setConfServerType(confEndInfo.getConfServerType())
                .setIsStopConflictConf(true);

        ConfConflictInfo confConflictInfo = confEndInfo.getConflictInfo();
        Foundation.getUTHandle().addUTActionCounter("ut_event_vmr_conf_conflict", null,
                confConflictInfo.getConflictConfOwnerName());
        joinConfConflict(joinConfParam, confConflictInfo);
    }

    /**
     * Picks the dialog by ownership: only the owner of the conflicting conference gets a confirm
     * button that ends it and rejoins, while everyone else only gets an acknowledgement. Neither
     * dialog closes on an outside touch, and both attach to whatever activity HCActivityManager
     * reports as current.
     */
    private static void joinConfConflict(JoinConfParam joinConfParam,
                                         ConfConflictInfo confConflictInfo) {
        Foundation.getUTHandle().addUTActionCounter("ut_event_vmr_conf_conflict", null,
                confConflictInfo.getConflictConfOwnerName());
        HCLog.i(TAG, "current Activity:" + HCActivityManager.getInstance().getCurrentActivity());
        if (confConflictInfo.getIsConflictConfOwner()) {
            new VmrConflictDialogBuilder(HCActivityManager.getInstance().getCurrentActivity())
                    .setConfTheme(confConflictInfo.getConflictConfSubject())
                    .setConfId(StringUtil.formatConfId(joinConfParam.getConfId()))
                    .setCanceledOnTouchOutside(false)
                    .setCancelButtonParams((dialog, button, which) -> {
                        dialog.dismiss();
                        // Cancelling abandons the join: conference UI resources are released and
                        // subscribers receive JoinConfFailedState with CMS_ONLINE_CONF_IN_COMMUNAL
                        // and an empty message.
                        ConfUIConfig.getInstance().clearConfUIResource();
                        EventBus.getDefault().post(new JoinConfFailedState(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL, ""));
                    })
                    .setConfirmButtonParams((dialog, button, which) -> {
                        dialog.dismiss();
                        // The dialog closes before the join starts; the outcome arrives later
                        // through the SDK callback, not here.
                        joinConfWithForceEndConflictConf(joinConfParam);
                    })
                    .show();
        } else {
            // The owner's name is formatted into the message resource, and the single acknowledge
            // action ends the join exactly as the owner's cancel button does.
            new BaseDialogBuilder(HCActivityManager.getInstance().getCurrentActivity())
                    .setMessage(String.format(Utils.getResContext().getString(R.string.hwmconf_vmr_meeting_is_progress),
                            confConflictInfo.getConflictConfOwnerName()))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessagePosition(Gravity.CENTER)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                            (dialog, button, which) -> {
                                dialog.dismiss();
                                ConfUIConfig.getInstance().clearConfUIResource();
                                EventBus.getDefault().post(new JoinConfFailedState(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL, ""));
                            })
                    .show();
        }
    }

    private static void joinConfWithForceEndConflictConf(JoinConfParam joinConfParam) {
        HCLog.i(TAG, "joinConfWithEndConflictConf ");
        // The stop-conflict flag set by the caller travels with this request; the result comes
        // back asynchronously through onFailed or onSuccess.
        PrivateNativeSDK.getPrivateConfMgrApi().joinConfDirect(joinConfParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            /**
             * 入会失败处理
             *
             * @param result    错误码
             * @param errorData 错误数据
             */
            @Override
            public void onFailed(SDKERR result, JoinConfFailedInfo errorData) {
                HCLog.i(TAG, " joinConfWithEndConflictConf failed");
                handleJoinConfWithForceEndConflictConfFailed(result);
            }

            /**
             * 入会成功回调
             *
             * @param joinConfResultInfo 入会结果
             */
            @Override
            public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                HCLog.i(TAG, " joinConfWithEndConflictConf success ");
                handleJoinConfWithForceEndConflictConfSuccess(joinConfResultInfo);
            }
        });
    }

    private static void handleJoinConfWithForceEndConflictConfSuccess(JoinConfResultInfo joinConfResultInfo) {
        // The join result goes straight to ConfRouter, which opens the conference UI for it.
        ConfRouter.actionJoinConfOneKey(joinConfResultInfo);
    }

    private static void handleJoinConfWithForceEndConflictConfFailed(SDKERR result) {
        // ErrorMessageFactory maps the error code to text, and an empty result falls back to the
        // generic join-failure string, so the user always sees some message.
        String err = ErrorMessageFactory.create(result);
        if (TextUtils.isEmpty(err)) {
            err = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
        }

        // An SVN detection failure gets a dialog the user must dismiss rather than a short toast;
        // the return keeps the toast from also showing.
        if (result == SDKERR.SDK_SVN_DETECT_FAILED) {
            new BaseDialogBuilder(HCActivityManager.getInstance().getCurActivity())
                    .setMessage(err)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_foundation_permission_dialog_confirm_string),
                            (dialog, button, which) -> dialog.dismiss())
                    .show();
            return;
        }

        // Every other error shows a 2000 ms toast bound to the application context, so it does not
        // depend on which activity is current.
        ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(err)
                .setmDuration(2000)
                .showToast();
    }
}
