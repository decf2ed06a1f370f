/*
 * Stores settings as string key/value pairs in a list and keeps only keys that are defined in
 * DBConfigItem or UsgConfigItem. Both factories feed each "strkey"/value entry of a
 * "_userconfiglist" array through setConfigItem. The typed getters start from the enum default for
 * the key and replace it with the stored string, parsed, when an entry exists. The typed setters
 * turn the value into a string and also go through setConfigItem. toJSONArray emits only the
 * stored entries, never the defaults.
 */
package com.huawei.hwmbiz.setting.cache.model;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.UsgConfigItem;
import com.huawei.hwmbiz.setting.constant.Constants;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateConfigModel {
    static final String TAG = PrivateConfigModel.class.getSimpleName();

    /**
     * setConfigItem updates a matching entry before it adds a new one, so sequential calls keep
     * one entry per key, and the getters take the first match. CopyOnWriteArrayList lets the
     * getters and toJSONArray iterate while another thread adds entries.
     */
    List<PrivateConfigDataModel> list = new CopyOnWriteArrayList<>();

    /**
     * Unlike the call-settings model, this has no catch, so a JSONException from getJSONObject
     * reaches the caller. Values are stored as raw strings and parsed only when read.
     */
    public static PrivateConfigModel newInstance(JSONArray userconfiglist, Application application) throws JSONException {
        PrivateConfigModel model = new PrivateConfigModel();
        String value;
        if (userconfiglist != null && userconfiglist.length() > 0) {
            for (int i = 0; i < userconfiglist.length(); i++) {
                JSONObject json = userconfiglist.getJSONObject(i);
                if ((json == null) || (!json.has("strkey")) || (json.isNull("strkey")) || (!json.has(Constants.RESULT_STR_VALUE)) || (json.isNull(Constants.RESULT_STR_VALUE))) {
                    continue;
                }
                value = json.getString("strkey");
                String strValue = json.getString(Constants.RESULT_STR_VALUE);
                model.setConfigItem(value, strValue);

            }
        }
        return model;
    }

    /**
     * A null result, a null param, an empty list or any JSONException produces an empty model,
     * which means every getter returns its default.
     */
    public static PrivateConfigModel newInstance(TupResult result, Application application) {
        JSONArray userconfiglist;
        try {
            if (result != null && result.getParam() != null) {
                if ((result.getParam().getJSONArray("_userconfiglist") != null) && (result.getParam().getJSONArray("_userconfiglist")).length() > 0) {
                    userconfiglist = result.getParam().getJSONArray("_userconfiglist");
                    return newInstance(userconfiglist, application);
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }

        return new PrivateConfigModel();
    }

    /**
     * Entries appear in insertion order, each with id 0.
     */
    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        try {
            for (PrivateConfigDataModel model : list) {
                array.put(new JSONObject().put("id", 0).put("strkey", model.getKey()).put(Constants.RESULT_STR_VALUE, model.getValue()));
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "[toJSONArray]: " + e.toString());
        }
        return array;
    }

    /**
     * A null key or null value leaves the list unchanged. A key found in neither enum is dropped
     * without an error, so reading it later returns the type's zero value.
     */
    public void setConfigItem(String key, String value) {
        HCLog.i(TAG, "setConfigItem, key=" + key + ", value=" + StringUtil.formatString(value));
        if (key == null || value == null) {
            return;
        }

        for (PrivateConfigDataModel model : list) {
            if (model.getKey().equals(key)) {
                model.setValue(value);
                return;
            }
        }
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                PrivateConfigDataModel model = new PrivateConfigDataModel(key, value);
                list.add(model);
                return;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                PrivateConfigDataModel model = new PrivateConfigDataModel(key, value);
                list.add(model);
                return;
            }
        }
    }

    /**
     * Both loops always run. If a key exists in both enums, the UsgConfigItem default wins because
     * the second loop overwrites the first. An unknown key gives false.
     */
    private boolean getDefaultBooleanValue(String key) {
        if (key == null) {
            return false;
        }
        boolean b = false;
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                b = item.getDefaultBoolean();
                break;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                b = item.getDefaultBoolean();
                break;
            }
        }

        return b;
    }

    /**
     * The same lookup order applies: the UsgConfigItem default overrides DBConfigItem, and an
     * unknown key gives 0.
     */
    private int getDefaultIntValue(String key) {
        if (key == null) {
            return 0;
        }

        int i = 0;
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                i = item.getDefaultInt();
                break;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                i = item.getDefaultInt();
                break;
            }
        }

        return i;
    }

    /**
     * The same lookup order applies: the UsgConfigItem default overrides DBConfigItem, and an
     * unknown key gives "".
     */
    private String getDefaultStringValue(String key) {
        if (key == null) {
            return "";
        }

        String s = "";
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                s = item.getDefaultString();
                break;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                s = item.getDefaultString();
                break;
            }
        }

        return s;
    }

    /**
     * Boolean.parseBoolean accepts only "true", ignoring case. A stored "1" therefore reads as
     * false, even when the default is true.
     */
    public boolean getBooleanValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean b = getDefaultBooleanValue(key);
        for (PrivateConfigDataModel model : list) {
            if (model.getKey().equals(key)) {
                b = Boolean.parseBoolean(model.getValue());
                break;
            }
        }
        return b;
    }

    /**
     * The value is stored as "true" or "false", which getBooleanValue parses back exactly.
     */
    public void setBooleanValue(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String string = String.valueOf(value);
        setConfigItem(key, string);
    }

    /**
     * The parse exception is caught outside the loop, so a bad stored value falls back to the
     * default. For example, a stored "abc" with a default of 5 returns 5.
     */
    public int getIntValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        int i = getDefaultIntValue(key);
        try {
            for (PrivateConfigDataModel model : list) {
                if (model.getKey().equals(key)) {
                    i = Integer.parseInt(model.getValue());
                    break;
                }
            }
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "NumberFormatException " + e.toString());
        }
        return i;
    }

    public void setIntValue(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String string = String.valueOf(value);
        setConfigItem(key, string);
    }

    /**
     * A stored value is returned unchanged, even if it is empty, so it overrides a non-empty
     * default.
     */
    public String getStringValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String s = getDefaultStringValue(key);
        for (PrivateConfigDataModel model : list) {
            if (model.getKey().equals(key)) {
                s = model.getValue();
                break;
            }
        }
        return s;
    }

    /**
     * Unlike the other setters, this has no empty-key check. Null input is ignored by
     * setConfigItem, and an empty key is stored only if some enum item uses an empty key.
     */
    public void setStringValue(String key, String value) {
        setConfigItem(key, value);
    }
}
