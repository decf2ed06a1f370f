/*
 * Turns conference date strings, timestamps and weekday numbers into localized display text,
 * building on the parsing and comparison helpers inherited from BaseDateUtil. Each method parses
 * its input with a fixed pattern such as "yyyy-MM-dd HH:mm", then picks a layout or label from
 * string resources fetched through Utils.getResContext(). Formatters are created per call, so no
 * formatting state is shared between calls. Blank string inputs usually return an empty string
 * before any parsing.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil extends BaseDateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();
    /**
     * Seconds in a 365-day year: 365 × 86400 = 31536000.
     */
    public static final long ONE_YEAR_LONG = 31536000;
    public static final String FMT_Y = "yyyy";

    /**
     * 获取显示的会议日期格式字符串
     *
     * @param confDate 会议的时区日期
     * @param isNeedParentheses 星期是否需要括号
     * @return 带格式的会议日期字符串
     */
    public static String getDateStringForUi(String confDate, boolean isNeedParentheses) {
        if (TextUtils.isEmpty(confDate)) {
            return "";
        }
        // The weekday label is computed once up front and appended after a single space in every
        // branch below, wrapped in parentheses when isNeedParentheses is true.
        String week = isNeedParentheses ? "(" + dateToWeek(confDate) + ")" : dateToWeek(confDate);
        Date date = BaseDateUtil.convertStringToDate(confDate, "yyyy-MM-dd");
        Date nowDate = new Date();
        // The day difference chooses the label: 0 gives the today string, 1 tomorrow and -1
        // yesterday. Any other value falls through to a resource date pattern, format_six when the
        // year matches the current one and format_five otherwise.
        int differentDays = differentDays(nowDate, date);
        String str;
        if (differentDays == 0) {
            str = Utils.getResContext().getString(R.string.hwmconf_today) + " " + week;
        } else if (differentDays == 1) {
            str = Utils.getResContext().getString(R.string.hwmconf_tomorrow) + " " + week;
        } else if (differentDays == -1) {
            str = Utils.getResContext().getString(R.string.hwmconf_yesterday) + " " + week;
        } else if (isSameYear(nowDate, date)) {
            str = formatTime(date, Utils.getResContext().getString(R.string.hwmconf_date_format_six)) + " " + week;
        } else {
            str = formatTime(date, Utils.getResContext().getString(R.string.hwmconf_date_format_five)) + " " + week;
        }
        return str;
    }

    /**
     * Builds a start-to-end range where the start is formatted with a resource pattern and the end
     * shows only its HH:mm. A "+N" suffix marks an end that falls on a later day.
     */
    public static String getDateTimeStringForUi(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        Date startDate = convertStringToDate(startTime, "yyyy-MM-dd HH:mm");
        Date endDate = convertStringToDate(endTime, "yyyy-MM-dd HH:mm");
        String pattern = Utils.getResContext().getString(R.string.hwmconf_date_format_four);
        // The start is parsed a second time here only to compare its year with now; a start
        // outside the current year switches to format_three.
        if (!isSameYear((new Date()), convertStringToDate(startTime, "yyyy-MM-dd HH:mm"))) {
            pattern = Utils.getResContext().getString(R.string.hwmconf_date_format_three);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, LanguageUtil.getSystemLocale(Utils.getResContext()));
        String firstPart = simpleDateFormat.format(startDate);
        int days = differentDays(startDate, endDate);
        String secondPart = convertDateToString(endDate, "HH:mm");
        // Example: a start at 23:00 and an end at 01:00 on the next day, with differentDays
        // reporting 1, ends in "-01:00+1". A same-day end gets no suffix.
        return firstPart + "-" + secondPart + (days > 0 ? "+" + days : "");
    }

    /**
     * 将日期转星期
     *
     * @param datetime datetime
     * @return String
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        int[] weekDays = {R.string.hwmconf_sunday, R.string.hwmconf_monday, R.string.hwmconf_tuesday,
            R.string.hwmconf_wednesday, R.string.hwmconf_thursday, R.string.hwmconf_friday, R.string.hwmconf_saturday};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            // If parsing fails, the exception is only logged and the calendar keeps the current
            // time, so today's weekday is returned instead.
            Date date = f.parse(datetime);
            cal.setTime(date);
        } catch (ParseException e) {
            HCLog.e(TAG, "[dateToWeek]: " + e.toString());
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // weekDays from 0 to 6. The check below clamps any negative value to Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0) {
            w = 0;
        }
        return Utils.getResContext().getString(weekDays[w]);
    }

    /**
     * dateNumToWeek
     *
     * @param dateNum int
     * @return String
     */
    public static String dateNumToWeek(int dateNum) {
        int[] weekDays = {R.string.hwmconf_sunday, R.string.hwmconf_monday, R.string.hwmconf_tuesday,
            R.string.hwmconf_wednesday, R.string.hwmconf_thursday, R.string.hwmconf_friday, R.string.hwmconf_saturday};
        // Numbering starts at 0 for Sunday; any number outside 0..6 falls back to the Sunday label
        // rather than throwing.
        if (dateNum < 0 || dateNum >= weekDays.length) {
            return Utils.getResContext().getString(weekDays[0]);
        }
        return Utils.getResContext().getString(weekDays[dateNum]);
    }

    /**
     * dateNumToSimplifiedWeek
     *
     * @param dateNum int
     * @return String
     */
    public static String dateNumToSimplifiedWeek(int dateNum) {
        int[] weekDays = {R.string.hwmconf_recurring_week_sunday, R.string.hwmconf_recurring_week_monday,
            R.string.hwmconf_recurring_week_tuesday, R.string.hwmconf_recurring_week_wednesday,
            R.string.hwmconf_recurring_week_thursday, R.string.hwmconf_recurring_week_friday,
            R.string.hwmconf_recurrin_week_saturday};
        // Same 0-for-Sunday indexing and Sunday fallback as dateNumToWeek, but this version uses
        // the shorter recurring-meeting labels.
        if (dateNum < 0 || dateNum >= weekDays.length) {
            return Utils.getResContext().getString(weekDays[0]);
        }
        return Utils.getResContext().getString(weekDays[dateNum]);
    }

    /**
     * getDateToday
     *
     * @return Integer
     */
    public static int getDateToday() {
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(new Date());
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * getWeekToday
     *
     * @return Integer
     */
    public static int getWeekToday() {
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(new Date());
        // Returns the raw Calendar value, 1 for Sunday through 7 for Saturday, which is one more
        // than the indexes dateNumToWeek expects.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取显示的会议日期格式字符串
     *
     * @param startTime 时区的开始日期
     * @return 带格式的会议日期字符串
     */
    public static String getStartTimeString(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }
        Date startDate = convertStringToDate(startTime, "yyyy-MM-dd");
        String pattern = Utils.getResContext().getString(R.string.hwmconf_date_format_five);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, LanguageUtil.getSystemLocale(Utils.getResContext()));
        return simpleDateFormat.format(startDate);
    }

    public static String timeToFormatString(long timeStamp, String pattern) {
        // The timestamp is first turned into a local "yyyy-MM-dd HH:mm" string. It is then
        // reparsed with the date-only pattern before the caller's pattern is applied.
        String timeStr = getLocalTimeString(timeStamp);
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }

        Date date = convertStringToDate(timeStr, "yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, LanguageUtil.getSystemLocale(Utils.getResContext()));
        return simpleDateFormat.format(date);
    }

    /**
     * 获取本地时间字符串
     *
     * @param timeStamp 时间戳
     * @return 时间字符串
     */
    public static String getLocalTimeString(long timeStamp) {
        // Formats the timestamp in GMT, then shifts it from GMT+00:00 to the device's default time
        // zone, keeping the same pattern on both sides.
        String time00 = DateUtil.timeStamp2GMTDate(timeStamp, "yyyy-MM-dd HH:mm");
        // 转换到本地时区
        return transTimeZone(time00, TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 获取会议显示的开始-结束的日期格式字符串
     *
     * @param startTimeLocal 本地时区的会议开始时间
     * @param endTimeLocal 本地时区的会议结束时间
     * @return 带格式的会议日期时间字符串
     */
    public static String getConfTimeString(String startTimeLocal, String endTimeLocal) {
        if (TextUtils.isEmpty(startTimeLocal) || TextUtils.isEmpty(endTimeLocal)) {
            return "";
        }

        // The zone label appended at the end comes from the default time zone position held by
        // TimeZoneUtil, not from the input strings.
        int timeZone = TimeZoneUtil.getInstance().getDefaultTimeZonePos();
        // Result shape: "start date start HH:mm - [end date ]end HH:mm", then two spaces and the
        // zone description. The end date appears only when getPlusDays reports that the end falls
        // on a later day.
        return BaseDateUtil.formatTime(startTimeLocal, "yyyy-MM-dd", "yyyy-MM-dd")
                + " " + BaseDateUtil.formatTime(startTimeLocal, "yyyy-MM-dd HH:mm", "HH:mm") + " - "
                + (BaseDateUtil.getPlusDays(startTimeLocal, endTimeLocal) > 0 ? (BaseDateUtil.formatTime(endTimeLocal, "yyyy-MM-dd", "yyyy-MM-dd") + " ") : "")
                + BaseDateUtil.formatTime(endTimeLocal, "yyyy-MM-dd HH:mm", "HH:mm") + "  "
                + TimeZoneUtil.getInstance().getTimeZoneDesByPos(timeZone);
    }

    /**
     * getConfTimeLength
     *
     * @param startTimeLocal String
     * @param endTimeLocal String
     * @return String
     */
    public static String getConfTimeLength(String startTimeLocal, String endTimeLocal) {
        Date startDate = convertStringToDate(startTimeLocal, "yyyy-MM-dd HH:mm");
        Date endDate = convertStringToDate(endTimeLocal, "yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null) {
            return "";
        }

        // The millisecond difference becomes whole minutes, truncating leftover seconds. Example:
        // 09:00 to 10:30 gives 90 minutes, hour 1 and min 30, which uses format_one.
        long durMin = (endDate.getTime() - startDate.getTime()) / (1000 * 60);
        long hour = durMin / 60;
        long min = durMin % 60;
        // Whole hours use format_three, so 120 minutes gives hour 2. A zero duration also lands
        // here, with hour 0. Durations under an hour with leftover minutes, such as 45, use
        // format_two.
        if (min == 0) {
            return Utils.getResContext().getString(R.string.hwmconf_duration_format_three, hour);
        }
        if (hour == 0) {
            return Utils.getResContext().getString(R.string.hwmconf_duration_format_two, min);
        }
        return Utils.getResContext().getString(R.string.hwmconf_duration_format_one, hour, min);
    }
}
