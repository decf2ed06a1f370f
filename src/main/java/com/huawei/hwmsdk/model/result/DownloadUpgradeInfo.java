package com.huawei.hwmsdk.model.result;

/**
 * Plain result holder: each setter stores its value as given and returns this, so calls can be
 * chained; no field is validated or defaulted.
 */
public class DownloadUpgradeInfo {
    /**
     * No unit is fixed here; the value is stored as passed, including zero or negative numbers.
     */
    private int downloadTimeout;
    private String versionPath;
    private String filePath;
    /**
     * Defaults to false until set, because it is a primitive boolean.
     */
    private boolean keepDownload;
    /**
     * An int, so a size above Integer.MAX_VALUE cannot be held; until set it reads as 0.
     */
    private int localFileSize;

    /**
     * Set downloadTimeout
     *
     * @param downloadTimeout downloadTimeout
     * @return {@link DownloadUpgradeInfo}
     */
    public DownloadUpgradeInfo setDownloadTimeout(int downloadTimeout) {
        // Stored without any range check.
        this.downloadTimeout = downloadTimeout;
        return this;
    }

    /**
     * Get DownloadTimeout
     *
     * @return int downLoadTimeOut value
     */
    public int getDownloadTimeout() {
        return downloadTimeout;
    }

    /**
     * Set versionPath
     *
     * @param versionPath  versionPath
     * @return {@link DownloadUpgradeInfo}
     */
    public DownloadUpgradeInfo setVersionPath(String versionPath) {
        this.versionPath = versionPath;
        return this;
    }
    /**
     * Get versionPath
     *
     * @return versionPath
     */
    public String getVersionPath() {
        return versionPath;
    }

    /**
     * Set filePath
     *
     * @param filePath  filePath
     * @return {@link DownloadUpgradeInfo}
     */
    public DownloadUpgradeInfo setFilePath(String filePath) {
        this.filePath=filePath;
        return this;
    }
    /**
     * Get filePath
     *
     * @return filePath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Set keepDownload
     *
     * @param keepDownload  keepDownload
     * @return {@link DownloadUpgradeInfo}
     */
    public DownloadUpgradeInfo setKeepDownload(boolean keepDownload) {
        this.keepDownload=keepDownload;
        return this;
    }
    /**
     * Get keepDownload
     *
     * @return true or false
     */
    public boolean getKeepDownload() {
        return keepDownload;
    }

    /**
     * Set localFileSize
     *
     * @param localFileSize  localFileSize
     * @return {@link DownloadUpgradeInfo}
     */
    public DownloadUpgradeInfo setLocalFileSize(int localFileSize) {
        // Stored as given; a negative size is not rejected.
        this.localFileSize = localFileSize;
        return this;
    }
    /**
     * Get localFileSize
     *
     * @return localFileSize
     */
    public int getLocalFileSize() {
        return localFileSize;
    }
}
