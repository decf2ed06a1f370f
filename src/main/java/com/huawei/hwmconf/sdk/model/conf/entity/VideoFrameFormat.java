/*
 * Video frame pixel formats, each with a fixed index from 0 to 4 and a Chinese description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 视频帧格式 (index 与 hwmsdk VideoImageFormat 的取值一致)
 */
@OpenSdkClass(name = "VideoFrameFormat")
public enum VideoFrameFormat {
    YUV420P(0, "yuv 420P格式"),

    YUV422I(1, "yuv 422I格式"),

    RGB24(2, "RGB24格式"),

    RGBA(3, "RGBA格式"),

    BGRA(4, "BGRA格式");

    private int index;
    private String description;

    VideoFrameFormat(int index, String description) {
        this.index = index;
        this.description = description;
    }

    /**
     * Conversions to or from other numeric values should use this index rather than the ordinal,
     * although the two coincide here.
     */
    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
