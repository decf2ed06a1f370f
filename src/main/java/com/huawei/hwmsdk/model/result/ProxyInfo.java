/*
 * Bundles proxy settings: user name, password, proxy URI and port, with chainable setters that
 * store values as given.
 */
package com.huawei.hwmsdk.model.result;

public class ProxyInfo {

    private String userName;

    public ProxyInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }


    private String password;

    public ProxyInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }


    private String proxyUri;

    public ProxyInfo setProxyUri(String proxyUri) {
        this.proxyUri = proxyUri;
        return this;
    }

    public String getProxyUri() {
        return this.proxyUri;
    }


    /**
     * Kept apart from proxyUri as an int; the two are never combined here, and an unset port reads
     * as 0.
     */
    private int proxyPort;

    public ProxyInfo setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
        return this;
    }

    public int getProxyPort() {
        return this.proxyPort;
    }
}
