/*
 * Selects whether the server is authenticated: code 0 for none, 1 for server authentication, and 2
 * as the boundary marker. enumOf converts a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 认证模式
 */
public enum VerifyMode {
    /**
     * 不认证
     */
    VERIFY_MODE_NONE(0, "Indicates no authentication.:不认证"),

    /**
     * 认证服务端
     */
    VERIFY_MODE_SERVER(1, "Indicates authentication server.:认证服务端"),

    /**
     * 枚举边界值
     */
    VERIFY_MODE_BUTT(2, "TODO");

    private int value;
    private String description;

    VerifyMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Code 2 returns VERIFY_MODE_BUTT like any other constant. Only codes outside 0 to 2 return
     * null.
     */
    public static VerifyMode enumOf(int value) {
        VerifyMode[] verifyModeList = values();
        for (VerifyMode verifyMode : verifyModeList) {
            if (verifyMode.value == value) {
                return verifyMode;
            }
        }
        return null;
    }

    /**
     * 获得枚举值
     * @return 枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获得枚举描述
     * @return 枚举描述
     */
    public String getDescription() {
        return description;
    }
}
