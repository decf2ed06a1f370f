/*
 * Holds the inputs of a network probe. These are an identity (user, room, creation time,
 * signature), the expected uplink and downlink bitrates, and a flag for each direction saying
 * whether it is tested. Every field starts at its Java default (null strings, 0, false) until a
 * setter runs, and nothing here validates or links the values.
 */
package com.huawei.rtc.models;

public class HRTCNetworkTestConfig {

    private String userId; /// 用户ID
    private String roomId; /// 房间ID
    /**
     * No unit is enforced; the value is stored exactly as set.
     */
    private long ctime; /// 创建时间
    private String signature; /// 生成的签名
    /**
     * Both bitrates default to 0 and accept any int, including negatives.
     */
    private int expectedUplinkBitrate; /// 预期的上行网络流量
    private int expectedDownlinkBitrate; /// 预期的下行网络流量
    /**
     * Both flags default to false, so a config left unset enables neither direction.
     */
    private boolean enableUplinkTest; /// 是否测上行网络
    private boolean enableDownlinkTest; /// 是否测下行网络


    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCtime() {
        return ctime;
    }

    /**
     * Returns null until setRoomId has been called.
     */
    public String getRoomId() { return roomId;}

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }


    public String getSignature() {
        return signature;
    }


    public void setSignature(String signature) {
        this.signature = signature;
    }




    public int getExpectedUplinkBitrate() {
        return expectedUplinkBitrate;
    }

    public int getExpectedDownlinkBitrate() {
        return expectedDownlinkBitrate;
    }

    public boolean getEnableUplinkTest() {
        return enableUplinkTest;
    }

    public boolean getEnableDownlinkTest() {
        return enableDownlinkTest;
    }

    public void setEnableUplinkTest(boolean enableUplinkTest) {
        this.enableUplinkTest = enableUplinkTest;
    }

    public void setEnableDownlinkTest(boolean enableDownlinkTest) {
        this.enableDownlinkTest = enableDownlinkTest;
    }

    public void setExpectedUplinkBitrate(int expectedUplinkBitrate) {
        this.expectedUplinkBitrate = expectedUplinkBitrate;
    }

    public void setExpectedDownlinkBitrate(int expectedDownlinkBitrate) {
        this.expectedDownlinkBitrate = expectedDownlinkBitrate;
    }




}
