/*
 * Carries one block of audio between caller and engine, along with its format: frame type, sample
 * rate, samples per second, bytes per sample and channel count. Each constructor fills one payload
 * form, a byte array or a ByteBuffer, and leaves the other null. Getters return the stored
 * references as they are.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

import java.nio.ByteBuffer;

public class HRTCAudioFrame {
    private HRTCEnums.HRTCAudioFrameType frameType;
    private int sampleRate;
    /**
     * Kept apart from sampleRate; nothing here checks that the two values agree.
     */
    private int samplesPerSec;
    private int bytesPerSample;
    private int channels;
    /**
     * Set only by the byte-array constructor and null after the ByteBuffer one, so callers have to
     * check which payload is present.
     */
    private byte[] data;
    /**
     * Set only by the ByteBuffer constructor and null after the byte-array one.
     */
    private ByteBuffer buffer;


    /**
     * Stores the array reference with no check that its length fits channels times bytesPerSample.
     */
    public HRTCAudioFrame(HRTCEnums.HRTCAudioFrameType frameType, int sampleRate, int samplesPerSec,
                          int bytesPerSample, int channels, byte[] data) {
        this.frameType = frameType;
        this.sampleRate = sampleRate;
        this.samplesPerSec = samplesPerSec;
        this.bytesPerSample = bytesPerSample;
        this.channels = channels;
        this.data = data;
    }

    public HRTCAudioFrame(HRTCEnums.HRTCAudioFrameType frameType, int sampleRate, int samplesPerSec,
                          int bytesPerSample, int channels, ByteBuffer buffer) {
        this.frameType = frameType;
        this.sampleRate = sampleRate;
        this.samplesPerSec = samplesPerSec;
        this.bytesPerSample = bytesPerSample;
        this.channels = channels;
        this.buffer = buffer;
    }


    public byte[] getData() {
        return data;
    }

    public HRTCEnums.HRTCAudioFrameType getFrameType() {
        return frameType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerSec() {
        return samplesPerSec;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }

    public int getChannels() {
        return channels;
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }

}
