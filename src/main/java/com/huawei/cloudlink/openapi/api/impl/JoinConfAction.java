/*
 * Joins a conference by id for the open SDK once the user confirms. onUserClick checks that the id
 * is digits only and runs a network-type check, then asks for microphone permission (plus camera
 * when the camera is requested), and only then does startJoinConf pick a path. Logged-in users, or
 * users with cached account info, join by id. Others join with the nonce given to the constructor,
 * or anonymously when there is none; both of these first fill in a missing nickname, then save it
 * and set the server address and TLS mode before the native join. Outcomes reach the one callback
 * cb, and most successes are also routed through ConfRouter.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.impl.Action2;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@OpenSdkClass(name = "JoinConfAction")
public class JoinConfAction implements Action2 {

    private static final String TAG = "d";

    /**
     * Join parameters. The constructor casts the JoinConfParam to PasswordJoinConfParam, so any
     * other subtype throws ClassCastException; the nickname is overwritten when the nonce or
     * anonymous path resolves one.
     */
    private PasswordJoinConfParam m;

    /**
     * Receives the outcome of the whole flow: success with null, failure with a code and message,
     * or cancel.
     */
    private HwmCancelableCallBack<Void> cb;
    /**
     * Nonce for joining without login; when it is non-null and the user is not logged in,
     * startJoinConf takes the nonce path instead of the anonymous one.
     */
    private String n;

    public JoinConfAction(JoinConfParam param, HwmCancelableCallBack<Void> callback) {
        // Passes a null nonce, so a user who is not logged in joins anonymously.
        this(param, null, callback);
    }

    public JoinConfAction(JoinConfParam param, String nonce, HwmCancelableCallBack<Void> callback) {
        m = (PasswordJoinConfParam)param;
        cb = callback;
        n = nonce;
        HCLog.i(TAG, "on init with param : " + param.toString());
        // Registration lets subscriberPermissionCancel receive PermissionCancel events; the
        // permission listener and that subscriber unregister this same instance.
        EventBus.getDefault().register(this);
    }

    /**
     * Result handler for the logged-in join by id. Two password-related error groups get dedicated
     * messages; any other code reaches cb as its numeric value with an empty message.
     */
    private SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> joinConfByIdCallback =
            new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                @Override
                public void onFailed(SDKERR retCode, JoinConfFailedInfo cmsConfFailedResult) {
                    HCLog.i(TAG, " enterConfById onFailed retCode: " + retCode);
                    if (retCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
                        handleNeedPasswordNotify();
                        return;
                    } else if (retCode == SDKERR.CMS_CONF_DATA_NOT_FOUND
                            || retCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
                        handlePasswordErrorNotify();
                        return;
                    }
                    if (cb != null) {
                        cb.onFailed(retCode.getValue(), "");
                    }
                }

                @Override
                public void onSuccess(JoinConfResultInfo cmsResultInfo) {
                    HCLog.i(TAG, " enterConfById onSuccess  ");
                    if (cb != null) {
                        cb.onSuccess(null);
                        // Routing into the conference sits inside the null check, so without a
                        // callback a successful join is not routed.
                        ConfRouter.actionJoinConfById(cmsResultInfo);
                    }
                }
            };

    /**
     * Outcome of the anonymous join; failures go to handleAnonymousJoinFailed, which shares its
     * handling with the nonce path.
     */
    private HwmCallback<JoinConfResultInfo> anonymousJoinCallback = new HwmCallback<JoinConfResultInfo>() {

        @Override
        public void onSuccess(JoinConfResultInfo info) {
            HCLog.i(TAG, " anonymousJoinConf onSuccess ");
            if (cb != null) {
                cb.onSuccess(null);
                ConfRouter.actionAnonymousJoinConf(info);
            }
        }

        @Override
        public void onFailed(int error, String msg) {
            handleAnonymousJoinFailed(error, msg);
        }
    };

    /**
     * Outcome of the nonce join; it differs from anonymousJoinCallback only in the ConfRouter
     * action used on success.
     */
    private HwmCallback<JoinConfResultInfo> nonceJoinCallback = new HwmCallback<JoinConfResultInfo>() {

        @Override
        public void onSuccess(JoinConfResultInfo info) {
            HCLog.i(TAG, "nonceJoinConf onSuccess ");
            if (cb != null) {
                cb.onSuccess(null);
                ConfRouter.actionNonceJoinConf(info);
            }
        }

        @Override
        public void onFailed(int error, String msg) {
            handleAnonymousJoinFailed(error, msg);
        }
    };

    /**
     * Only logs; the nickname save is subscribed but the join never waits for it.
     */
    private static void onNonceNickNameSaved(Boolean aBoolean) throws Exception {
        HCLog.i(TAG, "saveNickName");
    }

    private static void onNonceNickNameSaveError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
    }

    /**
     * An empty stored nickname falls back to the Bluetooth adapter's device name. It is written
     * into enterConfParam, which nonceParam already wraps as its base param, so the join sees it,
     * and into m.
     */
    private void onNonceNickNameResolved(JoinConfByIdParam enterConfParam, NonceJoinConfParam nonceParam,
        String nickname) throws Exception {
        if (TextUtils.isEmpty(nickname)) {
            nickname = BluetoothAdapter.getDefaultAdapter().getName();
        }
        enterConfParam.setNickname(nickname);
        m.setNickname(nickname);

        joinConfByNonceWithCallback(nonceParam, nonceJoinCallback);
    }

    /**
     * A failed nickname lookup is reported as -1 through nonceJoinCallback, so it takes the same
     * failure mapping as a failed join.
     */
    private void handleNonceNickNameError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
        if (nonceJoinCallback != null) {
            nonceJoinCallback.onFailed(-1, "getNickName failed");
        }

    }

    /**
     * The nickname save is fire-and-forget. configureServerTls must run before joinConfByNonce so
     * the native layer has the server address and verify mode; native SDKERR results are adapted
     * to the int/String callback form with an empty message.
     */
    private void joinConfByNonceWithCallback(NonceJoinConfParam nonceParam, HwmCallback<JoinConfResultInfo> callback) {
        ConfSysDaoImpl.getInstance(Utils.getApp())
                .saveNickName(nonceParam.getBaseJoinConfParam().getNickname())
                .subscribe(aBoolean -> onNonceNickNameSaved(aBoolean),
                        e -> onNonceNickNameSaveError(e));
        configureServerTls();
        PrivateNativeSDK.getPrivateConfMgrApi()
                .joinConfByNonce(nonceParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onFailed(SDKERR retCode, JoinConfFailedInfo cmsConfFailedResult) {
                        HCLog.i(TAG, " NonceEnterConfWithConfId failed");
                        callback.onFailed(retCode.getValue(), "");

                    }

                    @Override
                    public void onSuccess(JoinConfResultInfo cmsResultInfo) {
                        HCLog.i(TAG, " nonceEnterConfWithConfId success");
                        callback.onSuccess(cmsResultInfo);
                    }
                });
    }

    private void joinConfWithNonce() {
        HCLog.i(TAG, " nonceJoinConf id: " + m.getConfId());
        // Built here but joined later, possibly after an asynchronous nickname lookup, so it is
        // captured by the lambda below.
        final NonceJoinConfParam param = new NonceJoinConfParam();
        JoinConfByIdParam enterConfParam = new JoinConfByIdParam();

        enterConfParam.setNickname(m.getNickname());
        enterConfParam.setConfId(m.getConfId());
        enterConfParam.setConfPassword(this.m.getPassword());
        enterConfParam.setIsCamOn(m.isCameraOn());
        enterConfParam.setIsMicOn(m.isMicOn());

        param.setClientType(LoginClientType.LOGINLOGIC_E_CLOUDLINK_MOBILE);
        param.setNonce(n);
        param.setBaseJoinConfParam(enterConfParam);

        // Login API v2 is initialised before either branch issues the join.
        HWMBizSdk.getLoginApiV2().init();
        if (StringUtil.isEmpty(m.getNickname())) {

            // The stored nickname is read on the main thread, then onNonceNickNameResolved fills
            // it in and joins.
            ConfSysDaoImpl.getInstance(Utils.getApp())
                    .getNickName().observeOn(AndroidSchedulers.mainThread()).subscribe(nickname -> {
                onNonceNickNameResolved(enterConfParam, param, nickname);
            }, e -> {
                handleNonceNickNameError(e);
            });
        } else {

            joinConfByNonceWithCallback(param, nonceJoinCallback);
        }
    }

    /**
     * Picks the permission group to request: audio and camera when m is null or the camera is
     * requested, otherwise audio only. Example: camera off gives "AUDIO_PERMISSION".
     */
    private void checkAudioPermissionAndJoin() {
        String permission = "";
        if (m == null) {

            permission = "AUDIO_AND_CAMERA_PERMISSION";
        } else if (m.isCameraOn()) {

            permission = "AUDIO_AND_CAMERA_PERMISSION";
        } else {

            permission = "AUDIO_PERMISSION";
        }

        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        PermissionUtil.checkAndRequestPermission(activity, permission, false, new CLPPermissionGrentListener() {
            @Override
            public void onGrant() {
                HCLog.i(TAG, " permission granted ");
                // Join starts on grant; the action is unregistered afterwards, so a later
                // PermissionCancel event no longer reaches it.
                startJoinConf();
                // Inside this anonymous listener, "this" is the listener and not the action, so the
                // JoinConfAction registered in the constructor is named explicitly.
                EventBus.getDefault().unregister(JoinConfAction.this);
            }

            @Override
            public void onDeny() {
                HCLog.w(TAG, "deny permission: AUDIO_AND_CAMERA_PERMISSION");
                // Whether Android would still show a rationale for RECORD_AUDIO, that is, whether
                // the user can still be asked again.
                boolean shouldNotify = CLEasyPermission.shouldShowRationalDialog(activity,
                        "android.permission.RECORD_AUDIO");
                boolean hasPermission = PermissionUtil.hasPermission("AUDIO_PERMISSION");
                // If the microphone is held anyway (camera denied, audio granted), the join
                // proceeds. If the mic is missing but a rationale is still possible, the flow is
                // cancelled. Otherwise it returns while still registered, so a PermissionCancel
                // event can still cancel it.
                if (shouldNotify || hasPermission) {
                    if (hasPermission) {
                        startJoinConf();
                    } else {
                        cb.onCancel();
                        HCLog.i(TAG, "reject mic permission");
                    }
                } else {
                    HCLog.i(TAG, "mic cam permission not notify");
                    return;
                }
                EventBus.getDefault().unregister(JoinConfAction.this);
            }
        });
    }

    /**
     * Same sequence as joinConfByNonceWithCallback, but through the public conference API's
     * anonymous join.
     */
    private void joinConfAnonymouslyWithCallback(AnonymousJoinConfParam anonymousJoinConfParam,
        HwmCallback<JoinConfResultInfo> callback) {
        ConfSysDaoImpl.getInstance(Utils.getApp())
                .saveNickName(anonymousJoinConfParam.getNickname())
                .subscribe(aBoolean -> onAnonymousNickNameSaved(aBoolean),
                        e -> onAnonymousNickNameSaveError(e));
        configureServerTls();
        NativeSDK.getConfMgrApi()
                .joinConfAnonymouslyById(anonymousJoinConfParam,
                        new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                            @Override
                            public void onFailed(SDKERR retCode, JoinConfFailedInfo cmsConfFailedResult) {
                                HCLog.i(TAG, " anonymousEnterConfWithConfId failed");
                                callback.onFailed(retCode.getValue(), "");

                            }

                            @Override
                            public void onSuccess(JoinConfResultInfo cmsConfResult) {
                                HCLog.i(TAG, " anonymousEnterConfWithConfId success");
                                callback.onSuccess(cmsConfResult);
                            }
                        });
    }

    /**
     * Only logs; the join does not depend on the save result.
     */
    private static void onAnonymousNickNameSaved(Boolean aBoolean) throws Exception {
        HCLog.i(TAG, "saveNickName");
    }

    private static void onAnonymousNickNameSaveError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
    }

    /**
     * Same fallback as the nonce path: an empty nickname becomes the Bluetooth device name and is
     * stored in both the request and m.
     */
    private void onAnonymousNickNameResolved(AnonymousJoinConfParam anonymousJoinConfParam, String nickname)
        throws Exception {
        if (TextUtils.isEmpty(nickname)) {
            nickname = BluetoothAdapter.getDefaultAdapter().getName();
        }
        anonymousJoinConfParam.setNickname(nickname);
        m.setNickname(nickname);
        joinConfAnonymouslyWithCallback(anonymousJoinConfParam, anonymousJoinCallback);
    }

    /**
     * A failed nickname lookup becomes error -1 and is mapped by handleAnonymousJoinFailed.
     */
    private void handleAnonymousNickNameError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
        if (anonymousJoinCallback != null) {
            anonymousJoinCallback.onFailed(-1, "getNickName failed");
        }
    }

    private void joinConfAnonymously() {
        HCLog.i(TAG, " anonymousJoinConf id: " + m.getConfId());
        AnonymousJoinConfParam anonymousJoinConfParam = new AnonymousJoinConfParam();

        anonymousJoinConfParam.setNickname(m.getNickname());
        // The SMS-verification flag comes from ConfUI's anonymous-join handler, not from the
        // caller's parameters.
        anonymousJoinConfParam.setIsNeedSmsVerify(
                ConfUI.getAnonymousJoinConfDifferenceHandle().isNeedPhoneVerfication());
        anonymousJoinConfParam.setConfId(m.getConfId());
        anonymousJoinConfParam.setConfPassword(m.getPassword());

        anonymousJoinConfParam.setIsCamOn(m.isCameraOn());
        anonymousJoinConfParam.setIsMicOn(m.isMicOn());

        // Login API v2 is initialised before the anonymous join, as on the nonce path.
        HWMBizSdk.getLoginApiV2().init();

        // With no nickname, the stored one is fetched first; with one, the join starts at once.
        if (StringUtil.isEmpty(m.getNickname())) {

            ConfSysDaoImpl.getInstance(Utils.getApp())
                    .getNickName().observeOn(AndroidSchedulers.mainThread()).subscribe(nickname -> {
                onAnonymousNickNameResolved(anonymousJoinConfParam, nickname);
            }, e -> {
                handleAnonymousNickNameError(e);
            });
        } else {
            joinConfAnonymouslyWithCallback(anonymousJoinConfParam, anonymousJoinCallback);
        }
    }

    /**
     * Camera is on only if it was requested and camera permission is held. Example: camera
     * requested but permission denied gives a join with the camera off. The nonce and anonymous
     * paths pass isCameraOn unchanged.
     */
    private void joinConfById2() {
        HCLog.i(TAG, "enter joinConfById " + StringUtil.formatConfId(m.getConfId()));
        JoinConfByIdParam enterConfParam = new JoinConfByIdParam().setConfId(m.getConfId())
                .setConfPassword(this.m.getPassword())
                .setIsCamOn(m.isCameraOn() && PermissionUtil.hasCamPermission())
                .setIsMicOn(m.isMicOn())
                .setNickname(m.getNickname());
        NativeSDK.getConfMgrApi().joinConfById(enterConfParam, joinConfByIdCallback);
    }

    /**
     * Points the native network layer at the configured server address and port. It sets server
     * verification when the CA handle reports verified, otherwise none, and passes a null CA path
     * as an empty string.
     */
    private void configureServerTls() {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(HWMSdk.getSdkConfig().getServerAddress());
        serverInfo.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ? VerifyMode.VERIFY_MODE_SERVER
                : VerifyMode.VERIFY_MODE_NONE);
        verifyParam
                .setCertPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);
    }

    /**
     * Maps nonce and anonymous join failures. An invalid UUID closes the current activity and
     * opens the phone-verification route without notifying cb. A password demand gets a resource
     * message. Other codes use ErrorMessageFactory's text, or a generic tip when that is empty.
     */
    private void handleAnonymousJoinFailed(int retCode, String desc) {
        HCLog.i(TAG, " handleAnonymousJoinConfFailed retCode: " + retCode + ", desc:" + desc);
        if (retCode == SDKERR.CMS_AUTH_INVALID_UUID.getValue()) {
            HCActivityManager.getInstance().getCurrentActivity().finish();
            String uriString = "cloudlink://hwmeeting/conf?action=phoneverification";
            Router.openUrl(uriString);
        } else if (retCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD.getValue()) {
            if (cb != null) {
                cb.onFailed(retCode, Utils.getResContext().getString(R.string.hwmconf_id_psd_not_exist));
            }
        } else {
            String error = ErrorMessageFactory.create(retCode);
            if (TextUtils.isEmpty(error)) {
                error = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
            }
            if (cb != null) {
                cb.onFailed(retCode, error);
            }
        }
    }

    // Logged-in users join by id; others join with the nonce if one was given, else anonymously.
    private void startJoinConf() {
        if (LoginStatusCache.isLogin() || LoginStatusCache.hasAccountInfo()) {
            joinConfById2();
        } else {
            if (n != null) {
                joinConfWithNonce();
            } else {
                joinConfAnonymously();
            }
        }
    }

    /**
     * Reports the not-found-or-auth-failed code with a fixed message.
     */
    private void handlePasswordErrorNotify() {
        HCLog.i(TAG, " handleJoinConfPwdErrorNotify ");
        if (cb != null) {
            cb.onFailed(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), "会议ID或密码错误");
        }
    }



    /**
     * A password demand with no password entered gives code 35 and a prompt message; with a
     * password entered, it is treated like a wrong password and gets the not-found-or-auth-failed
     * code.
     */
    private void handleNeedPasswordNotify() {
        HCLog.i(TAG, " handleJoinConfNeedPwdNotify ");
        if (TextUtils.isEmpty(m.getPassword())) {
            if (cb != null) {
                cb.onFailed(35, "请输入密码");
            }
        } else {
            if (cb != null) {
                cb.onFailed(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), "会议id或者密码错误");
            }
        }
    }

    /**
     * Entry point of the flow. A non-numeric id returns after logging, without calling cb.
     */
    public void onUserClick() {
        HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(m.getConfId()));

        if (!StringUtil.onlyContainNum(m.getConfId())) {
            HCLog.i(TAG, "confId contain other character");
            return;
        }

        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        // The network-type check result is handled on the main thread, where the permission
        // request is made.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(activity).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    onNetworkCheckResult(aBoolean);
                }, e -> onNetworkCheckError(e));

    }

    private void onNetworkCheckResult(Boolean aBoolean) throws Exception {
        // A null or false network check result cancels instead of joining.
        if (aBoolean != null && aBoolean) {
            checkAudioPermissionAndJoin();
        } else {
            cb.onCancel();
        }
    }

    private void onNetworkCheckError(Throwable e) throws Exception {
        cb.onCancel();
        HCLog.e(TAG, "join conf failed: " + e.toString());
    }

    /**
     * Runs on the main thread for any PermissionCancel event, whatever its flag: it cancels
     * through cb and stops listening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPermissionCancel(PermissionCancel event) {
        HCLog.i(TAG, "subscriberPermissionCancel ：" + event.isCancelPermission());
        if (cb != null) {
            cb.onCancel();
        }
        EventBus.getDefault().unregister(this);
    }

}
