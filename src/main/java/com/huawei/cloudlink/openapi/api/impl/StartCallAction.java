/*
 * Starts a one-to-one audio or video call from a CallParam and reports the outcome to a cancelable
 * callback. startCall2 refuses to proceed when a conference or call is already active. Otherwise
 * it chains asynchronous checks in order: network type, then runtime permissions, then SIP
 * readiness, and each stage starts the next only on success. routeStartCall then resolves the
 * callee by third-party account id, number or account, and the contact lookups fill in the peer
 * number and the call record model kept in the shared ConfUIConfig singleton. placeCall runs on
 * the main thread, sends the start request to the private native call API, and on success plays a
 * ring and opens the call screen.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.impl.Action2;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CallBasicMemberInfo;
import com.huawei.hwmsdk.model.result.StartCallInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

@OpenSdkClass(name = "StartCallAction")
public class StartCallAction implements Action2 {
    /**
     * Log tag used by every HCLog call in this class, including the static helpers.
     */
    static final String tag = "i";

    /**
     * Request and listener fixed at construction; the asynchronous stages read these fields rather
     * than receiving them as arguments, so every stage reports to this same callback.
     */
    CallParam callParam;
    HwmCancelableCallBack<Void> callback;

    public StartCallAction(CallParam callParam, HwmCancelableCallBack<Void> callback) {
        this.callParam = callParam;
        this.callback = callback;
    }

    /**
     * 0. 已在会议或呼叫中则直接失败
     * 1. 检测网络
     * 2. 呼叫权限校验
     * 3. 检测sip号码已加载
     * 4. 呼叫
     */
    @Override
    public void startCall2() {
        // Guard: an active conference from the conf manager or an active call from the private
        // call API ends the attempt before any check runs. A non-null callback gets code -1, and
        // the refusal is logged in either case.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            if (callback != null) {
                callback.onFailed(-1, "conf or call has existed");
            }
            HCLog.i(tag, "StartCallAction startCall failed since conf or call has existed");
            return;
        }

        // The network check runs against the current foreground activity. Its Boolean result
        // arrives on the main thread in onNetworkChecked, while an error is logged and then
        // reported as a cancel, not as a failure.
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        PreMeetingCheck.getInstance().checkNetworkTypeV1(activity).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNetworkChecked, throwable -> {
                    onStartCallError(throwable);
                    callback.onCancel();
                });
    }

    /**
     * Picks the lookup path by priority: a non-empty third-party account id wins, then a non-empty
     * number, otherwise the account. Example: number "1001" with an empty thirdAccountId goes to
     * startCallByNumber. The PeerInfo built here starts with the caller-supplied name and number;
     * the account and third-account paths overwrite its number with the contact's bound number.
     */
    private void routeStartCall(CallParam callParam, HwmCallback<Void> callback) {
        String callNumber = callParam.getNumber();
        String userId = callParam.getCalleeUuid();
        String account = callParam.getAccount();
        String nickname = callParam.getNickName();
        boolean isVideo = callParam.isVideo();
        PeerInfo peerInfo = new PeerInfo();
        peerInfo.setPeerName(nickname);
        peerInfo.setPeerNumber(callNumber);
        peerInfo.setPeerThirdAccountId(callParam.getThirdAccountId());

        if (!TextUtils.isEmpty(callParam.getThirdAccountId())) {
            startCallByThirdAccountId(callNumber, nickname, userId, peerInfo, isVideo);
        } else if (!TextUtils.isEmpty(callNumber)) {
            startCallByNumber(callNumber, nickname, userId, peerInfo, isVideo);
        } else {
            startCallByAccount(account, nickname, peerInfo, isVideo);
        }
    }


    /**
     * Builds the native start request from the peer info, with both camera and mic requested on
     * and the call type taken from isVideo. The name is read from the call record model before the
     * request is sent, so the record set by the lookup handlers is what the call screen receives.
     * The peer info is stored in ConfUIConfig before the call starts.
     */
    private void placeCall(PeerInfo peerInfo, boolean isVideo) {
        String callerName = ConfUIConfig.getInstance().getCallRecordModel().getName();
        CallBasicMemberInfo calleeInfo = new CallBasicMemberInfo();
        calleeInfo.setName(peerInfo.getPeerName());
        calleeInfo.setNumber(peerInfo.getPeerNumber());
        StartCallInfo startCallInfo = new StartCallInfo();
        startCallInfo.setCallType(isVideo ? CallType.VIDEO : CallType.AUDIO);
        startCallInfo.setCalleeInfo(calleeInfo);
        startCallInfo.setIsCamOn(true);
        startCallInfo.setIsMicOn(true);
        ConfUIConfig.getInstance().setPeerInfo(peerInfo);
        PrivateNativeSDK.getPrivateCallApi().startCall(startCallInfo, new SdkCallback<StartCallResult>() {
            @Override
            public void onSuccess(StartCallResult callResult) {
                // Success is reported to the callback first, then the ring plays and the call
                // screen opens; failure passes the SDK error's numeric value and description
                // through unchanged.
                callback.onSuccess(null);
                handleStartCallSuccess(isVideo, callerName);
            }

            @Override
            public void onFailed(SDKERR error) {
                callback.onFailed(error.getValue(), error.getDescription());
            }
        });
    }

    /**
     * Looks the account up in the corporate contacts. The result arrives on the main thread, and a
     * lookup error is reported as contact-not-existed.
     */
    private void startCallByAccount(String account, String nickname, PeerInfo peerInfo, boolean isVideo) {
        if (!TextUtils.isEmpty(account)) {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                    .queryUserDetailByAccount(account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userModel -> onAccountUserFound(peerInfo, nickname, isVideo, userModel),
                            this::handleStartCallByAccountError);
        }
    }

    /**
     * Replaces the peer number with the contact's bound number, then picks the record's display
     * name: the caller's nickname if given, else the contact name, else the bound number. Example:
     * empty nickname, contact name "Sales" and bind number "2002" give the record ("Sales",
     * "2002").
     */
    private void onAccountUserFound(PeerInfo peerInfo, String nickname, boolean isVideo, CorporateContactInfoModel userModel) throws Exception {
        if (userModel == null) {
            return;
        }
        String bindNum = userModel.getBindNum();
        peerInfo.setPeerNumber(bindNum);
        if (TextUtils.isEmpty(nickname)) {
            if (!TextUtils.isEmpty(userModel.getName())) {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(userModel.getName(), bindNum));
            } else {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(bindNum, bindNum));
            }
        } else {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(nickname, bindNum));
        }
        postStartCall(peerInfo, isVideo);
    }

    /**
     * All three lookup paths map any query error to the same contact-not-existed failure, posted
     * to the main thread.
     */
    private void handleStartCallByAccountError(Throwable throwable) throws Exception {
        HCLog.e(tag, "handleStartCallByAccount throwable" + throwable.toString());
        notifyContactNotExistedOnMainThread();
    }

    /**
     * A supplied nickname skips the contact query: the record uses the nickname directly and the
     * call goes to the caller's number. Otherwise the number is looked up only to find a display
     * name.
     */
    private void startCallByNumber(String callNumber, String nickname, String userId, PeerInfo peerInfo, boolean isVideo) {
        if (!TextUtils.isEmpty(nickname)) {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(nickname, callNumber));
            postStartCall(peerInfo, isVideo);
        } else {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                    .queryUserDetailByNumber(callNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userModel -> onNumberUserFound(callNumber, peerInfo, isVideo, userModel),
                            this::handleStartCallByNumError);
        }
    }

    /**
     * callNumber and userId are carried into the result handler, while the third-party id is read
     * again from the callParam field.
     */
    private void startCallByThirdAccountId(String callNumber, String nickname, String userId, PeerInfo peerInfo, boolean isVideo) {
        CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                .queryUserDetailByThirdAccount(callParam.getThirdAccountId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userModel -> onThirdAccountUserFound(peerInfo, nickname, callNumber, userId, isVideo, userModel),
                        this::handleStartCallByThirdAccountIdError);
    }

    /**
     * Unlike the account paths, a null or nameless result still places the call, using the number
     * as both the record name and the record number. The peer number is left as supplied.
     */
    private void onNumberUserFound(String callNumber, PeerInfo peerInfo, boolean isVideo, CorporateContactInfoModel userModel) throws Exception {
        if (userModel != null && !TextUtils.isEmpty(userModel.getName())) {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(userModel.getName(), callNumber));
        } else {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(callNumber, callNumber));
        }
        postStartCall(peerInfo, isVideo);
    }

    /**
     * Works like onAccountUserFound, but the record keeps the original callNumber rather than the
     * bound number and also stores the third-party account id. Only peerInfo takes the bound
     * number.
     */
    private void onThirdAccountUserFound(PeerInfo peerInfo, String callName, String callNumber, String userId, boolean isVideo, CorporateContactInfoModel userModel) throws Exception {
        if (userModel == null) {
            return;
        }
        peerInfo.setPeerNumber(userModel.getBindNum());
        if (TextUtils.isEmpty(callName)) {
            if (!TextUtils.isEmpty(userModel.getName())) {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(userModel.getName(), callNumber, callParam.getThirdAccountId()));
            } else {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(callNumber, callNumber, callParam.getThirdAccountId()));
            }
        } else {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(callName, callNumber, callParam.getThirdAccountId()));
        }

        // 查询结果缺少账号时，用被叫的calleeUuid补齐
        if (StringUtil.isNotEmpty(userId) && StringUtil.isEmpty(userModel.getAccount())) {
            userModel.setAccount(userId);
        }

        postStartCall(peerInfo, isVideo);
    }

    /**
     * Hands placeCall to HwmContext's main-thread runner, so every lookup path sends the request
     * from the main thread.
     */
    private void postStartCall(PeerInfo peerInfo, boolean isVideo) {
        HwmContext.getInstance().runOnMainThread(() -> placeCall(peerInfo, isVideo));
    }

    /**
     * Uses no instance state: plays conf_ring.wav and routes to the call UI with the video flag
     * and the name captured before the call started.
     */
    private static void handleStartCallSuccess(boolean isVideo, String callerName) {
        HCLog.i(tag, " handleStartCallSuccess ");
        MediaUtil.getInstance().playResponseRing(0, "conf_ring.wav");
        ConfRouter.actionStartCall(isVideo, callerName);
    }


    /**
     * Requests audio permission, plus camera permission for video calls. A denial is reported as a
     * cancel on the main thread, and a grant continues to the SIP check.
     */
    private void checkPermissions() {
        HCLog.i(tag, " preCheck ");
        String permissionName = callParam.isVideo() ?
                "AUDIO_AND_CAMERA_PERMISSION" : "AUDIO_PERMISSION";
        PermissionUtil.checkAndRequestPermission(HCActivityManager.getInstance().getCurrentActivity(), permissionName, new CLPPermissionGrentListener() {
            @Override
            public void onDeny() {
                HCLog.w(tag, "deny permission: " + permissionName);
                HwmContext.getInstance().runOnMainThread(callback::onCancel);
            }

            @Override
            public void onGrant() {
                HCLog.i(tag, " checkSip ");
                checkSip2();
            }
        });
    }

    private void handleStartCallByNumError(Throwable throwable) throws Exception {
        HCLog.e(tag, "handleStartCallByNum throwable" + throwable.toString());
        notifyContactNotExistedOnMainThread();
    }

    /**
     * Main-thread wrapper shared by each lookup error handler.
     */
    private void notifyContactNotExistedOnMainThread() {
        HwmContext.getInstance().runOnMainThread(this::notifyContactNotExisted);
    }

    private void handleStartCallByThirdAccountIdError(Throwable throwable) throws Exception {
        HCLog.e(tag, "handleStartCallByThirdAccountId throwable" + throwable.toString());
        notifyContactNotExistedOnMainThread();
    }

    /**
     * Reports the business-layer Contact_CONTACT_NotExisted code and message.
     */
    private void notifyContactNotExisted() {
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Contact_CONTACT_NotExisted.getCode(),
                com.huawei.hwmbiz.exception.Error.Contact_CONTACT_NotExisted.getMessage());
    }

    /**
     * Used by the SIP check failure to forward its code and description unchanged.
     */
    private void notifyFailed(int code, String description) {
        callback.onFailed(code, description);
    }

    /**
     * Logs errors from the network check; the subscriber then reports cancel to the callback.
     */
    private static void onStartCallError(Throwable throwable) throws Exception {
        HCLog.e(tag, "start call failed: " + throwable.toString());
    }

    /**
     * A null Boolean counts as failure, and any value other than true ends the attempt with
     * onCancel rather than onFailed.
     */
    private void onNetworkChecked(Boolean success) throws Exception {
        if (success != null && success) {
            checkPermissions();
        } else {
            HCLog.i(tag, "start call canceled.");
            callback.onCancel();
        }
    }

    /**
     * Runs the SIP readiness check against the application context. Success moves on to routing
     * the call with the stored parameters; failure forwards the check's code and description on
     * the main thread.
     */
    private void checkSip2() {
        PreMeetingCheck.getInstance().checkSip(HWMBizSdk.getApplication(), new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer obj) {
                routeStartCall(callParam, callback);
            }

            @Override
            public void onFailed(int code, String desc) {
                HwmContext.getInstance().runOnMainThread(() -> notifyFailed(code, desc));
            }
        });
    }
}
