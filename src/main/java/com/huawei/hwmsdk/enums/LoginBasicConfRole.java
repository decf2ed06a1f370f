/*
 * Gives the conference role attached at login, with codes 0 to 2 for an ordinary attendee, the
 * chair and an audience member. enumOf and getValue convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 登录时的角色属性
 */
public enum LoginBasicConfRole {

    /**
     * Indicates attendee:普通与会者
     */
    LOGIN_CONF_ROLE_ATTENDEE(0, "Indicates attendee:普通与会者"),

    /**
     * Indicates chairman:主席
     */
    LOGIN_CONF_ROLE_CHAIRMAN(1, "Indicates chairman:主席"),

    /**
     * Indicates audience:观众
     */
    LOGIN_CONF_ROLE_AUDIENCE(2, "Indicates audience:观众");

    private int value;
    private String description;

    LoginBasicConfRole(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return LoginBasicConfRole
     */
    public static LoginBasicConfRole enumOf(int value) {
        // Linear search over values(). enumOf(1) returns LOGIN_CONF_ROLE_CHAIRMAN, and a code
        // outside 0-2 returns null.
        LoginBasicConfRole[] loginBasicConfRoleList = LoginBasicConfRole.values();
        for (LoginBasicConfRole loginBasicConfRole : loginBasicConfRoleList) {
            if (loginBasicConfRole.value == value) {
                return loginBasicConfRole;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
