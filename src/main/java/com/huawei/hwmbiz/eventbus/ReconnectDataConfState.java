package com.huawei.hwmbiz.eventbus;

/**
 * reconnect data conf state
 *
 */
public class ReconnectDataConfState {

    /**
     * Marker event with no payload that requests a data conference reconnect.
     */
    public ReconnectDataConfState() {
    }
}
