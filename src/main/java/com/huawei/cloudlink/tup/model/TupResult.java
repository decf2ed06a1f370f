/*
 * Parsed reply or notification from the tup layer: the raw JSON stays in the JSONObject base, and
 * newInstance copies result, rsp, sno, notify, description and param into typed fields. The
 * callback key is built from rsp and sno.
 */
package com.huawei.cloudlink.tup.model;

import com.huawei.cloudlink.tup.callback.CallBackId;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TupResult extends JSONObject {
    private static final String TAG = TupResult.class.getName();
    private int result;
    private int rsp;
    private int sno;
    private String description;
    private JSONObject param;

    private int notify;

    public TupResult(String string) throws JSONException {
        super(string);
    }

    /**
     * Fields absent from the text or set to JSON null keep their defaults of 0 or null; for
     * example {"rsp":5,"sno":7} gives result 0 and a null param.
     */
    public static TupResult newInstance(String retValue){
        try {
            // The text is parsed once here for the field reads, and again by the TupResult
            // constructor, which holds the full content.
            JSONObject jsonObject = new JSONObject(retValue);
            TupResult tupResult = new TupResult(retValue);
            if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                tupResult.result = jsonObject.getInt("result");
            }
            if (jsonObject.has("rsp") && !jsonObject.isNull("rsp")) {
                tupResult.rsp = jsonObject.getInt("rsp");
            }
            if (jsonObject.has("sno") && !jsonObject.isNull("sno")) {
                tupResult.sno = jsonObject.getInt("sno");
            }
            if (jsonObject.has("notify") && !jsonObject.isNull("notify")) {
                tupResult.notify = jsonObject.getInt("notify");
            }
            if (jsonObject.has("description") && !jsonObject.isNull("description")) {
                tupResult.description = jsonObject.getString("description");
            }
            // A param that is present but is not a JSON object makes getJSONObject throw, which
            // ends in the IllegalArgumentException below.
            if (jsonObject.has("param") && !jsonObject.isNull("param")) {
                tupResult.param = jsonObject.getJSONObject("param");
            }
            return tupResult;
        } catch (JSONException e) {
            HCLog.e(TAG, "TupResult newInstane exception : " + e.toString());
            // Any parse or type failure, such as a non-numeric sno, reaches callers as an
            // unchecked IllegalArgumentException carrying the raw text.
            throw new IllegalArgumentException("tup ret is not json: " + retValue);
        }
    }

    public String getCallbackKey() {
        return CallBackId.buildId(rsp, sno);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public int getResult() {
        return result;
    }

    /**
     * Setters change only the typed fields; the JSON content returned by toString keeps the parsed
     * values.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public int getRsp() {
        return rsp;
    }

    public void setRsp(int rsp) {
        this.rsp = rsp;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }
}
