/*
 * Wraps a single device GUID string behind a chainable setter and a getter; it reads null until
 * set.
 */
package com.huawei.hwmsdk.model.result;

public class UtilsDeviceGuid {
    private String deviceGuid;

    public UtilsDeviceGuid setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
        return this;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }
}
