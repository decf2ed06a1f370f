/*
 * Identifies a video frame's pixel layout by codes 0 to 4: the YUV 420P and 422I layouts and the
 * RGB24, RGBA and BGRA layouts. The constants carry only a code and a label, with no frame sizes
 * or channel counts. enumOf converts a code back to a constant, and getValue converts it to a
 * code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 定义视频格式
 */
public enum VideoImageFormat {
    /**
     * yuv 420P
     */
    VIDEO_IMAGE_FORMAT_YUV420P(0, "Indicates yuv 420P.:yuv 420P格式"),

    /**
     * yuv 422I
     */
    VIDEO_IMAGE_FORMAT_YUV422I(1, "Indicates yuv 422I.:yuv 422I格式"),

    /**
     * yuv RGB24
     */
    VIDEO_IMAGE_FORMAT_RGB24(2, "Indicates yuv RGB24.:yuv RGB24格式"),

    /**
     * yuv RGBA
     */
    VIDEO_IMAGE_FORMAT_RGBA(3, "Indicates yuv RGBA.:yuv RGBA格式"),

    /**
     * yuv BGRA
     */
    VIDEO_IMAGE_FORMAT_BGRA(4, "Indicates yuv BGRA.:yuv BGRA格式");

    private int value;
    private String description;

    VideoImageFormat(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan over the five constants. For example, enumOf(3) yields VIDEO_IMAGE_FORMAT_RGBA,
     * and a code outside 0 to 4 yields null.
     */
    public static VideoImageFormat enumOf(int value) {
        VideoImageFormat[] VideoImageFormatList = values();
        for (VideoImageFormat videoImageFormat : VideoImageFormatList) {
            if (videoImageFormat.value == value) {
                return videoImageFormat;
            }
        }
        return null;
    }

    /**
     * 获得枚举值
     * @return 枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获得枚举描述
     * @return 枚举描述
     */
    public String getDescription() {
        return description;
    }
}
