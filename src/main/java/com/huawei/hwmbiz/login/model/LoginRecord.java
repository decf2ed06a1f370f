/*
 * Holds one saved login account record and converts it to and from the JSON objects stored under
 * "_logininfolist" in a TupResult. newInstance(JSONObject) reads a fixed key set through private
 * setters, newArray reads every record, the TupResult overload of newInstance keeps one, and
 * toJsonObject writes the same keys back with flags as 1 or 0. Many setters are private, so those
 * fields are set only by parsing. At the TupResult level, JSON errors are logged and turned into
 * null or an empty list rather than thrown.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRecord {
    private static final String TAG = LoginRecord.class.getSimpleName();

    private int mId;
    private String mDisplayAccount;
    private String mAccount;
    private String mTenantcn;
    private String mTenanten;
    private String mThirdaccount;
    private String mTenantid;
    private int mThirdcertype;
    private String mEncryptPassword;
    private boolean mIsRememberPassWord;
    private boolean mIsAutoLogin;
    private String mStrUserRandom;
    private boolean mIsMaxhubWorkplace;
    /**
     * Optional: it is read only when the useriv key is present.
     */
    private String mIV;
    private String timestamp;
    private String refreshToken;

    // Returns the record built from the last entry of the list
    public static LoginRecord newInstance(                                 TupResult tupResult) {
        // Returns null when the result or its param is null, when "_logininfolist" is not an
        // array, when the array is empty, or when any entry fails to parse; unlike newArray, this
        // method does not accept a single object under that key.
        try {
            if (tupResult != null && tupResult.getParam() != null) {
                JSONArray jsonArray = tupResult.getParam().optJSONArray("_logininfolist");
                if (jsonArray == null) {
                    return null;
                }
                LoginRecord loginRecord = null;
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws if an entry is not an object, and
                    // newInstance(JSONObject) throws if the entry lacks a required key; either
                    // error ends the loop in the catch below.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    loginRecord = newInstance(jsonObject);

                }

                return loginRecord;
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginInfo newArray " + e.toString());
        }

        return null;
    }

    /**
     * Every key except useriv is required: getString or getInt throws JSONException when one is
     * missing, and the exception reaches the caller. A flag field is true only for the int 1, so
     * 0, 2 or -1 all read as false.
     */
    public static LoginRecord newInstance(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        LoginRecord loginInfo = new LoginRecord();
        loginInfo.setId(jsonObject.getInt("id"));
        loginInfo.setDisplayAccount(jsonObject.getString("displayaccount"));
        loginInfo.setAccount(jsonObject.getString("account"));
        loginInfo.setTenantcn(jsonObject.getString("tenantcn"));
        loginInfo.setTenanten(jsonObject.getString("tenanten"));
        loginInfo.setThirdaccount(jsonObject.getString("thirdaccount"));
        loginInfo.setTenantid(jsonObject.getString("tenantid"));
        loginInfo.setThirdcertype(jsonObject.getInt("thirdcertype"));
        loginInfo.setEncryptPassword(jsonObject.getString("userpwd"));
        loginInfo.setIsRememberPassWord(jsonObject.getInt("isrememberpwd") == 1 ? true : false);
        loginInfo.setIsAutoLogin(jsonObject.getInt("isautologin") == 1 ? true : false);
        loginInfo.setStrUserRandom(jsonObject.getString("userrandom"));
        loginInfo.setIsMaxhubWorkplace(jsonObject.getInt("isMaxhubWorkplace") == 1 ? true : false);
        loginInfo.setTimestamp(jsonObject.getString("timestamp"));
        // useriv can be absent because toJsonObject drops the key when the IV is null (org.json's
        // put removes a key given a null value), so the key is read only when present and mIV
        // otherwise stays null.
        if (jsonObject.has("useriv")) {
            loginInfo.setIV(jsonObject.getString("useriv"));
        }
        loginInfo.setRefreshToken(jsonObject.getString("refreshToken"));
        return loginInfo;
    }

    /**
     * Accepts "_logininfolist" either as an array of records or as one record object and returns
     * one list entry per record, in order. Any parse failure discards the entries read so far and
     * returns a new empty list; a null result or param also gives an empty list, so the method
     * never returns null.
     */
    public static List<LoginRecord> newArray(TupResult tupResult) throws JSONException {
        try {
            if (tupResult != null && tupResult.getParam() != null) {
                List<LoginRecord> loginInfos = new ArrayList<>();
                JSONArray jsonArray = tupResult.getParam().optJSONArray("_logininfolist");
                if (jsonArray == null) {
                    // optJSONArray returns null both when the key is missing and when it holds a
                    // single object, so the object case is tried here; if neither fits, the list
                    // stays empty.
                    JSONObject jsonObject = tupResult.getParam().optJSONObject("_logininfolist");
                    if (jsonObject != null) {
                        loginInfos.add(newInstance(jsonObject));
                    }
                } else {
                    if (jsonArray.length() > 0) {

                        int length = jsonArray.length();
                        for (int i = 0; i <= length - 1; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            loginInfos.add(newInstance(jsonObject));
                        }

                    }
                }

                return loginInfos;
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginInfo newArray " + e.toString());
        }

        return new ArrayList<>();
    }

    /**
     * Writes the same keys that newInstance(JSONObject) reads, with flags as 1 or 0, plus two
     * extra keys that are always empty strings and that newInstance ignores. A put failure is
     * logged and the object built up to that point is returned.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getId());
            jsonObject.put("displayaccount", getDisplayAccount());
            jsonObject.put("account", getAccount());
            jsonObject.put("tenantcn", getTenantcn());
            jsonObject.put("tenanten", getTenanten());
            jsonObject.put("thirdaccount", getThirdaccount());
            jsonObject.put("tenantid", getTenantid());
            jsonObject.put("thirdcertype", getThirdcertype());
            jsonObject.put("userpwd", getEncryptPassword());
            jsonObject.put("isrememberpwd", getIsRememberPassWord() ? 1 : 0);
            jsonObject.put("isautologin", isIsAutoLogin() ? 1 : 0);
            jsonObject.put("userrandom", getStrUserRandom());
            // This flag is written as 1 or 0 like the other flags, so getInt in newInstance reads
            // it back.
            jsonObject.put("isMaxhubWorkplace", isIsMaxhubWorkplace() ? 1 : 0);
            jsonObject.put("timestamp", getTimestamp());
            jsonObject.put("maxhubMiddleEndAddress", "");
            jsonObject.put("setPasswordToken", "");
            jsonObject.put("useriv", getIV());
            jsonObject.put("refreshToken", getRefreshToken());
        } catch (JSONException e) {
            HCLog.e(TAG, "[toJsonObject]: " + e.toString());
        }
        return jsonObject;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getDisplayAccount() {
        return mDisplayAccount;
    }

    private void setDisplayAccount(String displayAccount) {
        this.mDisplayAccount = displayAccount;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        this.mAccount = account;
    }

    public String getTenantcn() {
        return mTenantcn;
    }

    private void setTenantcn(String tenantcn) {
        this.mTenantcn = tenantcn;
    }

    public String getTenanten() {
        return mTenanten;
    }

    private void setTenanten(String tenanten) {
        this.mTenanten = tenanten;
    }

    public String getThirdaccount() {
        return mThirdaccount;
    }

    private void setThirdaccount(String thirdaccount) {
        this.mThirdaccount = thirdaccount;
    }

    public String getTenantid() {
        return mTenantid;
    }

    private void setTenantid(String tenantid) {
        this.mTenantid = tenantid;
    }

    public int getThirdcertype() {
        return mThirdcertype;
    }

    private void setThirdcertype(int thirdcertype) {
        this.mThirdcertype = thirdcertype;
    }

    public String getEncryptPassword() {
        return mEncryptPassword;
    }

    private void setEncryptPassword(String encryptPassword) {
        this.mEncryptPassword = encryptPassword;
    }

    public boolean getIsRememberPassWord() {
        return mIsRememberPassWord;
    }

    private void setIsRememberPassWord(boolean isRememberPassWord) {
        this.mIsRememberPassWord = isRememberPassWord;
    }

    public boolean isIsAutoLogin() {
        return mIsAutoLogin;
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        this.mIsAutoLogin = isAutoLogin;
    }

    public String getStrUserRandom() {
        return mStrUserRandom;
    }

    private void setStrUserRandom(String strUserRandom) {
        this.mStrUserRandom = strUserRandom;
    }

    public boolean isIsMaxhubWorkplace() {
        return mIsMaxhubWorkplace;
    }

    private void setIsMaxhubWorkplace(boolean isMaxhubWorkplace) {
        this.mIsMaxhubWorkplace = isMaxhubWorkplace;
    }

    private void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getIV() {
        return mIV;
    }

    public void setIV(String mIV) {
        this.mIV = mIV;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
