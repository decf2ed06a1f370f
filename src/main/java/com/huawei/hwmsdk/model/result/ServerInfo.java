/*
 * Pairs a server address string with an int port. Both setters return this, the port is stored
 * without a range check, and an unset port reads 0.
 */
package com.huawei.hwmsdk.model.result;

public class ServerInfo {
    private String serverAddr;

    private int serverPort;

    public ServerInfo setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public ServerInfo setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public int getServerPort() {
        return serverPort;
    }
}
