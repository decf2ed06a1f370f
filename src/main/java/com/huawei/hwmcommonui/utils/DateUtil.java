/*
 * Date helpers that format a millisecond count as a duration, convert between formatted strings
 * and epoch milliseconds, compare calendar days, and compute a default start time.
 * formatMillisInterval reuses cached formatters set to GMT. The other conversions build a fresh
 * SimpleDateFormat in the default locale and time zone.
 */
package com.huawei.hwmcommonui.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 时间转换工具类
 */
public final class DateUtil {

    /**
     * yyyy/MM/dd HH:mm
     */
    public static final String FMT_YHMDHM_OBLIQUE = "yyyy/MM/dd HH:mm";

    /**
     * yyyy-MM-dd HH:mm
     */
    public static final String FMT_YHMDHM_STRIKE = "yyyy-MM-dd HH:mm";

    /**
     * mm:ss
     */
    public static final String FMT_MS = "mm:ss";

    /**
     * HH:mm:ss
     */
    public static final String FMT_HMS = "HH:mm:ss";

    /**
     * HH:mm
     */
    public static final String FMT_HM_24 = "HH:mm";

    /**
     * hh:mm
     */
    public static final String FMT_HM_12 = "hh:mm";

    /**
     * Cache keyed by pattern string, filled lazily by checkDateFormat; entries are shared by all
     * callers and never removed.
     */
    private static Map<String, DateFormat> sFormatAndDateFormat = new HashMap<>();

    /**
     * @param millis 毫秒数
     * @param fmt 期望的格式
     * @return 返回格式化后的时间
     */
    public static String formatMillisInterval(long millis, String fmt) {
        DateFormat df = checkDateFormat(fmt);
        // GMT makes the millis read as a plain duration: 65000 with mm:ss gives 01:05, and 3725000
        // with HH:mm:ss gives 01:02:05. Twenty-five hours shown with HH wraps to 01.
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return df.format(new Date(millis));
    }

    private static DateFormat checkDateFormat(String fmt) {
        DateFormat df = sFormatAndDateFormat.get(fmt);
        if (df == null) {
            // Locale.ENGLISH keeps the output digits ASCII whatever the device locale.
            df = new SimpleDateFormat(fmt, Locale.ENGLISH);
            sFormatAndDateFormat.put(fmt, df);
        }
        return df;
    }


    /**
     * 将时间转换为时间戳
     */
    public static long dateToStamp(String time, String format) throws ParseException {
        // Uses the default locale and time zone, so one string gives different stamps in different
        // zones; text that does not fit format throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = simpleDateFormat.parse(time);
        return date.getTime();
    }

    public static String stampToDate(long timeMillis, String format){
        DateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(timeMillis);
        return simpleDateFormat.format(date);
    }

    
    public static boolean isSameDay(Date d1, Date d2){
    	 // Both dates are reduced to yyyy-MM-dd in the default time zone, so two instants count as
    	 // one day only when they share that local date.
    	 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    	 String date2 = df.format(d2);
         String date1 = df.format(d1);
         if (date1.equals(date2)){
             return true;
         }else{
             return false;
         }
    }

    /**
     * Changes the given Calendar in place by one day and returns the same object. Calendar carries
     * month and year over, so 31 Jan becomes 1 Feb.
     */
    private static Calendar getAfterDay(Calendar cl) {
        int day = cl.get(Calendar.DAY_OF_MONTH);
        cl.set(Calendar.DATE, day + 1);
        return cl;
    }

    /**
     * 默认的开始时间：当前时间加15分钟后向上取整到下一个整点或半点
     */
    public static Date getDefaultStartTime() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int M = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);

        // getAfterDay moves calendar itself forward a day, so every field used later is read
        // before this call and the date is written back below.
        Calendar afterDayDate = getAfterDay(calendar);

        // Worked cases: 10:10 gives 25, so 10:30; 10:20 gives 35, so 11:00; 10:50 gives 65, so
        // 11:30. At 23:50 the result is 00:30 the next day, with year and month read from the
        // advanced calendar, so 31 Dec rolls into 1 Jan.
        int flagM = m + 15;
        if (flagM > 30 && flagM <= 60) {
            m = 0;
            if (h == 23) {
                h = 0;
                y = afterDayDate.get(Calendar.YEAR);
                M = afterDayDate.get(Calendar.MONTH) + 1;
                d = afterDayDate.get(Calendar.DAY_OF_MONTH);
            } else {
                h++;
            }
        } else if (flagM > 60) {
            m = 30;
            if (h == 23) {
                h = 0;
                y = afterDayDate.get(Calendar.YEAR);
                M = afterDayDate.get(Calendar.MONTH) + 1;
                d = afterDayDate.get(Calendar.DAY_OF_MONTH);
            } else {
                h++;
            }
        } else {
            m = 30;
        }
        // Every date field is written back, which also undoes the day added by getAfterDay when no
        // day change was needed.
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, M - 1);
        calendar.set(Calendar.DATE, d);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        return calendar.getTime();
    }
}
