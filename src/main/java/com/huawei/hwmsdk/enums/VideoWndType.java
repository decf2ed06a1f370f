/*
 * Distinguishes the kinds of video window: remote, local, preview and auxiliary data, with codes 0
 * to 3. enumOf maps a code to its constant by linear search and getValue gives the code back.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频窗口类型
 */
public enum VideoWndType {
    VIDEO_WND_REMOTE(0, "Indicates remote video window:远端视频窗口"), // 远端视频窗口

    VIDEO_WND_LOCAL(1, "Indicates local video window:本地视频窗口"), // 本地视频窗口

    VIDEO_WND_PREVIEW(2, "Indicates preview window:预览窗口"), // 预览窗口

    VIDEO_WND_AUX_DATA(3, "Indicates auxiliary data window:辅流窗口");// 辅流窗口



    private int value;
    private String description;

    private VideoWndType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for codes outside 0 to 3, e.g. enumOf(5).
     */
    public static VideoWndType enumOf(int value) {
        VideoWndType videoWndTypeList[] = VideoWndType.values();
        for (VideoWndType videoWndType : videoWndTypeList) {
            if (videoWndType.value == value) {
                return videoWndType;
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
