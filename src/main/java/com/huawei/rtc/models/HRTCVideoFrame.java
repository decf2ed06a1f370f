/*
 * Holds one video frame: pixel format, width, height and pixel data. The data is either a byte
 * array or a ByteBuffer, depending on which constructor ran, and the other stays null. Format,
 * array and dimensions can be replaced later, while the buffer is set only at construction.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HRTCVideoFrame {
    private HRTCEnums.HRTCVideoFrameFormat format;
    private byte[] videoData;
    private int width;
    private int height;
    private ByteBuffer byteBuffer;

    /**
     * No check ties the array length to width, height and format.
     */
    public HRTCVideoFrame(HRTCEnums.HRTCVideoFrameFormat format, byte[] videoData, int width, int height) {
        this.format = format;
        // The array reference is kept as passed, so later changes by the caller show through
        // getVideoData.
        this.videoData = videoData;
        this.width = width;
        this.height = height;
    }

    public HRTCVideoFrame(HRTCEnums.HRTCVideoFrameFormat format, ByteBuffer byteBuffer, int width, int height) {
        this.format = format;
        // No setter exists for this field, so only this constructor gives it a value.
        this.byteBuffer = byteBuffer;
        this.width = width;
        this.height = height;
    }

    private byte[] getBytes(ByteBuffer buffer){
        byte[] bytes = new byte[buffer.limit()];
        //buffer是ByteBuffer type
        buffer.get(bytes);
        ((Buffer) buffer).flip();
        return bytes;
    }

    public HRTCEnums.HRTCVideoFrameFormat getFormat() {
        return format;
    }

    public void setFormat(HRTCEnums.HRTCVideoFrameFormat format) {
        this.format = format;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    public void setVideoData(byte[] videoData) {
        this.videoData = videoData;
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

    public ByteBuffer getBuffer() {
        return byteBuffer;
    }
}
