/*
 * Holds the two window orientations, landscape with code 0 and portrait with code 1, and converts
 * between constant and code through enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频窗口方向
 */
public enum VideoWndOrientation {

    VIDEO_WND_LANDSCAPE(0, "Indicates stretch mode:横屏"), // 横屏
    VIDEO_WND_PORTRAIT(1, "Indicates (no stretch) black border mode:竖屏");// 竖屏

    /**
     * Set only by the constructor; nothing in this type changes them afterwards.
     */
    private int value;
    private String description;

    private VideoWndOrientation(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 returns null rather than a default orientation.
     */
    public static VideoWndOrientation enumOf(int value) {
        VideoWndOrientation videoWndOrientationList[] = VideoWndOrientation.values();
        for (VideoWndOrientation videoWndOrientation : videoWndOrientationList) {
            if (videoWndOrientation.value == value) {
                return videoWndOrientation;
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
