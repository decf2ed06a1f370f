/*
 * Holds a server address string set at construction; the package-private field stays writable
 * within this package.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerAddresState {
    String serverAddress;

    public ServerAddresState(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
