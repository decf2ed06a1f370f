/*
 * Time helpers for chat messages: a three-minute gap test between two timestamps, and a label for
 * a message date relative to today in the default time zone.
 */
package com.huawei.hwmchat.util;

import android.content.res.Resources;

import com.huawei.cloudlink.permission.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTools {
    public DateTools() {
    }

    public static final String FMT_YMD_HM = "yyyy/MM/dd HH:mm";
    private static final long SECONDS_IN_MINUTE = 60;

    public static boolean compareChatTime(Timestamp time1, Timestamp time2) {
        if (null == time1 || time2 == null) {
            return false;
        } else {
            // 60 * 3 * 1000 = 180000 ms. The result is true only when time1 is more than three
            // minutes after time2, so an earlier time1 gives false.
            return time1.getTime() - time2.getTime() > SECONDS_IN_MINUTE * 3 * 1000;
        }
    }

    public static String getConvertStringDate(Resources resources, Date date) {
        if (date == null) {
            return "";
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_YEAR);

        c.setTime(date);

        String result;
        // Example: a date from another calendar year gets the full date, the same day gets
        // "HH:mm", and the previous day of this year gets the localized yesterday text plus the
        // time. Any other date, including a later date this year, gets the full date.
        if (year != c.get(Calendar.YEAR)) {
            result = DateTools.format(date, "yyyy/MM/dd HH:mm");
        } else if (day == c.get(Calendar.DAY_OF_YEAR)) {
            result = DateTools.format(date, "HH:mm");
        } else if (day == c.get(Calendar.DAY_OF_YEAR) + 1) {
            result = resources.getString(R.string.hwmconf_yesterday) + " " + DateTools.format(date, "HH:mm");
        } else {
            result = DateTools.format(date, "yyyy/MM/dd HH:mm");
        }

        return result;
    }

    /**
     * A new formatter is built on each call.
     */
    public static synchronized String format(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern(pattern);
        return formatter.format(date);
    }
}
