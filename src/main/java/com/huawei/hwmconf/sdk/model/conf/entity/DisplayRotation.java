/*
 * Lists display rotations, each with an int index from 0 to 4 and a description text; enumOf turns
 * an index back into a constant.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "DisplayRotation")
public enum DisplayRotation {
    /**
     * 显示方向顺时针旋转0°
     */
    ROTATION_0(0, "顺时针旋转0°"),

    /**
     * 显示方向顺时针旋转90°
     */
    ROTATION_90(1, "顺时针旋转90°"),

    /**
     * 显示方向顺时针旋转180°
     */
    ROTATION_180(2, "顺时针旋转180°"),

    /**
     * 显示方向顺时针旋转270°
     */
    ROTATION_270(3, "顺时针旋转270°"),

    /**
     * 跟随屏幕自动旋转
     */
    ROTATION_AUTO(4, "跟随屏幕自动旋转");

    private int index;
    private String description;

    DisplayRotation(int index, String description) {
        this.index = index;
        this.description = description;
    }

    /**
     * Returns null for an index with no constant, such as 5 or -1, so callers must check the
     * result. The ConfRole and ConfType lookups differ here: they fall back to a default instead.
     */
    public static DisplayRotation enumOf(int index) {
        DisplayRotation[] displayRotationList = DisplayRotation.values();
        for (DisplayRotation displayRotation : displayRotationList) {
            if (displayRotation.index == index) {
                return displayRotation;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
