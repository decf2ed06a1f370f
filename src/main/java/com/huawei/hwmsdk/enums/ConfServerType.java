package com.huawei.hwmsdk.enums;

/**
 * Server type codes are 0 for MCU and 1 for RTC. enumOf matches these stored values, so reordering
 * the constants does not change decoding.
 */
public enum ConfServerType {
    /**
     * Indicates conference server type MCU:MCU会议
     */
    MCU(0, "Indicates conference server type MCU:MCU会议"),
    /**
     * Indicates conference server type RTC:RTC会议
     */
    RTC(1, "Indicates conference server type RTC:RTC会议");

    private int value;
    private String description;

    ConfServerType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfServerType enumOf(int value) {
        ConfServerType[] confServerTypeList = ConfServerType.values();
        for (ConfServerType confServerType : confServerTypeList) {
            if (confServerType.value == value) {
                return confServerType;
            }
        }
        // Any other code yields null.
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
