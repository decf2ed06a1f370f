/*
 * Implements the public meeting API by checking arguments and the login state in LoginStatusCache,
 * then handing each request to an action object or a native SDK call. Caller callbacks are wrapped
 * before being passed on: login wrappers clear cached login info on failure, and both wrapper
 * kinds translate SDK error codes with switchSdkErrorCode. Logout results and leave or end
 * requests go through a main-looper Handler. A finished leave or end request, successful or not,
 * triggers the same cleanup of conference UI, foreground service, audio state and meeting screen.
 * The public Application constructor is the form ApiManager.createApi looks up.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.openapi.api.param.RandomJoinConfParam;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.UiSdkErrorMessageTransformConstants;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AuthServerType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

@OpenSdkClass(name = "CloudLinkOpenApiImpl")
public class CloudLinkOpenApiImpl implements ICloudLinkOpenApi {

    private static final String TAG = CloudLinkOpenApiImpl.class.getSimpleName();

    Application application;

    /**
     * Bound to the main looper when constructed, so every runnable posted through it runs on the
     * UI thread whatever thread posted it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public CloudLinkOpenApiImpl(Application application) {
        this.application = application;
    }

    @Override
    public void login(LoginParam loginParam, HwmCallback<LoginResult> hwmCallback) {
        // With no callback there is nowhere to report, so the request is dropped after logging.
        if (hwmCallback == null) {
            HCLog.e(TAG,"callback不能为空");
            return;
        }
        // 已登录
        if (LoginStatusCache.hasAccountInfo()) {
            // A stored account means a session already exists; 12 reaches the caller untranslated
            // because this is the caller's own callback, not a wrapper.
            hwmCallback.onFailed(12, "已登录");
            return;
        }
        // LoginParam is not validated here; LoginAction receives it as is, and its callback is
        // wrapped so a failure clears the login cache and gets a translated code.
        LoginAction loginAction = new LoginAction(application, loginParam, new LoginCallbackWrapper2(hwmCallback));
        loginAction.logout2();
    }

    @Override
    public void loginByAppId(AppIdAuthParam appIdAuthParam, HwmCallback<LoginResult> hwmCallback) {
        if (hwmCallback == null) {
            HCLog.e(TAG,"callback不能为空");
            return;
        }

        // The app ID must be non-null and at most 64 characters, so a 65-character ID fails here
        // with the argument error code. These checks run before the login-state check, so bad
        // input is reported as an argument error even while logged in.
        if (Foundation.getAppid() == null || Foundation.getAppid().length() > 64) {
            hwmCallback.onFailed(Error.Common_Api_ArgsError.getCode(), "appid长度不合法");
            return;
        }

        final String loginParamCheckResult = validateAppidAuthParam(appIdAuthParam);
        // validateAppidAuthParam signals success with an empty string, so any non-empty message is
        // the failure reason passed straight to the caller.
        if (!TextUtils.isEmpty(loginParamCheckResult)) {
            hwmCallback.onFailed(Error.Common_Api_ArgsError.getCode(), loginParamCheckResult);
            return;
        }

        // 已登录
        if (LoginStatusCache.hasAccountInfo()) {
            hwmCallback.onFailed(12, "已登录");
            return;
        }

        AppIdLoginAction appIdLoginAction = new AppIdLoginAction(appIdAuthParam, new LoginCallbackWrapper2(hwmCallback));
        appIdLoginAction.logout2();
    }

    @Override
    public void loginBySSO(String domain, String code, AuthServerType authServerType,
                           HwmCallback<LoginResult> hwmCallback) {
        if (hwmCallback == null) {
            HCLog.e(TAG, "callback不能为空");
            return;
        }

        // Only nulls are rejected; empty domain or code strings pass through to the SSO action.
        if (domain == null || code == null || authServerType == null) {
            hwmCallback.onFailed(Error.Common_Api_ArgsError.getCode(), "登录参数不合法");
            return;
        }

        // 已登录
        if (LoginStatusCache.hasAccountInfo()) {
            hwmCallback.onFailed(12, "已登录");
            return;
        }

        SSOAuthInfo ssoAuthInfo = new SSOAuthInfo();
        ssoAuthInfo.setDomain(domain);
        ssoAuthInfo.setCode(code);
        ssoAuthInfo.setAuthServerType(authServerType);
        // The client type follows the screen layout: a tablet layout reports the pad client type,
        // any other the mobile one.
        ssoAuthInfo.setClientType(LayoutUtil.isTablet(Utils.getApp()) ?
                LoginClientType.LOGINLOGIC_E_CLOUDLINK_PAD : LoginClientType.LOGINLOGIC_E_CLOUDLINK_MOBILE);
        SsoLoginAction ssoLoginAction = new SsoLoginAction(ssoAuthInfo, new LoginCallbackWrapper2(hwmCallback));
        ssoLoginAction.logout2();

    }

    @Override
    public void logout(HwmCallback<Void> hwmCallback) {
        // Even the not-logged-in failure is posted through the main handler, so logout reports on
        // the UI thread on every path.
        if (!LoginStatusCache.hasAccountInfo()) {
            mainHandler.post(() -> reportNotLoggedIn(hwmCallback));
            return;
        }

        SdkCallback<Void> logoutCallback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The cache is cleared before success is posted, so when the caller's onSuccess
                // runs, hasAccountInfo already reports logged out.
                LoginStatusCache.setLoginAccountInfo(null);
                mainHandler.post(() -> notifySuccess(hwmCallback));
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                mainHandler.post(() -> notifyFailure(hwmCallback, sdkerr));
            }

            private void notifySuccess(HwmCallback<Void> hwmCallback) {
                hwmCallback.onSuccess(null);
            }

            private void notifyFailure(HwmCallback<Void> hwmCallback, SDKERR sdkerr) {
                hwmCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
        };
        HWMBizSdk.getLoginApiV2().logout(logoutCallback);
    }

    @Override
    public void joinConf(JoinConfParam joinConfParam, HwmCancelableCallBack<Void> hwmCancelableCallback) {
        // The parameter's runtime type picks the flow: RandomJoinConfParam goes to
        // LinkJoinConfAction, PasswordJoinConfParam to JoinConfAction. Any other type, including
        // null since instanceof is false for it, is only logged and the callback is never called.
        if (joinConfParam instanceof RandomJoinConfParam) {
            LinkJoinConfAction linkJoinConfAction = new LinkJoinConfAction(joinConfParam, new CancelableCallbackWrapper<>(hwmCancelableCallback));
            linkJoinConfAction.startJoin();
        } else if (joinConfParam instanceof PasswordJoinConfParam) {
            JoinConfAction joinConfAction = new JoinConfAction(joinConfParam, new CancelableCallbackWrapper(hwmCancelableCallback));
            joinConfAction.onUserClick();
        } else {
            HCLog.i(TAG, "JoinConfParam is illegal!");
        }
    }

    @Override
    public void createConf(CreateConfParam createConfParam, HwmCancelableCallBack<ConfInfo> hwmCancelableCallback) {
        // No argument or login checks happen here; CreateConfAction reports through a wrapper that
        // translates error codes before the caller sees them.
        CreateConfAction createConfAction = new CreateConfAction(createConfParam, new CancelableCallbackWrapper<>(hwmCancelableCallback));
        createConfAction.startCreateConf();
    }

    @Override
    public void startCall(CallParam startCallParam, HwmCancelableCallBack<Void> hwmCancelableCallback) {
        // As with createConf, validation is left to the action, and the wrapper changes only
        // failure codes.
        StartCallAction startCallAction = new StartCallAction(startCallParam, new CancelableCallbackWrapper<>(hwmCancelableCallback));
        startCallAction.startCall2();
    }

    @Override
    public void leaveConf(HwmCallback<Integer> hwmCallback) {
        // Proceeds unless the conference manager reports not being in a conference; this early
        // failure uses -1 without translation and tolerates a null callback.
        if (Boolean.FALSE.equals(NativeSDK.getConfMgrApi().isInConf())) {
            String errTip = "leaveConf error : Conference not exist";
            HCLog.i(TAG, errTip);
            if (hwmCallback != null) {
                hwmCallback.onFailed(-1, "Conference not exist");
            }
            return;
        }

        // The leave request is started from the main thread; its outcome triggers cleanup before
        // the caller is told.
        mainHandler.post(() -> leaveConfWithCallback(hwmCallback));
    }

    @Override
    public void endConf(HwmCallback<Integer> hwmCallback) {
        if (Boolean.FALSE.equals(NativeSDK.getConfMgrApi().isInConf())) {
            String errTip = "endConf error : Conference not exist";
            HCLog.i(TAG, errTip);
            hwmCallback.onFailed(-1, "Conference not exist");
            return;
        }
        // Only a participant whose role is host may end the conference; any other role gets -1 and
        // no request is sent.
        if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
            String errTip = "endConf error : no permission to end conf";
            HCLog.i(TAG, errTip);
            hwmCallback.onFailed(-1, "no permission to end conf");
            return;
        }

        mainHandler.post(() -> endConfWithCallback(hwmCallback));
    }

    @Override
    public HWMUserState getHWMUserState() {
        // Call state is checked first, so when a call and a conference are both active the result
        // is IN_CALL; neither active leaves IDLE.
        boolean call = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean conf = NativeSDK.getConfMgrApi().isInConf();
        HWMUserState state = HWMUserState.HWM_STATE_IDLE;
        if (call) {
            state = HWMUserState.HWM_STATE_IN_CALL;
        } else if (conf) {
            state = HWMUserState.HWM_STATE_IN_CONF;
        }
        HCLog.i(TAG, "getHWMUserState state: " + state.getDescription());
        return state;
    }

    @Override
    public void changeInComingNotice(boolean vibrate, boolean ring, HwmCallback<Boolean> hwmCallback) {
        if (hwmCallback == null) {
            HCLog.e(TAG, "changeInComingNotice callback is null");
            return;
        }
        if (!LoginStatusCache.hasAccountInfo()) {
            hwmCallback.onFailed(-1, "Not login.");
            return;
        }
        // The observable's value decides the outcome: true becomes onSuccess(true), false becomes
        // onFailed with -1 and an empty message, and an emitted error becomes onFailed with -1 and
        // the error's text.
        HWMBizSdk.getPrivateConfigApi().setCallComingVibrateAndRing(vibrate, ring)
                .subscribe(result -> handleNoticeResult(hwmCallback, result),
                        error -> handleNoticeError(hwmCallback, error));
    }

    private void endConfWithCallback(HwmCallback hwmCallback) {
        // Cleanup is requested on both success and failure before the caller is notified, but
        // onLeaveOrEndConf only posts it, so it is not guaranteed to have finished by then.
        // Success reports 0, and failures pass the SDK code through switchSdkErrorCode.
        NativeSDK.getConfCtrlApi().endConf(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onLeaveOrEndConf();
                //结束会议成功，回调提示用户
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                onLeaveOrEndConf();
                //结束会议失败，回调提示用户
                if (hwmCallback != null) {
                    int errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                    hwmCallback.onFailed(errorCode, sdkerr.getDescription());
                }
            }
        });
    }

    private void leaveConfWithCallback(HwmCallback hwmCallback) {
        // Mirrors endConfWithCallback with the SDK's leave request instead of end; a null caller
        // callback is simply skipped.
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onLeaveOrEndConf();
                //离开会议成功，回调提示用户
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                onLeaveOrEndConf();
                //离开会议失败，回调提示用户
                if (hwmCallback != null) {
                    int errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                    hwmCallback.onFailed(errorCode, sdkerr.getDescription());
                }
            }
        });
    }

    /**
     * Reports with the not-logged-in error's own code and message, without passing through
     * switchSdkErrorCode.
     */
    private static void reportNotLoggedIn(HwmCallback hwmCallback) {
        hwmCallback.onFailed(Error.Logout_ERR_HasNotLogin.getCode(), Error.Logout_ERR_HasNotLogin.getMessage());
    }

    private void finishConfUI() {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        // Only an in-meeting screen is closed; if another activity, or none, is in front, nothing
        // is finished and the activity is logged.
        if (activity != null && activity instanceof InMeetingBaseActivity) {
            activity.finish();
        } else {
            HCLog.i(TAG, "no need to finish ui since activity is " + activity);
        }
    }

    private void cleanUpAfterConf() {
        // Runs in this order: conference UI resources are released, the foreground service is
        // stopped, the audio router is told the call has ended, and then the front in-meeting
        // activity is finished.
        ConfUIConfig.getInstance().clearConfUIResource();
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        HWAudioManager.getInstance().setInCall(false);
        finishConfUI();
    }

    private void onLeaveOrEndConf() {
        // Posting moves the cleanup, which finishes an activity, onto the main thread even when
        // the SDK reports from another thread.
        mainHandler.post(() -> cleanUpAfterConf());
    }

    /**
     * Fields are checked in a fixed order and the first failure's message is returned; an empty
     * string means valid. Required: thirdUserId of 1 to 64 characters and nonce of 32 to 64.
     * Optional when null: userName up to 64, userEmail up to 255, userPhone up to 32. For example,
     * a 31-character nonce returns the nonce message even if later fields are also too long.
     */
    private String validateAppidAuthParam(AppIdAuthParam appIdAuthParam) {
        if (null == appIdAuthParam) {
            return Error.Common_Api_ArgsError.getMessage();
        }

        if (StringUtil.isEmpty(appIdAuthParam.getThirdUserId()) || appIdAuthParam.getThirdUserId().length() > 64) {
            return "userId长度不合法";
        }
        if (null == appIdAuthParam.getNonce() || appIdAuthParam.getNonce().length() < 32 || appIdAuthParam.getNonce().length() > 64) {
            return "nonce长度不合法";
        }
        if (null != appIdAuthParam.getUserName() && appIdAuthParam.getUserName().length() > 64) {
            return "userName长度不合法";
        }
        if (null != appIdAuthParam.getUserEmail() && appIdAuthParam.getUserEmail().length() > 255) {
            return "userEmail长度不合法";
        }
        if (null != appIdAuthParam.getUserPhone() && appIdAuthParam.getUserPhone().length() > 32) {
            return "userPhone长度不合法";
        }
        return "";
    }

    private static void handleNoticeResult(HwmCallback<Boolean> hwmCallback, Boolean result) throws Exception {
        if (result) {
            hwmCallback.onSuccess(true);
        } else {
            hwmCallback.onFailed(-1, "");
        }
    }

    private static void handleNoticeError(HwmCallback<Boolean> hwmCallback, Throwable error) throws Exception {
        hwmCallback.onFailed(-1, error.toString());
    }

    /**
     * Forwards cancel and success unchanged and rewrites only failure codes through
     * switchSdkErrorCode; every method calls the delegate directly, so one must be supplied.
     */
    private static class CancelableCallbackWrapper<T> implements HwmCancelableCallBack<T> {

        HwmCancelableCallBack<T> delegate;

        public CancelableCallbackWrapper(HwmCancelableCallBack<T> hwmCancelableCallback) {
            delegate = hwmCancelableCallback;
        }

        @Override
        public void onCancel() {
            delegate.onCancel();
        }

        @Override
        public void onFailed(int errorCode, String errorDes) {
            int transformErrorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(errorCode);
            delegate.onFailed(transformErrorCode, errorDes);
        }

        @Override
        public void onSuccess(T result) {
            delegate.onSuccess(result);
        }
    }

    /**
     * Accepts a null delegate, which the no-argument constructor leaves, and then drops both
     * outcomes silently.
     */
    private static class LoginCallbackWrapper2 implements HwmCallback<LoginResult> {

        HwmCallback<LoginResult> delegate;

        public LoginCallbackWrapper2() {
        }

        public LoginCallbackWrapper2(HwmCallback<LoginResult> hwmCallback) {
            delegate = hwmCallback;
        }

        @Override
        public void onSuccess(LoginResult result) {
            if(delegate != null) {
                delegate.onSuccess(result);
            }
        }

        @Override
        public void onFailed(int errorCode, String errorDes) {
            // Clearing happens only when a delegate exists; with none, a failure leaves
            // LoginStatusCache as it was.
            if(delegate != null) {
                // 失败需要清理登录态
                LoginStatusCache.setLoginAccountInfo(null);
                int transformErrorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(errorCode);
                delegate.onFailed(transformErrorCode, errorDes);
            }
        }
    }
}
