/*
 * Holds a server port and URL, a user account, a software type, a current version string and an
 * int login type, each with a chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

public class VersionInfo {
    /**
     * Stored as an int with no range check, so a port outside 0 to 65535 is kept as given; it
     * reads 0 until set.
     */
    private int serverPort;
    private String serverUrl;
    private String userAccount;
    private String softwareType;
    /**
     * Kept as a string, so any ordering or comparison of versions is left to the caller.
     */
    private String currentVersion;
    /**
     * A plain int whose values this class does not define; it reads 0 until setLastestLoginedType
     * is called.
     */
    private int lastestLoginedType;

    public VersionInfo setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public int getServerPort() {
        return serverPort;
    }

    public VersionInfo setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public VersionInfo setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public VersionInfo setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
        return this;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public VersionInfo setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
        return this;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public VersionInfo setLastestLoginedType(int lastestLoginedType) {
        this.lastestLoginedType = lastestLoginedType;
        return this;
    }

    public int getLastestLoginedType() {
        return lastestLoginedType;
    }
}
