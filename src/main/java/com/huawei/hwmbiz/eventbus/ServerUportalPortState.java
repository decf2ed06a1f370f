/*
 * Wraps an integer server port passed to the constructor and returned by getServerPort.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class ServerUportalPortState {

    int serverPort;

    public ServerUportalPortState(int port) {
        this.serverPort = port;
    }

    public int getServerPort() {
        return this.serverPort;
    }

}
