/*
 * Holds pairing configuration: a device name, a heartbeat interval and a support-force flag, each
 * set through a chainable setter that returns this.
 */
package com.huawei.hwmsdk.model.result;

public class PairConfInfo {

    private String deviceName;

    public PairConfInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return this.deviceName;
    }


    /**
     * An int with no unit or range enforced here; an unset value reads as 0.
     */
    private int heartbeatInterval;

    public PairConfInfo setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
        return this;
    }

    public int getHeartbeatInterval() {
        return this.heartbeatInterval;
    }


    private boolean isSupportForce;

    public PairConfInfo setIsSupportForce(boolean isSupportForce) {
        this.isSupportForce = isSupportForce;
        return this;
    }

    public boolean getIsSupportForce() {
        return this.isSupportForce;
    }
}
