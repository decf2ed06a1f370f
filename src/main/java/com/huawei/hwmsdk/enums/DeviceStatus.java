/*
 * Records whether a camera, speaker or microphone is off (0), on (1) or absent (2). enumOf maps a
 * code to its constant and getValue returns that code.
 */
package com.huawei.hwmsdk.enums;

public enum DeviceStatus {
    /**
     * xxxx.:摄像头/扬声器/麦克风设备关闭.
     */
    DEVICE_OFF(0, "xxxx.:摄像头/扬声器/麦克风设备关闭"),
    /**
     * xxxx.:摄像头/扬声器/麦克风设备开启.
     */
    DEVICE_ON(1, "xxxx.:摄像头/扬声器/麦克风设备开启"),
    /**
     * xxxx.:无摄像头/扬声器/麦克风设备.
     */
    DEVICE_NONE(2, "xxxx.:无摄像头/扬声器/麦克风设备");

    private int value;
    private String description;

    DeviceStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static DeviceStatus enumOf(int value) {
        DeviceStatus[] deviceStatusList = DeviceStatus.values();
        for (DeviceStatus deviceStatus : deviceStatusList) {
            if (deviceStatus.value == value) {
                return deviceStatus;
            }
        }
        // Any code outside 0 to 2 ends here with null, which is different from DEVICE_NONE: an
        // absent device is code 2, not a failed lookup.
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
