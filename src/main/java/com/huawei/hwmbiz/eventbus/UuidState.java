/*
 * Wraps a uuid string passed in and returned by getUuid.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class UuidState {

    String uuid;

    public UuidState(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

}
