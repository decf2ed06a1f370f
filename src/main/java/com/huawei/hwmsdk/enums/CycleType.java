package com.huawei.hwmsdk.enums;

/**
 * Period codes are 0 for day, 1 for week and 2 for month.
 */
public enum CycleType {
    /**
     * Indicates cycle by day.:以天为周期
     */
    CYCLE_TYPE_DAY(0, "Indicates cycle by day.:以天为周期"),
    /**
     * Indicates cycle by week.:以周为周期
     */
    CYCLE_TYPE_WEEK(1, "Indicates cycle by week.:以周为周期"),
    /**
     * Indicates cycle by month.:以月为周期
     */
    CYCLE_TYPE_MONTH(2, "Indicates cycle by month.:以月为周期");

    private int value;
    private String description;

    CycleType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static CycleType enumOf(int value) {
        CycleType[] cycleTypeList = CycleType.values();
        for (CycleType cycleType : cycleTypeList) {
            if (cycleType.value == value) {
                return cycleType;
            }
        }
        // Codes outside 0 to 2 return null, and no default period is chosen.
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
