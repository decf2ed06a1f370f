/*
 * Maps the three auto-registration modes to codes 0 to 2 and resolves a code back to its mode.
 */
package com.huawei.hwmsdk.enums;

public enum AutoRegisterMode {
    /* Indicates disabled.:不注册（默认） */
    STATE_DISABLED(0, "Indicates disabled.:\u4e0d\u6ce8\u518c\uff08\u9ed8\u8ba4\uff09"),
    /* Indicates auto.:自动注册 */
    STATE_AUTO(1, "Indicates auto.:\u81ea\u52a8\u6ce8\u518c"),
    /* Indicates reused.:不注册但支持使用已有帐号（手机号匹配到的帐号） */
    STATE_REUSED(2,
            "Indicates reused.:\u4e0d\u6ce8\u518c\u4f46\u652f\u6301\u4f7f\u7528\u5df2\u6709\u5e10\u53f7\uff08\u624b\u673a\u53f7\u5339\u914d\u5230\u7684\u5e10\u53f7\uff09");

    /**
     * Code 0 is STATE_DISABLED, which its comment marks as the default; values are set only by the
     * constructor.
     */
    private int value;
    private String description;

    AutoRegisterMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear search by code; enumOf(2) returns STATE_REUSED.
     */
    public static AutoRegisterMode enumOf(int value) {
        AutoRegisterMode autoRegisterModeList[] = AutoRegisterMode.values();
        for (AutoRegisterMode autoRegisterMode : autoRegisterModeList) {
            if (autoRegisterMode.value == value) {
                return autoRegisterMode;
            }
        }
        // An unknown code returns null rather than STATE_DISABLED, so callers wanting the default
        // must substitute it themselves.
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
