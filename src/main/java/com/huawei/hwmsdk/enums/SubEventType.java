/*
 * Assigns the codes 0 to 2 to three event kinds, each with a description, and getValue and enumOf
 * convert between constant and code in both directions.
 */
package com.huawei.hwmsdk.enums;

/**
 * ClassName: SubEventType.
 */
public enum SubEventType {
    HW_NSS(0, "Indicates attendee:华为满意度"),
    CONF_NSS(1, "Indicates chairman:会议满意"),
    CONF_NOTICE(2, "Indicates chairman:公告"),;

    private int value;
    private String description;

    //构造函数
    SubEventType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return SubEventType
     */
    public static SubEventType enumOf(int value) {
        SubEventType[] subEventType = SubEventType.values();
        for (SubEventType type : subEventType) {
            // The match compares the stored code, not ordinal(), though here the two coincide;
            // enumOf(1) gives CONF_NSS.
            if (type.value == value) {
                return type;
            }
        }
        // Any code other than 0, 1 or 2 returns null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
