/*
 * Maps each client device kind to a numeric code, from 50 to 54, plus a Chinese description.
 * getvalue returns that code, and the declaration order follows code order.
 */
package com.huawei.hwmbiz.login.api;

public enum LoginDeviceType {

    MOBILE(50, "手机客户端"),
    PAD(51,"PAD客户端"),
    PC(52,"pc客户端"),
    TV(53,"电视客户端"),
    BOARD(54,"大屏客户端");

    private int value;
    private String description;

    LoginDeviceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getvalue() {
        return value;
    }

    public String getDescription() {
        return description;
    }


}
