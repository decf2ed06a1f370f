/*
 * Turns conference notifications, each delivered as a JSON string, into typed values and hands
 * them to every listener in the callbacks list on the main thread. Each method works in two
 * stages. First it parses the string under this object's lock on the calling thread and records
 * any parse failure in a flag. Then it posts a lambda through HwmContext.runOnMainThread that
 * drops the event if parsing failed or a required nested object is absent, and otherwise loops
 * over the listeners. Several lambdas run helper steps (audio route, rendering, data conference,
 * chat logout) before those checks, so that state changes even for a malformed payload. Only the
 * incoming-conference handler initialises rendering after its checks.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议信息回调实现类
 *
 */
public class IConfMgrNotifyCallback extends BaseCallback {

    /**
     * The list is kept by reference, not copied, so changes its owner makes after construction are
     * seen by later dispatches. Every lambda iterates it without a null check, so it must be
     * non-null by the time an event arrives.
     */
    List<IHwmConfMgrNotifyCallback> callbacks = null;

    /**
     * The name passed to the parent constructor matches the listener interface these methods
     * forward to.
     */
    public IConfMgrNotifyCallback(List<IHwmConfMgrNotifyCallback> callbacks) {
        super("IHwmConfMgrNotifyCallback");

        this.callbacks = callbacks;
    }

    /**
     * Parses the nested confConnectedInfo object. On the main thread it marks audio as in call
     * before any validation, then forwards the typed info. A missing nested object suppresses the
     * dispatch but not the audio change.
     */
    public synchronized void onConfConnectedNotify(String content) {
        boolean hasJsonException = false;
        ConfConnectedInfo confConnectedInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optJSONObject returns null for an absent key or a non-object value. Only the nested
            // object's text, not the whole payload, is handed to GsonUtil for mapping.
            if (jsonObject.optJSONObject("confConnectedInfo") != null) {
                confConnectedInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confConnectedInfo").toString(),
                        ConfConnectedInfo.class);
            }
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        // The lambda can capture only effectively final locals, so the parse results are copied
        // into final variables before posting.
        final ConfConnectedInfo fconfConnectedInfo = confConnectedInfo;
        final boolean fhasJsonException = hasJsonException;
        // The synchronized lock serialises the parsing above across calls on this instance; the
        // listener loop runs inside the posted task.
        HwmContext.getInstance().runOnMainThread(() -> {
            AudioRouteHelper.setInCall();
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (fconfConnectedInfo == null) {
                HCLog.e("SDK", "confConnectedInfo is null ");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfConnectedNotify(fconfConnectedInfo);
            }
        });
    }

    /**
     * Reads the result code, the reason text and the nested confEndInfo. On the main thread it
     * tears down in a fixed order before checking the parse: leave the data conference, release
     * rendering, mark audio as out of call. Teardown therefore happens even for a broken or empty
     * payload.
     */
    public synchronized void onConfEndedNotify(String content) {
        boolean hasJsonException = false;
        SDKERR result = null;
        String reasonDesc = null;
        ConfEndInfo confEndInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt yields 0 when "result" is missing or not numeric, and optString yields "" for
            // a missing "reasonDesc". A payload holding only {"confEndInfo":{...}} still reaches
            // listeners, with whatever SDKERR.enumOf returns for 0 and an empty reason.
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
            if (jsonObject.optJSONObject("confEndInfo") != null) {
                confEndInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confEndInfo").toString(), ConfEndInfo.class);
            }
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final SDKERR fresult = result;
        final String freasonDesc = reasonDesc;
        final ConfEndInfo fconfEndInfo = confEndInfo;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            DataConfHelper.leaveDataConf();
            RenderHelper.unInit();
            AudioRouteHelper.setOutCall();
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Listeners hear about the end only when confEndInfo was present; the teardown above
            // has already run either way.
            if (null == fconfEndInfo) {
                HCLog.e("SDK", "confEndInfo is null ");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfEndedNotify(fresult, freasonDesc, fconfEndInfo);
            }
        });
    }

    /**
     * For an incoming conference, nothing runs on the main thread until both checks pass.
     * RenderHelper.init is then called with the same info before any listener is told, so
     * rendering setup always precedes the listener calls for that info.
     */
    public synchronized void onConfIncomingNotify(String content) {
        boolean hasJsonException = false;
        ConfIncommingInfo confIncommingInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optJSONObject("confIncommingInfo") != null) {
                confIncommingInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confIncommingInfo").toString(),
                        ConfIncommingInfo.class);
            }
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final ConfIncommingInfo fconfIncommingInfo = confIncommingInfo;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (fconfIncommingInfo == null) {
                HCLog.e("SDK", "confIncommingInfo is null ");
                return;
            }
            RenderHelper.init(fconfIncommingInfo);
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfIncomingNotify(fconfIncommingInfo);
            }
        });
    }

    /**
     * Carries only a result code and reason text, so there is no nested object to check. Listeners
     * are called whenever the JSON parses, even if both fields were absent and fell back to 0 and
     * an empty string.
     */
    public synchronized void onConfIncomingErrorNotify(String content) {
        boolean hasJsonException = false;
        SDKERR result = null;
        String reasonDesc = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final SDKERR fresult = result;
        final String freasonDesc = reasonDesc;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfIncomingErrorNotify(fresult, freasonDesc);
            }
        });
    }

    /**
     * The payload key is confListParam even though the mapped type is ConfListInfo. If that key is
     * absent, the event is logged and no listener is called.
     */
    public synchronized void onConfListInfoChanged(String content) {
        boolean hasJsonException = false;
        ConfListInfo mConfListParam = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optJSONObject("confListParam") != null) {
                mConfListParam = GsonUtil.fromJson(jsonObject.optJSONObject("confListParam").toString(),
                        ConfListInfo.class);
            }
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final ConfListInfo fmconfListParam = mConfListParam;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (fmconfListParam == null) {
                HCLog.e("SDK", "confListParam is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfListInfoChanged(fmconfListParam);
            }
        });
    }

    /**
     * ConfChatHelper.logout runs on the main thread before the parse check, so the chat logout
     * happens even on malformed JSON. Listeners then receive the code and reason, with the same 0
     * and empty-string defaults as the error notification.
     */
    public synchronized void onAnonyJoinConfLogoutNotify(String content) {
        boolean hasJsonException = false;
        SDKERR result = null;
        String reasonDesc = null;
        // GET STRING
        try {
            JSONObject jsonObject = new JSONObject(content);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }
        final SDKERR fresult = result;
        final String freason = reasonDesc;

        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            ConfChatHelper.logout();
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onAnonyJoinConfLogoutNotify(fresult, freason);
            }
        });
    }

    /**
     * Reads reJoinConfReason as a LeaveConfMode and leaves the data conference before the parse
     * check. A missing key still dispatches, with the mode enumOf maps from 0.
     */
    public synchronized void onStartReJoinConfNotify(String msg) {
        boolean hasJsonException = false;
        LeaveConfMode reJoinConfReason = null;
        try {
            JSONObject jsonObj = new JSONObject(msg);
            reJoinConfReason = LeaveConfMode.enumOf(jsonObj.optInt("reJoinConfReason"));
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }
        final LeaveConfMode reJoinConfReasons = reJoinConfReason;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            DataConfHelper.leaveDataConf();
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onStartReJoinConfNotify(reJoinConfReasons);
            }
        });
    }

    /**
     * Only forwards the reason; unlike the start notification above, no helper step runs here.
     */
    public synchronized void onReJoinConfSuccessNotify(String msg) {
        boolean hasJsonException = false;
        LeaveConfMode reJoinConfReason = null;
        try {
            JSONObject jsonObj = new JSONObject(msg);
            reJoinConfReason = LeaveConfMode.enumOf(jsonObj.optInt("reJoinConfReason"));
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }
        final LeaveConfMode freJoinConfReason = reJoinConfReason;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onReJoinConfSuccessNotify(freJoinConfReason);
            }
        });
    }

    /**
     * Takes no payload, so there is nothing to parse. The main-thread task leaves the data
     * conference and then notifies each listener.
     */
    public synchronized void onNoStreamLeaveConfNotify() {
        boolean hasJsonException = false;

        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            DataConfHelper.leaveDataConf();
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onNoStreamLeaveConfNotify();
            }
        });
    }

    /**
     * Dispatch requires the nested waitingRoomInfo object; without it the event is logged and
     * dropped.
     */
    public synchronized void onWaitingRoomInfoNotify(String content) {
        boolean hasJsonException = false;
        WaitingRoomInfo waitingRoomInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optJSONObject("waitingRoomInfo") != null) {
                waitingRoomInfo = GsonUtil.fromJson(jsonObject.optJSONObject("waitingRoomInfo").toString(),
                        WaitingRoomInfo.class);
            }
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final WaitingRoomInfo fwaitingRoomInfo = waitingRoomInfo;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (fwaitingRoomInfo == null) {
                HCLog.e("SDK", "waitingRoomInfo is null ");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onWaitingRoomInfoNotify(fwaitingRoomInfo);
            }
        });
    }

    /**
     * optBoolean gives false when isEnterWaitingRoom is missing or not a boolean, so an empty
     * object {} tells listeners false.
     */
    public synchronized void onIsEnterWaitingRoomNotify(String content) {
        boolean hasJsonException = false;
        boolean isEnterWaitingRoom = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            isEnterWaitingRoom = jsonObject.optBoolean("isEnterWaitingRoom");
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final boolean fisEnterWaitingRoom = isEnterWaitingRoom;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // The raw content string, not the parsed flag, is handed to this leaveDataConf
            // overload, and it runs before the parse check.
            DataConfHelper.leaveDataConf(content);
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onIsEnterWaitingRoomNotify(fisEnterWaitingRoom);
            }
        });
    }
}
