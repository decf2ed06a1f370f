/*
 * Names the login states as codes 0 to 4: not logged in, logging in, logged in, logging out, and
 * an invalid marker. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum LoginState {

    LOGIN_STATUS_UN_LOGIN(0, "Indicates xxxxxx.:未登录"),
    LOGIN_STATUS_LOGINING(1, "Indicates xxxxxx.:登录中"),
    LOGIN_STATUS_LOGINED(2, "Indicates xxxxxx.:已登录"),
    LOGIN_STATUS_LOGOUTING(3, "Indicates xxxxxx.:注销中"),
    LOGIN_STATUS_BUTT(4, "Indicates xxxxxx.:无效值");

    private int value;
    private String description;

    private LoginState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(2) returns LOGIN_STATUS_LOGINED; a negative code or one above 4 returns null.
     */
    public static LoginState enumOf(int value) {
        LoginState[] loginStateList = LoginState.values();
        for (LoginState loginState : loginStateList) {
            if (loginState.value == value) {
                return loginState;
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
