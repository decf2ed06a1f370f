/*
 * Receives network-detection notifications as JSON and maps the "utilsNetDetectResult" object to
 * UtilsNetDetectResult under the lock. It follows the same parse-then-dispatch pattern as the
 * private utils handler but delivers to IHwmUtilsNotifyCallback listeners, calling each in list
 * order from a runnable posted through HwmContext.runOnMainThread.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose: utils通知回调
 */
public class IUtilsNotifyCallback extends BaseCallback {

    /**
     * Held by reference, so the list owned by the constructor's caller is the one iterated at
     * dispatch time.
     */
    List<IHwmUtilsNotifyCallback> callbacks;

    public IUtilsNotifyCallback(List<IHwmUtilsNotifyCallback> callbacks) {
        super("IHwmUtilsNotifyCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onNetDetectInfoNotify(final String result) {
        UtilsNetDetectResult notifyResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optJSONObject("utilsNetDetectResult") != null) {
                notifyResult = GsonUtil.fromJson(object.optJSONObject("utilsNetDetectResult").toString(), UtilsNetDetectResult.class);
            }

        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        UtilsNetDetectResult resultFinal = notifyResult;
        boolean finalHasJsonException = hasJsonException;
        // A parse failure or a missing object ends dispatch here with a log line, so listeners
        // only ever receive a non-null result.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (resultFinal == null) {
                HCLog.e("SDK", "utilsNetDetectResult is null ");
                return;
            }
            for (IHwmUtilsNotifyCallback callback : callbacks) {
                callback.onNetDetectInfoNotify(resultFinal);
            }
        });
    }
}
