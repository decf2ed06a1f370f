/*
 * Decodes the AI-record support flag from a JSON string and reports it to each registered
 * IHwmPrivateConfStateNotifyCallback on the main thread. The event is dropped only when the text
 * cannot be parsed.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfStateNotifyCallback extends BaseCallback {
    List<IHwmPrivateConfStateNotifyCallback> callbacks;

    public IPrivateConfStateNotifyCallback(List<IHwmPrivateConfStateNotifyCallback> callbacks) {
        super("IHwmPrivateConfStateNotifyCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onConfSupportAiRecordChanged(String json) {
        boolean supportAiRecord = false;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            // optBoolean returns false when the key is missing or not a boolean. So {} still
            // reaches listeners, as false, rather than being dropped.
            supportAiRecord = object.optBoolean("supportAiRecord");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalSupportAiRecord = supportAiRecord;
        final boolean hasJsonException1 = hasJsonException;
        // The listener loop runs on the main thread, while the parsing above runs on the thread
        // that called this method.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback cb : callbacks) {
                cb.onConfSupportAiRecordChanged(finalSupportAiRecord);
            }
        });
    }
}
