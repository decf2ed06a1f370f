/*
 * Converts between epoch milliseconds and picker text in the default locale and time zone. The
 * pattern depends on whether time is shown, and a new formatter is created on each call.
 */
package com.huawei.hwmcommonui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picker dates: "yyyy-MM-dd HH:mm" with time, "yyyy-MM-dd" without
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";

    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    private DateFormatUtils() {
    }

    /**
     * 时间字符串转时间戳, 解析失败返回 0
     */
    public static long str2Long(String dateStr, boolean isShowTime) {
        if (dateStr == null) {
            // Null input and unparseable text both return 0, the same value as the epoch itself.
            return 0;
        }
        try {
            // Parsing is lenient, so a month of 13 rolls over into the next year instead of
            // failing, and text after a valid prefix is ignored.
            Date date = new SimpleDateFormat(getPattern(isShowTime), Locale.getDefault()).parse(dateStr);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时间戳转时间字符串
     */
    public static String long2Str(long timestamp, boolean isShowTime) {
        // Uses the device's default time zone, so the same timestamp can read differently on
        // another device.
        return new SimpleDateFormat(getPattern(isShowTime), Locale.getDefault()).format(new Date(timestamp));
    }

    private static String getPattern(boolean isShowTime) {
        return isShowTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
