/*
 * Describes one downloadable model: its name and version, where to fetch it, the lowest client
 * version allowed to use it, its expected SHA-256 digest and how many times fetching it has
 * failed. The fields are plain values with no checks, so strings start null and failTimes starts
 * at 0.
 */
package com.huawei.hwmbiz.dynamicmodel;

/**
 * 一个动态模型的下载信息
 */
public class DynamicModelInfo {
    private String modelName;

    private String modelVersion;

    private String url;

    private String clientMinVersion;

    private String modelSHA256;

    private int failTimes;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClientMinVersion() {
        return clientMinVersion;
    }

    public void setClientMinVersion(String clientMinVersion) {
        this.clientMinVersion = clientMinVersion;
    }

    public String getModelSHA256() {
        return modelSHA256;
    }

    public void setModelSHA256(String modelSHA256) {
        this.modelSHA256 = modelSHA256;
    }

    public int getFailTimes() {
        return failTimes;
    }

    public void setFailTimes(int failTimes) {
        this.failTimes = failTimes;
    }
}
