package com.huawei.hwmbiz.eventbus;

/**
 * config changed state
 *
 */
public class ConfigChangeState {

    /**
     * Marker event with no payload; its type alone signals a configuration change.
     */
    public ConfigChangeState() {
    }
}
