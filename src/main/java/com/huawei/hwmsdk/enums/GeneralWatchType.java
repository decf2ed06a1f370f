/*
 * Codes how a site's video view is chosen. Code 0 follows the loudest speaker automatically, 1
 * watches a named participant, and 2 is ordinary watching distinct from both. enumOf and getValue
 * convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 普通会场视频选看方式
 */
public enum GeneralWatchType {

    /**
     * Indicates automatically select the max speaker.:自动选看最大发言人
     */
    AUTO_MAX_SPEAKER(0, "Indicates automatically select the max speaker.:自动选看最大发言人"),

    /**
     * Indicates specified select someone.:指定选看某人
     */
    SPECIFIED_SELECTION(1, "Indicates specified select someone.:指定选看某人"),

    /**
     * Indicates normal watch.:普通选看，区分于最大发言人和手动选看特殊的人
     */
    NORMAL(2, "Indicates normal watch.:普通选看，区分于最大发言人和手动选看特殊的人");

    private int value;
    private String description;

    GeneralWatchType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return GeneralWatchType
     */
    public static GeneralWatchType enumOf(int value) {
        // Linear search by code. An unknown code returns null, so the result must be checked
        // before use.
        GeneralWatchType[] generalWatchTypeList = GeneralWatchType.values();
        for (GeneralWatchType generalWatchType : generalWatchTypeList) {
            if (generalWatchType.value == value) {
                return generalWatchType;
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
