/*
 * Describes a video frame by an integer format code, width, height and rotation, each stored
 * exactly as passed. Nothing checks that the sizes are positive or that the rotation is a
 * particular angle. A frame with no setters called reports format 0 and size 0x0.
 */
package com.huawei.hwmsdk.model.param;

public class VideoFrameParam {
    private int format;
    private int width;
    private int height;
    private int rotation;

    public VideoFrameParam setFormat(int params) {
        this.format = params;
        return this;
    }

    public int getFormat() {
        return this.format;
    }

    public VideoFrameParam setWidth(int params) {
        this.width = params;
        return this;
    }

    public int getWidth() {
        return this.width;
    }

    public VideoFrameParam setHeight(int params) {
        this.height = params;
        return this;
    }

    public int getHeight() {
        return this.height;
    }

    public VideoFrameParam setRotation(int params) {
        this.rotation = params;
        return this;

    }

    public int getRotation() {
        return this.rotation;
    }

}
