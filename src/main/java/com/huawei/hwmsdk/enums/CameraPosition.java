/*
 * Maps camera positions to codes 0 to 3 and back: back, front, unused, and an undivided value used
 * to set local mirroring.
 */
package com.huawei.hwmsdk.enums;

/**
 * 摄像头位置
 */
public enum CameraPosition {

    /**
     * Indicates xxxx.:后置摄像头
     */
    CAMERA_POSITION_BACK(0, "Indicates xxxx.:后置摄像头"),

    /**
     * Indicates xxxx.:前置摄像头
     */
    CAMERA_POSITION_FRONT(1, "Indicates xxxx.:前置摄像头"),

    /**
     * Indicates xxxx.:摄像头未使用
     */
    CAMERA_NOT_USED(2, "Indicates xxxx.:摄像头未使用"),

    /**
     * Indicates xxxx.:不区分前后置摄像头(给PC和MAC端使用时, 用于设置本地画面的镜像模式)
     */
    CAMERA_POSITION_ALL(3, "Indicates xxxx.:不区分前后置摄像头(给PC和MAC端使用时, 用于设置本地画面的镜像模式)");

    private int value;
    private String description;

    /**
     * Each constant stores its code and bilingual description; no two constants share a code, so
     * enumOf resolves without ambiguity.
     */
    CameraPosition(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null for codes outside 0 to 3, such as enumOf(4), instead of throwing.
     */
    public static CameraPosition enumOf(int value) {
        CameraPosition[] cameraPositionList = CameraPosition.values();
        for (CameraPosition cameraPosition : cameraPositionList) {
            if (cameraPosition.getValue() == value) {
                return cameraPosition;
            }
        }

        return null;
    }
}
