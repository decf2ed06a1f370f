/*
 * Names the conference server types reported at login as codes 0 to 2, each with a description.
 * enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum LoginConfServerType {

    LOGIN_CONF_SERVER_TYPE_MCU(0, "Indicates xxxxxx.:MCU会议"),
    LOGIN_CONF_SERVER_TYPE_RTC(1, "Indicates xxxxxx.:RTC会议"),
    LOGIN_CONF_SERVER_TYPE_BUTT(2, "Indicates xxxxxx.:未知类型");

    private int value;
    private String description;

    private LoginConfServerType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order. Codes equal ordinals here, so enumOf(1) returns
     * LOGIN_CONF_SERVER_TYPE_RTC.
     */
    public static LoginConfServerType enumOf(int value) {
        LoginConfServerType[] loginConfServerTypeList = LoginConfServerType.values();
        for (LoginConfServerType loginConfServerType : loginConfServerTypeList) {
            if (loginConfServerType.value == value) {
                return loginConfServerType;
            }
        }
        // A code outside 0 to 2 returns null rather than LOGIN_CONF_SERVER_TYPE_BUTT.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
