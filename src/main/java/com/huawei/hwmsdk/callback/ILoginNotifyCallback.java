/*
 * Turns login-related notifications, each delivered as one JSON string, into typed values and fans
 * them out to the IHwmLoginNotifyCallback listeners held in the list given at construction. Every
 * handler works in two stages: it parses on the calling thread and records whether a JSONException
 * occurred, then it hands effectively final copies to runOnMainThread. That block logs and stops
 * on a parse failure, and otherwise calls the matching method on each listener in list order.
 * Handlers that decode a nested object also stop when that object is absent, so listeners never
 * receive null for it.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调
 */

public class ILoginNotifyCallback extends BaseCallback {

    /**
     * Stored as passed in, not copied, so listeners that the caller later adds to or removes from
     * its list are seen by the next dispatch.
     */
    List<IHwmLoginNotifyCallback> callbacks;

    public ILoginNotifyCallback(List<IHwmLoginNotifyCallback> callbacks) {
        super("IHwmLoginNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * loginStateInfo is looked up with optJSONObject, which yields null when the key is missing or
     * holds a non-object, and only then is it converted by GsonUtil from its text form. So
     * {"loginStateInfo":5} parses without error but ends in the null check below and reaches no
     * listener.
     */
    public synchronized void onLoginStateInfoChanged(final String paramJsonStr) {
        LoginStateInfo loginStateInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            if (obj.optJSONObject("loginStateInfo") != null) {
                loginStateInfo = GsonUtil.fromJson(obj.optJSONObject("loginStateInfo").toString(), LoginStateInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // Lambdas may only capture effectively final locals, hence these copies of values that
        // were reassigned inside the try block.
        final LoginStateInfo loginStateInfoF = loginStateInfo;
        final boolean hasJsonExceptionF = hasJsonException;
        // The synchronized lock covers the parse above; whether the dispatched block also runs
        // under it depends on runOnMainThread.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (loginStateInfoF == null) {
                HCLog.e("SDK", "loginStateInfo is null ");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onLoginStateInfoChanged(loginStateInfoF);
            }
        });
    }

    /**
     * The reason number goes through KickoutReason.enumOf. A payload with no reason key passes 0
     * to it and yields an empty reasonDesc, and listeners are still called with whatever enumOf
     * returned.
     */
    public synchronized void onKickoutNotify(final String paramJsonStr) {
        KickoutReason reason = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            reason = KickoutReason.enumOf(obj.optInt("reason"));
            reasonDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final KickoutReason reasonF = reason;
        final String reasonDescF = reasonDesc;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onKickoutNotify(reasonF, reasonDescF);
            }
        });
    }

    /**
     * Both fields are plain integers mapped through enumOf, so missing keys are mapped from 0.
     * Unlike the object-based handlers, there is no null check before dispatch.
     */
    public synchronized void onUserCorpInfoNotify(final String paramJsonStr) {
        SDKERR result = null;
        UserCorpInfoNotifyType userCorpInfoNotifyType = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            result = SDKERR.enumOf(obj.optInt("result"));
            userCorpInfoNotifyType = UserCorpInfoNotifyType.enumOf(obj.optInt("userCorpInfoNotifyType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR resultF = result;
        final UserCorpInfoNotifyType userCorpInfoNotifyTypeF = userCorpInfoNotifyType;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onUserCorpInfoNotify(resultF, userCorpInfoNotifyTypeF);
            }
        });
    }

    /**
     * Same shape as onKickoutNotify, but the code goes through SDKERR: for example,
     * {"result":7,"reasonDesc":"x"} yields SDKERR.enumOf(7) and "x".
     */
    public synchronized void onLoginInvalidNotify(final String paramJsonStr) {
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            result = SDKERR.enumOf(obj.optInt("result"));
            reasonDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR resultF = result;
        final String reasonDescF = reasonDesc;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onLoginInvalidNotify(resultF, reasonDescF);
            }
        });
    }

    /**
     * optBoolean falls back to false, so a payload lacking supportWaitingRoom is reported to
     * listeners as false rather than skipped.
     */
    public synchronized void onSupportWaitingRoomChanged(final String paramJsonStr) {
        boolean supportWaitingRoom = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            supportWaitingRoom = obj.optBoolean("supportWaitingRoom");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean supportWaitingRoomF = supportWaitingRoom;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onSupportWaitingRoomChanged(supportWaitingRoomF);
            }
        });
    }

    /**
     * The result code is decoded first, but dispatch is gated on progressInfo alone: {"result":1}
     * with no progressInfo object reaches no listener even though a code was read.
     */
    public synchronized void onDownloadUpgradeFileProgressNotify(final String paramJsonStr) {
        SDKERR result = null;
        DownloadProgressInfo progressInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            result = SDKERR.enumOf(obj.optInt("result"));
            if (obj.optJSONObject("progressInfo") != null) {
                progressInfo = GsonUtil.fromJson(obj.optJSONObject("progressInfo").toString(), DownloadProgressInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR resultF = result;
        final DownloadProgressInfo progressInfoF = progressInfo;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Checked after the exception test, so a parse failure logs only hasJsonException and
            // never this message.
            if (progressInfoF == null) {
                HCLog.e("SDK", "progressInfo is null ");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onDownloadUpgradeFileProgressNotify(resultF, progressInfoF);
            }
        });
    }
}
