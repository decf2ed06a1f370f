/*
 * Two login intents, each with an int value (1 for LOGIN_ENABLE, 0 for LOGIN_DISABLE) that
 * getValue returns, and a description string.
 */
package com.huawei.hwmbiz.login.model;

public enum LoginIntent {
    LOGIN_ENABLE(1,"登录状态或者重连状态"),
    LOGIN_DISABLE(0,"被踢，或者登出状态");

    int value;
    String des;

    LoginIntent(int value,String des) {
        this.value = value;
        this.des = des;
    }

    public int getValue(){
        return value;
    }
}
