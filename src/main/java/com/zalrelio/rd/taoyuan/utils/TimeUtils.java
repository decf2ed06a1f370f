/*
 * Converts between text, Date and epoch milliseconds. It uses the "yyyy-MM-dd HH:mm:ss" pattern in
 * the default locale unless the caller passes a format. It also checks whether a moment falls on
 * today and measures the gap between two times in a given unit.
 */
package com.zalrelio.rd.taoyuan.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the backend writes them, "yyyy-MM-dd HH:mm:ss", unless a format is given.
 */
public class TimeUtils {

    private static DateFormat defaultFormat() {
        // A fresh formatter on each call, because SimpleDateFormat is not thread-safe and must not
        // be shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * -1 when the text is not a date of the format.
     */
    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    public static long string2Millis(String time, DateFormat format) {
        try {
            // DateFormat.parse reads from the start and can ignore trailing text, so a string that
            // starts with a valid date still parses.
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            // Text that doesn't match, such as "abc", and null text both give -1.
            return -1;
        }
    }

    public static String millis2String(long millis) {
        return millis2String(millis, defaultFormat());
    }

    public static String millis2String(long millis, DateFormat format) {
        // Formats in the formatter's time zone, the device default for defaultFormat.
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static boolean isToday(long millis) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // Same calendar day in the default time zone: both year and day of year must match.
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * (millis1 - millis2) counted in units of unitMs.
     */
    public static long getTimeSpan(long millis1, long millis2, long unitMs) {
        // Integer division cuts toward zero: 90000 ms in units of 60000 gives 1, and -90000 gives
        // -1. A unitMs of 0 throws ArithmeticException.
        return (millis1 - millis2) / unitMs;
    }
}
