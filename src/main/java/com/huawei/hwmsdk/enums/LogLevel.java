package com.huawei.hwmsdk.enums;

/**
 * 日志级别
 */
public enum LogLevel {

    /**
     * Indicates the error level:错误级别
     */
    LOG_ERROR(0, "Indicates the error level:错误级别"),

    /**
     * Indicates the warning level:警告级别
     */
    LOG_WARNING(1, "Indicates the warning level:警告级别"),

    /**
     * Indicates the info level:信息(一般)级别
     */
    LOG_INFO(2, "Indicates the info level:信息(一般)级别"),

    /**
     * Indicates the debug level:调试级别
     */
    LOG_DEBUG(3, "Indicates the debug level:调试级别"),

    /**
     * Code 4 follows LOG_DEBUG and is still a valid result of enumOf(4).
     */
    LOG_LEVEL_BUTT(4, "TODO");
    /**
     * The codes grow with verbosity, from 0 for error to 3 for debug; enumOf compares on this
     * field only.
     */
    private int value;
    private String description;

    LogLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return LogLevel
     */
    public static LogLevel enumOf(int value) {
        LogLevel[] logLevelList = LogLevel.values();
        for (LogLevel logLevel : logLevelList) {
            // The first constant whose code equals the argument is returned.
            if (logLevel.value == value) {
                return logLevel;
            }
        }
        // Codes outside 0 to 4 return null, so callers must not assume a level is always found.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
