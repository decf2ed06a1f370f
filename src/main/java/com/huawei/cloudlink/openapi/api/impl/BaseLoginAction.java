/*
 * Holds the completion logic shared by login actions, which finish only after two events. The
 * first is the SDK login result, delivered to loginCallback. The second is a sticky SipState event
 * reporting that calls are enabled, which sipSubscriber receives once it is registered with
 * EventBus. A successful login stores its result and, unless SIP is already ready, arms a 10
 * second timeout on a main-looper handler. SIP readiness cancels the timeout, unregisters the
 * subscriber and posts success with the stored result; the timeout reports a SIP timeout error and
 * logs out, while a login failure cancels the timeout and reports the SDK error.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.impl.Action2;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@OpenSdkClass(name = "BaseLoginAction")
public abstract class BaseLoginAction implements Action2 {
    static final String TAG = "b";

    private HwmCallback<LoginResult> callback;
    private Object sipSubscriber;
    /**
     * Volatile because the subscriber sets it on the main thread, while loginCallback.onSuccess
     * may read it on another thread.
     */
    private volatile boolean sipReady = false;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1001 is the SIP timeout; it is armed in loginCallback.onSuccess and removed
            // on SIP readiness, login failure or timeout handling.
            if (msg.what == 1001) {
                logout2();
            }
            super.handleMessage(msg);
        }
    };

    SdkCallback<LoginPrivateResultInfo> loginCallback = new SdkCallback<LoginPrivateResultInfo>() {
        @Override
        public void onSuccess(LoginPrivateResultInfo loginInfo) {
            setLoginResult(new LoginResult(loginInfo));
            HCLog.i(TAG, "LoginApi login onSuccess");
            if (!isSipReady()) {
                // The delay is in milliseconds, so SIP must become ready within 10 seconds of the
                // login success or logout2 runs.
                getHandler().sendEmptyMessageDelayed(1001, 10000);
            }
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            getHandler().removeMessages(1001);
            // Unregistering here stops a later SipState event from reporting success after this
            // failure.
            EventBus.getDefault().unregister(getSipSubscriber());
            getHandler().post(() -> getCallback().onFailed(sdkerr.getValue(), sdkerr.getDescription()));
        }
    };
    private LoginResult loginResult;

    public Object getSipSubscriber() {
        return sipSubscriber;
    }

    public boolean isSipReady() {
        return sipReady;
    }

    public Handler getHandler() {
        return handler;
    }

    public SdkCallback<LoginPrivateResultInfo> getLoginCallback() {
        return loginCallback;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public HwmCallback<LoginResult> getCallback() {
        return callback;
    }

    BaseLoginAction(HwmCallback<LoginResult> callback) {
        this.callback = callback;
        this.sipSubscriber = new Object() {

            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberSipState(SipState sipStateNotify) {
                if (sipStateNotify.isCallEnable()) {
                    sipReady = true;
                    HCLog.i(TAG, "subscriberSipState onSuccess ");
                    handler.removeMessages(1001);
                    EventBus.getDefault().unregister(this);
                    // Success carries the result that loginCallback.onSuccess saved through
                    // setLoginResult.
                    handler.post(() -> callback.onSuccess(loginResult));
                }
            }
        };
    }

    private void logout2() {
        handler.post(() -> onSipTimeout());
        EventBus.getDefault().unregister(sipSubscriber);
        // The logout outcome is ignored either way; the caller learns of the timeout only through
        // onSipTimeout.
        HWMBizSdk.getLoginApiV2().logout(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void avoid) {

            }

            @Override
            public void onFailed(SDKERR sdkerr) {

            }
        });
    }

    private void onSipTimeout() {
        handler.removeMessages(1001);
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Login_ERR_Sip_TimeOut.getCode(),
                com.huawei.hwmbiz.exception.Error.Login_ERR_Sip_TimeOut.getMessage());
    }
}
