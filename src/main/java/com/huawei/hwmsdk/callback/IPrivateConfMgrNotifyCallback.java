/*
 * Decodes conference-manager notifications that arrive as JSON strings and delivers the decoded
 * values to each registered IHwmPrivateConfMgrNotifyCallback on the main thread. Each handler
 * parses on the calling thread and copies its results into final locals for the lambda. On the
 * main thread it then drops the event if parsing threw or, for the object-carrying events, if the
 * expected nested object is missing. Nested objects become model classes by turning the JSONObject
 * back into text and passing it to GsonUtil. Two handlers do shared work first: one joins the data
 * conference before the share-parameter listeners run, and the other logs out of conference chat
 * before the anonymous-join logout listeners run.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.PairEventInfo;
import com.huawei.hwmsdk.model.result.PairReqInfo;
import com.huawei.hwmsdk.model.result.PairUniversalInfo;
import com.huawei.hwmsdk.model.result.UploadKeyLogInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfMgrNotifyCallback extends BaseCallback {
    /**
     * Listeners are notified in list order. The list reference comes straight from the
     * constructor, so changes its owner makes later are seen by later notifications.
     */
    List<IHwmPrivateConfMgrNotifyCallback> callbacks;

    public IPrivateConfMgrNotifyCallback(List<IHwmPrivateConfMgrNotifyCallback> callbacks) {
        super("IHwmPrivateConfMgrNotifyCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onJoinShareConfParamNotify(String json) {
        JoinShareConfParamInfo joinShareConfParamInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            // optJSONObject returns null when the key is absent or is not an object. So
            // {"other":1} leaves joinShareConfParamInfo null, and the main-thread step logs and
            // stops. Text that is not JSON at all throws instead and sets hasJsonException.
            if ((object.optJSONObject("joinShareConfParamInfo")) != null) {
                joinShareConfParamInfo = GsonUtil.fromJson(object.optJSONObject("joinShareConfParamInfo").toString(),
                        JoinShareConfParamInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // The locals are reassigned inside the try, so final copies are needed for the lambda to
        // capture them.
        final JoinShareConfParamInfo finalJoinShareConfParamInfo = joinShareConfParamInfo;
        final boolean hasJsonException1 = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // A parse failure is logged twice: once with the exception text on the parsing thread,
            // and again here before returning.
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalJoinShareConfParamInfo == null) {
                HCLog.e("SDK", "joinShareConfParamInfo is null ");
                return;
            }
            // The data conference is joined before any listener hears of the parameters, and only
            // when decoding produced a non-null object.
            com.huawei.hwmsdk.common.DataConfHelper.joinDataConf(finalJoinShareConfParamInfo);
            for (IHwmPrivateConfMgrNotifyCallback cb : callbacks) {
                cb.onJoinShareConfParamNotify(finalJoinShareConfParamInfo);
            }
        });
    }

    /**
     * Follows the same decode, check and deliver flow as onJoinShareConfParamNotify, reading the
     * nested key "pairUniversalInfo", with no extra shared step.
     */
    public synchronized void onPairUniversalInfoNotify(String json) {
        PairUniversalInfo pairUniversalInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            if ((object.optJSONObject("pairUniversalInfo")) != null) {
                pairUniversalInfo = GsonUtil.fromJson(object.optJSONObject("pairUniversalInfo").toString(),
                        PairUniversalInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final PairUniversalInfo finalPairUniversalInfo = pairUniversalInfo;
        final boolean hasJsonException1 = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalPairUniversalInfo == null) {
                HCLog.e("SDK", "pairUniversalInfo is null ");
                return;
            }
            for (IHwmPrivateConfMgrNotifyCallback cb : callbacks) {
                cb.onPairUniversalInfoNotify(finalPairUniversalInfo);
            }
        });
    }

    /**
     * Same flow, reading the nested key "pairEventInfo". Pairing and cancellation reach listeners
     * through this one method.
     */
    public synchronized void onPairedOrCanceledNotify(String json) {
        PairEventInfo pairEventInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            if ((object.optJSONObject("pairEventInfo")) != null) {
                pairEventInfo = GsonUtil.fromJson(object.optJSONObject("pairEventInfo").toString(),
                        PairEventInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final PairEventInfo finalPairEventInfo = pairEventInfo;
        final boolean hasJsonException1 = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalPairEventInfo == null) {
                HCLog.e("SDK", "pairEventInfo is null ");
                return;
            }
            for (IHwmPrivateConfMgrNotifyCallback cb : callbacks) {
                cb.onPairedOrCanceledNotify(finalPairEventInfo);
            }
        });
    }

    /**
     * Same flow, reading the nested key "keyLogInfo" into UploadKeyLogInfo; the key name differs
     * from the class name.
     */
    public synchronized void onUploadKeyLogNotify(String json) {
        UploadKeyLogInfo keyLogInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            if ((object.optJSONObject("keyLogInfo")) != null) {
                keyLogInfo = GsonUtil.fromJson(object.optJSONObject("keyLogInfo").toString(),
                        UploadKeyLogInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final UploadKeyLogInfo finalKeyLogInfo = keyLogInfo;
        final boolean hasJsonException1 = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalKeyLogInfo == null) {
                HCLog.e("SDK", "keyLogInfo is null ");
                return;
            }
            for (IHwmPrivateConfMgrNotifyCallback cb : callbacks) {
                cb.onUploadKeyLogNotify(finalKeyLogInfo);
            }
        });
    }

    public synchronized void onAnonyJoinConfLogoutNotify(String json) {
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            // optInt yields 0 when "result" is missing or not numeric, so {"reasonDesc":"x"}
            // passes 0 to SDKERR.enumOf. optString yields "" for a missing reasonDesc, so a
            // successful parse never delivers a null description.
            result = SDKERR.enumOf(object.optInt("result"));
            reasonDesc = object.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR finalResult = result;
        final String finalReasonDesc = reasonDesc;
        final boolean hasJsonException1 = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // Chat logout happens before the exception check, so it runs even when the json could
            // not be parsed. Only the listeners are skipped in that case.
            com.huawei.hwmsdk.common.ConfChatHelper.logout();
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Unlike the object-carrying handlers there is no null check here; both values are
            // delivered exactly as parsed.
            for (IHwmPrivateConfMgrNotifyCallback cb : callbacks) {
                cb.onAnonyJoinConfLogoutNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * Same decode, check and deliver flow, reading the nested key "pairReqInfo".
     */
    public synchronized void onPairRequestNotify(String json) {
        PairReqInfo pairReqInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            if ((object.optJSONObject("pairReqInfo")) != null) {
                pairReqInfo = GsonUtil.fromJson(object.optJSONObject("pairReqInfo").toString(),
                        PairReqInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final PairReqInfo finalPairReqInfo = pairReqInfo;
        final boolean hasJsonException1 = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalPairReqInfo == null) {
                HCLog.e("SDK", "pairReqInfo is null ");
                return;
            }
            for (IHwmPrivateConfMgrNotifyCallback cb : callbacks) {
                cb.onPairRequestNotify(finalPairReqInfo);
            }
        });
    }

}
