package com.huawei.hwmsdk.enums;

/**
 * Code 0 means sharing is supported, so a zero default does not mean sharing is off. Code 1
 * forbids sharing.
 */
public enum ConfShareMode {
    /**
     * Indicates support share:支持共享
     */
    MODE_SUPPORT_SHARE(0, "Indicates support share:支持共享"),
    /**
     * Indicates not support share:不支持共享
     */
    MODE_NOT_SUPPORT_SHARE(1, "Indicates not support share:不支持共享"),
    /**
     * Indicates share need tips:共享需要提示
     */
    MODE_SHARE_NEED_TIPS(2, "Indicates share need tips:共享需要提示");

    private int value;
    private String description;

    ConfShareMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfShareMode enumOf(int value) {
        ConfShareMode[] confShareModeList = ConfShareMode.values();
        for (ConfShareMode confShareMode : confShareModeList) {
            if (confShareMode.value == value) {
                return confShareMode;
            }
        }
        // Codes outside 0 to 2 return null, and no share mode is assumed.
        return null;
    }

    /**
     * 获取枚举的value
     * @return value
     */
    public int getValue() {
        return value;
    }

    /** 
     * 获取枚举的说明
     * @return description 
     */
    public String getDescription() {
        return description;
    }
}
