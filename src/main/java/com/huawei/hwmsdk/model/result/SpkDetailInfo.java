/*
 * Describes one device entry by id, index, name and an in-use flag, each set through a setter that
 * returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class SpkDetailInfo {
    private int deviceId;

    /**
     * Kept separate from deviceId; both are plain ints with no check that either is unique or
     * non-negative.
     */
    private int index;

    private String deviceName;

    private boolean isUsing;

    public SpkDetailInfo setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public SpkDetailInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public SpkDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public SpkDetailInfo setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
        return this;
    }

    public boolean getIsUsing() {
        return isUsing;
    }
}
