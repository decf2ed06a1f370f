/*
 * Mutable holder for a server certificate PEM, a server key PEM and a result code, all as strings;
 * new instances start with empty PEM texts and result code "0".
 */
package com.huawei.hwmfoundation.utils;

public class ReadZipResult {
    private String serverPem = "";
    private String serverKeyPem = "";
    private String resultCode = "0";

    public ReadZipResult() {
    }

    public String getServerPem() {
        return this.serverPem;
    }

    public void setServerPem(String serverPem) {
        this.serverPem = serverPem;
    }

    public String getServerKeyPem() {
        return this.serverKeyPem;
    }

    public void setServerKeyPem(String serverKeyPem) {
        this.serverKeyPem = serverKeyPem;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
