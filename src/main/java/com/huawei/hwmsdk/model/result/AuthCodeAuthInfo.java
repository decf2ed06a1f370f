/*
 * Holds an auth code and a device id as plain strings. Each fluent setter stores its argument
 * unchanged and returns this, and both getters return null until set.
 */
package com.huawei.hwmsdk.model.result;

public class AuthCodeAuthInfo {
    public AuthCodeAuthInfo setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    private String authCode;

    public AuthCodeAuthInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    private String deviceId;

}
