/*
 * Mutable holder for a server endpoint: address, port, certificate file path and an optional SNI
 * server name.
 */
package com.huawei.imsdk;

public class HwMServerInfo {
    private String serverAddress;

    private int port;

    /**
     * 存放到缓存目录，包含证书名
     */
    private String certFilePath;

    /**
     * Neither constructor sets this field, so it stays null until setSniServerName is called.
     */
    private String sniServerName;

    public HwMServerInfo(String serverAddress, int port, String certFilePath) {
        this.serverAddress = serverAddress;
        this.port = port;
        this.certFilePath = certFilePath;
    }

    /**
     * Copies the address, port and certificate path from other, but not the SNI name, which starts
     * as null.
     */
    public HwMServerInfo(HwMServerInfo other) {
        this.serverAddress = other.serverAddress;
        this.port = other.port;
        this.certFilePath = other.certFilePath;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCertFilePath() {
        return certFilePath;
    }

    public void setCertFilePath(String certFilePath) {
        this.certFilePath = certFilePath;
    }

    public String getSniServerName() {
        return sniServerName;
    }

    public void setSniServerName(String sniServerName) {
        this.sniServerName = sniServerName;
    }
}
