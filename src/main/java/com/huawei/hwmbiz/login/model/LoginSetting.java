/*
 * Holds the login server, proxy and CA certificate settings, built from a list of key/value JSON
 * entries or from a TupResult whose param carries such a list under "_sysconfiglist". Both
 * factories start from a default instance whose CA fields come from Login.getServerCaHandle(),
 * then overwrite only the fields whose keys are recognised. The server address and port getters
 * fall back to DBConfig defaults when the stored value is empty. For the address, that fallback is
 * chosen by a saved app edition preference or, when none is saved, by the system locale.
 */
package com.huawei.hwmbiz.login.model;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginSetting {
    static final String TAG = LoginSetting.class.getSimpleName();

    private Application application;
    private String serverAddress = "";
    /**
     * Starts at the DBConfig default port, but an entry or setter can still make it empty, which
     * getServerPort covers.
     */
    private String serverPort = DBConfig.Default.getInstance().getServerPort();
    private String isSupportProxy;
    private String proxyAddress = "";
    private String proxyPort = "";
    private String proxyAccount = "";
    private String proxyPassword = "";
    private String prxoyRandom;
    private String caCertPath;
    /**
     * This "1" is always replaced in the constructor, so after construction it changes only
     * through an "isSupportCACertCheck" entry or the setter.
     */
    private String isSupportCACertCheck = "1";

    private LoginSetting(Application application) {
        this.application = application;
        // A null CA path becomes "", so caCertPath is never null; there is no setter, so it stays
        // fixed from construction.
        caCertPath = Login.getServerCaHandle().getCaPath() != null ? Login.getServerCaHandle().getCaPath() : "";
        isSupportCACertCheck = Login.getServerCaHandle().isVerified() ? "1" : "0";
    }

    /**
     * A null or empty array yields the default instance. getJSONObject throws JSONException if an
     * element is not an object, and that exception propagates to the caller.
     */
    public static LoginSetting newInstance(JSONArray loginSettingJsonArray, Application application) throws JSONException {
        LoginSetting loginSettings = new LoginSetting(application);
        if (loginSettingJsonArray != null && loginSettingJsonArray.length() > 0) {
            for (int i = 0; i < loginSettingJsonArray.length(); i++) {
                JSONObject loginSettingJsonObject = loginSettingJsonArray.getJSONObject(i);
                // Entries lacking "strkey" or "strvalue", or holding JSON null for either, are
                // skipped silently rather than failing the whole parse.
                if (loginSettingJsonObject != null
                        && loginSettingJsonObject.has("strkey")
                        && !loginSettingJsonObject.isNull("strkey")
                        && loginSettingJsonObject.has("strvalue")
                        && !loginSettingJsonObject.isNull("strvalue")) {
                    String key = loginSettingJsonObject.getString("strkey");
                    String value = loginSettingJsonObject.getString("strvalue");
                    // Entries apply in array order, so when a key repeats, the later value wins.
                    mapValueToField(loginSettings, key, value);
                }
            }
        }
        return loginSettings;
    }

    /**
     * Keys must match the case labels exactly and case-sensitively, including the spelling
     * "prxoyRandom". Unknown keys fall to default and are dropped, so adding a setting means
     * adding a case here.
     */
    private static void mapValueToField(LoginSetting loginSettings, String key, String value) {
        switch (key) {
            case "serverAddress":
                loginSettings.serverAddress = value;
                break;
            case "serverPort":
                loginSettings.serverPort = value;
                break;
            case "isSupportCACertCheck":
                loginSettings.isSupportCACertCheck = value;
                break;
            case "isSupportProxy":
                loginSettings.isSupportProxy = value;
                break;
            case "proxyAddress":
                loginSettings.proxyAddress = value;
                break;
            case "proxyPort":
                loginSettings.proxyPort = value;
                break;
            case "proxyAccount":
                loginSettings.proxyAccount = value;
                break;
            case "proxyPassword":
                loginSettings.proxyPassword = value;
                break;
            case "prxoyRandom":
                loginSettings.prxoyRandom = value;
                break;
            default:
                break;

        }
    }

    /**
     * Never throws and never returns null: a missing, null or empty "_sysconfiglist", or any
     * JSONException while reading it, yields a default instance.
     */
    public static LoginSetting newInstance(TupResult tupRsp, Application application) {
        try {
            if (tupRsp == null
                    || tupRsp.getParam() == null
                    || tupRsp.getParam().isNull("_sysconfiglist")
                    || tupRsp.getParam().getJSONArray("_sysconfiglist") == null
                    || tupRsp.getParam().getJSONArray("_sysconfiglist").length() <= 0) {
                return new LoginSetting(application);
            }
            JSONArray loginSettingJsonArray = tupRsp.getParam().getJSONArray("_sysconfiglist");
            return LoginSetting.newInstance(loginSettingJsonArray, application);

        } catch (JSONException e) {
            // After logging, control falls through to the default instance below, and no fields
            // from the partly read list are kept.
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }
        return new LoginSetting(application);
    }

    /**
     * Replaces the address with DBConfig's current default when it equals either of DBConfig's two
     * older server addresses; any other address is returned unchanged.
     */
    private String checkServerAddress(String address) {
        if (DBConfig.Default.getInstance().getServerAddressOldVersion().equals(address)
                || DBConfig.Default.getInstance().getServerAddressCloudEcOldVersion().equals(address)) {
            address = DBConfig.Default.getInstance().getServerAddress();
        }
        return address;
    }

    public static String getChineseSite() {
        return DBConfig.Default.getInstance().getServerAddress();
    }

    public static String getInternationalSite() {
        return DBConfig.Default.getInstance().getServerAddressAP();
    }

    /**
     * The stored address wins when non-empty, after checkServerAddress. Otherwise the
     * "app_edition" value in "mjet_preferences" decides, and only when that preference is empty
     * does the system locale decide.
     */
    public String getServerAddress() {
        if (TextUtils.isEmpty(serverAddress)) {
            String onPremisesSelected = PreferenceUtils.read("mjet_preferences",
                    "app_edition", "", application);
            if (StringUtil.isEmpty(onPremisesSelected)) {
                // Compares locale strings: a system locale printing as "zh_CN" gets the Chinese
                // site, while "zh_TW" or "en_US" gets the international one.
                if (LanguageUtil.getSystemLocale(Utils.getResContext()).toString()
                        .equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                    return getChineseSite();
                } else {
                    return getInternationalSite();
                }
            } else if (onPremisesSelected.equals(SiteType.SITE_TYPE_HEC_CN.getDescription())
                    || onPremisesSelected.equals("China")) {

                return getChineseSite();
            } else {
                return getInternationalSite();
            }
        } else {
            return checkServerAddress(serverAddress);
        }
    }

    /**
     * 通过flavor获取登录服务器地址
     * @return 服务器地址
     */
    public String getServerAddress(String flavor) {
        HCLog.i(TAG, "flavor:" + flavor);
        // Unlike getServerAddress(), an empty or unrecognised flavor returns the raw field, which
        // may be "", with no default fallback or checkServerAddress mapping.
        if (TextUtils.isEmpty(flavor)) {
            return serverAddress;
        } else if ("envProduct".equals(flavor)) {
            return DBConfig.Default.getInstance().getServerAddress();
        } else if ("envTest".equals(flavor)) {
            return DBConfig.Default.getInstance().getServerAddressUAT();
        } else {
            return serverAddress;
        }

    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerPort() {
        // Covers an empty port set by an entry or the setter, so callers always get a non-empty
        // port from DBConfig.
        if (TextUtils.isEmpty(serverPort)) {
            return DBConfig.Default.getInstance().getServerPort();
        } else {
            return serverPort;
        }
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getIsSupportProxy() {
        return isSupportProxy;
    }

    public void setIsSupportProxy(String isSupportProxy) {
        this.isSupportProxy = isSupportProxy;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyAccount() {
        return proxyAccount;
    }

    public void setProxyAccount(String proxyAccount) {
        this.proxyAccount = proxyAccount;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public String getPrxoyRandom() {
        return prxoyRandom;
    }

    public void setPrxoyRandom(String prxoyRandom) {
        this.prxoyRandom = prxoyRandom;
    }

    public String getIsSupportCACertCheck() {
        return isSupportCACertCheck;
    }

    public void setIsSupportCACertCheck(String isSupportCACertCheck) {
        this.isSupportCACertCheck = isSupportCACertCheck;
    }

    public String getCaCertPath() {
        return caCertPath;
    }
}
