/*
 * Maps the local image mirroring modes (none, up-down and left-right) to integer codes 0 to 2 and
 * back.
 */
package com.huawei.hwmsdk.enums;

public enum CameraMirrorType {

    /**
     * Indicates xxxx.:不做镜像
     */
    MIRROR_NONE(0, "Indicates xxxx.:不做镜像"),
    /**
     * Indicates xxxx.:上下镜像
     */
    MIRROR_UP_DOWN(1, "Indicates xxxx.:上下镜像"),
    /**
     * Indicates xxxx.:左右镜像
     */
    MIRROR_LEFT_RIGHT(2, "Indicates xxxx.:左右镜像");

    private int value;
    private String description;

    CameraMirrorType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the code fixed at construction, which enumOf accepts to recover this same constant.
     */
    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Compares each constant's code with the argument in declaration order; for example 2 yields
     * MIRROR_LEFT_RIGHT, while 3 or -1 yields null.
     */
    public static CameraMirrorType enumOf(int value) {
        CameraMirrorType[] cameraMirrorTypeList = CameraMirrorType.values();
        for (CameraMirrorType cameraMirrorType : cameraMirrorTypeList) {
            if (cameraMirrorType.getValue() == value) {
                return cameraMirrorType;
            }
        }

        return null;
    }
}
