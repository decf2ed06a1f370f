/*
 * Describes one microphone as a chainable bean holding a device id, a display name, an index and
 * whether it is the one in use.
 */
package com.huawei.hwmsdk.model.result;

public class MicDetailInfo {
    private int deviceId;
    private String deviceName;
    /**
     * index is kept apart from deviceId, and both default to 0, so an unset value cannot be told
     * from an explicit 0.
     */
    private int index;
    private boolean isUsing;

    public MicDetailInfo setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public MicDetailInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public MicDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public MicDetailInfo setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
        return this;
    }

    public boolean getIsUsing() {
        return isUsing;
    }
}
