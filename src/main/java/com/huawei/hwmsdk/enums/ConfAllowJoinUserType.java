/*
 * Codes who may join a conference: anyone is 0, logged-in users 1, users in the company 2 and
 * invited users 3.
 */
package com.huawei.hwmsdk.enums;

/**
 * 入会身份
 */
public enum ConfAllowJoinUserType {

    /**
     * Anyone:任何人
     */
    CONF_ALLOW_JOIN_ANYONE(0, "Anyone:任何人"),

    /**
     * logined user:已登录用户
     */
    CONF_ALLOW_JOIN_LOGINED_USER(1, "logined user:已登录用户"),

    /**
     * Company user:企业内用户
     */
    CONF_ALLOW_JOIN_IN_COMPANY_USER(2, "Company user:企业内用户"),

    /**
     * Invited user:被邀请用户
     */
    CONF_ALLOW_JOIN_INVITED_USER(3, "Invited user:被邀请用户");

    private int value;
    private String description;

    ConfAllowJoinUserType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the code fixed at construction; each code maps to exactly one constant.
     */
    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans the constants in order; enumOf(2) returns CONF_ALLOW_JOIN_IN_COMPANY_USER and
     * enumOf(4) returns null, so the caller must choose a default.
     */
    public static ConfAllowJoinUserType enumOf(int value) {
        ConfAllowJoinUserType[] confAllowJoinUserTypeList = ConfAllowJoinUserType.values();
        for (ConfAllowJoinUserType confAllowJoinUserType : confAllowJoinUserTypeList) {
            if (confAllowJoinUserType.getValue() == value) {
                return confAllowJoinUserType;
            }
        }

        return null;
    }

}
