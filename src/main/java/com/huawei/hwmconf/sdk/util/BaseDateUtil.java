/*
 * Static helpers that parse and format meeting time strings and Date values, convert them between
 * time zones, round times up to a default start slot and count calendar days between dates. Most
 * string conversions go through convertStringToDate and convertDateToString. Each call builds a
 * new SimpleDateFormat with the system locale from LanguageUtil and an explicit zone, and returns
 * null or an empty string instead of throwing on empty or unparsable input. The two rounding
 * methods read the calendar fields first and then call getAfterDay, which advances that same
 * Calendar by a day. The saved fields are then written back, unless the slot rolls past hour 23.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BaseDateUtil {

    /**
     * Pattern strings handed to SimpleDateFormat; FMT_YMDHM is the form that dateToMinute,
     * getDateTimeForString, getPlusDays and notSameDay expect their input strings in.
     */
    public static final String FMT_YMD = "yyyy-MM-dd";

    public static final String FMT_YMD_TWO = "yyyy/MM/dd";

    public static final String FMT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static final String FMT_YMDHM = "yyyy-MM-dd HH:mm";

    public static final String FMT_MD = "MM-dd";

    public static final String FMT_HM = "HH:mm";

    private static final String TAG = BaseDateUtil.class.getSimpleName();

    /**
     * Short, non-daylight display name of the device's default zone; the result follows whatever
     * the default zone and locale are at call time.
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Formats the instant in targetTimeZone with FMT_YMDHM, so the same Date gives different
     * wall-clock text per zone.
     */
    public static String transTimeZone(final Date date, final TimeZone targetTimeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(FMT_YMDHM,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(targetTimeZone);
        return sdf.format(date);
    }

    /**
     * 转换列表中的会议时间
     * @param sourceTime date
     * @param pattern str
     * @return str
     */
    public static String transTimeByDefaultZone(final String sourceTime, final String pattern) {
        // Reads the string as GMT wall-clock time and rewrites it in the device's default zone,
        // using the same pattern for both steps; with a default zone of GMT+08:00, "10:00" in
        // HH:mm becomes "18:00".
        return transTimeZone(sourceTime, TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), pattern);
    }

    /**
     * 构造时区转换的通用方法
     * @param sourceTime date
     * @param sourceTimeZone str
     * @param targetTimeZone str
     * @param pattern str
     * @return str
     */
    public static String transTimeZone(final String sourceTime,
                                       final TimeZone sourceTimeZone,
                                       final TimeZone targetTimeZone,
                                       final String pattern) {
        // Empty input and unparsable input both end as an empty string, so callers cannot tell
        // them apart.
        if (TextUtils.isEmpty(sourceTime) || TextUtils.isEmpty(pattern)) {
            return "";
        }
        Date date = convertStringToDate(sourceTime, pattern, sourceTimeZone);
        if (date != null) {
            return convertDateToString(date, pattern, targetTimeZone);
        }
        return "";
    }

    /**
     * Picks a default start on the next :00 or :30 mark at least 15 minutes ahead: 15 is added to
     * the current minute; a sum up to 30 gives :30 this hour, 31 to 60 gives :00 next hour, and
     * above 60 gives :30 next hour. So 10:10 gives 10:30, 10:20 gives 11:00 and 10:50 gives 11:30.
     */
    public static Date getDefaultStartTime() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1; // 0 based
        int dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int hourOfDayFlag = 23;
        int newHourOfDay = hourOfDay;
        int newYear = year;
        int newMonth = month;
        int newDayOfMonth = dayOfMonth;
        // The fields above must be read before this call, because getAfterDay advances ca itself
        // by one day; afterDayCa is the same object, and the date fields set below undo the
        // advance unless the hour was 23.
        Calendar afterDayCa = getAfterDay(ca);
        minute += 15;
        int realMinute = 30;
        if (minute > 30 && minute <= 60) {
            realMinute = 0;
            // At hour 23 the next hour is midnight of the following day, so the date comes from
            // the advanced calendar: 23:20 gives 00:00 the next day.
            if (newHourOfDay == hourOfDayFlag) {
                newHourOfDay = 0;
                newYear = afterDayCa.get(Calendar.YEAR);
                newMonth = afterDayCa.get(Calendar.MONTH) + 1;
                newDayOfMonth = afterDayCa.get(Calendar.DAY_OF_MONTH);
            } else {
                newHourOfDay = hourOfDay + 1;
            }
        } else if (minute > 60) {
            // Same rollover when the sum passes 60; realMinute stays 30, so 23:50 gives 00:30 the
            // next day.
            if (newHourOfDay == hourOfDayFlag) {
                newHourOfDay = 0;
                newYear = afterDayCa.get(Calendar.YEAR);
                newMonth = afterDayCa.get(Calendar.MONTH) + 1;
                newDayOfMonth = afterDayCa.get(Calendar.DAY_OF_MONTH);
            } else {
                newHourOfDay = hourOfDay + 1;
            }
        }
        // YEAR, MONTH and DAY_OF_MONTH are all written back, overriding the day added by
        // getAfterDay; MONTH is turned back into Calendar's zero-based form.
        ca.set(Calendar.MINUTE, realMinute);
        ca.set(Calendar.YEAR, newYear);
        ca.set(Calendar.MONTH, newMonth - 1);
        ca.set(Calendar.DAY_OF_MONTH, newDayOfMonth);
        ca.set(Calendar.HOUR_OF_DAY, newHourOfDay);
        return ca.getTime();
    }

    /**
     * Rounds an epoch-millisecond time up to the next quarter hour in the default zone and keeps
     * exact quarter marks: 10:00 stays 10:00, 10:07 gives 10:15 and 10:46 gives 11:00. Zero or
     * negative input returns null.
     */
    public static Date getStartTimeFromLong(long time) {
        if (time <= 0) {
            return null;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1; // 0 based
        int dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int hourOfDayFlag = 23;
        int newHourOfDay = hourOfDay;
        int realMinute = 0;
        // Called after the fields are saved, because it advances ca in place.
        Calendar afterDayCa = getAfterDay(ca);
        int newYear = year;
        int newMonth = month;
        int newDayOfMonth = dayOfMonth;
        if (minute > 0 && minute <= 15) {
            realMinute = 15;
        } else if (minute > 15 && minute <= 30) {
            realMinute = 30;
        } else if (minute > 30 && minute <= 45) {
            realMinute = 45;
        } else if (minute > 45) {
            realMinute = 0;
            // Past :45 in hour 23 the result is 00:00 of the next day, so 23:50 becomes midnight
            // of the following day.
            if (newHourOfDay == hourOfDayFlag) {
                newHourOfDay = 0;
                newYear = afterDayCa.get(Calendar.YEAR);
                newMonth = afterDayCa.get(Calendar.MONTH) + 1;
                newDayOfMonth = afterDayCa.get(Calendar.DAY_OF_MONTH);
            } else {
                newHourOfDay = hourOfDay + 1;
            }
        }
        ca.set(Calendar.MINUTE, realMinute);
        ca.set(Calendar.YEAR, newYear);
        ca.set(Calendar.MONTH, newMonth - 1);
        ca.set(Calendar.DAY_OF_MONTH, newDayOfMonth);
        ca.set(Calendar.HOUR_OF_DAY, newHourOfDay);
        return ca.getTime();
    }

    /**
     * 是否是同一年
     * @param olddate date1
     * @param newdate date2
     * @return bool
     */
    public static boolean isSameYear(final Date olddate, final Date newdate) {
        // A null on either side counts as not the same year; both years are read in the default
        // zone.
        if ((olddate == null) || (newdate == null)) {
            return false;
        }
        Calendar beforCal = Calendar.getInstance();
        beforCal.setTime(olddate);

        Calendar latterCal = Calendar.getInstance();
        latterCal.setTime(newdate);

        if (beforCal.get(Calendar.YEAR) == latterCal.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 拼装时间
     * @param date date
     * @param pattern string
     * @return string
     */
    public static String formatTime(Date date, String pattern) {
        // A null date gives an empty string; the pattern is used as given, with the system locale
        // and the formatter's default zone.
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        return sdf.format(date);
    }

    /**
     * 拼装时间
     * @param str string
     * @param pattern string
     * @return date
     */
    public static Date convertStringToDate(String str, String pattern) {
        // Parses in the device's default zone; empty input or a ParseException gives null, and the
        // parse error is logged with the pattern.
        if ((TextUtils.isEmpty(str)) || (TextUtils.isEmpty(pattern))) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            return sdf.parse(str);
        } catch (ParseException e) {
            HCLog.e(TAG, "convertStringToDate err " + e + " pattern: " + pattern);
        }
        return null;
    }

    /**
     * Reformats a time string from oldPattern to newPattern in the default zone. Any empty
     * argument returns null, while a string that fails to parse returns an empty string, because
     * formatTime maps the null date to "".
     */
    public static String formatTime(final String time, final String oldPattern, final String newPattern) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(oldPattern) || TextUtils.isEmpty(newPattern)) {
            return null;
        }
        Date date = convertStringToDate(time, oldPattern);
        return formatTime(date, newPattern);
    }

    /**
     * @param str  待格式化的字符串
     * @param pattern 日期格式
     * @param timeZone 时区
     * @return 格式化后的日期
     */
    public static Date convertStringToDate(final String str, final String pattern, final TimeZone timeZone) {
        // Same as the two-argument form but with an explicit zone; a null zone also returns null.
        if ((TextUtils.isEmpty(str)) || (TextUtils.isEmpty(pattern)) || null == timeZone) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(timeZone);
        try {
            return sdf.parse(str);
        } catch (ParseException e) {
            HCLog.e(TAG, "convertStringToDate err " + e + " pattern: " + pattern);
        }
        return null;
    }

    /**
     * @param date        待格式化的日期
     * @param pattern 日期格式
     * @param timeZone  时区
     * @return 格式化后的字符串
     */
    public static String convertDateToString(final Date date, final String pattern, final TimeZone timeZone) {
        // A null date, empty pattern or null zone gives an empty string rather than null.
        if (null == date || TextUtils.isEmpty(pattern) || null == timeZone) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    /**
     * Formats in the device's default zone; getDateTimeForString uses it to cut HH:mm out of
     * parsed times.
     */
    public static String convertDateToString(final Date date, final String pattern) {
        if (null == date || TextUtils.isEmpty(pattern)) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * Sets DAY_OF_MONTH to day + 1 on the passed calendar itself and returns that same object; a
     * lenient Calendar carries day 32 over into the next month or year when its fields are next
     * computed.
     */
    private static Calendar getAfterDay(Calendar cl) {
        int day = cl.get(Calendar.DAY_OF_MONTH);
        cl.set(Calendar.DAY_OF_MONTH, day + 1);
        return cl;
    }

    /**
     * 计算两个日期相差的天数
     * @param date1 date1
     * @param date2 date2
     * @return int
     */
    public static int differentDays(Date date1, Date date2) {
        // Counts calendar days from date1 to date2 in the default zone, ignoring time of day: the
        // day-of-year difference plus 365 or 366 for each year from year1 up to, but not
        // including, year2.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. From
                // day 365 of a non-leap year to day 1 of the next year: 365 + (1 - 365) = 1.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            return day2 - day1;
        }
    }

    /**
     * 是否是同一天
     * @param date1 date1
     * @param date2 date2
     * @return bool
     */
    public static boolean isSameDays(Date date1, Date date2) {
        // Same day means a zero calendar-day difference as counted by differentDays, so two times
        // on one date match whatever their hours.
        if (differentDays(date1, date2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns a count of seconds into zero-padded text and drops the hour part when it is zero: 3725
     * gives hou 1, min 2, sec 5, then " 1: 2: 5", then "01:02:05"; 125 gives "02:05".
     */
    public static String formatTimeFString(long time) {
        int hou = parseLongToInt(time / 60 / 60);
        int temp = parseLongToInt(time % 3600);
        int min = temp / 60;
        int sec = temp % 60;
        String timeString = "";
        if (hou > 0) {
            timeString = "%2d:%2d:%2d";
        } else {
            timeString = "%2d:%2d";
        }
        if (hou > 0) {
            timeString = String.format(timeString, hou, min, sec);
        } else {
            timeString = String.format(timeString, min, sec);
        }
        // %2d pads with spaces, which are swapped for zeros here; the format strings contain no
        // other spaces.
        return timeString.replace(' ', '0');
    }

    /**
     * Values outside the int range make parseInt throw, and any exception maps to 0.
     */
    private static int parseLongToInt(long value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * date to minutes
     * @param dateTime String
     * @return int
     */
    public static int dateToMinute(final String dateTime) {
        // Whole minutes since the epoch for a FMT_YMDHM string in the default zone, narrowed to
        // int; empty or unparsable input gives 0.
        Date date = convertStringToDate(dateTime, FMT_YMDHM);
        if (date != null) {
            return (int)(date.getTime() / 60000);
        }
        return 0;
    }

    public static String getDateTimeForString(final String startTime, final String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        Date startDate = convertStringToDate(startTime, FMT_YMDHM);
        Date endDate = convertStringToDate(endTime, FMT_YMDHM);

        // Gives "HH:mm-HH:mm"; a side that failed to parse is left empty, because
        // convertDateToString returns "" for null.
        String time = BaseDateUtil.convertDateToString(startDate, FMT_HM)
                + "-"
                + BaseDateUtil.convertDateToString(endDate, FMT_HM);
        return time;
    }

    public static int getPlusDays(final String startTime, final String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0;
        }
        Date startDate = convertStringToDate(startTime, FMT_YMDHM);
        Date endDate = convertStringToDate(endTime, FMT_YMDHM);
        // Either date failing to parse gives 0.
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Counts calendar days, not elapsed time: 23:00 to 01:00 the next day gives 1.
        return differentDays(startDate, endDate);
    }

    /**
     * 是否是今天之后的另一天
     * @param startTime start time
     * @return true if later than now and not on today's day of year
     */
    public static boolean notSameDay(final String startTime) {
        // Empty or unparsable input gives null here, and so false.
        Date date = convertStringToDate(startTime, FMT_YMDHM);
        if (date == null) {
            return false;
        }
        // The current time and today's day of year are both read from one Calendar before it is
        // set to the parsed time, so both tests use the same instant.
        Calendar ca = Calendar.getInstance();
        final long currentTime = ca.getTimeInMillis();
        final int currentDay = ca.get(Calendar.DAY_OF_YEAR);
        ca.setTime(date);
        return ca.getTimeInMillis() > currentTime && currentDay != (ca.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * timeStamp2TimeStr
     * @param time Unix时间戳
     * @param format 需要转换成的时间格式, 如果不传, 就使用默认的格式
     * @return str：已转换好的日期时间
     */
    public static String timeStamp2GMTDate(final long time, final String format) {
        // 默认日期格式
        String formatStr = "yyyy-MM-dd HH:mm:ss";
        // A null or empty format falls back to the default pattern above.
        if (null != format && !format.isEmpty()) {
            formatStr = format;
        }
        // time is in seconds, so it is scaled to milliseconds; this formatter uses the JVM's
        // default locale and zone, not GMT.
        Date date = new Date(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    /**
     * date2TimeStamp
     * @param date 将要转换的日期
     * @param format 日期格式
     * @return str：需要的时间戳
     */
    public static String date2TimeStamp(final String date, final String format) {
        try {
            // Parses with the default locale and zone and returns whole seconds as text; a parse
            // failure is logged and returns an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            HCLog.e(TAG, "date2TimeStamp exception = " + e.toString());
            return "";
        }
    }

    /**
     * dateToTimeStamp
     * @param date 将要转换的日期
     * @param format 日期格式
     * @return long: 需要的时间戳
     */
    public static long dateToTimeStamp(final String date, final String format) {
        try {
            // Works like date2TimeStamp but returns a long, with 0 on parse failure.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            HCLog.e(TAG, "dateToTimeStamp exception = " + e.toString());
            return 0;
        }
    }
}
