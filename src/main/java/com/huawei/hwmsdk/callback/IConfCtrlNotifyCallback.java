/*
 * Receives conference-control notifications as JSON strings, decodes each into typed values, and
 * forwards them on the main thread to every registered IHwmConfCtrlNotifyCallback. Each handler
 * parses on the calling thread inside a synchronized method. It then copies the results into final
 * locals and posts a lambda through HwmContext.runOnMainThread, which runs the listener loop. A
 * JSONException only sets a flag, and the posted task then logs and returns without notifying
 * anyone. The callbacks list is the reference passed to the constructor and is read only inside
 * the posted tasks.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IConfCtrlNotifyCallback extends BaseCallback {
    /**
     * Iterated on the main thread inside each posted task, outside the synchronized section of the
     * handler that posted it.
     */
    List<IHwmConfCtrlNotifyCallback> callbacks;

    public IConfCtrlNotifyCallback(List<IHwmConfCtrlNotifyCallback> callbacks) {
        super("IHwmConfCtrlNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * The lock covers only parsing and posting on this instance; delivery to listeners happens
     * later on the main thread.
     */
    public synchronized void onSwitchRoleNotify(final String json) {
        boolean hasJsonException = false;
        SwitchRoleInfo switchRoleInfo = null;
        try {
            // Text that is not a JSON object throws JSONException here, which skips the rest of
            // the try block.
            JSONObject object = new JSONObject(json);
            // optJSONObject returns null when switchRoleInfo is absent or not an object, which
            // leaves switchRoleInfo null, so the posted task calls no listener.
            if (null != object.optJSONObject("switchRoleInfo")) {
                switchRoleInfo = GsonUtil
                        .fromJson(object.optJSONObject("switchRoleInfo").toString(), SwitchRoleInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        // The lambda may only capture effectively final values, and switchRoleInfo and
        // hasJsonException are reassigned above, so final copies are needed.
        final SwitchRoleInfo finalSwitchRoleInfo = switchRoleInfo;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // A parse failure is logged a second time here, on the main thread, and no listener is
            // called.
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalSwitchRoleInfo == null) {
                HCLog.e("SDK", "switchRoleInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onSwitchRoleNotify(finalSwitchRoleInfo);
            }
        });
    }

    public synchronized void onInviteShareNotify(String json) {
        boolean hasJsonException = false;
        boolean isShare = false;
        try {
            JSONObject object = new JSONObject(json);
            // optBoolean yields false when isShare is absent, so a missing field reaches listeners
            // as false instead of being skipped.
            isShare = object.optBoolean("isShare");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean finalIsShare = isShare;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onInviteShareNotify(finalIsShare);
            }
        });
    }

    public synchronized void onAnswerShareNotify(String json) {
        boolean hasJsonException = false;
        int userId = 0;
        SDKERR result = null;
        try {
            JSONObject object = new JSONObject(json);
            // A missing userId becomes 0 via optInt, and a missing result passes 0 to
            // SDKERR.enumOf; listeners get whatever enumOf returns for that value.
            userId = object.optInt("userId");
            result = SDKERR.enumOf(object.optInt("result"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int finalUserId = userId;
        final SDKERR finalResult = result;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAnswerShareNotify(finalUserId, finalResult);
            }
        });
    }

    /**
     * Follows the same rule as onSwitchRoleNotify: a missing or non-object recordInfo means no
     * listener is called.
     */
    public synchronized void onRecordWhenEndConfNotify(String json) {
        boolean hasJsonException = false;
        RecordNotifyWhenConfEndInfo recordInfo = null;
        try {
            JSONObject object = new JSONObject(json);
            if (null != object.optJSONObject("recordInfo")) {
                recordInfo = GsonUtil.fromJson(object.optJSONObject("recordInfo").toString(),
                        RecordNotifyWhenConfEndInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final RecordNotifyWhenConfEndInfo finalRecordInfo = recordInfo;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalRecordInfo == null) {
                HCLog.e("SDK", "recordInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onRecordWhenEndConfNotify(finalRecordInfo);
            }
        });
    }

    public synchronized void onAsynAddAttendeeNotify(String json) {
        boolean hasJsonException = false;
        SDKERR result = null;
        String reasonDesc = null;
        try {
            JSONObject object = new JSONObject(json);
            result = SDKERR.enumOf(object.optInt("result"));
            // optString never returns null, so once parsing succeeds, listeners always get a
            // non-null description even when reasonDesc is absent.
            reasonDesc = object.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final SDKERR finalResult = result;
        final String finalReasonDesc = reasonDesc;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAsynAddAttendeeNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * Only userId is read, and 0 is sent when it is missing, so listeners cannot tell a missing id
     * from an id of 0.
     */
    public synchronized void onSpecifiedAttendeeLeaveNotify(String json) {
        boolean hasJsonException = false;
        int userId = 0;
        try {
            JSONObject object = new JSONObject(json);
            userId = object.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int finalUserId = userId;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onSpecifiedAttendeeLeaveNotify(finalUserId);
            }
        });
    }
}
