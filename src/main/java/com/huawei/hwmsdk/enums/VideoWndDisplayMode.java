/*
 * Lists how video is fitted into a window (stretch, black border, crop, auto adapt), each with an
 * int code; enumOf and getValue convert between constant and code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频窗口显示模式
 */
public enum VideoWndDisplayMode {

    VIDEO_WND_DISPLAY_ZOOM(0, "Indicates stretch mode:拉伸模式"), // 拉伸模式
    VIDEO_WND_DISPLAY_BLACK_BORDER(1, "Indicates (no stretch) black border mode:(不拉伸)黑边模式"), // (不拉伸)黑边模式
    VIDEO_WND_DISPLAY_CROP(2, "Indicates (no stretch) crop mode:(不拉伸)裁剪模式"), // (不拉伸)裁剪模式
    /**
     * The code 6 differs from this constant's ordinal of 3, so callers must use getValue rather
     * than ordinal().
     */
    VIDEO_WND_DISPLAY_AUTO_ADAPT(6, "Indicates auto adapt.:自适应模式，用于移动设备"); // 自适应模式，用于移动设备

    private int value;
    private String description;

    private VideoWndDisplayMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes 3 to 5 have no constant, so enumOf(4) returns null, as does any other unlisted code.
     */
    public static VideoWndDisplayMode enumOf(int value) {
        VideoWndDisplayMode videoWndDisplayModeList[] = VideoWndDisplayMode.values();
        for (VideoWndDisplayMode videoWndDisplayMode : videoWndDisplayModeList) {
            if (videoWndDisplayMode.value == value) {
                return videoWndDisplayMode;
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
