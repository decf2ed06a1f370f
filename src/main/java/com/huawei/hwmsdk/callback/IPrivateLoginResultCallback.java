/*
 * Relays the results of login, registration, verification-code, slider and corporate-applicant
 * requests to CallbackManager, each under a request-name key. No method here parses the payload:
 * each one posts a runnable to HwmContext.runOnMainThread that passes the raw result string along
 * with its key. Result events go through doCallbackWithResult with a no-op pre-action and a null
 * fourth argument. The two verify-code request events instead arrive as separate success and
 * failure entry points and use doCallbackSuccess or doCallbackFailed. Apart from the result
 * itself, the key string is the only argument that differs between calls.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginResultCallback;

import java.util.List;

/**
 * Purpose: 私有登录结果回调
 */
public class IPrivateLoginResultCallback extends BaseCallback {

    /**
     * Stored by reference exactly as passed to the constructor.
     */
    List<IHwmPrivateLoginResultCallback> callbacks;

    public IPrivateLoginResultCallback(List<IHwmPrivateLoginResultCallback> callbacks) {
        super("IHwmPrivateLoginResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * One login result is passed to CallbackManager under ten different login-method keys, in the
     * order written, each time with the same result string.
     */
    public synchronized void onLoginPrivateResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // A do-nothing pre-action, built once per runnable and shared by all ten calls below.
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("loginPrivate", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByAccount", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByMiddleToken", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByRegister", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByUsgToken", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByVerifyCode", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByWechat", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginBySSO", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByAuthCode", result, preAction, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByAppIdPrivate", result, preAction, null);
        });
    }

    /**
     * Success and failure of the verify-code request arrive through separate entry points. Both
     * use the key "sendReqVerifyCode" with null extra arguments and no pre-action; only the
     * CallbackManager method differs.
     */
    public synchronized void onSendReqVerifyCodeSuccess(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackSuccess("sendReqVerifyCode", result, null, null));

    }

    /**
     * Failure counterpart of the method above: same key and same null arguments, routed to
     * doCallbackFailed.
     */
    public synchronized void onSendReqVerifyCodeFailed(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackFailed("sendReqVerifyCode", result, null, null));
    }

    /**
     * Slider request and slider check use distinct keys, "requestSlider" and "checkSlider", so a
     * result for one is never passed under the other's key.
     */
    public synchronized void onRequestSliderResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("requestSlider", result, preAction, null);
        });
    }

    public synchronized void onCheckSliderResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("checkSlider", result, preAction, null);
        });
    }

    /**
     * Each remaining result method has this form: a fresh no-op pre-action and one
     * doCallbackWithResult call whose key is the method name without its "on" prefix and "Result"
     * suffix. For example, onResetPasswordResult uses "resetPassword".
     */
    public synchronized void onResetPasswordResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("resetPassword", result, preAction, null);
        });
    }

    public synchronized void onBindAccountByWeChatResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("bindAccountByWeChat", result, preAction, null);
        });
    }

    public synchronized void onRegisterCorpResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("registerCorp", result, preAction, null);
        });
    }

    public synchronized void onCheckVerifyCodeResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("checkVerifyCode", result, preAction, null);
        });
    }

    /**
     * Registration and its pre-verify step use separate keys, so their results are routed
     * independently.
     */
    public synchronized void onUserRegisterResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("userRegister", result, preAction, null);
        });
    }

    public synchronized void onUserRegisterPreVerifyResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("userRegisterPreVerify", result, preAction, null);
        });
    }

    /**
     * Registration verify codes use a key distinct from "sendReqVerifyCode", so the login and
     * registration code flows never share a key.
     */
    public synchronized void onRegisterRequestVerifyCodeSuccess(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackSuccess("registerRequestVerifyCode", result, null, null));

    }

    /**
     * Failure path for the registration code request, with the same key as the success path.
     */
    public synchronized void onRegisterRequestVerifyCodeFailed(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackFailed("registerRequestVerifyCode", result, null, null));
    }

    public synchronized void onChangeRegisterPwdResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("changeRegisterPwd", result, preAction, null);
        });
    }

    public synchronized void onCancelCorpResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelCorp", result, preAction, null);
        });
    }

    public synchronized void onRemoveDeviceBindingResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("removeDeviceBinding", result, preAction, null);
        });
    }

    public synchronized void onGetSSOAuthorizeUrlResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("getSSOAuthorizeUrl", result, preAction, null);
        });
    }

    public synchronized void onQueryInvitationCodeResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("queryInvitationCode", result, preAction, null);
        });
    }

    /**
     * The list query and the single and bulk accept and reject operations below each have their
     * own key, so an accept-all result never arrives under the single-accept key.
     */
    public synchronized void onQueryCorpApplicantListResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("queryCorpApplicantList", result, preAction, null);
        });
    }

    public synchronized void onAcceptCorpApplicantResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicant", result, preAction, null);
        });
    }

    public synchronized void onRejectCorpApplicantResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicant", result, preAction, null);
        });
    }

    public synchronized void onAcceptCorpApplicantAllResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicantAll", result, preAction, null);
        });
    }

    public synchronized void onRejectCorpApplicantAllResult(final String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable preAction = (o) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicantAll", result, preAction, null);
        });
    }
}
