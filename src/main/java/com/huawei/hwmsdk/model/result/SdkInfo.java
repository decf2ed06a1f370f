/*
 * Wraps one version string: setVersion returns this, and getVersion gives null until a version is
 * set.
 */
package com.huawei.hwmsdk.model.result;

public class SdkInfo {
    private String version;

    public SdkInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getVersion() {
        return version;
    }
}
