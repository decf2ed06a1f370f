/*
 * Reacts to login notifications from the native SDK. A kick-out stops the foreground service and
 * posts sticky kick-out and SIP-off states. Login invalidation is handed to LoginCallbackWrapper.
 * A corporate-info notice checks the current private login state and, if logged in with success,
 * posts an enterprise push state. Joining a corporation then clears the cached register-corp flag.
 */
package com.huawei.cloudlink.bridge;

import com.huawei.hwmbiz.eventbus.EnterprisePushMessageState;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.login.LoginCallbackWrapper;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.callback.simple.LoginNotifyCallback;
import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import org.greenrobot.eventbus.EventBus;

public class LoginEventNotifier extends LoginNotifyCallback {

    private static final String logTag = LoginEventNotifier.class.getSimpleName();

    @Override
    public void onKickoutNotify(KickoutReason kickoutReason, String msg) {
        HCLog.i(logTag, "onKickout reason: " + kickoutReason + " reasonDesc: " + msg);
        // The foreground service is stopped before the states are posted, so subscribers reacting
        // to KickOutState find it already stopped.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        EventBus.getDefault().postSticky(new KickOutState("onKickOut", kickoutReason));
        // Sticky SipState(false) lets screens created after the kick-out see that SIP is off.
        EventBus.getDefault().postSticky(new SipState(false));
    }

    @Override
    public void onLoginInvalidNotify(SDKERR sdkerr, String s) {
        HCLog.i(logTag, " onLoginErrorNotify result: " + sdkerr);
        LoginCallbackWrapper.handleLoginFailed(sdkerr);
    }

    @Override
    public void onUserCorpInfoNotify(SDKERR sdkerr, UserCorpInfoNotifyType userCorpInfoNotifyType) {
        HCLog.i(logTag, " onUserCorpInfoNotify: " + sdkerr + " userCorpInfoNotifyType: " + userCorpInfoNotifyType);
        // The login state is read live from the private login API at notification time, not taken
        // from the callback.
        LoginPrivateStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        // With no state info the method returns early, so no event is posted and the register-corp
        // flag is not cleared.
        if (loginStateInfo == null) {
            HCLog.e(logTag, "loginStateInfo is null");
            return;
        }
        // Both conditions are required. A success code while not logged in, or a failure while
        // logged in, only logs "log out".
        if (loginStateInfo.getLoginState() == LoginState.LOGIN_STATUS_LOGINED && (sdkerr == SDKERR.SDKERR_SUCCESS)) {
            // A plain post, not sticky, so only subscribers registered right now receive it. It
            // carries the register-corp flag before the reset below.
            EventBus.getDefault().post(new EnterprisePushMessageState(LoginStatusCache.isRegisterCorp(), userCorpInfoNotifyType));
        } else {
            HCLog.i(logTag, "log out");
        }
        // Runs whatever the login-state branch decided, provided state info was present.
        if (userCorpInfoNotifyType == UserCorpInfoNotifyType.USER_JOIN_THE_CORP && LoginStatusCache.isRegisterCorp()) {
            LoginStatusCache.setRegisterCorp(false);
        }
    }

}
