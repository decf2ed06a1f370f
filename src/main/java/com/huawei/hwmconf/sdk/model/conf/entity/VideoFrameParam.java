/*
 * Plain holder for one raw video frame: its byte buffer, width, height, pixel format and display
 * rotation, with no checks that the sizes fit the buffer.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 视频帧参数
 */
@OpenSdkClass(name = "VideoFrameParam")
public class VideoFrameParam {
    /**
     * Stores the array reference as given, so later writes by the caller to that array show
     * through the getter.
     */
    private byte[] frameDate;
    /**
     * Int fields start at 0 and the enum fields start null until set.
     */
    private int frameWidth;
    private int frameHeight;
    private VideoFrameFormat videoFrameFormat;
    private DisplayRotation displayRotation;

    public byte[] getFrameDate() {
        return frameDate;
    }

    public void setFrameDate(byte[] frameDate) {
        this.frameDate = frameDate;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public VideoFrameFormat getVideoFrameFormat() {
        return videoFrameFormat;
    }

    public void setVideoFrameFormat(VideoFrameFormat videoFrameFormat) {
        this.videoFrameFormat = videoFrameFormat;
    }

    public DisplayRotation getDisplayRotation() {
        return displayRotation;
    }

    public void setDisplayRotation(DisplayRotation displayRotation) {
        this.displayRotation = displayRotation;
    }
}
