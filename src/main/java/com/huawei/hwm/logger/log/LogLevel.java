package com.huawei.hwm.logger.log;

import android.util.Log;

/**
 * Log levels; the values of the Android ones match android.util.Log, OUT and JS sit above them.
 */
public enum LogLevel
{
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
    /**
     * android.util.Log has no constant for these; 8 and 9 sit one and two above ASSERT, which is
     * 7.
     */
    OUT(8),
    JS(9);

    private final int value_;

    LogLevel(int _value)
    {
        value_ = _value;
    }

    public int value()
    {
        return value_;
    }

    /**
     * Reads a level by its name (any case) or by its number; null when nothing matches.
     */
    public static LogLevel get(String _name)
    {
        if (_name == null)
        {
            return null;
        }

        String name = _name.trim();
        for (LogLevel level : values())
        {
            // Names match in any case after trimming, numbers only exactly: " 4 " and "info" both
            // give INFO, "04" gives null.
            if (level.name().equalsIgnoreCase(name) || String.valueOf(level.value_).equals(name))
            {
                return level;
            }
        }
        return null;
    }
}
