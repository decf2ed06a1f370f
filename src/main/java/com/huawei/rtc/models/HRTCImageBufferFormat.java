/*
 * Pairs a video frame pixel format with the kind of image buffer that holds it, and both can be
 * changed through setters.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

public class HRTCImageBufferFormat {
    private HRTCEnums.HRTCVideoFrameFormat format;
    private HRTCEnums.HRTCVideoImageBufferType bufferType;


    /**
     * Stores both values as given; null is not rejected here.
     */
    public HRTCImageBufferFormat(HRTCEnums.HRTCVideoFrameFormat format, HRTCEnums.HRTCVideoImageBufferType bufferType) {
        this.format = format;
        this.bufferType = bufferType;
    }

    /**
     * Callers that pass nothing get YUV420P in a byte-array buffer.
     */
    public HRTCImageBufferFormat() {
        this.format = HRTCEnums.HRTCVideoFrameFormat.HRTC_VIDEO_FRAME_FORMAT_YUV420P;
        this.bufferType = HRTCEnums.HRTCVideoImageBufferType.HRTC_VIDEO_IMAGE_BUFFER_BYTE_ARRAY;
    }

    public HRTCEnums.HRTCVideoFrameFormat getFormat() {
        return format;
    }

    public void setFormat(HRTCEnums.HRTCVideoFrameFormat format) {
        this.format = format;
    }

    public void setBufferType(HRTCEnums.HRTCVideoImageBufferType bufferType) {
        this.bufferType = bufferType;
    }

    public HRTCEnums.HRTCVideoImageBufferType getBufferType() {
        return bufferType;
    }
}
