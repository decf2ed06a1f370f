/*
 * Holds three call settings (call type, callback number and country) and converts them to and from
 * JSON arrays whose entries pair a "strkey" name with a string value. The TupResult factory pulls
 * "_userconfiglist" out of the result's param and hands it to the JSONArray factory. toJSONArray
 * writes the three settings back in the same entry shape, so its output can be parsed by the
 * JSONArray factory again. Any setting that has no matching entry keeps its field default.
 */
package com.huawei.hwmbiz.setting.cache.model;

import android.app.Application;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.constant.Constants;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtdConfigModel {
    static final String TAG = CtdConfigModel.class.getSimpleName();

    private int callType = 0;

    private String callbackNumber = "";

    private String country = "chinaPR";

    public CtdConfigModel() {
    }

    /**
     * The type is always assigned, but a null or empty number or country keeps the field default,
     * so the fields never end up empty because of this constructor.
     */
    public CtdConfigModel(int type, String number, String country) {
        this.callType = type;
        if (!StringUtil.isEmptyOrNullStr(number)) {
            this.callbackNumber = number;
        }
        if (!StringUtil.isEmptyOrNullStr(country)) {
            this.country = country;
        }
    }



    /**
     * Entries with a missing or null key or value are skipped, unknown keys are ignored, and a
     * later entry with the same key overwrites an earlier one. The NumberFormatException is caught
     * outside the loop, so a bad call type stops parsing at that entry. For example, given number
     * "123", then type "abc", then country, the number is kept, callType stays 0 and country keeps
     * its default. A JSONException from getJSONObject is passed to the caller.
     */
    public static CtdConfigModel newInstance(JSONArray userconfiglist, Application application) throws JSONException {
        CtdConfigModel model = new CtdConfigModel();
        String value;
        try {
            if (userconfiglist != null && userconfiglist.length() > 0) {
                for (int i = 0; i < userconfiglist.length(); i++) {
                    JSONObject json = userconfiglist.getJSONObject(i);
                    if ((json == null) || (!json.has("strkey")) || (json.isNull("strkey")) || (!json.has(Constants.RESULT_STR_VALUE)) || (json.isNull(Constants.RESULT_STR_VALUE))) {
                        continue;
                    }
                    value = json.getString("strkey");
                    String strValue = json.getString(Constants.RESULT_STR_VALUE);
                    if (value.equals(DBConfigItem.CALLBACK_NUMBER.getKey())) {
                        model.callbackNumber = strValue;
                    } else if (value.equals(DBConfigItem.CALL_TYPE.getKey())) {
                        model.callType = Integer.parseInt(strValue);
                    } else if (value.equals(DBConfigItem.CALLBACK_COUNTRY.getKey())) {
                        model.country = strValue;
                    }
                }
            }
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "NumberFormatException " + e.toString());
        }
        return model;
    }

    /**
     * A null result, a null param or an empty list produces a default model. A JSONException,
     * including one thrown by the nested factory, is logged and also produces a default model, so
     * this overload never throws it.
     */
    public static CtdConfigModel newInstance(TupResult result, Application application) {
        JSONArray userconfiglist;
        try {
            if (result != null && result.getParam() != null) {
                if ((result.getParam().getJSONArray("_userconfiglist") != null) && (result.getParam().getJSONArray("_userconfiglist")).length() > 0) {
                    userconfiglist = result.getParam().getJSONArray("_userconfiglist");
                    return newInstance(userconfiglist, application);
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "CtdConfigModel newInstance " + e.toString());
        }
        return new CtdConfigModel();
    }

    /**
     * Every entry gets id 0. callType is written as a string so that Integer.parseInt in
     * newInstance can read it back.
     */
    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        try {
            array.put(new JSONObject().put("id", 0).put("strkey", DBConfigItem.CALLBACK_NUMBER.getKey()).put(Constants.RESULT_STR_VALUE, callbackNumber));
            array.put(new JSONObject().put("id", 0).put("strkey", DBConfigItem.CALL_TYPE.getKey()).put(Constants.RESULT_STR_VALUE, String.valueOf(callType)));
            array.put(new JSONObject().put("id", 0).put("strkey", DBConfigItem.CALLBACK_COUNTRY.getKey()).put(Constants.RESULT_STR_VALUE, country));
        } catch (JSONException e) {
            HCLog.e(TAG, "[toJSONArray]: " + e.toString());
        }
        return array;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCallbackNumber() {
        return callbackNumber;
    }

    public void setCallbackNumber(String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }
}
