/*
 * Tells a one-off conference (code 0) from a recurring one (code 1). enumOf maps a code to its
 * constant by linear search and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

public enum ConferenceType {
    /**
     * Indicates common conference.:普通会议
     */
    CONF_TYPE_COMMON(0, "Indicates common conference.:普通会议"),
    /**
     * Indicates cycle conference.:周期会议
     */
    CONF_TYPE_CYCLE(1, "Indicates cycle conference.:周期会议");

    private int value;
    private String description;

    ConferenceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConferenceType enumOf(int value) {
        ConferenceType[] conferenceTypeList = ConferenceType.values();
        for (ConferenceType conferenceType : conferenceTypeList) {
            if (conferenceType.value == value) {
                return conferenceType;
            }
        }
        // Codes other than 0 and 1 give null, not CONF_TYPE_COMMON, so enumOf(2) needs a null
        // check where it is called.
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
