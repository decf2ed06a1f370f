/*
 * Holds a mutable snapshot of session-wide statistics. It covers CPU and memory usage, gateway
 * round-trip time and byte counters for each direction, split into total, video and audio. It also
 * covers bit rates with the same split, loss rates for send and receive, and last-mile delay. Each
 * field has a plain getter and setter with no derivation. Nothing keeps a total equal to the sum
 * of its video and audio parts, so each figure is only what its setter received.
 */
package com.huawei.rtc.models;

public class HRTCOnStats {
    /**
     * The CPU figures are doubles with no range check; their scale depends on whoever fills them.
     */
    private double cpuAppUsage;
    private double cpuTotalUsage;
    /**
     * Memory in kilobytes is an int, while both memory ratios are doubles.
     */
    private int memoryAppUsageInKbytes;
    private double memoryAppUsageRatio;
    private double memoryTotalUsageRatio;
    private int gatewayRtt;
    /**
     * Byte counters are long, while bit rates are int fields.
     */
    private long sendBytes;
    private long sendVideoBytes;
    private long sendAudioBytes;
    private long receiveBytes;
    private long receiveVideoBytes;
    private long receiveAudioBytes;
    private int sendBitRate;
    private int sendVideoBitRate;
    private int sendAudioBitRate;
    private int receiveBitRate;
    private int receiveVideoBitRate;
    private int receiveAudioBitRate;
    /**
     * Loss rates are plain ints with no range enforced here.
     */
    private int sendLossRate;
    private int receiveLossRate;
    /**
     * Stored as set, with no unit fixed by this class.
     */
    private int lastmileDelay;

    public void setCpuAppUsage(double cpuAppUsage) {
        this.cpuAppUsage = cpuAppUsage;
    }

    public double getCpuAppUsage() {
        return cpuAppUsage;
    }

    public double getCpuTotalUsage() {
        return this.cpuTotalUsage;
    }

    public void setCpuTotalUsage(double cpuTotalUsage) {
        this.cpuTotalUsage = cpuTotalUsage;
    }

    public int getMemoryAppUsageInKbytes() {
        return memoryAppUsageInKbytes;
    }

    public void setMemoryAppUsageInKbytes(int memoryAppUsageInKbytes) {
        this.memoryAppUsageInKbytes = memoryAppUsageInKbytes;
    }

    public double getMemoryAppUsageRatio() {
        return memoryAppUsageRatio;
    }

    public void setMemoryAppUsageRatio(double memoryAppUsageRatio) {
        this.memoryAppUsageRatio = memoryAppUsageRatio;
    }

    public double getMemoryTotalUsageRatio() {
        return memoryTotalUsageRatio;
    }

    public void setMemoryTotalUsageRatio(double memoryTotalUsageRatio) {
        this.memoryTotalUsageRatio = memoryTotalUsageRatio;
    }

    public int getGatewayRtt() {
        return this.gatewayRtt;
    }

    public void setGatewayRtt(int gatewayRtt) {
        this.gatewayRtt = gatewayRtt;
    }

    public long getSendBytes() {
        return this.sendBytes;
    }

    public void setSendBytes(long sendBytes) {
        this.sendBytes = sendBytes;
    }

    public long getSendVideoBytes() {
        return this.sendVideoBytes;
    }

    public void setSendVideoBytes(long sendVideoBytes) {
        this.sendVideoBytes = sendVideoBytes;
    }

    public long getSendAudioBytes() {
        return this.sendAudioBytes;
    }

    public void setSendAudioBytes(long sendAudioBytes) {
        this.sendAudioBytes = sendAudioBytes;
    }

    public long getReceiveBytes() {
        return this.receiveBytes;
    }

    public void setReceiveBytes(long receiveBytes) {
        this.receiveBytes = receiveBytes;
    }

    public long getReceiveVideoBytes() {
        return this.receiveVideoBytes;
    }

    public void setReceiveVideoBytes(long receiveVideoBytes) {
        this.receiveVideoBytes = receiveVideoBytes;
    }

    public long getReceiveAudioBytes() {
        return this.receiveAudioBytes;
    }

    public void setReceiveAudioBytes(long receiveAudioBytes) {
        this.receiveAudioBytes = receiveAudioBytes;
    }

    /**
     * Returns long although the field and setter are int; the value widens without loss, so
     * setSendBitRate(1500) reads back as 1500L.
     */
    public long getSendBitRate() {
        return this.sendBitRate;
    }

    public void setSendBitRate(int sendBitRate) {
        this.sendBitRate = sendBitRate;
    }
    /**
     * Also widens the int field to long, like the other send bit-rate getters.
     */
    public long getSendVideoBitRate() {
        return this.sendVideoBitRate;
    }
    public void setSendVideoBitRate(int sendVideoBitRate) {
        this.sendVideoBitRate = sendVideoBitRate;
    }

    /**
     * Widens to long like the other two send bit-rate getters, so callers switching to a receive
     * getter get an int instead.
     */
    public long getSendAudioBitRate() {
        return this.sendAudioBitRate;
    }
    public void setSendAudioBitRate(int sendAudioBitRate) {
        this.sendAudioBitRate = sendAudioBitRate;
    }

    /**
     * The receive bit-rate getters return int, matching their fields.
     */
    public int getReceiveBitRate() {
        return this.receiveBitRate;
    }

    public void setReceiveBitRate(int receiveBitRate) {
        this.receiveBitRate = receiveBitRate;
    }
    public int getReceiveVideoBitRate() {
        return this.receiveVideoBitRate;
    }
    public void setReceiveVideoBitRate(int receiveVideoBitRate) {
        this.receiveVideoBitRate = receiveVideoBitRate;
    }

    public int getReceiveAudioBitRate() {
        return this.receiveAudioBitRate;
    }
    public void setReceiveAudioBitRate(int receiveAudioBitRate) {
        this.receiveAudioBitRate = receiveAudioBitRate;
    }

    public int getSendLossRate() {
        return this.sendLossRate;
    }

    public void setSendLossRate(int sendLossRate) {
        this.sendLossRate = sendLossRate;
    }

    public int getReceiveLossRate() {
        return this.receiveLossRate;
    }

    public void setReceiveLossRate(int receiveLossRate) {
        this.receiveLossRate = receiveLossRate;
    }

    public int getLastmileDelay() {
        return this.lastmileDelay;
    }

    public void setLastmileDelay(int lastmileDelay) {
        this.lastmileDelay = lastmileDelay;
    }

}
