/*
 * Receives network-detection notifications as JSON and maps the "utilsNetDetectResult" object to
 * UtilsNetDetectResult under the instance lock. It then forwards that result from a runnable given
 * to HwmContext.runOnMainThread to each registered IHwmPrivateUtilsNotifyCallback in list order.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose: utils通知回调
 */
public class IPrivateUtilsNotifyCallback extends BaseCallback {

    List<IHwmPrivateUtilsNotifyCallback> callbacks;

    public IPrivateUtilsNotifyCallback(List<IHwmPrivateUtilsNotifyCallback> callbacks) {
        super("IHwmPrivateUtilsNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Text that is not JSON is logged twice and dispatches nothing. Valid JSON with no object
     * under "utilsNetDetectResult" logs the null message and also dispatches nothing; for example,
     * {"utilsNetDetectResult":"x"} is dropped because optJSONObject ignores non-object values.
     */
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
        // Effectively final copies for lambda capture; the runnable reads the callbacks field only
        // when it runs.
        UtilsNetDetectResult resultFinal = notifyResult;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (resultFinal == null) {
                HCLog.e("SDK", "utilsNetDetectResult is null ");
                return;
            }
            for (IHwmPrivateUtilsNotifyCallback callback : callbacks) {
                callback.onNetDetectInfoNotify(resultFinal);
            }
        });
    }
}
