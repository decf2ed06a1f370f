/*
 * Wraps a server address string passed to the constructor and returned unchanged by
 * getServerAddress.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class ServerUportalAddresState {

    String serverAddress;

    public ServerUportalAddresState(String address) {
        this.serverAddress = address;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

}
