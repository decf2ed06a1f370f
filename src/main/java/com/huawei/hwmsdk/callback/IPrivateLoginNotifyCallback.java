/*
 * Receives login-related notifications as JSON strings, pulls one named sub-object or field out of
 * each, and hands the typed result to every registered IHwmPrivateLoginNotifyCallback. Each
 * handler works in two phases. First it parses under the instance lock into a model via GsonUtil.
 * Then it passes effectively final copies of the result and an error flag into a runnable given to
 * HwmContext.runOnMainThread. That runnable drops the event if parsing threw or, for object-valued
 * payloads, if the expected key was absent, and otherwise calls the listeners in list order.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginNssSurveyNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose: 私有登录通知回调
 */
public class IPrivateLoginNotifyCallback extends BaseCallback {

    /**
     * Listener list from the constructor, kept by reference rather than copied; each dispatch
     * runnable reads this field when it runs, so changes made to the list before then are seen.
     */
    List<IHwmPrivateLoginNotifyCallback> callbacks;

    public IPrivateLoginNotifyCallback(List<IHwmPrivateLoginNotifyCallback> callbacks) {
        // Passes the name of the listener interface this class delivers to, not this class's own
        // name.
        super("IHwmPrivateLoginNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * The payload must carry a "loginStatusInfo" object. For example, {"loginStatusInfo":{...}} is
     * mapped to LoginPrivateStateInfo and dispatched, while {"other":1} leaves the result null and
     * only logs "loginStatusInfo is null". Text that is not JSON sets the flag and is logged
     * twice, once here and once in the runnable.
     */
    public synchronized void onLoginPrivateStateInfoChanged(final String result) {
        LoginPrivateStateInfo loginInfoResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            // optJSONObject returns null both for a missing key and for a non-object value, so a
            // string or array under this key is treated the same as absence.
            if (object.optJSONObject("loginStatusInfo") != null) {
                loginInfoResult = GsonUtil.fromJson(object.optJSONObject("loginStatusInfo").toString(),
                        LoginPrivateStateInfo.class);
            }

        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // Lambdas may capture only effectively final locals, hence these copies of variables that
        // were reassigned above.
        LoginPrivateStateInfo finalLoginInfoResult = loginInfoResult;
        boolean finalHasJsonException = hasJsonException;
        // Parsing is done synchronously under the lock; the listener loop lives in the runnable
        // and may run after this method has returned.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalLoginInfoResult == null) {
                HCLog.e("SDK", "loginStatusInfo is null ");
                return;
            }

            // ConfChatHelper is given the new state before any listener, so listeners always run
            // after that call; swapping these lines changes that order.
            ConfChatHelper.login(finalLoginInfoResult);
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onLoginPrivateStateInfoChanged(finalLoginInfoResult);
            }
        });
    }


    /**
     * 服务器配置变化回调
     *
     * @param result 回调结构json
     */
    public synchronized void onConfigInfoChanged(final String result) {
        String configResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            // Unlike the other handlers, the config stays a raw string. optString gives its empty
            // default when "config" is missing, and no null check follows, so listeners are still
            // called in that case.
            configResult = object.optString("config");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        String finalconfigResult = configResult;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onConfigInfoChanged(finalconfigResult);
            }
        });
    }

    /**
     * The same "config" key that onConfigInfoChanged reads as a string must be an object here to
     * be mapped to CorpConfigParam; otherwise only the null message is logged and no listener is
     * called.
     */
    public synchronized void onCorpConfigInfoChanged(final String result) {
        CorpConfigParam configParam = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optJSONObject("config") != null) {
                configParam = GsonUtil.fromJson(object.optJSONObject("config").toString(), CorpConfigParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        CorpConfigParam finalconfigResult = configParam;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalconfigResult == null) {
                HCLog.e("SDK", "config is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onCorpConfigInfoChanged(finalconfigResult);
            }
        });
    }

    /**
     * Mapped from the "vmrConfigInfo" object; a missing key or a parse failure logs and skips
     * every listener.
     */
    public synchronized void onUserVmrConfigInfoChanged(final String result) {
        UserVmrConfigInfo configParam = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optJSONObject("vmrConfigInfo") != null) {
                configParam = GsonUtil.fromJson(object.optJSONObject("vmrConfigInfo").toString(), UserVmrConfigInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        UserVmrConfigInfo finalconfigResult = configParam;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalconfigResult == null) {
                HCLog.e("SDK", "vmrConfigInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onUserVmrConfigInfoChanged(finalconfigResult);
            }
        });
    }

    /**
     * Mapped from "loginNssInfo" into LoginNssSurveyNotifyInfo, with the same drop-on-null rule.
     */
    public synchronized void onNssSurveyNotify(final String result) {
        LoginNssSurveyNotifyInfo loginInfoResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optJSONObject("loginNssInfo") != null) {
                loginInfoResult = GsonUtil.fromJson(object.optJSONObject("loginNssInfo").toString(),
                        LoginNssSurveyNotifyInfo.class);
            }

        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        LoginNssSurveyNotifyInfo finalLoginInfoResult = loginInfoResult;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalLoginInfoResult == null) {
                HCLog.e("SDK", "loginNssInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onNssSurveyNotify(finalLoginInfoResult);
            }
        });
    }

    /**
     * Reads the "conNoticeInfo" key, which is also the name used in its null log line.
     */
    public synchronized void onConfNoticeNotify(final String result) {
        LoginConfNoticeNotifyInfo noticeInfoResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optJSONObject("conNoticeInfo") != null) {
                noticeInfoResult = GsonUtil.fromJson(object.optJSONObject("conNoticeInfo").toString(),
                        LoginConfNoticeNotifyInfo.class);
            }

        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        LoginConfNoticeNotifyInfo finalLoginInfoResult = noticeInfoResult;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalLoginInfoResult == null) {
                HCLog.e("SDK", "conNoticeInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onConfNoticeNotify(finalLoginInfoResult);
            }
        });
    }

    /**
     * Mapped from "pairCodeResult" into ProjectionCodeInfo and passed to the listener method of
     * the same name.
     */
    public synchronized void onRequestPairCodeNotify(final String result) {
        ProjectionCodeInfo notifyResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optJSONObject("pairCodeResult") != null) {
                notifyResult = GsonUtil.fromJson(object.optJSONObject("pairCodeResult").toString(),
                        ProjectionCodeInfo.class);
            }

        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        ProjectionCodeInfo resultFinal = notifyResult;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (resultFinal == null) {
                HCLog.e("SDK", "pairCodeResult is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onRequestPairCodeNotify(resultFinal);
            }
        });
    }

    /**
     * This event carries no payload, so nothing is parsed and listeners are called with no
     * arguments.
     */
    public synchronized void onJoinCorpAuditing() {
        boolean hasJsonException = false;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onJoinCorpAuditing();
            }
        });
    }

    /**
     * Reads a single boolean. optBoolean yields false when the key is missing, so an absent field
     * reaches listeners as false instead of being dropped; for example, {} dispatches false.
     */
    public synchronized void onInvitationSettingChanged(final String result) {
        boolean isCorpEnableInvitation = false;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            isCorpEnableInvitation = object.optBoolean("isCorpEnableInvitation");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsCorpEnableInvitation = isCorpEnableInvitation;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onInvitationSettingChanged(finalIsCorpEnableInvitation);
            }
        });
    }
}
