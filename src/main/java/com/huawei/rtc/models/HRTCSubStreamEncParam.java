/*
 * A mutable holder for the sub stream's encoding settings. All four ints stay 0 until they are
 * set, and the setters store values without any range check.
 */
package com.huawei.rtc.models;

/**
 * Encoding parameters of the sub stream (screen share): frame rate, size and bitrate.
 */
public class HRTCSubStreamEncParam {
    private int frameRate;
    private int width;
    private int height;
    private int bitrate;

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
