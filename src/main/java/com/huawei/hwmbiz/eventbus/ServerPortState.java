/*
 * Holds a server port number, given to the constructor and returned by getServerPort.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class ServerPortState {

    int serverPort;

    public ServerPortState(int port) {
        this.serverPort = port;
    }

    public int getServerPort() {
        return this.serverPort;
    }

}
