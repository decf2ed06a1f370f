/*
 * Carries statistics for one conference stream: share or video flag, resolution, frame rate, byte
 * rate, codec version and type, packet loss, RTT and jitter. Each setter stores its argument
 * unchanged and returns this, so a producer can fill all ten values in one chained call, and the
 * getters return them as stored. No unit conversion or range check happens here.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 会议流信息
 *
 */
public class DataConfStreamInfo {
    /**
     * 是否是接收共享流
     */
    private boolean isRecvShare;

    /**
     * 宽
     */
    private int width;

    /**
     * 高
     */
    private int height;

    /**
     * 帧率
     */
    private int frameRate;

    /**
     * 码率
     */
    private long byteRate;

    /**
     * 版本
     */
    private int codecVersion;

    /**
     * 类型
     */
    private boolean codecType;

    /**
     * 丢包
     */
    private int pktLoss;

    /**
     * RTT
     */
    private int rtt;

    /**
     * 抖动
     */
    private int jitter;

    /**
     * 设置当前会议流信息所属数据，为接收的共享流则置true，默认false则是视频。
     */
    public DataConfStreamInfo setIsRecvShare(boolean isRecvShare) {
        this.isRecvShare = isRecvShare;
        return this;
    }

    public boolean getIsRecvShare() {
        return isRecvShare;
    }

    /**
     * 设置当前会议流的宽
     */
    public DataConfStreamInfo setWidth(int width) {
        // Width and height are set separately and not checked, so a reader cannot tell an unset
        // dimension from one that was set to 0.
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 设置当前会议流的高
     */
    public DataConfStreamInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 设置当前会议流的帧率
     */
    public DataConfStreamInfo setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /**
     * 设置当前会议流的码率
     */
    public DataConfStreamInfo setByteRate(long byteRate) {
        // byteRate is the only long among these statistics; the others are int or boolean.
        this.byteRate = byteRate;
        return this;
    }

    public long getByteRate() {
        return byteRate;
    }

    /**
     * 设置当前会议流的版本
     */
    public DataConfStreamInfo setCodecVersion(int codecVersion) {
        this.codecVersion = codecVersion;
        return this;
    }

    public int getCodecVersion() {
        return codecVersion;
    }

    /**
     * 设置当前会议流的类型
     */
    public DataConfStreamInfo setCodecType(boolean codecType) {
        // Being a boolean, codecType can tell only two codec kinds apart, and this class does not
        // define which value maps to which.
        this.codecType = codecType;
        return this;
    }

    public boolean getCodecType() {
        return codecType;
    }

    /**
     * 设置当前会议流的丢包
     */
    public DataConfStreamInfo setPktLoss(int pktLoss) {
        // Packet loss is stored as the raw int given, with no percentage scaling or clamping, so a
        // value of 250 is kept as 250.
        this.pktLoss = pktLoss;
        return this;
    }

    public int getPktLoss() {
        return pktLoss;
    }

    /**
     * 设置当前会议流的RTT
     */
    public DataConfStreamInfo setRtt(int rtt) {
        this.rtt = rtt;
        return this;
    }

    public int getRtt() {
        return rtt;
    }

    /**
     * 设置当前会议流的抖动
     */
    public DataConfStreamInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public int getJitter() {
        return jitter;
    }
}
