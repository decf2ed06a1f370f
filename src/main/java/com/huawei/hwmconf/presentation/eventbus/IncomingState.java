/*
 * Holds one read-only boolean; the false initializer is always replaced by the constructor
 * argument.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 是否接到呼叫
 *
 */
public class IncomingState {
    private boolean isIncoming = false;

    public IncomingState(boolean isIncoming) {
        this.isIncoming = isIncoming;
    }

    public boolean isIncoming() {
        return isIncoming;
    }
}
