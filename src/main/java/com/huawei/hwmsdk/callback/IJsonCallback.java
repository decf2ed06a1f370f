/*
 * Receives a JSON string carrying a command number and a message, and parses it on the calling
 * thread. It hands the two values to runOnMainThread, whose block passes them to every listener in
 * the shared list unless parsing failed.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmJsonCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IJsonCallback extends BaseCallback {

    List<IHwmJsonCallback> callbacks;

    public IJsonCallback(List<IHwmJsonCallback> callbacks) {
        super("IHwmJsonCallback");
        this.callbacks = callbacks;
    }

    /**
     * For {"cmd":5,"msg":"ok"} listeners get (5, "ok"). Missing keys give 0 and an empty string
     * through optInt and optString, while unparsable text sets the flag so no listener is called.
     */
    public synchronized void notifyMsgFunPtr(final String paramJsonStr) {
        int cmd = 0;
        String msg = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(paramJsonStr);
            cmd = obj.optInt("cmd");
            msg = obj.optString("msg");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final int cmdF = cmd;
        final String msgF = msg;
        final boolean hasJsonExceptionF = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionF) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmJsonCallback callback : callbacks) {
                callback.notifyMsgFunPtr(cmdF, msgF);
            }
        });
    }
}
