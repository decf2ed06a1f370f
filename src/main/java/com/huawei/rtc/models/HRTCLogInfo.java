package com.huawei.rtc.models;

/**
 * Log settings handed to the engine: the level (sent as its ordinal) and the log directory.
 */
public class HRTCLogInfo {
    /**
     * INFO unless setLevel is called.
     */
    private HRTCLogLevel level = HRTCLogLevel.HRTC_LOG_LEVEL_INFO;
    private String path;

    // 日志级别
    public enum HRTCLogLevel {
        /**
         * The level goes to the engine as its ordinal, so ERROR is 0 and DEBUG 3; reordering these
         * changes the level sent.
         */
        HRTC_LOG_LEVEL_ERROR,
        HRTC_LOG_LEVEL_WARNING,
        HRTC_LOG_LEVEL_INFO,
        HRTC_LOG_LEVEL_DEBUG,
    }

    public HRTCLogLevel getLevel() {
        return level;
    }

    public void setLevel(HRTCLogLevel level) {
        this.level = level;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
