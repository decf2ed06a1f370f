/*
 * Records broadcast state: whether broadcasting is on, the broadcasted user's integer id and name,
 * and a watch user id. The setters are independent and each returns this. Setting isBroadcasting
 * to false does not clear the id or name, so earlier values stay readable.
 */
package com.huawei.hwmsdk.model.result;

public class BroadcastInfo {
    public BroadcastInfo setIsBroadcasting(boolean isBroadcasting) {
        this.isBroadcasting = isBroadcasting;
        return this;
    }

    public boolean getIsBroadcasting() {
        return this.isBroadcasting;
    }

    private boolean isBroadcasting;

    /**
     * Ids default to 0, so an unset id reads the same as an id of 0.
     */
    public BroadcastInfo setBroadcastedUserId(int broadcastedUserId) {
        this.broadcastedUserId = broadcastedUserId;
        return this;
    }

    public int getBroadcastedUserId() {
        return this.broadcastedUserId;
    }

    private int broadcastedUserId;

    public BroadcastInfo setBroadcastedName(String broadcastedName) {
        this.broadcastedName = broadcastedName;
        return this;
    }

    public String getBroadcastedName() {
        return this.broadcastedName;
    }

    private String broadcastedName;

    public BroadcastInfo setWatchUserId(int watchUserId) {
        this.watchUserId = watchUserId;
        return this;
    }

    public int getWatchUserId() {
        return this.watchUserId;
    }

    private int watchUserId;




}
