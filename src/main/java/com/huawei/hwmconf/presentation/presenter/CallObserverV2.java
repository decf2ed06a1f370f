/*
 * Turns one-to-one call events from the private call SDK into UI actions. It rejects or presents
 * incoming calls, rings, swaps float windows between audio and video, and answers a peer's request
 * to upgrade an audio call to video. One instance, built lazily through a holder class, registers
 * its callback in the constructor, so registration happens once, on the first getInstance call. An
 * incoming call moves from the callback through a contact lookup, then caller-name and avatar
 * resolution, then ringing and showIncomingCall. ConfUIConfig carries the shared state that later
 * callbacks read or clear: peer info, call record model, incoming flag and add-video dialog.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.mapper.CallInfoMapper;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.SensorTracker;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CallObserverV2 {
    private static final String TAG = CallObserverV2.class.getSimpleName();

    /**
     * The one callback object handed to the private call API in init. The incoming path moves to
     * the main thread with observeOn before it resolves names or shows any UI.
     */
    private final PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallIncomingNotify(CallInComingInfo callInComingInfo) {
            HCLog.i(TAG, " recv onCallIncomingNotify ");
            HWMIncomingAnswerType inComingAnswerType =
                    ConfUI.getInComingHandle().answerTypeOnCallIncoming();
            // Rejects at once when the host app chose auto-decline or a conference is already
            // running. The log text says "in conf" in both cases. The result of endCall is only
            // logged.
            if (HWMIncomingAnswerType.HWM_IMCOMING_AUTO_DECLINE == inComingAnswerType
                    || NativeSDK.getConfMgrApi().isInConf()) {
                HCLog.i(TAG, "receive call in conf and InComingType is " + inComingAnswerType.name());
                PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        HCLog.i(TAG, " onCallIncoming. rejectCall onSuccess ");
                    }

                    @Override
                    public void onFailed(SDKERR result) {
                        HCLog.i(TAG, " onCallIncoming. rejectCall onFailed ");
                    }
                });
                return;
            }

            ConfUIConfig.getInstance().setCallIncoming(true);
            // Seeded with only the SDK's display name and number. initIncomingCall later adds
            // account, uuid and third-party id to this same stored object when a corporate contact
            // is found.
            PeerInfo peerInfo = new PeerInfo();
            peerInfo.setPeerName(callInComingInfo.getDisplayName());
            peerInfo.setPeerNumber(callInComingInfo.getTelephoneNum());
            ConfUIConfig.getInstance().setPeerInfo(peerInfo);

            // On success, flatMap resolves the name with the contact model. On any error the chain
            // resumes with initIncomingCall(null, ...), which falls back to the SDK display name
            // or number. That fallback Observable is built here, but its create body runs only if
            // an error makes the chain subscribe to it.
            ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(
                    callInComingInfo.getTelephoneNum())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(corporateContactInfoModel -> {
                        return initIncomingCall(corporateContactInfoModel, callInComingInfo);
                    })
                    .onErrorResumeNext(initIncomingCall(null, callInComingInfo))
                    .subscribe(name -> {

                        // The lookup can take time, so the call may have ended meanwhile. The UI
                        // is shown only if the SDK still reports a call and the incoming flag is
                        // still set; otherwise the flag is cleared.
                        if (PrivateNativeSDK.getPrivateCallApi().isInCall()
                                && ConfUIConfig.getInstance().isCallIncoming()) {
                            boolean isAutoAnswer = HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == inComingAnswerType;

                            // Ringing is skipped only when auto-answer is chosen and an activity
                            // is resumed. With auto-answer and no resumed activity (app in
                            // background), the phone still rings.
                            if (isAutoAnswer && HCActivityManager.getInstance().getResumeActivity() != null) {
                                HCLog.i(TAG, " do not ring since  isAutoAnswer is true");
                            } else {
                                ringIncomingCall();
                            }

                            // The auto-answer flag passed here may still be forced off inside
                            // showIncomingCall.
                            showIncomingCall(name, callInComingInfo, isAutoAnswer);
                        } else {
                            HCLog.i(TAG, "call is ended");
                            ConfUIConfig.getInstance().setCallIncoming(false);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, " queryUserDetailByNumber error ");
                    });
        }

        @Override
        public void onEndCallNotify(CallRecordInfo callEndInfo) {
            handleCallEnded(callEndInfo);
        }

        @Override
        public void onAddVideoNotify(int b, String desc) {
            // While the audio float window is shown, the request only toggles the float-window
            // prompt with 1. Otherwise the full dialog is shown through handleAddVideoRequest.
            if (FloatWindowsManager.getInstance().isAudioFloatMode()) {
                FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(1);
            } else {
                handleAddVideoRequest();
            }
        }

        @Override
        public void onCallSessionModifyNotify(CallType callType) {
            if (callType == CallType.AUDIO && FloatWindowsManager.getInstance().isVideoFloatMode()) {
                FloatWindowsManager.getInstance().removeVideoFloatWindow(Utils.getApp());
                // Elapsed call time in seconds, so the audio float window continues the running
                // timer. Example: now 1,000,100 s, call start 1,000,040 s, gives delay 60.
                long delay = System.currentTimeMillis() / 1000 - PrivateNativeSDK.getPrivateCallApi()
                        .getCallInfo().getStartTime();

                FloatWindowsManager.getInstance().createAudioFloatWindow(Utils.getApp(), delay);
                // The in-meeting screen is closed so the new audio float window is what remains
                // visible.
                if (HCActivityManager.getInstance().getCurActivity() instanceof InMeetingView) {
                    InMeetingView activity = (InMeetingView) HCActivityManager.getInstance().getCurActivity();
                    activity.justFinish();
                }
            }
            ForegroundServiceUtil.restartForegroundService(Utils.getApp());
        }

        @Override
        public void onStopCallRingingNotify() {
            MediaUtil.getInstance().stopPlayer();
        }

        @Override
        public void onDelVideoNotify() {
            if (FloatWindowsManager.getInstance().isAudioFloatMode()) {
                FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(0);
            }
            ConfUIConfig.getInstance().dismissAddVideoRequestDialog();
        }

        @Override
        public void onCallConnectedNotify(CallRecordInfo callConnectedNotifyInfo) {
            // Once connected, the call is no longer incoming. Call state is marked active and a
            // foreground service keeps the call alive in the background.
            ConfUIConfig.getInstance().clearIncomingCall();
            ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(true);
            ForegroundServiceUtil.startForegroundService(Utils.getApp());
        }

        @Override
        public void onCallTransToConfNotify(ConfConnectedInfo confConnectedInfo) {
            handleCallTransToConfNotify();
        }
    };

    /**
     * single ton
     */
    private static class SingletonHolder {
        /**
         * The holder idiom defers construction, and with it callback registration, until the first
         * getInstance call.
         */
        private static final CallObserverV2 INSTANCE = new CallObserverV2();
    }

    private CallObserverV2() {
        init();
    }

    public static CallObserverV2 getInstance() {
        return CallObserverV2.SingletonHolder.INSTANCE;
    }

    private void init() {
        HCLog.i(TAG, " init " + this);
        // Registered exactly once, because the private constructor only runs for the singleton.
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
    }

    private void handleCallEnded(CallRecordInfo callEndInfo) {
        HCLog.i(TAG, " onCallEnded ");
        // Stops the service, float windows and ringing first, then hands the ended call to the
        // host handler. clearConfUIResource comes last, after afterCallEnded has run.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        MediaUtil.getInstance().stopPlayer();
        // The encryption flag is read from the SDK's current call info during the end
        // notification, before shared UI state is cleared.
        ConfUIConfig.getInstance().setEncryptCall(PrivateNativeSDK.getPrivateCallApi().getCallInfo().getIsEncrypted());
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(false);
        CallInfo callInfo = CallInfoMapper.transCallEndInfoToCallInfo(callEndInfo);
        ConfUI.getInstance().getInMeetingDifferenceHandle().afterCallEnded(callInfo);
        ConfUIConfig.getInstance().clearConfUIResource();
    }

    private Observable<String> initIncomingCall(CorporateContactInfoModel corporateContactInfoModel,
                                                CallInComingInfo callInComingInfo) {
        // Emits the resolved caller name once per subscription, whether the avatar download
        // succeeds or fails. If name resolution errors, it is only logged and nothing is emitted.
        return Observable.create(emitter -> {
            initIncomingCallerName(corporateContactInfoModel, callInComingInfo).subscribe(name -> {
                // Without a corporate account there is no uuid to fetch an avatar with, so the
                // name is emitted directly.
                if (corporateContactInfoModel == null || !StringUtil.isNotEmpty(corporateContactInfoModel.getAccount())) {
                    emitter.onNext(name);
                    return;
                }
                PeerInfo peerInfo = ConfUIConfig.getInstance().getPeerInfo();
                if (peerInfo != null) {
                    peerInfo.setPeerAccount(corporateContactInfoModel.getShowAccount());
                    peerInfo.setPeerUuid(corporateContactInfoModel.getAccount());
                    peerInfo.setPeerThirdAccountId(corporateContactInfoModel.getThirdAccountId());
                }
                initHeadPortrait(corporateContactInfoModel.getAccount()).subscribe(headPath -> {
                    ConfUIConfig.getInstance().getCallRecordModel().setAvatarPath(headPath);
                    emitter.onNext(name);
                }, throwable -> {
                    emitter.onNext(name);
                });
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
        });
    }

    private Observable<String> initHeadPortrait(String uuid) {
        // A failed download emits an empty path instead of an error, so the caller sets the avatar
        // path to "" in that case.
        return Observable.create(emitter -> {
            HWMBizSdk.getHeadPortraitInfoApi().downloadHeadPortrait(uuid)
                    .subscribe(headPortraitInfoModel -> {
                        emitter.onNext(headPortraitInfoModel.getPath());
                    }, throwable -> {
                        emitter.onNext("");
                    });
        });
    }

    private Observable<String> initIncomingCallerName(CorporateContactInfoModel corporateContactInfoModel,
                                                      CallInComingInfo callInComingInfo) {
        return Observable.create(emitter -> {
            // Name priority: the corporate contact name when the contact has an account, else the
            // SDK display name, else the telephone number. Example: no contact, display name ""
            // and number "1001" gives "1001".
            String name = callInComingInfo.getDisplayName();
            if (corporateContactInfoModel != null && !TextUtils.isEmpty(corporateContactInfoModel.getAccount())) {
                HCLog.i(TAG, " accept corporateContactInfoModel " + corporateContactInfoModel.toString());
                name = corporateContactInfoModel.getName();
                // The host hook is told about the incoming call only for corporate contacts, with
                // whether it is a video call.
                ConfUI.getInstance().getInMeetingDifferenceHandle().beforeIncomingCall(
                        corporateContactInfoModel.getAccount(), callInComingInfo.getCallType() == CallType.VIDEO);
            }

            if (TextUtils.isEmpty(name)) {
                name = callInComingInfo.getTelephoneNum();
            }

            ConfUIConfig.getInstance().setCallRecordModel(
                    new CallRecordModel(name, callInComingInfo.getTelephoneNum()));
            emitter.onNext(name);
        });
    }

    private void ringIncomingCall() {
        // Reads the ring setting, then the vibration setting, and passes both to MediaUtil. An
        // error in either lookup is logged and nothing is played.
        HWMBizSdk.getPrivateConfigApi().isCallCommingRing()
                .subscribe(isCallCommingRing -> {
                    HWMBizSdk.getPrivateConfigApi().isOpenShock()
                            .subscribe(isShock -> {
                                MediaUtil.getInstance().playCallRingNoticeBySystemAndAppSetting(
                                        isCallCommingRing, isShock);
                            }, e -> {
                                HCLog.e(TAG, e.toString());
                            });
                }, e -> {
                    HCLog.e(TAG, e.toString());
                });
    }

    private void showIncomingCall(String name, CallInComingInfo callInComingInfo, boolean isAutoAnswer) {
        boolean isReflectScreen = AntiHijackingUtil.isReflectScreen(Utils.getApp());
        // Auto-answer is forced off whenever isReflectScreen reports true, which the log describes
        // as screen off.
        if (isReflectScreen) {
            isAutoAnswer = false;
            HCLog.i(TAG, "IncomingCall set isAutoAnswer false since screen off");
        }
        ConfUIConfig.getInstance().setInComingCallModel(callInComingInfo);
        Activity acitivity = HCActivityManager.getInstance().getResumeActivity();
        // A resumed in-meeting screen is closed before routing to the incoming-call screen.
        if (acitivity instanceof InMeetingBaseActivity) {
            acitivity.finish();
        }


        // In the foreground the incoming screen always opens directly.
        if (ConfUIConfig.getInstance().isForeground()) {
            ConfRouter.actionNewIncomingCall(name, callInComingInfo.getCallType() == CallType.VIDEO, isAutoAnswer);
            HCLog.i(TAG, "showIncomingCall, isForeground");
        } else {
            // 如果有呼叫通知权限且屏幕处于亮屏状态，则不打开呼叫界面，只弹出呼叫通知
            ForegroundServiceUtil.startForegroundService(Utils.getApp());
            // In the background the screen opens only when isReflectScreen is true or call
            // notifications are not enabled. Otherwise only the foreground service started above
            // presents the call.
            boolean screenOff = AntiHijackingUtil.isReflectScreen(Utils.getApp());
            boolean isHaveCallPer = ForegroundServiceUtil.callNotificationEnable();
            HCLog.i(TAG, "showIncomingCall, isHaveCallPer: " + isHaveCallPer + ", screenOff: " + screenOff);
            if (screenOff || !isHaveCallPer) {
                boolean checkFloatWindowPermission = MiuiUtils.checkFloatWindowPermission(Utils.getApp());
                // On MIUI with float-window permission but no background pop-up permission, the
                // task is moved to the front before routing.
                if (RomUtils.checkIsMiuiRom() && checkFloatWindowPermission
                        && !MiuiUtils.checkBackgroundPopUpWinPermission(Utils.getApp())) {
                    HCLog.i(TAG, "showIncomingCall, checkIsMiuiRom BackgroundPopUp permission not granted");
                    // 针对小米手机，这里需要在后台前才弹用户后台弹出页面权限设置
                    DeviceUtil.moveTaskToFront(Utils.getApp());
                }
                ConfRouter.actionNewIncomingCall(name, callInComingInfo.getCallType() == CallType.VIDEO,
                        isAutoAnswer);
            }
        }
    }

    private void handleCallTransToConfNotify() {
        // After the call turns into a conference, the foreground service restarts and the audio
        // float window's call timer is reset.
        ForegroundServiceUtil.restartForegroundService(Utils.getApp());
        if (FloatWindowsManager.getInstance().isAudioFloatMode()) {
            FloatWindowsManager.getInstance().resetAudioFloatWindowCallTime();
        }
    }


    /**
     * Static, because it is called from the callback and from its own delayed retry.
     */
    public static void handleAddVideoRequest() {
        HCLog.i(TAG, "requestAudioToVideo ");
        final Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity instanceof BlackActivity) {
            activity.finish();
            HCLog.i(TAG, "requestAudioToVideo activity instanceof BlackActivity finish");
            // Retries after 1000 ms on the global handler. This repeats every second for as long
            // as the current activity is a BlackActivity.
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(()-> {
                HCLog.i(TAG, "recall requestAudioToVideo ");
                CallObserverV2.handleAddVideoRequest();
            }, 1000);
            return;
        }

        // The dialog only appears over in-meeting screens. On any other screen the request is not
        // answered here.
        if (!(activity instanceof InMeetingBaseActivity)) {
            HCLog.i(TAG, "skip requestAudioToVideo not in InMeetingBaseActivity");
            return;
        }

        Dialog dialogAdd = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(null,
                Utils.getResContext().getString(R.string.hwmconf_switch_to_video_tips),
                Utils.getResContext().getString(R.string.hwmconf_reject), (dialog, which, type) -> {
                    handleRejectVideoRequest(dialog);
                }, Utils.getResContext().getString(R.string.hwmconf_accept), (dialog, which, type) -> {
                    handleAcceptVideoRequest(dialog);
                }, activity);

        // Stored so onDelVideoNotify can dismiss it if the peer withdraws the request.
        ConfUIConfig.getInstance().setAddVideoRequestDialog(dialogAdd);
    }

    private static void handleAcceptVideoRequest(Dialog dialog) {
        // Accepting goes through the camera permission check. The SDK answer is sent from the
        // listener: grant sends an accept and deny sends a reject.
        handleRequestPermission("CAMERA_PERMISSION");
        FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(0);
        dialog.dismiss();
    }

    private static void handleRejectVideoRequest(Dialog dialog) {
        doRejectVideoRequest();
        FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(0);
        dialog.dismiss();
    }

    private static void doRejectVideoRequest() {
        // Reports the camera as on only if permission is granted and the device is on. The mic
        // state is passed through as is, and the SDK result is ignored.
        boolean isOpenCam = PermissionUtil.hasPermission("CAMERA_PERMISSION")
                && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
        AcceptTransferVideoInfo acceptTransferVideoInfo = new AcceptTransferVideoInfo()
                .setIsAccept(false)
                .setIsCamOn(isOpenCam)
                .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        PrivateNativeSDK.getPrivateCallApi().acceptTransferVideo(acceptTransferVideoInfo,
                new SdkCallback<AcceptTransferVideoResultInfo>() {
                    @Override
                    public void onSuccess(AcceptTransferVideoResultInfo result) {

                    }

                    @Override
                    public void onFailed(SDKERR result) {

                    }
                });
    }

    private static void handleRequestPermission(String permission) {
        // The permission request is tied to whatever activity is current when the user taps
        // accept.
        PermissionUtil.checkAndRequestPermission(HCActivityManager.getInstance().getCurActivity(), permission,
                new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        CallObserverV2.doAcceptVideoRequest();
                    }

                    @Override
                    public void onDeny() {
                        CallObserverV2.doRejectVideoRequest();
                    }
                });
    }

    private static void doAcceptVideoRequest() {
        // Reached only from onGrant, so the camera state is reported without a permission check.
        // On success the sensor registered for the current activity is released.
        AcceptTransferVideoInfo acceptTransferVideoInfo = new AcceptTransferVideoInfo()
                .setIsAccept(true)
                .setIsCamOn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON)
                .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        PrivateNativeSDK.getPrivateCallApi().acceptTransferVideo(acceptTransferVideoInfo,
                new SdkCallback<AcceptTransferVideoResultInfo>() {
                    @Override
                    public void onSuccess(AcceptTransferVideoResultInfo result) {
                        SensorTracker.getInstance().unRegisterSensor(HCActivityManager.getInstance().getCurActivity());
                    }

                    @Override
                    public void onFailed(SDKERR result) {

                    }
                });
    }

}
