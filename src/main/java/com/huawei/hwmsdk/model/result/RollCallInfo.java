/*
 * Holds a snapshot of roll-call state in four plain fields. Each setter returns the same instance,
 * so a value can be filled in one expression, such as new
 * RollCallInfo().setIsRollCalling(true).setRollCalledUserId(5).
 */
package com.huawei.hwmsdk.model.result;

public class RollCallInfo {
    /**
     * Stays false until setIsRollCalling is called, because nothing else in the class assigns it.
     */
    private boolean isRollCalling;

    private int rollCalledUserId;

    private String rollCalledName;

    private int watchUserId;

    public RollCallInfo setIsRollCalling(boolean isRollCalling) {
        this.isRollCalling = isRollCalling;
        return this;
    }

    public boolean getIsRollCalling() {
        return isRollCalling;
    }

    public RollCallInfo setRollCalledUserId(int rollCalledUserId) {
        this.rollCalledUserId = rollCalledUserId;
        return this;
    }

    public int getRollCalledUserId() {
        return rollCalledUserId;
    }

    public RollCallInfo setRollCalledName(String rollCalledName) {
        this.rollCalledName = rollCalledName;
        return this;
    }

    public String getRollCalledName() {
        return rollCalledName;
    }

    public RollCallInfo setWatchUserId(int watchUserId) {
        this.watchUserId = watchUserId;
        return this;
    }

    public int getWatchUserId() {
        return watchUserId;
    }
}
