/*
 * Holds one set of video statistics: a local flag, name, codec and resolution strings, width,
 * height, a user id, and five int measurements. Each setter stores its value and returns this
 * instance, and each getter returns the value unchanged, so a stats record is built in one chained
 * expression. Nothing is computed here: resolution is a separate string and is not derived from
 * width and height.
 */
package com.huawei.hwmsdk.model.result;

public class VideoStatsInfo {
    private boolean isLocalData; // Whether the current information is local video stats information.
    private String name; // Name of video data.
    private String codecName; // Name of the video encoder.
    private String resolution; // Resolution of sent or received video data.
    private int width; // Width.
    private int height; // Height.
    /**
     * Its setter and getter come after getJitter, out of field order, but they behave like the
     * others.
     */
    private int userId;
    private int bitRate; // Bit rate.
    private int frameRate; // Frame rate.
    /**
     * Stored as an int, so a fractional value cannot be held as is; this class does not say what
     * scale is used.
     */
    private int packetLoss; // Packet loss rate.
    private int delay; // Delay.
    private int jitter; // Jitter.

    /**
     * The getter is getIsLocalData, not isLocalData. The flag reads false until set, so a record
     * built without this setter reports that its data is not local.
     */
    public VideoStatsInfo setIsLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
        return this;
    }

    public boolean getIsLocalData() {
        return isLocalData;
    }

    public VideoStatsInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public VideoStatsInfo setCodecName(String codecName) {
        this.codecName = codecName;
        return this;
    }

    public String getCodecName() {
        return codecName;
    }

    public VideoStatsInfo setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public String getResolution() {
        return resolution;
    }

    public VideoStatsInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public VideoStatsInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public VideoStatsInfo setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    public int getBitRate() {
        return bitRate;
    }

    public VideoStatsInfo setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public VideoStatsInfo setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
        return this;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public VideoStatsInfo setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public int getDelay() {
        return delay;
    }

    public VideoStatsInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public int getJitter() {
        return jitter;
    }

    public VideoStatsInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }
}
