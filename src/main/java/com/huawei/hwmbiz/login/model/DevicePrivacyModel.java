/*
 * Mutable holder for a version string and two privacy URL strings, which the constructor sets
 * together and the getters and setters then read or replace one at a time.
 */
package com.huawei.hwmbiz.login.model;

public class DevicePrivacyModel {
    private String version;
    private String devicePrivacyUrl;
    private String devicePrivacyUrlEn;

    /**
     * No checks are made, so null or empty values are stored as given and the getters return them
     * unchanged.
     */
    public DevicePrivacyModel(String version, String devicePrivacyUrl, String devicePrivacyUrlEn) {
        this.version = version;
        this.devicePrivacyUrl = devicePrivacyUrl;
        this.devicePrivacyUrlEn = devicePrivacyUrlEn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    public void setDevicePrivacyUrl(String devicePrivacyUrl) {
        this.devicePrivacyUrl = devicePrivacyUrl;
    }

    public String getDevicePrivacyUrl() {
        return this.devicePrivacyUrl;
    }

    public void setDevicePrivacyUrlEn(String devicePrivacyUrlEn) {
        this.devicePrivacyUrlEn = devicePrivacyUrlEn;
    }

    public String getDevicePrivacyUrlEn() {
        return this.devicePrivacyUrlEn;
    }
}
