package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LogLevel;

/**
 * 日志相关属性
 */
public class LogParam {
    /**
     * 日志等级
     *
     * @see LogLevel
     */
    private LogLevel level;

    /**
     * 日志存储路径
     */
    private String path;

    /**
     * 单个日志文件大小
     */
    private int logSize;

    /**
     * 日志文件数量
     */
    private int fileCount;

    /**
     * 设置日志级别
     *
     * @param logLevel LogLevel 日志级别
     * @return LogParam LogParam
     */
    public LogParam setLevel(LogLevel logLevel) {
        // Setters store values unchecked and return this for chaining.
        this.level = logLevel;
        return this;
    }

    /**
     * 获取日志级别
     *
     * @return LogLevel 日志级别
     */
    public LogLevel getLevel() {
        return level;
    }

    /**
     * 设置日志存储路径
     *
     * @param path String 日志存储路径
     * @return LogParam LogParam
     */
    public LogParam setPath(String path) {
        // The path is not checked here for existence or write access.
        this.path = path;
        return this;
    }

    /**
     * 获取日志存储路径
     *
     * @return String 日志存储路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置单个日志文件大小
     *
     * @param logSize int 单个日志文件大小
     * @return LogParam LogParam
     */
    public LogParam setLogSize(int logSize) {
        // No unit or minimum is enforced; zero or negative values are stored as given.
        this.logSize = logSize;
        return this;
    }

    /**
     * 获取单个日志文件大小
     *
     * @return int 单个日志文件大小
     */
    public int getLogSize() {
        return logSize;
    }

    /**
     * 设置日志文件数量
     *
     * @param count 数量
     * @return LogParam LogParam
     */
    public LogParam setFileCount(int count) {
        // Stored independently of logSize; zero is not rejected.
        this.fileCount = count;
        return this;
    }

    /**
     * 获取日志文件数量
     *
     * @return int
     */
    public int getFileCount() {
        return fileCount;
    }
}
