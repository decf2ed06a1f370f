/*
 * Relays generic messages, each made of a numeric cmd and a text msg, to each registered
 * IHwmPrivateJsonCallback on the main thread after decoding them on the calling thread.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateJsonCallback extends BaseCallback {
    List<IHwmPrivateJsonCallback> callbacks;

    public IPrivateJsonCallback(List<IHwmPrivateJsonCallback> callbacks) {
        super("IHwmPrivateJsonCallback");
        this.callbacks = callbacks;
    }

    public synchronized void notifyMsgFunPtr(String json) {
        int cmd = 0;
        String msg = null;
        boolean hasJsonException = false;
        try {
            JSONObject object = new JSONObject(json);
            // Missing fields fall back to 0 from optInt and "" from optString, so {"cmd":7} is
            // delivered as (7, "") rather than dropped. Only text that cannot be parsed stops
            // delivery.
            cmd = object.optInt("cmd");
            msg = object.optString("msg");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final int finalCmd = cmd;
        final String finalMsg = msg;
        final boolean hasJsonException1 = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException1) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateJsonCallback cb : callbacks) {
                cb.notifyMsgFunPtr(finalCmd, finalMsg);
            }
        });
    }
}
