/*
 * Request envelope for the tup layer: a JSONObject carrying cmd, a fresh sequence number, a
 * description and a param object. It also builds a key from cmd and sno for matching the reply.
 */
package com.huawei.cloudlink.tup.model;

import com.huawei.cloudlink.tup.callback.CallBackId;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TupParam extends JSONObject {
    private static final String TAG = TupParam.class.getSimpleName();
    private int cmd;
    private int sno;

    public TupParam(int cmd, String description, JSONObject param) {
        this.cmd = cmd;
        // Each instance draws its own number, so two params with the same cmd still get distinct
        // response keys.
        this.sno = Sno.buildSno();
        try {
            put("cmd", cmd);
            put("sno", sno);
            put("description", description);
            put("param", param);
        } catch (JSONException e) {
            HCLog.e(TAG, "[TupParam]: " + e.toString());
        }
    }

    public static TupParam newInstance(int cmd, String description, JSONObject param) {
        return new TupParam(cmd, description, param);
    }

    public String getRspKey() {
        return CallBackId.buildNativeCallbackId(this.cmd, this.sno);
    }

    @Override
    public String toString() {
        // Turns escaped slashes (\/) in the serialized text back into plain slashes.
        return super.toString().replace("\\/", "/");
    }
}
