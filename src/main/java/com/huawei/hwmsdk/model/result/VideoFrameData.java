/*
 * Describes one video frame by its image format, width, height, a list of byte arrays and a data
 * length, each set through a setter that returns this instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoImageFormat;

import java.util.List;

/*
 * One frame of video data.
 */
public class VideoFrameData {
    private VideoImageFormat format;  // Format.
    private int width; // Width.
    private int height; // Height.
    /**
     * The list and its arrays are stored by reference, so a caller that reuses those buffers after
     * setData changes what getData returns.
     */
    private List<byte[]> data; // Data buffer.
    /**
     * Set separately from data and not derived from the buffers, so whoever fills this object must
     * keep the two consistent.
     */
    private int dataLen; // Length of video data.

    public VideoFrameData setFormat(VideoImageFormat format) {
        this.format = format;
        return this;
    }

    public VideoImageFormat getFormat() {
        return format;
    }

    public VideoFrameData setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public VideoFrameData setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public VideoFrameData setData(List<byte[]> data) {
        this.data = data;
        return this;
    }

    public List<byte[]> getData() {
        return data;
    }

    public VideoFrameData setDataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public int getDataLen() {
        return dataLen;
    }
}
