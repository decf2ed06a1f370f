/*
 * Holds a pair code, file path and device UUID for a pairing request. All three are strings set
 * through chained setters that return this and read through plain getters, and none is checked or
 * defaulted.
 */
package com.huawei.hwmsdk.model.param;

public class StartPairParam {


    /**
     * 配对码
     */
    private String pairCode;

    /**
     * 文件路径
     */
    private String filePath;

    /**
     * 设备UUID
     */
    private String deviceUuid;

    public StartPairParam setPairCode(String pairCode) {
        this.pairCode = pairCode;
        return this;
    }

    public String getPairCode() {
        return this.pairCode;
    }

    public StartPairParam setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public StartPairParam setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        return this;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }
}
