/*
 * Ranks device performance as low, middle and high with the codes 0, 1 and 2, so the code rises
 * with the level. enumOf converts a code to its level and getValue converts back.
 */
package com.huawei.hwmsdk.enums;

public enum DevicePerformanceLevel {
    /**
     * device performance level low:设备性能低等级
     */
    DEVICE_PERFORMANCE_LEVEL_LOW(0, "device performance level low:设备性能低等级"),
    /**
     * device performance level middle:设备性能中等级
     */
    DEVICE_PERFORMANCE_LEVEL_MIDDLE(1, "device performance level middle:设备性能中等级"),
    /**
     * device performance level high:设备性能高等级
     */
    DEVICE_PERFORMANCE_LEVEL_HIGH(2, "device performance level high:设备性能高等级");

    private int value;
    private String description;

    DevicePerformanceLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static DevicePerformanceLevel enumOf(int value) {
        DevicePerformanceLevel[] devicePerformanceLevelList = DevicePerformanceLevel.values();
        for (DevicePerformanceLevel devicePerformanceLevel : devicePerformanceLevelList) {
            if (devicePerformanceLevel.value == value) {
                return devicePerformanceLevel;
            }
        }
        // Only the codes 0 to 2 resolve. A code such as 3 or -1 returns null rather than being
        // clamped to the nearest level, so callers must not assume a non-null result.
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
