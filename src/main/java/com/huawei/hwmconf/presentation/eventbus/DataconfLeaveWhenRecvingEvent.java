/*
 * Wraps one mutable boolean flag, given at construction and readable or replaceable afterwards
 * through the getter and setter; the class holds no other state or behavior.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * send dataconf leave success outer recving Event
 *
 */
public class DataconfLeaveWhenRecvingEvent {
    private boolean isDataconfLeaveWhenRecving;
    public DataconfLeaveWhenRecvingEvent(boolean isDataconfLeaveWhenRecving) {
        this.isDataconfLeaveWhenRecving = isDataconfLeaveWhenRecving;
    }

    public boolean isDataconfLeaveWhenRecving() {
        return isDataconfLeaveWhenRecving;
    }

    public void setDataconfLeaveWhenRecving(boolean dataconfLeaveWhenRecving) {
        isDataconfLeaveWhenRecving = dataconfLeaveWhenRecving;
    }
}
