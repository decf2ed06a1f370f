/*
 * Mutable holder for the login identity and device settings. Several getters fill in a value when
 * the field is empty: getLanguage derives ZH or EN from the device locale, getApplicationId
 * returns "2", and getUserAccount generates and stores an anonymous account. On the full
 * constructor and setter paths the device type is limited to 1 or 3, and anything else becomes 1.
 */
package com.huawei.imsdk;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public class HwMUserInfo {

    /**
     * 用户帐号
     */
    private String userAccount;

    /**
     * 用户显示名称
     */
    private String displayName;
    /**
     * 用户登录成功或重连所需要的TOKEN
     */
    private String loginToken;

    /**
     * 用户登录的应用ID
     */
    private String applicationId;

    /**
     * 本客户端将使用的设备的ID，设备ID对于每个设备是唯一的,在调用start接口时,需要在这里配置
     */
    private String deviceId;

    /**
     * 本客户端将使用的语言，ZH:中文、EN：英文,在调用start接口时,需要在这里配置
     */
    private String language;

    /**
     * 本客户端的设备名称,在调用start接口时,需要在这里配置
     */
    private String deviceName;

    /**
     * 本客户端的设备类型,在调用start接口时,需要在这里配置
     */
    private byte deviceType;

    /**
     * A deviceType of 1 or 3 is kept, and any other value, such as 0 or 2, is stored as 1.
     */
    public HwMUserInfo(String userAccount, String displayName, String loginToken, String applicationId, String deviceId,
                       String language, String deviceName,
                       byte deviceType) {
        this.userAccount = userAccount;
        this.displayName = displayName;
        this.loginToken = loginToken;
        this.applicationId = applicationId;
        this.deviceId = deviceId;
        this.language = language;
        this.deviceName = deviceName;
        if (deviceType == 1 || deviceType == 3) {
            this.deviceType = deviceType;
        } else {
            this.deviceType = 1;
        }
    }

    /**
     * Copies all eight fields from other, taking deviceType as it is without checking it again.
     */
    public HwMUserInfo(HwMUserInfo other) {
        this.userAccount = other.userAccount;
        this.displayName = other.displayName;
        this.loginToken = other.loginToken;
        this.applicationId = other.applicationId;
        this.deviceId = other.deviceId;
        this.language = other.language;
        this.deviceName = other.deviceName;
        this.deviceType = other.deviceType;
    }

    /**
     * Leaves every string null and deviceType 0, since only the full constructor and setDeviceType
     * apply the 1-or-3 rule. The getters then supply defaults for language, application id and
     * account.
     */
    public HwMUserInfo() {
    }


    public String getDeviceId() {
        return deviceId;
    }


    /**
     * @param deviceId 本客户端将使用的设备的ID，设备ID对于每个设备是唯一的
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The derived default is returned but never stored, so a later change of the device locale
     * changes the result. A value set through setLanguage is returned as given, with its case
     * unchanged.
     */
    public String getLanguage() {
        // Default language when none is set: "ZH" if the locale language equals "zh", otherwise
        // "EN".
        if (TextUtils.isEmpty(this.language)) {
            String curlanguage;
            // Locale.getLanguage returns only the language code such as "zh".
            if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
                curlanguage = "ZH";
            } else {
                curlanguage = "EN";
            }
            return curlanguage;
        } else {
            return this.language;
        }
    }

    /**
     * @param language 本客户端将使用的语言，ZH:中文、EN：英文
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDeviceName() {
        return deviceName;
    }


    /**
     * @param deviceName 设备名称
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public String getLoginToken() {
        return loginToken;
    }

    /**
     * @param loginToken 用户登录成功或重连所需要的TOKEN
     */
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }


    /**
     * @return userAccount
     */
    public String getUserAccount() {
        // Unlike the other getters, this one writes the field: an empty account is replaced by a
        // generated "anonymous_" value, and later calls return that stored value.
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = "anonymous_" + new Random(100);
        }
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * @return displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName 用户显示名称
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return applicationId，为空时返回"2"
     */
    public String getApplicationId() {
        // The stored field stays empty; only the returned value is defaulted.
        if (TextUtils.isEmpty(this.applicationId)) {
            return "2";
        }
        return applicationId;
    }

    /**
     * @param applicationId 用户登录的应用ID
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType 设备类型
     */
    public void setDeviceType(byte deviceType) {
        // Applies the same 1-or-3 rule as the constructor, so setDeviceType((byte) 2) stores 1.
        if (deviceType == 1 || deviceType == 3) {
            this.deviceType = deviceType;
        } else {
            this.deviceType = 1;
        }
    }
}
