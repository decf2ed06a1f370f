/*
 * Builds a login info model from the key/value config entries found under "_sysconfiglist" in a
 * TupResult. Most entry keys are the user uuid plus a suffix, so a caller can first get the uuid
 * from the same result with fetchUuidFromJson and then pass it to newInstance. Parsing fills the
 * model's fields and, as a side effect, pushes the login status into the shared LoginStatusCache.
 * JSON and number parse failures are logged, not thrown, and the model keeps its defaults for
 * anything that was not read.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.LoginConfServerType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoModel {
    static final String TAG = LoginInfoModel.class.getSimpleName();
    private String token;
    private String userUuid;
    private boolean isCallEnable;
    private String serverUri;
    private int serverPort;
    private String pushUrl;
    private String sipNumber;
    private boolean isBindPhone;
    private String displayName;
    private boolean isFreeUserTV;

    private LoginConfServerType confServerType;

    /**
     * Defaults are empty strings, false flags, port 0 and the MCU server type; displayName is left
     * null, so getDisplayName returns null until it is set.
     */
    public LoginInfoModel() {
        this.token = "";
        this.userUuid = "";
        this.isCallEnable = false;
        this.serverUri = "";
        this.serverPort = 0;
        this.pushUrl = "";
        this.sipNumber = "";
        this.isBindPhone = false;
        this.isFreeUserTV = false;
        confServerType = LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU;
    }

    /**
     * Walks the array through setLoginInfoValue; a bad number or a bad entry stops the walk at
     * that point but keeps the fields already set, so a partly filled model comes back, never
     * null. A null or empty array gives the defaults.
     */
    public static LoginInfoModel newInstance(String uuid, JSONArray jsonArray) throws JSONException {
        LoginInfoModel logininfos = new LoginInfoModel();
        try {
            if ( null != jsonArray && jsonArray.length() > 0 ) {
                setLoginInfoValue(uuid, jsonArray, logininfos);
            }
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "parse failed NumberFormatException : " + e.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "JSONException : " + e.toString());
        }

        return logininfos;
    }

    private static void setLoginInfoValue(String uuid, JSONArray jsonArray, LoginInfoModel logininfos) throws JSONException {
        // Entries without a non-null strkey and strvalue are skipped, and a later entry with the
        // same key overwrites an earlier one.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (!isJsonHasKeyAndValue(jsonObject)) {
                continue;
            }
            String strkey = jsonObject.getString("strkey");
            String strvalue = jsonObject.getString("strvalue");
            mapValueToField(uuid, logininfos, strkey, strvalue);
        }
    }

    /**
     * Every key except userUuid must carry the uuid prefix: with uuid "abc", the entry strkey
     * "abc_serverPort" and strvalue "443" sets serverPort to 443, while "xyz_serverPort" is
     * ignored. Keys that match nothing are ignored silently.
     */
    private static void mapValueToField(String uuid, LoginInfoModel logininfos, String strkey, String strvalue) {
        if (strkey.equals(uuid + "_loginStatus")) {
            // Integer.parseInt throws NumberFormatException on non-numeric text, which newInstance
            // catches, ending the parse. The status goes to the shared cache, not to this model.
            LoginStatusCache.setLoginStatus(Integer.parseInt(strvalue));
        }
        if (strkey.equals("userUuid")) {
            logininfos.userUuid = strvalue;
        }
        if (strkey.equals(uuid + "_isCallEnable")) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
            // "1" included, gives false.
            logininfos.isCallEnable = Boolean.parseBoolean(strvalue);
        }
        if (strkey.equals(uuid + "_serverUri")) {
            logininfos.serverUri = strvalue;
        }
        if (strkey.equals(uuid + "_serverPort")) {
            logininfos.serverPort = Integer.parseInt(strvalue);
        }
        if (strkey.equals(uuid + "_pushUrl")) {
            logininfos.pushUrl = strvalue;
        }
        if (strkey.equals(uuid + "_isBindPhone")) {
            logininfos.isBindPhone = Boolean.parseBoolean(strvalue);
        }
    }

    private static boolean isJsonHasKeyAndValue(JSONObject jsonObject) {
        // A JSON null counts as absent, so an entry whose strvalue is null is skipped rather than
        // read.
        return null != jsonObject && jsonObject.has("strkey") && !jsonObject.isNull("strkey")

            && jsonObject.has("strvalue") && !jsonObject.isNull("strvalue");
    }

    /**
     * Returns the defaults when the result, its param or a non-empty "_sysconfiglist" array is
     * missing. If that value is not an array, getJSONArray throws, the exception is logged, and
     * the defaults are returned.
     */
    public static LoginInfoModel newInstance(String uuid, TupResult tupResult) {
        try {
            if (tupResult != null
                && tupResult.getParam() != null && !tupResult.getParam().isNull("_sysconfiglist")
                && tupResult.getParam().getJSONArray("_sysconfiglist") != null
                && tupResult.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                JSONArray jsonArray = tupResult.getParam().getJSONArray("_sysconfiglist");
                return newInstance(uuid, jsonArray);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }
        return new LoginInfoModel();
    }


    /**
     * Returns null when the list is missing or unreadable, an empty string when the list holds no
     * userUuid entry, and otherwise the value of the first userUuid entry.
     */
    public static String fetchUuidFromJson(TupResult tupResult) {
        try {
            if (tupResult != null
                && tupResult.getParam() != null && !tupResult.getParam().isNull("_sysconfiglist")
                && tupResult.getParam().getJSONArray("_sysconfiglist") != null
                && tupResult.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                JSONArray jsonArray = tupResult.getParam().getJSONArray("_sysconfiglist");
                return getUuid(jsonArray);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }
        return null;
    }

    /**
     * userUuid is the only key read without the uuid prefix, which is what lets the uuid be found
     * before it is known.
     */
    private static String getUuid(JSONArray jsonArray) throws JSONException {
        String uuid = "";
        if (null != jsonArray && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (!isJsonHasKeyAndValue(jsonObject)) {
                    continue;
                }
                String strkey = jsonObject.getString("strkey");
                String strvalue = jsonObject.getString("strvalue");
                if ("userUuid".equals(strkey)) {
                    uuid = strvalue;
                    break;
                }
            }
        }
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public boolean isCallEnable() {
        return isCallEnable;
    }

    public void setCallEnable(boolean callEnable) {
        isCallEnable = callEnable;
    }

    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public LoginConfServerType getConfServerType() {
        return this.confServerType;
    }

    /**
     * Each call also logs the new type at info level.
     */
    public void setConfServerType(LoginConfServerType confServerType) {
        this.confServerType = confServerType;
        HCLog.i(TAG, "setConfServerType type: " + this.confServerType);
    }


    public boolean isFreeUserTV() {
        return this.isFreeUserTV;
    }

    public void setFreeUserTV(boolean freeUserTV) {
        this.isFreeUserTV = freeUserTV;
    }

    public enum LoginStatus {
        UN_LOGIN,
        LOGIN_ING,
        LOGIN_SUCCESS,
        LOGOUT_ING
    }

}
