/*
 * Converts call and conference-transfer notifications, each a JSON string or no argument, into
 * typed values for the IHwmPrivateConfCallNotifyCallback listeners in the list given at
 * construction. Each handler parses on the calling thread, records a JSONException in a flag, and
 * hands final copies to runOnMainThread. That block calls the matching method on every listener
 * unless parsing failed or a required nested object is missing. Several handlers also call
 * RenderHelper or AudioRouteHelper inside the block, and where those calls sit relative to the
 * checks decides whether they run for bad payloads: call-end teardown and in-call audio setup run
 * regardless, while render init and audio route reset need a decoded object.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私有会议呼叫回调
 */

public class IPrivateConfCallNotifyCallback extends BaseCallback {

    /**
     * Held by reference; the caller's list is iterated directly each time a notification is
     * dispatched.
     */
    List<IHwmPrivateConfCallNotifyCallback> callbacks;

    public IPrivateConfCallNotifyCallback(List<IHwmPrivateConfCallNotifyCallback> callbacks) {
        super("IHwmPrivateConfCallNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * logPath becomes an empty string when the key is absent, and is still forwarded to listeners.
     */
    public synchronized void onMediaTracelogNotify(final String paramJsonStr) {
        String logPath = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            logPath = obj.optString("logPath");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // These copies are needed because the lambda can only capture effectively final locals.
        final String logPathF = logPath;
        final boolean hasJsonExceptionF = hasJsonException;
        // The block runs through runOnMainThread; the synchronized lock on this method covers
        // parsing and the hand-off, not necessarily the listener calls.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onMediaTracelogNotify(logPathF);
            }
        });
    }

    /**
     * As in the other nested-object handlers, optJSONObject is called twice, once to test and once
     * to read. A missing or non-object refreshViewInfo leaves null, which the block logs and
     * drops.
     */
    public synchronized void onRefreshViewNotify(final String paramJsonStr) {
        RefreshViewParamInfo refreshViewInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            if (obj.optJSONObject("refreshViewInfo") != null) {
                refreshViewInfo = GsonUtil.fromJson(obj.optJSONObject("refreshViewInfo").toString(), RefreshViewParamInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final RefreshViewParamInfo refreshViewInfoF = refreshViewInfo;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (refreshViewInfoF == null) {
                HCLog.e("SDK", "refreshViewInfo is null ");
                return;
            }
            // Each listener gets the same RefreshViewParamInfo instance, so a listener that
            // modifies it affects those after it in the list.
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onRefreshViewNotify(refreshViewInfoF);
            }
        });
    }

    /**
     * Takes no payload, so nothing can fail to parse; the remote video refresh is requested before
     * listeners are called, on every invocation.
     */
    public synchronized void onDecodeSuccessNotify() {
        boolean hasJsonException = false;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            RenderHelper.refreshRemoteVideo();
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onDecodeSuccessNotify();
            }
        });
    }

    /**
     * result stays a raw int here rather than an enum, so {"result":0} and a payload with no
     * result key reach listeners identically as 0.
     */
    public synchronized void onAddVideoNotify(final String paramJsonStr) {
        int result = 0;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            result = obj.optInt("result");
            reasonDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final int resultF = result;
        final String reasonDescF = reasonDesc;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onAddVideoNotify(resultF, reasonDescF);
            }
        });
    }

    /**
     * A missing callId is sent to listeners as 0, indistinguishable from a real id of 0.
     */
    public synchronized void onRingBackNotify(final String paramJsonStr) {
        int callId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            callId = obj.optInt("callId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final int callIdF = callId;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onRingBackNotify(callIdF);
            }
        });
    }

    public synchronized void onEndCallNotify(final String paramJsonStr) {
        CallRecordInfo callRecordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            if (obj.optJSONObject("callRecordInfo") != null) {
                callRecordInfo = GsonUtil.fromJson(obj.optJSONObject("callRecordInfo").toString(), CallRecordInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final CallRecordInfo callRecordInfoF = callRecordInfo;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // unInit and setOutCall run ahead of both checks, so rendering is torn down and audio
            // is switched out of call even when the JSON is malformed or callRecordInfo is
            // missing. Only the listener notification depends on a valid record.
            RenderHelper.unInit();
            AudioRouteHelper.setOutCall();
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // This null check guards only the listener loop; the teardown above has already
            // happened.
            if (callRecordInfoF == null) {
                HCLog.e("SDK", "callRecordInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onEndCallNotify(callRecordInfoF);
            }
        });
    }

    /**
     * No payload; listeners are simply called in list order on the dispatched block.
     */
    public synchronized void onStopCallRingingNotify() {
        boolean hasJsonException = false;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onStopCallRingingNotify();
            }
        });
    }

    /**
     * The incoming-call info is required both for RenderHelper.init and for the listeners, so a
     * missing callBasicInfo skips both.
     */
    public synchronized void onCallIncomingNotify(final String paramJsonStr) {
        CallInComingInfo callBasicInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            if (obj.optJSONObject("callBasicInfo") != null) {
                callBasicInfo = GsonUtil.fromJson(obj.optJSONObject("callBasicInfo").toString(), CallInComingInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final CallInComingInfo callBasicInfoF = callBasicInfo;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (callBasicInfoF == null) {
                HCLog.e("SDK", "callBasicInfo is null ");
                return;
            }
            // Initialised before the listeners run, so a listener reacting to the incoming call
            // finds RenderHelper already set up with this call's info.
            RenderHelper.init(callBasicInfoF);
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onCallIncomingNotify(callBasicInfoF);
            }
        });
    }

    /**
     * callType is mapped through CallType.enumOf; a missing key is mapped from 0.
     */
    public synchronized void onCallSessionModifyNotify(final String paramJsonStr) {
        CallType callType = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            callType = CallType.enumOf(obj.optInt("callType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final CallType callTypeF = callType;
        final boolean hasJsonExceptionF = hasJsonException;
        // Listeners receive whatever CallType.enumOf produced, with no null check, unlike the
        // nested-object handlers.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onCallSessionModifyNotify(callTypeF);
            }
        });
    }

    /**
     * The connect info is decoded as CallRecordInfo, the same type onEndCallNotify uses.
     */
    public synchronized void onCallConnectedNotify(final String paramJsonStr) {
        CallRecordInfo callConnectInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            if (obj.optJSONObject("callConnectInfo") != null) {
                callConnectInfo = GsonUtil.fromJson(obj.optJSONObject("callConnectInfo").toString(), CallRecordInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final CallRecordInfo callConnectInfoF = callConnectInfo;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // setInCall is unconditional, while resetAudioRoute below needs the decoded record. A
            // malformed payload still puts audio in call mode but skips resetAudioRoute and the
            // listeners.
            AudioRouteHelper.setInCall();
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (callConnectInfoF == null) {
                HCLog.e("SDK", "callConnectInfo is null ");
                return;
            }
            // Called before the listener loop, so the reset is issued before any listener runs.
            AudioRouteHelper.resetAudioRoute(callConnectInfoF);
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onCallConnectedNotify(callConnectInfoF);
            }
        });
    }

    /**
     * Parses like onAddVideoNotify but switches audio to in-call mode first, whatever the result
     * code or parse outcome. For example, {"result":1,"reasonDesc":"busy"} still triggers
     * setInCall before listeners get (1, "busy").
     */
    public synchronized void onAcceptCallNotify(final String paramJsonStr) {
        int result = 0;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            result = obj.optInt("result");
            reasonDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final int resultF = result;
        final String reasonDescF = reasonDesc;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            AudioRouteHelper.setInCall();
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onAcceptCallNotify(resultF, reasonDescF);
            }
        });
    }

    /**
     * The payload must carry a confInfo object decoded as ConfConnectedInfo; without it the
     * notification is only logged and listeners hear nothing.
     */
    public synchronized void onCallTransToConfNotify(final String paramJsonStr) {
        ConfConnectedInfo confInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            if (obj.optJSONObject("confInfo") != null) {
                confInfo = GsonUtil.fromJson(obj.optJSONObject("confInfo").toString(), ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final ConfConnectedInfo confInfoF = confInfo;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (confInfoF == null) {
                HCLog.e("SDK", "confInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onCallTransToConfNotify(confInfoF);
            }
        });
    }

    /**
     * No payload and no helper calls, unlike onDecodeSuccessNotify; only the listeners are
     * notified.
     */
    public synchronized void onDelVideoNotify() {
        boolean hasJsonException = false;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback callback : callbacks) {
                callback.onDelVideoNotify();
            }
        });
    }
}
