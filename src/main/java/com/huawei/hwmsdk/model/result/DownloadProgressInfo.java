/*
 * Reports download progress for one document handle as a total size and a current size in bytes,
 * with chaining setters and plain getters.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 文档下载进度信息
 *
 */
public class DownloadProgressInfo {

    /**
     * 文档句柄
     */
    private int handle;

    /**
     * 文档总大小 单位字节
     */
    private long totalFileSize;

    /**
     * 当前下载文件大小 单位字节
     */

    private long curFileSize;

    /**
     * 设置当前下载文档句柄
     */
    public DownloadProgressInfo setHandle(int handle) {
        this.handle = handle;
        return this;
    }

    public int getHandle() {
        return handle;
    }

    /**
     * 设置当前下载文档总大小
     */
    public DownloadProgressInfo setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
        return this;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    /**
     * 设置当前文档下载大小
     */
    public DownloadProgressInfo setCurFileSize(long curFileSize) {
        // curFileSize is not capped at totalFileSize, and nothing here computes a percentage. A
        // caller working one out, such as 512 of 2048 bytes giving 25 percent, must guard against
        // a total of 0.
        this.curFileSize = curFileSize;
        return this;
    }

    public long getCurFileSize() {
        return curFileSize;
    }
}
