/*
 * Names the login sub-event kinds as codes 1 to 3, each with a description. enumOf and getValue
 * convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum LoginSubEventType {

    LOGIN_HW_NSS(1, "Indicates attendee:华为满意度"),
    LOGIN_CONF_NSS(2, "Indicates chairman:会议满意"),
    LOGIN_CONF_NOTICE(3, "Indicates chairman:公告");

    private int value;
    private String description;

    private LoginSubEventType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes start at 1, so each ordinal is one below its code. For example, enumOf(3) returns
     * LOGIN_CONF_NOTICE, whose ordinal is 2.
     */
    public static LoginSubEventType enumOf(int value) {
        LoginSubEventType[] loginSubEventTypeList = LoginSubEventType.values();
        for (LoginSubEventType loginSubEventType : loginSubEventTypeList) {
            if (loginSubEventType.value == value) {
                return loginSubEventType;
            }
        }
        // No constant has code 0, so enumOf(0) returns null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
