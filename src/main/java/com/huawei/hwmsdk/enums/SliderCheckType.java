/*
 * Maps the integer codes 0 to 3 onto slider-check constants and back. getValue gives a constant's
 * code, and enumOf scans the constants to turn a code into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * ClassName: SliderCheckType.
 */
public enum SliderCheckType {
    LOGINLOGIC_E_LOGIN(0, "TODO"),

    LOGINLOGIC_E_FORGOT_PASSWORD(1, "TODO"),

    LOGINLOGIC_E_WELINK_PORTAL_LOGIN(2, "TODO"),

    LOGINLOGIC_E_USER_VERIFY_CODE(3, "TODO");

    private int value;
    private String description;

    // 构造函数
    SliderCheckType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return SliderCheckType
     */
    public static SliderCheckType enumOf(int value) {
        SliderCheckType[] sliderCheckTypeList = SliderCheckType.values();
        for (SliderCheckType sliderCheckType : sliderCheckTypeList) {
            // The codes here are distinct, so at most one constant can match; enumOf(2) returns
            // LOGINLOGIC_E_WELINK_PORTAL_LOGIN.
            if (sliderCheckType.value == value) {
                return sliderCheckType;
            }
        }
        // Any code outside 0 to 3, such as -1 or 4, reaches this line, so callers must handle
        // null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
