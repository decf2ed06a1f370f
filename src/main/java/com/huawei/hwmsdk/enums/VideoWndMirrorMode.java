/*
 * Names the mirror options for a video window with int codes 0 to 2; enumOf turns a code into a
 * constant and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频窗口镜像模式
 */
public enum VideoWndMirrorMode {

    VIDEO_WND_MIRROR_DEFAULE(0, "Indicates no mirror (default mode):0:不做镜像(默认值)"), // 0:不做镜像

    VIDEO_WND_MIRROR_VERTICAL(1, "Indicates vertical mirror type(x axis mirror):1:垂直镜像(X轴镜像)"), // 1:垂直镜像(X轴镜像)

    VIDEO_WND_MIRROR_HORIZONTAL(2, "Indicates horizontal mirror type(y axis mirror):2:水平镜像(Y轴镜像)"); // 2:水平镜像(Y轴镜像)


    private int value;
    private String description;

    private VideoWndMirrorMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and stops at the first match; a code outside 0 to 2,
     * such as -1, yields null, so callers should check the result before use.
     */
    public static VideoWndMirrorMode enumOf(int value) {
        VideoWndMirrorMode videoWndMirrorModeList[] = VideoWndMirrorMode.values();
        for (VideoWndMirrorMode videoWndMirrorMode : videoWndMirrorModeList) {
            if (videoWndMirrorMode.value == value) {
                return videoWndMirrorMode;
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
