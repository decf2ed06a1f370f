/*
 * Enumerates two terminal kinds, each tied to an int code. enumOf maps a code back by scanning
 * values() in order and returns null for any unlisted code, such as 2.
 */
package com.huawei.hwmfoundation.utils;

/**
 * 终端类型
 */
public enum TerminalType {
    ANDROID_BOX(0, "Android board大屏"),
    ANDROID_NORMAL(1, "普通的Android设备");

    private int value;
    private String description;

    /**
     * TerminalType enumOf
     *
     * @param value value
     * @return 对应的终端类型，未找到时返回null
     */
    public static TerminalType enumOf(int value) {
        for (TerminalType terminalType : values()) {
            if (terminalType.value == value) {
                return terminalType;
            }
        }
        return null;
    }

    TerminalType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }
}
