/*
 * Describes the device fold state with the codes 0 for unfolded, 1 for folded and 2 for the
 * parallel-horizon constant, each holding a description. enumOf turns a code into its constant and
 * getValue gives the code back.
 */
package com.huawei.hwmsdk.enums;

public enum DeviceFoldedStateType {
    /**
     * Indicates xxxx.:设备摊开.
     */
    DEVICE_FOLDED_STATE_UNFOLDED(0, "Indicates xxxx.:设备摊开."),
    /**
     * Indicates xxxx.:设备合上.
     */
    DEVICE_FOLDED_STATE_FOLDED(1, "Indicates xxxx.:设备合上."),
    DEVICE_FOLDED_STATE_PARALLEL_HORIZON(2, "Indicates xxxx.:Indicates xxxx.");

    private int value;
    private String description;

    DeviceFoldedStateType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static DeviceFoldedStateType enumOf(int value) {
        DeviceFoldedStateType[] deviceFoldedStateTypeList = DeviceFoldedStateType.values();
        for (DeviceFoldedStateType deviceFoldedStateType : deviceFoldedStateTypeList) {
            // The comparison uses the int code alone, so enumOf(2) returns
            // DEVICE_FOLDED_STATE_PARALLEL_HORIZON on the third pass, and enumOf(3) falls through
            // to null.
            if (deviceFoldedStateType.value == value) {
                return deviceFoldedStateType;
            }
        }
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
