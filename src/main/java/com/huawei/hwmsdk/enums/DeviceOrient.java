/*
 * Encodes four screen orientations with the codes 0 to 3, each tied to a camera position in its
 * description. enumOf maps a code back to its constant and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

public enum DeviceOrient {
    /**
     * Indicates xxxx.:竖屏，摄像头在上.
     */
    DEVICE_ORIENT_SCREEN_PORTRAIT(0, "Indicates xxxx.:竖屏，摄像头在上"),
    /**
     * Indicates xxxx.:横屏，摄像头在右.
     */
    DEVICE_ORIENT_SCREEN_LANDSCAPE(1, "Indicates xxxx.:横屏，摄像头在右"),
    /**
     * Indicates xxxx.:反向竖屏，摄像头在下.
     */
    DEVICE_ORIENT_SCREEN_REVERSE_PORTRAIT(2, "Indicates xxxx.:反向竖屏，摄像头在下"),
    /**
     * Indicates xxxx.:反向横屏，摄像头在左.
     */
    DEVICE_ORIENT_SCREEN_REVERSE_LANDSCAPE(3, "Indicates xxxx.:反向横屏，摄像头在左");

    private int value;
    private String description;

    DeviceOrient(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static DeviceOrient enumOf(int value) {
        // The scan follows declaration order, so enumOf(2) checks portrait and landscape first and
        // then returns DEVICE_ORIENT_SCREEN_REVERSE_PORTRAIT. Codes outside 0 to 3, such as 4,
        // return null.
        DeviceOrient[] deviceOrientList = DeviceOrient.values();
        for (DeviceOrient deviceOrient : deviceOrientList) {
            if (deviceOrient.value == value) {
                return deviceOrient;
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
