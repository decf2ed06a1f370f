/*
 * Enumerates the maximum resolution options for watching video in a meeting, each tied to an int
 * code. enumOf maps a code back to its constant by scanning values(), and getValue returns the
 * code, so the two round-trip for every listed constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 会议中选择视频过程中，选择的分辨率枚举
 */
public enum VideoResolutionMode {
    VIDEO_RESOLUTION_MODE_1080(0, "Indicates video resolution use 1080P.:大画面最大选看分辨率1080P(所在企业要开通1080P权限)"),
    VIDEO_RESOLUTION_MODE_720(1, "Indicates video resolution use 720P.:大画面最大选看分辨率720P(不考虑设备性能)"),
    VIDEO_RESOLUTION_MODE_AUTO(2, "Indicates video use auto resolution.:视频自动流畅优先(考虑设备性能匹配合适分辨率)"),
    VIDEO_RESOLUTION_MODE_360(3, "Indicates video resolution use 360P.:大画面最大选看分辨率360P(考虑设备性能匹配合适分辨率)");

    private int value;
    private String description;

    private VideoResolutionMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Compares codes one by one in declaration order and returns null when none matches, e.g.
     * enumOf(3) gives VIDEO_RESOLUTION_MODE_360 while enumOf(4) gives null.
     */
    public static VideoResolutionMode enumOf(int value) {
        VideoResolutionMode videoResolutionModeList[] = VideoResolutionMode.values();
        for (VideoResolutionMode videoResolutionMode : videoResolutionModeList) {
            if (videoResolutionMode.value == value) {
                return videoResolutionMode;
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
