/*
 * Carries one set of audio statistics: a local-data flag, a name, a codec name, and integer
 * bitRate, packetLoss, delay and jitter. Each setter assigns one field and returns this for
 * chaining. Values are stored as given, with no unit conversion or range check, so negative or
 * out-of-range numbers reach the getters unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class AudioStatsInfo {
    public AudioStatsInfo setIsLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
        return this;
    }

    public boolean getIsLocalData() {
        return this.isLocalData;
    }

    private boolean isLocalData;



    public AudioStatsInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    private String name;



    public AudioStatsInfo setCodecName(String codecName) {
        this.codecName = codecName;
        return this;
    }

    public String getCodecName() {
        return this.codecName;
    }

    private String codecName;



    /**
     * bitRate, packetLoss, delay and jitter all default to 0. A field that was never set therefore
     * reads the same as a measured 0.
     */
    public AudioStatsInfo setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    public int getBitRate() {
        return this.bitRate;
    }

    private int bitRate;



    public AudioStatsInfo setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
        return this;
    }

    public int getPacketLoss() {
        return this.packetLoss;
    }

    private int packetLoss;



    public AudioStatsInfo setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public int getDelay() {
        return this.delay;
    }

    private int delay;



    public AudioStatsInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public int getJitter() {
        return this.jitter;
    }

    private int jitter;


}
