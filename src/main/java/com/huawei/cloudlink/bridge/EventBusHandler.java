/*
 * Receives event-bus events on the main thread and turns them into SDK and UI actions. Background
 * and foreground events posted by ApplicationObserver close or restore the camera and reopen
 * pending incoming conference or call screens, and phone states drive SIM-call handling. Sticky
 * CA-check and CA-path events rebuild the HTTP client, and account events go to the handlers in
 * the SDK config. The cameraClosedOnBackground flag links background handling to foreground
 * handling. Nothing is received until registerEventBus is called, and sticky events posted earlier
 * are delivered at that moment.
 */
package com.huawei.cloudlink.bridge;

import android.app.Dialog;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Button;

import com.huawei.cloudlink.db.eventbus.IsPrivateDbInitState;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.CaCertPathState;
import com.huawei.hwmbiz.eventbus.EnterprisePushMessageState;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.eventbus.IsSupportCACertCheckState;
import com.huawei.hwmfoundation.eventbus.PhoneState;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.HttpSender;
import rxhttp.wrapper.ssl.X509TrustManagerImpl;

/**
 * 事件总线
 */
public class EventBusHandler {
    static final String TAG = "d";
    /**
     * Set to true in one place only, by background handling when the close-camera strategy
     * applies. Foreground handling clears it and, only if the saved camera state was on, reopens
     * the camera.
     */
    private boolean cameraClosedOnBackground = false;

    /**
     * Both CA fields are written only by their sticky subscribers and read together by
     * updateHttpTrust, so whichever event arrives second yields the client built with both values.
     */
    private boolean isSupportCACertCheck = false;

    private String caCertPath;

    /**
     * EventBusHandler 构造方法
     */
    public EventBusHandler() {
        HCLog.v(TAG, "invoke EventbusHandle constructor");
    }

    /**
     * 初始化高清优先
     */
    private void initHighResolutionFirst() {
        HCLog.i(TAG, "initHighResolutionFirst enter");
        // Maps the config's three states to a resolution mode: null gives AUTO, true gives 720 and
        // false gives 360.
        Boolean isHighResolutionFirst = HWMSdk.getSdkConfig().isHighResolutionFirst();
        if (isHighResolutionFirst == null) {
            HCLog.i(TAG, "highResolutionFirst is null. setVideoResolutionMode: VIDEO_RESOLUTION_MODE_AUTO");
            PrivateNativeSDK.getPrivateDeviceMgrApi()
                    .setVideoResolutionMode(VideoResolutionMode.VIDEO_RESOLUTION_MODE_AUTO);
        } else {
            HCLog.i(TAG, "init setHighResolutionFirst : " + isHighResolutionFirst);
            PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoResolutionMode(
                    isHighResolutionFirst ? VideoResolutionMode.VIDEO_RESOLUTION_MODE_720
                            : VideoResolutionMode.VIDEO_RESOLUTION_MODE_360);
        }
    }

    /**
     * 处理后台
     */
    private void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // A missing meeting info counts as video, so the video branch is taken even when there is
        // no meeting info.
        boolean confUsedVideo = meetingInfo == null
                || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        if (confUsedVideo || PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            // Under low video bandwidth nothing is closed and the flag stays false, so the
            // matching foreground step also leaves the camera alone.
            if (ConfUIConfig.getInstance().isLowVideoBw()) {
                HCLog.w(TAG, " handleEnterBackground low video bw ");
            } else {
                if (HWMSdk.getSdkConfig() != null && HWMSdk.getSdkConfig()
                        .getCloseCameraStrategy()
                        .isCloseCameraWhenConfEnterBackground()) {
                    // The flag is set before the camera state is read, so it is true even when the
                    // camera was already off; the backup then records false and foreground
                    // handling will not reopen it.
                    cameraClosedOnBackground = true;
                    boolean isOpenCamera =
                            NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
                    // Saves whether the camera was on. For example, if it was on, the backup is
                    // true and the camera is closed here, and handleEnterForeground later reopens
                    // it.
                    ConfUIConfig.getInstance().setOpenCameraBackup(isOpenCamera);
                    if (isOpenCamera) {
                        NativeSDK.getDeviceMgrApi().openCamera(false);
                    }
                }
            }
        }
    }

    /**
     * 处理前台
     */
    private void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        CallInComingInfo callInComingInfo = ConfUIConfig.getInstance().getCallInComingInfo();
        // An incoming conference takes priority over an incoming call. Either one means the camera
        // is not restored in this pass, which leaves cameraClosedOnBackground set for a later
        // foreground event.
        if (ConfUIConfig.getInstance().isConfIncoming()) {
            ConfIncommingInfo incommingInfo = ConfUIConfig.getInstance().getConfIncommingInfo();
            if (null != incommingInfo) {
                // The second argument is true only when the configured answer type for conferences
                // is HWM_INCOMING_AUTO_ANSWER.
                ConfRouter.actionNewIncomingConfEx(incommingInfo,
                        HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER
                                == ConfUI.getInComingHandle().answerTypeOnConfIncoming());
            }
        } else if (ConfUIConfig.getInstance().isCallIncoming()) {
            if (null != callInComingInfo) {
                // The second argument is true for a VIDEO call type, and the third is true only
                // when the call answer type is auto-answer.
                ConfRouter.actionNewIncomingCall(callInComingInfo.getDisplayName(),
                        CallType.VIDEO.equals(callInComingInfo.getCallType()),
                        HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER
                                == ConfUI.getInComingHandle().answerTypeOnCallIncoming());
            }
        } else {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            boolean confUsedVideo = meetingInfo == null
                    || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            if (confUsedVideo || PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                if (ConfUIConfig.getInstance().isLowVideoBw()) {
                    HCLog.w(TAG, " handleEnterBackground low video bw ");
                } else if (cameraClosedOnBackground) {
                    // Cleared before reopening, so a repeated foreground event cannot reopen the
                    // camera a second time.
                    cameraClosedOnBackground = false;

                    if (ConfUIConfig.getInstance().isOpenCameraBackup()) {
                        NativeSDK.getDeviceMgrApi().openCamera(true);
                    }
                }
            }
        }
    }

    /**
     * 应用传递过来前后后
     *
     * @param event 传递的状态参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState event) {
        // Any state other than BACKGROUND is treated as foreground, both for the stored flag and
        // for the dispatch below.
        ConfUIConfig.getInstance()
                .setForeground(event.getState() == ApplicationState.State.FOREGROUND);
        if (event.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }

    }

    /**
     * 呼叫电话状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePhoneState(PhoneState event) {
        // Off-hook and ringing both count as an active SIM call and are reported at once. Idle
        // reports the end of the call 2000 ms later on the global handler, and other call states
        // are ignored.
        if (event.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK
                || event.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            NativeSDK.getDeviceMgrApi().dealSimCall(SimCallPhase.ON_SIM_CALL);
            HCLog.i(TAG, "call dealWithSimCall ON_SIM_CALL done");
        } else if (event.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            HCLog.i(TAG, "call dealWithSimCall AFTER_SIM_CALL start");
            //延迟2000毫秒后处理
            ConfMsgHandler.getInstance()
                    .getGlobalHandler()
                    .postDelayed(EventBusHandler::handleAfterSimCall, 2000);
        }
    }

    /**
     * 电话处理
     */
    private static void handleAfterSimCall() {
        // Static method reference, so the delayed runnable posted by subscribePhoneState captures
        // no instance of this class.
        NativeSDK.getDeviceMgrApi().dealSimCall(SimCallPhase.AFTER_SIM_CALL);
        HCLog.i(TAG, "call dealWithSimCall AFTER_SIM_CALL done");
    }

    /**
     * 数据库是否初始化
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberPrivateDbInitState(IsPrivateDbInitState event) {
        // Sticky, so a DB-ready event posted before registration still sets the resolution mode
        // once this object registers; an event carrying false does nothing.
        if (event.isPrivateDbInit()) {
            initHighResolutionFirst();
        }
    }

    /**
     * 服务器证书校验开关
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberIsSupportCACertCheckState(IsSupportCACertCheckState event) {
        // Rebuilds the client at once, using whatever caCertPath holds at this moment.
        isSupportCACertCheck = event.isSupportCACertCheck();
        updateHttpTrust();
    }

    /**
     * 服务器CA证书目录
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberCaCertPathState(CaCertPathState event) {
        caCertPath = event.getCaCertPath();
        updateHttpTrust();
    }

    /**
     * With the check on, the HTTP client trusts a server whose certificate a .pem key of the CA
     * folder verifies; with it off, the platform's trust.
     */
    private void updateHttpTrust() {
        // A fresh builder is used on each call, so turning the check off replaces the earlier
        // custom-trust client with one built from the builder defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (isSupportCACertCheck) {
            try {
                X509TrustManagerImpl trustManager = new X509TrustManagerImpl(caCertPath);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[] {trustManager}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (GeneralSecurityException e) {
                HCLog.e(TAG, "updateHttpTrust failed: " + e.toString());
            }
        }
        // Every call replaces the client that HttpSender uses for later requests.
        HttpSender.init(builder.build());
    }

    /**
     * token失效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberTokenInvalidState(TokenInvalidState event) {
        // A missing SDK config drops the event. Otherwise the combined account handler takes
        // precedence over the single-purpose token handler, and the event is only logged when
        // neither is set.
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onTokenInvalid(event);
        } else if (HWMSdk.getSdkConfig().getTokenInvalidHandle() != null) {
            HWMSdk.getSdkConfig().getTokenInvalidHandle().onTokenInvalid(event);
        } else {
            HCLog.i(TAG, "no TokenInvalidState handler");
        }
    }

    /**
     * 账号被踢下线
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberKickOutState(KickOutState event) {
        // Same precedence as token invalidation, but sticky: a kick-out posted before registration
        // is still delivered once this object registers.
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onKickedOut(event);
        } else if (HWMSdk.getSdkConfig().getKickOutHandle() != null) {
            HWMSdk.getSdkConfig().getKickOutHandle().onKickedOut(event);
        } else {
            HCLog.i(TAG, "no KickOutState handler");
        }
    }

    /**
     * 密码错误监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountOrPasswordErrorState(AccountOrPasswordErrorState event) {
        // Sticky like kick-out, and the combined account handler again takes precedence over the
        // specific one.
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onAccountOrPasswordError(event);
        } else if (HWMSdk.getSdkConfig().getAccountOrPasswordErrorHandle() != null) {
            HWMSdk.getSdkConfig().getAccountOrPasswordErrorHandle().onAccountOrPasswordError(event);
        } else {
            HCLog.i(TAG, "no accountOrPasswordErrorState handler");
        }
    }

    /**
     * 账号锁定
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountLockedState(AccountLockedState event) {
        // Same null-config guard and handler precedence as the other account events.
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onAccountLocked(event);
        } else if (HWMSdk.getSdkConfig().getAccountLockedHandle() != null) {
            HWMSdk.getSdkConfig().getAccountLockedHandle().onAccountLocked(event);
        } else {
            HCLog.i(TAG, "no accountLockedState handler");
        }
    }

    /**
     * 企业推送消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterprisePushMessageState(EnterprisePushMessageState event) {
        // A null event or a null message type ends here without a dialog.
        if (event == null || event.getMessage() == null) {
            HCLog.i(TAG, "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null");
            return;
        }
        // Stays empty for a join into the registered enterprise and for any other notify type,
        // which ends the method at the length check below.
        String messageStr = "";
        /*
         1.用户被删除后，如果在会议中，则主动离会，并提示用户
         2.加入企业，非注册企业时提示用户
         3.离开企业，提示用户并刷新联系人
         */
        if (event.getMessage() == UserCorpInfoNotifyType.USER_DELETE) {
            // Leaves a running conference first; the UI resources are cleared whether leaving
            // succeeds or fails.
            if (NativeSDK.getConfMgrApi().isInConf()) {
                NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ConfUIConfig.getInstance().clearConfUIResource();
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        ConfUIConfig.getInstance().clearConfUIResource();
                    }
                });
            }
            messageStr = Utils.getResContext()
                    .getString(R.string.hwmconf_enterprise_user_delete);
        } else if (event.getMessage() == UserCorpInfoNotifyType.USER_JOIN_THE_CORP) {
            if (!event.isRegisterCorp()) {
                messageStr = Utils.getResContext()
                        .getString(R.string.hwmconf_enterprise_user_join_the_corp);
            }
        } else if (event.getMessage() == UserCorpInfoNotifyType.USER_LEAVE_THE_CORP) {
            messageStr = Utils.getResContext()
                    .getString(R.string.hwmconf_enterprise_user_leave_the_corp);
            // Leaving an enterprise also rewrites the locally stored corporate contacts,
            // asynchronously and independently of the dialog.
            refreshCorporateContacts();
        }

        if (messageStr.length() == 0) {
            HCLog.i(TAG, "messageStr length is 0");
            return;
        }
        // The text is stored on the event object, which the dialog later reads. Because the event
        // is sticky, this same object and its dialog-shown flag stay held by the bus.
        event.setMessageStr(messageStr);
        /*
         每隔500毫秒检查一次，最多10次。
         弹窗未显示、界面未关闭且不在会议和通话中时弹窗。
         */
        Observable.intervalRange(0, 10, 0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            NativeSDK.getConfMgrApi().isInConf();
                            // Ticks fall at 0, 500, …, 4500 ms. Setting the shown flag right after
                            // showing turns every later tick into a log line, and if no tick
                            // passes the checks within that window the message is never shown.
                            if (!event.isDialogShow() && !HCActivityManager.getInstance()
                                    .getCurActivity()
                                    .isFinishing() && !NativeSDK.getConfMgrApi().isInConf()
                                    && !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                                showEnterprisePushDialog(event);
                                event.setDialogShow(true);
                            } else {
                                HCLog.i(TAG, "isDialogShow or isFinishing or isConfExist or isCallExist true");
                            }
                        }, EventBusHandler::logEnterprisePushError
                );
    }

    /**
     * Error consumer for the polling stream; an error ends that stream in RxJava, so remaining
     * ticks are not run.
     */
    private static void logEnterprisePushError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
    }

    /**
     * 显示推送对话框
     *
     * @param event 事件
     */
    private void showEnterprisePushDialog(EnterprisePushMessageState event) {
        // Guards against a null event or null message type before building the dialog on the
        // current activity.
        if (event == null || event.getMessage() == null) {
            HCLog.i(TAG,
                    "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null or the long link is disconnected.");
            return;
        }

        // The dialog cannot be cancelled by back press or an outside touch, so its single
        // acknowledge button and onEnterprisePushDialogAction are the only way out.
        new BaseDialogBuilder(HCActivityManager.getInstance().getCurActivity()).setMessage(
                        event.getMessageStr())
                .setMessagePosition(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_record_end_i_know),
                        (dialog, button, which) -> onEnterprisePushDialogAction(event, dialog,
                                button, which))
                .show();
    }

    private static void onEnterprisePushDialogAction(EnterprisePushMessageState event,
            Dialog dialog, Button buttonView, int which) {
        // A deleted user is logged out and sent to the first-login page with the activity stack
        // cleared. Every other message opens a page in restart mode and then ends the app process.
        if (event.getMessage() == UserCorpInfoNotifyType.USER_DELETE) {
            // 退出登录
            HWMBizSdk.getLoginApiV2().logout(null);
            Router.openUrlClearTop("cloudlink://hwmeeting/launcher?page=firstlogin");
        } else {
            Router.openUrlRestart("welink://welinksoftclient/h5page?page=imDetail");
            Process.killProcess(Process.myPid());
        }
        dialog.dismiss();
    }

    private void refreshCorporateContacts() {
        // Reads every stored corporate contact and hands the list to saveCorporateContacts; query
        // errors are only logged.
        CorporateContactInfoDBImpl.getInstance(Utils.getApp())
                .queryAllCorporateContactInfo()
                .subscribe(list -> saveCorporateContacts(list),
                        EventBusHandler::logQueryContactsError);
    }

    private static void saveCorporateContacts(List list) throws Exception {
        // A null list does nothing. Each item is cast and has its contact id and collected flag
        // reset in place, so the same objects are written back after the delete.
        if (list != null) {
            List<CorporateContactInfoModel> corporateContactList = new ArrayList<>();
            for (Object item : list) {
                CorporateContactInfoModel infoModel = (CorporateContactInfoModel) item;
                infoModel.setContactId("");
                infoModel.setCollected(false);
                corporateContactList.add(infoModel);
            }
            /*
                清空收藏标记后，删除全部企业通讯录，再重新保存
            * */

            CorporateContactInfoDBImpl.getInstance(Utils.getApp())
                    .deleteAllCorporateContactInfo()
                    .flatMap(integer -> saveContactsAfterDelete(list, integer))
                    .subscribe(
                            b -> onCancelCollectAllResult(b), EventBusHandler::logSaveContactsError
                    );
        }
    }

    private static ObservableSource<Boolean> saveContactsAfterDelete(List list, Integer result)
            throws Exception {
        HCLog.i(TAG, "deleteAllCorporateContactInfo result " + result);
        // Saving happens only when the delete reports exactly 1. Any other result, such as 0,
        // short-circuits to false and the contacts are not written back.
        return result == 1
                ? CorporateContactInfoDBImpl.getInstance(Utils.getApp())
                .saveCorporateContactInfo(list)
                : Observable.just(false);
    }

    private static void onCancelCollectAllResult(Boolean b) throws Exception {
        HCLog.i(TAG, "doCancelCollectAllContact result " + b);
        // The reload request is posted whatever the boolean result, so listeners reload the
        // contact list even when the save did not run.
        EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));
    }

    private static void logSaveContactsError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
    }

    private static void logQueryContactsError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
    }

    /**
     * 注册总线
     */
    public void registerEventBus() {
        // Guards against registering twice, which EventBus rejects. Registering is also when
        // sticky events posted earlier reach the sticky subscribers above.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            HCLog.i(TAG, "EventbusHandle has init ");
        }
    }
}
