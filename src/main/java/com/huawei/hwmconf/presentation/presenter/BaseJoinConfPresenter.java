/*
 * Joins a meeting by its numeric ID and keeps the join screen's meeting history list. A join
 * request runs through these steps in order: startJoinconfById checks the ID and the network,
 * preCheck asks for permissions, checkModelDynamicDownload runs, and then enterConfById calls the
 * native SDK. The SDK callback leads either to navigation on success or to failure handling, which
 * may open a password dialog; confirming that dialog sends the join again with the typed password.
 * The fields mConfId, mNickName, mMicSwitch and mCameraSwitch are set early and read later by the
 * asynchronous steps. The history list merges the user and system stores, keeps at most five
 * entries, and can be cleared.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.eventbus.QuickFeedbackState;
import com.huawei.hwmbiz.login.api.impl.UpgradeImpl;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.BaseJoinConfView;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfUserDaoImpl;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入会议presenter
 */
public abstract class BaseJoinConfPresenter implements Presenter {
    private static final String TAG = BaseJoinConfPresenter.class.getSimpleName();

    /**
     * History entries handed to the view; when the list is not empty, updateHistoryConfList adds
     * one blank entry at the end, so the view gets one more item than there are meetings.
     */
    protected List<ConfInfoDaoModel> mConfInfoDaoModels;

    /**
     * Stays off until initDataWithIntent loads the stored setting; it also decides whether
     * preCheck asks for camera permission as well as audio.
     */
    boolean mCameraSwitch = false;

    /**
     * Stays on until initDataWithIntent loads the stored setting; each join request sends it
     * unchanged as the microphone flag.
     */
    boolean mMicSwitch = true;

    /**
     * Empty until startJoinconfById accepts an all-digit ID; the password retry and
     * updateHistoryConfList read it later.
     */
    String mConfId = "";

    /**
     * Sent to the SDK only when it is not empty; otherwise the request's nickname is left unset.
     */
    String mNickName = "";

    private BaseJoinConfView baseJoinConfView;

    /**
     * The single dialog this presenter has open; both dialog helpers dismiss the old one before
     * making a new one, so at most one is open at a time.
     */
    private Dialog mDialog;

    /**
     * 构造方法
     *
     * @param fragment - BaseJoinConfView
     */
    public BaseJoinConfPresenter(BaseJoinConfView fragment) {
        this.baseJoinConfView = fragment;
        // The history list is made here, so clear and addAll calls later never see a null list.
        mConfInfoDaoModels = new ArrayList<>();
    }

    /**
     * 加入会议
     *
     * @param joinConfByIdParam joinConfByIdParam
     */
    private void doJoinConfById(JoinConfByIdParam joinConfByIdParam) {
        HCLog.i(TAG, " doJoinConfById confId: " + joinConfByIdParam.getConfId());
        // Both the first attempt and the password retry end up here, and the SDK result goes to
        // handleJoinConfFailed or handleJoinConfSuccess.
        NativeSDK.getConfMgrApi().joinConfById(joinConfByIdParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onFailed(SDKERR retCode, JoinConfFailedInfo joinConfFailedInfo) {
                handleJoinConfFailed(retCode, joinConfFailedInfo);
            }

            @Override
            public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                handleJoinConfSuccess(joinConfResultInfo);
            }
        });
    }

    /**
     * First join attempt, sent with an empty password; the join button stays disabled until a
     * failure path or a dialog cancel turns it back on.
     */
    private void enterConfById(String confId, boolean waterMuteOn, boolean waterCamOn) {
        HCLog.i(TAG, "enter joinConfById ");
        if (baseJoinConfView != null) {
            baseJoinConfView.showLoadingDialog();
            baseJoinConfView.setJoinConfBtnEnable(false);
        }
        // 开麦开关: 入会后麦克风是否开启。【默认：开】
        // 开摄像头开关: 入会后摄像头是否开启。【默认：关】
        JoinConfByIdParam joinConfByIdParam =
            new JoinConfByIdParam().setConfId(confId).setConfPassword("")
                .setIsMicOn(waterMuteOn).setIsCamOn(waterCamOn && PermissionUtil.hasCamPermission());
        if (!TextUtils.isEmpty(mNickName)) {
            joinConfByIdParam.setNickname(mNickName);
        }
        doJoinConfById(joinConfByIdParam);
    }

    /**
     * 检查加入会议权限
     */
    private void preCheck() {
        // Audio permission is always requested; camera permission is added only when the stored
        // camera switch is on.
        String permissionString = "AUDIO_PERMISSION";
        if (mCameraSwitch) {
            permissionString = "AUDIO_AND_CAMERA_PERMISSION";
        }
        PermissionUtil.checkAndRequestPermission(baseJoinConfView.getActivity(), permissionString, false, new CLPPermissionGrentListener() {
            @Override
            public void onGrant() {
                checkModelDynamicDownload();
            }

            @Override
            public void onDeny() {
                // If the user denies the camera but audio is still granted, the join goes ahead;
                // hasCamPermission is then false, so the camera is sent as off even when
                // mCameraSwitch is true.
                if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                    checkModelDynamicDownload();
                } else {
                    // 权限拒绝
                    Foundation.getUTHandle().addUTCommonJoinConf(mConfId, 0, "", "权限被用户拒绝");
                }
            }
        });
    }

    private void checkModelDynamicDownload() {
        // The lambda reads mConfId and the switches only when it runs, so it uses their values at
        // that moment, not at the time of the call.
        PreMeetingCheck.getInstance().checkModelDynamicDownload(baseJoinConfView.getActivity(), aVoid -> enterConfById(mConfId, mMicSwitch, mCameraSwitch));
    }

    /**
     * 加入会议失败处理
     *
     * @param retCode 错误码
     */
    private void handleJoinConfFailed(SDKERR retCode, JoinConfFailedInfo joinConfFailedInfo) {
        HCLog.i(TAG, " handleJoinConfFailed retCode: " + retCode);
        // Every failure is recorded with the numeric code; the meeting ID comes from the failure
        // info, or is empty when that info is null.
        Foundation.getUTHandle().addUTCommonJoinConf(joinConfFailedInfo != null ? joinConfFailedInfo.getConfId() : "", 0, String.valueOf(retCode.getValue()), retCode.getDescription());
        // The meeting needs a password: the dialog opens with no alert line, and the method
        // returns before the sticky CallState post further down.
        if (retCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
            // 弹出输入密码框
            handleJoinConfNeedPwdNotify();

            return;
        }

        // Both of these codes reopen the password dialog with the "ID or password does not exist"
        // alert, so the user can try another password.
        if (retCode == SDKERR.CMS_CONF_DATA_NOT_FOUND || retCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
            // 入会密码输入框
            handleJoinConfPwdErrorNotify();
            return;
        }
        // Every other failure posts a sticky CallState(true) before the message is worked out.
        EventBus.getDefault().postSticky(new CallState(true));
        // The message starts as the factory text for the code; two codes then replace it with
        // their own strings.
        String err = ErrorMessageFactory.create(retCode);
        if (retCode == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED) {
            // 会议控制频繁
            err = Utils.getResContext().getString(R.string.hwmconf_conf_frequent_operations);
        } else if (retCode == SDKERR.SDK_ACCESS_ERROR) {
            err = Utils.getResContext().getString(R.string.hwmconf_sip_disconnect_join_error);
        }
        // When no message could be found, the generic join-failed tip is used, and it is also
        // posted as a quick-feedback event with the same text.
        if (TextUtils.isEmpty(err)) {
            ErrorMessageFactory.addCommonErrorUTAction("ut_event_join_conf_fail_common_prompt", retCode.getValue());
            err = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
            EventBus.getDefault().postSticky(new QuickFeedbackState(err, FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, err));
        }

        handleErrorMsg(retCode, err, joinConfFailedInfo);
    }

    private void handleErrorMsg(SDKERR retCode, String err, JoinConfFailedInfo joinConfFailedInfo) {
        HCLog.i(TAG, " handleErrorMsg err: " + err);
        if (baseJoinConfView != null) {
            // Choosing how to show the failure: a meeting conflict goes to JoinConfHelper; the
            // access-rule codes get a left-aligned alert; an unsupported client gets the upgrade
            // dialog; any other code gets a 3000 ms centred toast.
            if (retCode == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
                JoinConfHelper.joinConfConflict(joinConfFailedInfo);
            } else if (retCode == SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS
                    || retCode == SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG
                    || retCode == SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED
                    || retCode == SDKERR.CMS_WAITING_USER_LIMIT) {
                showAlertDialog(err, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                        Gravity.LEFT, null);
            } else if (retCode == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
                showVersionTooEarlyDialog();
            } else {
                baseJoinConfView.showToast(err, 3000, Gravity.CENTER);
            }

            // In every branch the loading dialog is hidden and the join button turned back on, so
            // the user can try again.
            baseJoinConfView.hideLoadingDialog();
            baseJoinConfView.setJoinConfBtnEnable(true);
        }
    }

    /**
     * 版本过低提示
     */
    private void showVersionTooEarlyDialog() {
        if (baseJoinConfView != null) {
            // Two buttons: "no" only closes the dialog; "yes" closes it and starts an upgrade
            // check, whose result and error are only logged.
            baseJoinConfView.showBaseDialog(
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_the_version_is_too_early),
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_no), (dialog, button, index) -> dialog.dismiss(),
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_version_dialog_yes), (dialog, button, index) -> {
                        dialog.dismiss();
                        UpgradeImpl.getInstance(Utils.getApp()).checkUpgrade().subscribe(res -> {
                            HCLog.i(TAG, "checkUpgrade");
                        }, throwable -> {
                            HCLog.e(TAG, throwable.toString());
                        });
                    });
        }
    }

    /**
     * 第一次弹出输入密码框
     */
    private void handleJoinConfNeedPwdNotify() {
        HCLog.i(TAG, " handleJoinConfNeedPwdNotify ");
        if (baseJoinConfView != null) {
            String title = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_title);
            String hint = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_hint);

            // The loading dialog is hidden before the password dialog shows; onClickConfirm shows
            // it again if it resends the request.
            baseJoinConfView.hideLoadingDialog();
            showPwdEditDialog(title,
                    hint,
                    "",
                    (dialog, which, flag) -> {
                        // Cancelling the first password prompt turns the button back on and posts
                        // the sticky CallState(true) that handleJoinConfFailed skipped for this
                        // code.
                        baseJoinConfView.setJoinConfBtnEnable(true);
                        EventBus.getDefault().postSticky(new CallState(true));
                        dialog.dismiss();
                    },
                    (dialog, which, flag) -> onClickConfirm((EditDialog) dialog));
        }
    }

    // 密码错误提示
    private void handleJoinConfPwdErrorNotify() {
        if (baseJoinConfView != null) {
            String title = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_title);
            String hint = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_hint);
            String alert = Utils.getResContext().getString(R.string.hwmconf_id_psd_not_exist);

            baseJoinConfView.hideLoadingDialog();
            showPwdEditDialog(title,
                    hint,
                    alert,
                    (dialog, which, flag) -> {
                        // Unlike the first prompt, cancelling here only turns the button back on;
                        // no CallState is posted.
                        baseJoinConfView.setJoinConfBtnEnable(true);
                        dialog.dismiss();
                    },
                    (dialog, which, flag) -> onClickConfirm((EditDialog) dialog));
        }
    }

    private void onClickConfirm(EditDialog dialog) {
        if (baseJoinConfView == null) {
            HCLog.e(TAG, "baseJoinConfView is null");
            return;
        }
        // With no network the request is not resent; the user gets a toast and the button is
        // turned back on.
        NetworkType type = NetworkUtils.getNetworkType(Utils.getApp());
        if (type == NetworkType.NETWORK_NO) {
            baseJoinConfView.showToast(Utils.getResContext().getString(R.string.hwmconf_network_error),
                    3000, Gravity.CENTER);
            baseJoinConfView.setJoinConfBtnEnable(true);
        } else {
            baseJoinConfView.showLoadingDialog();
            PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
            // The retry uses the stored ID, nickname and switches plus the typed password, and the
            // camera is again gated by the permission check.
            JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam().setConfId(mConfId)
                    .setConfPassword(dialog.getInput()).setIsMicOn(mMicSwitch)
                    .setIsCamOn(mCameraSwitch && PermissionUtil.hasCamPermission());
            if (!TextUtils.isEmpty(mNickName)) {
                joinConfByIdParam.setNickname(mNickName);
            }
            doJoinConfById(joinConfByIdParam);
        }
        // The password dialog is closed in both branches; a new failure opens a fresh one through
        // showPwdEditDialog.
        dialog.dismiss();
    }

    /**
     * 加入会议成功处理
     */
    private void handleJoinConfSuccess(JoinConfResultInfo joinConfResultInfo) {
        HCLog.i(TAG, " handleJoinConfSuccess ");
        // A success is recorded with result code "0"; the ID is empty if the result info is null.
        Foundation.getUTHandle().addUTCommonJoinConf(joinConfResultInfo != null ? joinConfResultInfo.getConfId() : "", 0, "0", "");
        if (baseJoinConfView != null) {
            baseJoinConfView.hideLoadingDialog();
        }
        // The join button is not turned back on here, since the router leaves this screen.
        ConfRouter.actionJoinConfById(joinConfResultInfo);
    }

    /**
     * 预入会
     *
     * @param confId   会议ID
     * @param nickName 昵称
     */
    public void startJoinconfById(String confId, String nickName) {
        HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(confId));
        // An ID with any non-digit character makes the method return without any message or
        // record.
        if (!StringUtil.onlyContainNum(confId)) {
            HCLog.i(TAG, "confId contain other character or activity is null");
            return;
        }
        // These are stored before the asynchronous network check, so the later steps and the retry
        // dialog can read them.
        mConfId = confId;
        mNickName = nickName;
        PreMeetingCheck.getInstance().checkNetworkTypeV1(baseJoinConfView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only an explicit true goes on to the permission check; false or null records
                    // a network-check failure under the typed ID.
                    if (result != null && result) {
                        preCheck();
                    } else {
                        Foundation.getUTHandle().addUTCommonJoinConf(confId, 0, "", "检查网络连接失败");
                    }
                }, throwable -> HCLog.e(TAG, "join conf failed: " + throwable.toString()));
    }

    public void initDataWithIntent(Intent intent) {
        // Both switches load asynchronously on the main thread; a join started before they arrive
        // uses the defaults, mic on and camera off.
        HWMBizSdk.getConfSysDaoApi().isTurnOnCamera()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mCameraSwitch = result,
                        throwable -> HCLog.e(TAG, "initDataWithIntent getCameraSwitch" + throwable.toString()));

        HWMBizSdk.getConfSysDaoApi().isTurnOnMic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mMicSwitch = result,
                        throwable -> HCLog.e(TAG, "initDataWithIntent getMicSwitch " + throwable.toString()));
    }

    /**
     * 输入密码框
     *
     * @param title          标题
     * @param hint           hint
     * @param alert          提示
     * @param cancelListener 取消
     * @param sureListener   确定
     */
    private void showPwdEditDialog(String title,
                                   String hint,
                                   String alert,
                                   ButtonParams.OnDialogButtonClick cancelListener,
                                   ButtonParams.OnDialogButtonClick sureListener) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // The password field takes 4 to 16 characters, uses a numeric keypad with masked input and
        // a show/hide toggle, and hides the alert row when the alert is empty, as in the first
        // prompt.
        mDialog = new EditDialogBuilder(baseJoinConfView.getActivity()).setTitle(title)
                .setHint(hint)
                .setTitleColor(com.huawei.hwmmobileconfui.R.color.hwmconf_dialog_title_gray)
                .setTitleSize(com.huawei.hwmmobileconfui.R.dimen.hwmconf_sp_20)
                .setTitlePosition(1)
                .setTitleMargin(0, 0, 0, 0)
                .setAlert(alert)
                .setAlertSize(com.huawei.hwmmobileconfui.R.dimen.hwmconf_sp_12)
                .setMaxLength(16)
                .setMinLength(4)
                .setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        com.huawei.hwmmobileconfui.R.style.hwmconf_ClBtnTransBgGrayTxt, cancelListener)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), sureListener)
                .setAlertRelativeLayoutVisibility(TextUtils.isEmpty(alert) ? View.GONE : View.VISIBLE)
                .supportShowAndHideToggle(true)
                .show();
    }

    public void showAlertDialog(String message,
                                String buttonText,
                                int gravity,
                                ButtonParams.OnDialogButtonClick sureListener) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // The alert comes from the shared dialog handle and is kept in mDialog, so a later
        // password dialog closes it.
        mDialog = ConfUI.getiBaseDailogHandle().confirmAlertDialog(message,
                buttonText,
                gravity,
                sureListener,
                baseJoinConfView.getActivity());
    }

    /**
     * 更新入会历史
     */
    public void updateHistoryConfList() {
        // Both stores are queried together, and zip combines their lists with getListDataModels
        // before the UI update.
        Observable.zip(
                ConfUserDaoImpl.getInstance(Utils.getApp()).queryConfList(),
                ConfSysDaoImpl.getInstance(Utils.getApp()).queryConfList(),
                this::getListDataModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confListDaoModel -> {
                    if (confListDaoModel == null) {
                        HCLog.e(TAG, "confListDaoModel is null");
                        return;
                    }
                    // The old entries are always cleared first, so a result with no entries leaves
                    // the view with an empty list.
                    mConfInfoDaoModels.clear();
                    if (confListDaoModel.getConfInfoDaoModels() != null
                            && !confListDaoModel.getConfInfoDaoModels().isEmpty()) {
                        mConfInfoDaoModels.addAll(confListDaoModel.getConfInfoDaoModels());
                        // The history button is made visible only while no meeting ID has been
                        // accepted yet.
                        if (TextUtils.isEmpty(mConfId)) {
                            if (baseJoinConfView != null) {
                                baseJoinConfView.setConfHistoryBtnVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (!mConfInfoDaoModels.isEmpty()) {
                        // A blank ID/name entry is added at the end, and only when at least one
                        // real entry exists.
                        mConfInfoDaoModels.add(new ConfInfoDaoModel("", ""));
                    }
                    if (baseJoinConfView != null) {
                        baseJoinConfView.updateHistoryConfList(mConfInfoDaoModels);
                    }
                }, throwable -> HCLog.e(TAG, "onResume Observable.zip " + throwable.toString()));
    }

    /**
     * Merges the two lists into at most five entries. User entries come first, in order; system
     * entries then fill any free places, skipping those whose ID and name both match an entry
     * already kept. Example: user [A,B,C] and system [B,D,E,F] give [A,B,C,D,E]; B is skipped and
     * F finds no place.
     */
    private ConfListDaoModel getListDataModels(ConfListDaoModel userDao, ConfListDaoModel sysDao) {
        ConfListDaoModel model = new ConfListDaoModel();
        model.setConfInfoDaoModels(new ArrayList<>());
        if (userDao.getConfInfoDaoModels() != null && userDao.getConfInfoDaoModels().size() > 0) {
            model.getConfInfoDaoModels().addAll(userDao.getConfInfoDaoModels());
        }
        // The loop stops at five entries, and a system entry is checked only against what has been
        // collected so far; duplicates inside the user list itself stay.
        if (model.getConfInfoDaoModels().size() < 5) {
            if (sysDao.getConfInfoDaoModels() != null && sysDao.getConfInfoDaoModels().size() > 0) {
                for (int i = 0; i < sysDao.getConfInfoDaoModels().size() && model.getConfInfoDaoModels().size() < 5; i++) {
                    ConfInfoDaoModel confInfoDaoModel = sysDao.getConfInfoDaoModels().get(i);
                    boolean canAdd = true;
                    for (ConfInfoDaoModel daoModel : model.getConfInfoDaoModels()) {
                        if (confInfoDaoModel.getConfId().equals(daoModel.getConfId()) &&
                                confInfoDaoModel.getConfName().equals(daoModel.getConfName())) {
                            canAdd = false;
                            break;
                        }
                    }
                    if (canAdd) model.getConfInfoDaoModels().add(confInfoDaoModel);
                }
            }
        } else if (model.getConfInfoDaoModels().size() > 5) {
            // More than five user entries are cut down to the first five; in that case no system
            // entries are added.
            model.setConfInfoDaoModels(model.getConfInfoDaoModels().subList(0, 5));
        }
        return model;
    }

    protected void clearConfId() {
        if (baseJoinConfView == null) {
            HCLog.e(TAG, "onClickClearConfId mJoinConfView empty");
            return;
        }
        // The history button comes back only when there are entries to show; then the clear button
        // is hidden and the typed ID is erased.
        if (mConfInfoDaoModels != null && mConfInfoDaoModels.size() > 0) {
            baseJoinConfView.setConfHistoryBtnVisibility(View.VISIBLE);
        }

        baseJoinConfView.setClearConfIdBtnVisibility(View.GONE);
        baseJoinConfView.clearConfIdText();
    }

    protected void clearConfHistory() {
        // Both stores are deleted together; with merge, the subscriber runs for each item that
        // either delete emits.
        Observable.merge(ConfUserDaoImpl.getInstance(Utils.getApp()).deleteConfList(),
                ConfSysDaoImpl.getInstance(Utils.getApp()).deleteConfList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The local list is emptied to match the deleted stores, and the view gets the
                    // empty list with its history button hidden.
                    if (mConfInfoDaoModels != null) mConfInfoDaoModels.clear();
                    if (baseJoinConfView != null) {
                        baseJoinConfView.setConfHistoryBtnVisibility(View.GONE);
                        baseJoinConfView.updateHistoryConfList(mConfInfoDaoModels);
                    }
                }, throwable -> HCLog.e(TAG, "onClickClearConfHistory deleteConfList " + throwable.toString()));
    }
}
