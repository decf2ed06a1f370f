/*
 * Models the background blur setting as closed, open, or an image background, coded 0, 1 and 2;
 * enumOf and getValue convert between these constants and their codes.
 */
package com.huawei.hwmsdk.enums;

/**
 * 背景虚化状态
 */
public enum VirtualBackgroundMode {
    /**
     * Its description text marks code 0 as the default state.
     */
    VIRTUAL_BACKGROUND_MODE_CLOSE(0, "Indicates close mode:关闭背景虚化-默认"), // 关闭背景虚化


    VIRTUAL_BACKGROUND_MODE_OPEN(1, "Indicates open mode:打开背景虚化"), //打开背景虚化

    VIRTUAL_BACKGROUND_MODE_IMAGE(2, "Indicates use image as background:使用图片作为背景");//使用图片作为背景

    private int value;
    private String description;

    private VirtualBackgroundMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * A code outside 0 to 2 gives null, so a caller mapping a value received elsewhere must handle
     * that case.
     */
    public static VirtualBackgroundMode enumOf(int value) {
        VirtualBackgroundMode virtualBackgroundModeList[] = VirtualBackgroundMode.values();
        for (VirtualBackgroundMode virtualBackgroundMode : virtualBackgroundModeList) {
            if (virtualBackgroundMode.value == value) {
                return virtualBackgroundMode;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
