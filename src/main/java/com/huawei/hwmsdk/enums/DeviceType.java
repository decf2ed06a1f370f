/*
 * Identifies the media device kind, microphone as 0, speaker as 1 and camera as 2, with a
 * description each. enumOf looks up a kind by its code and getValue returns that code.
 */
package com.huawei.hwmsdk.enums;

public enum DeviceType {
    /**
     * Indicates microphone.:麦克风
     */
    DEVICE_MIC(0, "Indicates microphone.:麦克风"),
    /**
     * Indicates loudspeaker.:扬声器
     */
    DEVICE_SPEAKER(1, "Indicates loudspeaker.:扬声器"),
    /**
     * Indicates camera.:摄像头
     */
    DEVICE_CAMERA(2, "Indicates camera.:摄像头");

    private int value;
    private String description;

    DeviceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static DeviceType enumOf(int value) {
        DeviceType[] deviceTypeList = DeviceType.values();
        for (DeviceType deviceType : deviceTypeList) {
            if (deviceType.value == value) {
                return deviceType;
            }
        }
        // No match gives null, for example enumOf(3). Because the codes are unique, a non-null
        // result is always the single constant with that code.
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
