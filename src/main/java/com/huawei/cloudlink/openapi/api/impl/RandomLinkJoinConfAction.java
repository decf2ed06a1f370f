/*
 * Joins a conference from a link made of a site URL, a random value and an optional ID prefix,
 * either anonymously or as a signed-in user. startJoin checks its inputs and the resumed activity,
 * runs a network check, then asks for audio and camera permission. Non-anonymous joins also pass
 * the dynamic model-download check. joinConf builds the request, loads login settings and hands
 * off to fillSettingsAndJoin, which calls the native join. That call's result goes to
 * handleJoinSuccess or handleJoinFailed, and most caller callbacks are posted to the main thread.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.impl.Action2;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.JoinConfHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

@OpenSdkClass(name = "RandomLinkJoinConfAction")
public class RandomLinkJoinConfAction implements Action2 {
    private static final String TAG = "g";
    private JoinConfParam joinConfParam;
    private HwmCancelableCallBack<Void> callback;
    /**
     * confServerUrl, random and confIdPrefix are copied into the request in joinConf and then
     * overwritten with empty strings.
     */
    private String confServerUrl;
    private String random;
    private String confIdPrefix;
    /**
     * Selects the path: anonymous joins skip the model-download check and open the anonymous
     * conference screen. Every usage-tracking record passes 6 when anonymous and 3 otherwise.
     */
    private boolean isAnonymousJoin;

    public RandomLinkJoinConfAction(String confSiteUrl, String random, String confIdPrefix,
            boolean isAnonymousJoin,
            final JoinConfParam joinConfParam,
            HwmCancelableCallBack<Void> hwmCallBack) {
        this.confServerUrl = confSiteUrl;
        this.random = random;
        this.confIdPrefix = confIdPrefix;
        this.isAnonymousJoin = isAnonymousJoin;
        this.joinConfParam = joinConfParam;
        this.callback = hwmCallBack;
    }

    /**
     * Dereferences callback directly, so each caller checks it for null first.
     */
    private void reportArgsError() {
        callback.onFailed(Error.Common_Api_ArgsError.getCode(), Error.Common_Api_ArgsError.getMessage());
    }

    /**
     * Like reportArgsError, this relies on the caller having checked callback for null.
     */
    private void reportNetworkDisconnected() {
        callback.onFailed(Error.Common_Network_Disconnected.getCode(),
                Error.Common_Network_Disconnected.getMessage());
    }

    /**
     * Runs the model-download check against the currently resumed activity and continues to
     * joinConf through onPreMeetingChecked when it calls back.
     */
    private void checkModelAndProceed() {
        PreMeetingCheck.getInstance()
                .checkModelDynamicDownload(HCActivityManager.getInstance().getResumeActivity(),
                        this::onPreMeetingChecked);
    }

    /**
     * Builds the join-by-link request from the caller's camera, mic and nickname choices, the CA
     * verification settings and the link values.
     */
    private void joinConf() {
        ConfJoinByLinkParam confJoinByLinkParam = new ConfJoinByLinkParam().setIsCamOn(
                joinConfParam.isCameraOn()).setIsMicOn(joinConfParam.isMicOn())
                .setNickName(joinConfParam.getNickname())
                .setCaPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath())
                .setIsVerify(Login.getServerCaHandle().isVerified()).setConfServerUrl(confServerUrl)
                .setRandom(random);
        // A null or empty prefix is left unset on the request and only logged.
        if (!TextUtils.isEmpty(confIdPrefix)) {
            confJoinByLinkParam.setConfIdPrefix(confIdPrefix);
        } else {
            HCLog.i(TAG, "idPrefix is empty!");
        }
        //安全清除
        confServerUrl = "";
        random = "";
        confIdPrefix = "";

        //入会前确保sdk已初始化
        TupManager.getInstance().checkInit();

        HWMBizSdk.getLoginApiV2().init();
        // The join waits for the cached login settings and resumes on the main thread; if loading
        // them fails, the error is logged and the failure is reported to the callback.
        LoginSettingCache.getInstance(Utils.getApp())
                .getCacheDataAsyncBlock()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSetting -> {
                            fillSettingsAndJoin(confJoinByLinkParam, loginSetting);
                        },
                        e -> {
                            logLinkJoinError(e);
                            if (callback != null) {
                                reportArgsError();
                            }
                        });
    }

    private static void logLinkJoinError(Throwable throwable) throws Exception {
        HCLog.i(TAG, " handleLinkJoinConf error ");
    }

    /**
     * A null result leaves the conference ID empty in the tracking record. The caller hears of
     * success before the conference screen is opened.
     */
    private void handleJoinSuccess(JoinConfResultInfo joinConfResultInfo) {
        HCLog.i(TAG, " handleLinkJoinConfSuccess ");
        String confId = "";
        if (joinConfResultInfo != null) {
            confId = joinConfResultInfo.getConfId();
        }
        Foundation.getUTHandle().addUTCommonJoinConf(confId, isAnonymousJoin ? 6 : 3, "0", "");
        if (callback != null) {
            callback.onSuccess(null);
        }

        routeToConf(joinConfResultInfo);
    }

    /**
     * Entry point. It records the join event, then fails fast with an argument error posted to the
     * main thread when the site URL or random value is empty or no activity is resumed. Otherwise
     * the network check result is handled on the main thread.
     */
    public void startJoin() {
        PrivateNativeSDK.getPrivateUtilsApi()
                .startEvent("ut_index_common_join_conf");
        Foundation.getUTHandle().addUTActionCounter(
                "ut_event_common_random_join_conf", null,
                joinConfParam.getConfId());
        if (TextUtils.isEmpty(confServerUrl) || TextUtils.isEmpty(random)) {
            HCLog.e(TAG, " RandomLinkJoinConfAction siteUrl or random is empty");
            if (callback != null) {
                HwmContext.getInstance()
                        .runOnMainThread(this::reportArgsErrorLater);
            }
            return;
        }

        Activity activity = HCActivityManager.getInstance().getResumeActivity();
        if (activity == null) {
            HCLog.e(TAG, " RandomLinkJoinConfAction activity is null ");
            if (callback != null) {
                HwmContext.getInstance()
                        .runOnMainThread(this::reportArgsError);
            }
            return;
        } else {
            HCLog.i(TAG, " RandomLinkJoinConfAction activity: " + activity);
        }

        // An error thrown by the network check is reported as a disconnected network, not as an
        // argument error.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    onNetworkChecked(activity, aBoolean);
                }, throwable -> {
                    logJoinFailure(throwable);
                    if (callback != null) {
                        reportNetworkDisconnected();
                    }
                });
    }

    /**
     * A null Boolean counts as no network, so only true continues to the permission step. Any
     * other value gives the caller a network-disconnected error.
     */
    private void onNetworkChecked(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean != null && aBoolean) {
            checkPermissionAndJoin(activity);
        } else {
            HCLog.i(TAG, "no network!");
            if (callback != null) {
                HwmContext.getInstance()
                        .runOnMainThread(this::reportNetworkDisconnected);
            }
            // This tracking record is written even when callback is null, using the conference ID
            // from joinConfParam.
            Foundation.getUTHandle().addUTCommonJoinConf(joinConfParam.getConfId(),
                    isAnonymousJoin ? 6 : 3, "", "检查网络连接失败");
        }
    }

    private static void logJoinFailure(Throwable throwable) throws Exception {
        HCLog.e(TAG, "link join conf failed: " + throwable.toString());
    }

    /**
     * Audio and camera are requested together. The grant path and the audio-only deny path lead to
     * the same next step.
     */
    private void checkPermissionAndJoin(Activity activity) {
        PermissionUtil.checkAndRequestPermission(activity,
                "AUDIO_AND_CAMERA_PERMISSION", false, new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        if (isAnonymousJoin) {
                            joinConf();
                        } else {
                            checkModelAndProceed();
                        }
                    }

                    @Override
                    public void onDeny() {
                        // A refused combined request still proceeds when audio alone is held, for
                        // example camera denied but microphone granted. Only without audio does
                        // the flow end with onCancel.
                        if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                            if (isAnonymousJoin) {
                                joinConf();
                            } else {
                                checkModelAndProceed();
                            }
                        } else {
                            // With a null callback, a denial ends silently, without the cancel
                            // notice or the tracking record.
                            if (callback != null) {
                                HCLog.i(TAG, "user deny permission!");
                                HwmContext.getInstance().runOnMainThread(this::notifyCancel);
                                Foundation.getUTHandle().addUTCommonJoinConf(joinConfParam.getConfId()
                                        , isAnonymousJoin ? 6 : 3, "", "权限被用户拒绝");
                            }
                        }
                    }

                    private void notifyCancel() {
                        callback.onCancel();
                    }
                });
    }

    private void onPreMeetingChecked(Void v) {
        joinConf();
    }

    /**
     * Completes the request with the SDK config's server address and port and the SMS-verification
     * flag, then sends it. The native result is routed to handleJoinFailed or handleJoinSuccess.
     */
    private void fillSettingsAndJoin(ConfJoinByLinkParam confJoinByLinkParam,
            LoginSetting loginSetting) throws Exception {
        HCLog.i(TAG, " handleLinkJoinConf loginSetting ");

        confJoinByLinkParam.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
        confJoinByLinkParam.setServerUrl(HWMSdk.getSdkConfig().getServerAddress());
        confJoinByLinkParam.setIsNeedSmsVerify(ConfUI.getAnonymousJoinConfDifferenceHandle().isNeedPhoneVerfication());
        PrivateNativeSDK.getPrivateConfMgrApi()
                .joinConfByLink(confJoinByLinkParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {

                    @Override
                    public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                        HCLog.i(TAG, "link join conf failed: " + sdkerr);
                        handleJoinFailed(sdkerr, joinConfFailedInfo);
                    }

                    @Override
                    public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                        HCLog.i(TAG, " joinConfByLink success");
                        handleJoinSuccess(joinConfResultInfo);
                    }
                });
    }

    /**
     * Writes a tracking record with the numeric error code and description, then reports the code
     * with an empty message on the main thread. CMS_AUTH_INVALID_UUID then opens the
     * phone-verification route, and CMS_ONLINE_CONF_IN_COMMUNAL passes the failure info to
     * JoinConfHelper.joinConfConflict. Other codes stop after the report.
     */
    private void handleJoinFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
        HCLog.i(TAG, " handleLinkJoinConfFailed retCode: " + sdkerr);
        String confId = "";
        // A null failure info leaves the conference ID empty in the tracking record.
        if (joinConfFailedInfo != null) {
            confId = joinConfFailedInfo.getConfId();
        }
        Foundation.getUTHandle().addUTCommonJoinConf(confId, isAnonymousJoin ? 6 : 3,
                String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
        if (callback != null) {
            HwmContext.getInstance()
                    .runOnMainThread(() -> reportFailure(sdkerr));
        }
        if (sdkerr == SDKERR.CMS_AUTH_INVALID_UUID) {
            Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
        } else if (sdkerr == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            JoinConfHelper.joinConfConflict(joinConfFailedInfo);
        }
    }

    /**
     * Used by the empty-link check in startJoin and reports the same argument error as
     * reportArgsError.
     */
    private void reportArgsErrorLater() {
        callback.onFailed(Error.Common_Api_ArgsError.getCode(), Error.Common_Api_ArgsError.getMessage());
    }

    private void reportFailure(SDKERR sdkerr) {
        callback.onFailed(sdkerr.getValue(), "");
    }

    /**
     * Anonymous joins open the anonymous conference screen and others the one-key join screen,
     * each given the native join result.
     */
    private void routeToConf(JoinConfResultInfo joinConfResultInfo) {
        if (isAnonymousJoin) {
            ConfRouter.actionAnonymousJoinConf(joinConfResultInfo);
        } else {
            ConfRouter.actionJoinConfOneKey(joinConfResultInfo);
        }
    }
}
