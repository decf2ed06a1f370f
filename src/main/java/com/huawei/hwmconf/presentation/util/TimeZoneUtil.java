/*
 * Loads a language-specific list of time zones from a JSON asset once, when the lazily created
 * singleton is built, and answers lookups by list position: description, zone name, ID, and the
 * position of an ID. Positions are the shared key, and timezoneNames holds the descriptions in the
 * same order. The conversion methods resolve a position to a java.util.TimeZone by name and shift
 * timestamps by its offset.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmconf.presentation.model.TimeZoneInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtil {

    private static final String TAG = TimeZoneUtil.class.getSimpleName();

    public static final String USG_TIME_ZONE_FILE_NAME = "hwmconf_usg_timezone.json";

    public static final String USG_TIME_ZONE_ZH_FILE_NAME = "hwmconf_usg_timezone_zh_rcn.json";

    private List<String> timezoneNames = new ArrayList<>();

    private static volatile TimeZoneUtil instance;

    /**
     * Hour offsets from UTC read by getDefaultTimeZonePos, whose index is returned as a position.
     * Values repeat, so indexOf yields the first entry with a matching offset.
     */
    private List<Double> timeOffset = Arrays.asList(0.0, 0.0, 1.0, 1.0, 1.0, 1.0, 1.0, 2.0,
        2.0, 2.0, 2.0, 2.0, 2.0, 3.0, 3.0, 3.0, 3.0, 4.0, 4.0,
        4.5, 5.0, 5.0, 5.5, 5.5, 5.75, 6.0, 6.0, 6.5, 7.0, 7.0,
        8.0, 8.0, 8.0, 8.0, 8.0, 9.0, 9.0, 9.0, 9.5, 9.5, 10.0,
        10.0, 10.0, 10.0, 10.0, 11.0, 12.0, 12.0, 12.0, 13.0,
        -1.0, -1.0, -2.0, -3.0, -3.0, -3.0, -3.5, -4.0, -4.0,
        -4.0, -5.0, -5.0, -5.0, -6.0, -6.0, -6.0, -6.0,
        -7.0, -7.0, -8.0, -9.0, -10.0, -11.0, -12.0);

    private List<TimeZoneInfo> timeZoneInfoList = new ArrayList<>();

    public static TimeZoneUtil getInstance() {
        if (instance == null) {
            synchronized (TimeZoneUtil.class) {
                if (instance == null) {
                    instance = new TimeZoneUtil();
                }
            }
        }
        return instance;
    }

    private TimeZoneUtil() {
        initTimeZoneData();
    }

    private void initTimeZoneData() {
        String language = LanguageUtil.getSelectedLanguage(Utils.getApp());
        String timeZoneFileName;
        // Simplified Chinese (zh-CN) and any unlisted language get the Chinese file; only en-US
        // selects the English one.
        if (language.equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag())) {
            timeZoneFileName = USG_TIME_ZONE_ZH_FILE_NAME;
        } else if (language.equals(Locale.US.toLanguageTag())) {
            timeZoneFileName = USG_TIME_ZONE_FILE_NAME;
        } else {
            timeZoneFileName = USG_TIME_ZONE_ZH_FILE_NAME;
        }

        try (InputStream in = Utils.getResContext().getResources().getAssets().open(timeZoneFileName)) {
            timeZoneInfoList = GsonUtil.fromJson(new InputStreamReader(in),
                new TypeToken<List<TimeZoneInfo>>(){}.getType());

            // On a parse failure the list becomes null and the names stay empty, which is why the
            // position getters check for null. On IOException the list stays the initial empty
            // list.
            if (timeZoneInfoList == null) {
                HCLog.e(TAG, "parse time zone json file failed!");
                return;
            }

            for (TimeZoneInfo timeZoneInfo : timeZoneInfoList) {
                timezoneNames.add(timeZoneInfo.getTimeZoneDesc());
            }

        } catch (IOException exception) {
            HCLog.e(TAG, exception.toString());
        }
    }

    public String getTimeZoneDesByPos(int pos) {
        if (timeZoneInfoList == null || pos < 0 || pos >= timeZoneInfoList.size()) {
            return "";
        } else {
            return timeZoneInfoList.get(pos).getTimeZoneDesc();
        }
    }

    public String getTimeZoneByPos(int pos) {
        if (timeZoneInfoList == null || pos < 0 || pos >= timeZoneInfoList.size()) {
            return "";
        } else {
            return timeZoneInfoList.get(pos).getTimeZone();
        }
    }

    public String getTimeZoneNameByPos(int pos) {
        if (timeZoneInfoList == null || pos < 0 || pos >= timeZoneInfoList.size()) {
            return "";
        } else {
            return timeZoneInfoList.get(pos).getTimeZoneName();
        }
    }

    /**
     * The stored ID must be a numeric string, or parseInt throws NumberFormatException; -1 marks a
     * position out of range.
     */
    public int getTimeZoneIdByPos(int pos) {
        if (timeZoneInfoList == null || pos < 0 || pos >= timeZoneInfoList.size()) {
            return -1;
        } else {
            return Integer.parseInt(timeZoneInfoList.get(pos).getTimeZoneID());
        }
    }

    /**
     * Returns 0 both for an empty id and when no entry matches, so position 0 doubles as the
     * fallback choice.
     */
    public int getTimeZonePosById(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        for (int i = 0; i < timeZoneInfoList.size(); ++i) {
            if (timeZoneInfoList.get(i) == null) {
                continue;
            }

            if (timeZoneInfoList.get(i).getTimeZoneID().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    public int getDefaultTimeZonePos() {
        // 计算当前时间与0时区的时差
        double timeDiff = -new Date().getTimezoneOffset() / 60.0;
        return timeOffset.indexOf(timeDiff);
    }

    public List<String> getTimezoneNames() {
        return timezoneNames;
    }

    /**
     * 将UTC转换为对应目标时区的时间戳
     * @param utcTime UTC时间戳
     * @param pos 目标时区的指针
     * @return 对应时区的时间戳
     */
    public long convertUTCToTargetTimeZone(long utcTime, int pos) {
        String tzFromPickerStr = TimeZoneUtil.getInstance().getTimeZoneNameByPos(pos);
        TimeZone tzFromPicker = TimeZone.getTimeZone(tzFromPickerStr);
        // utcTime is in seconds: it is scaled to milliseconds for getOffset, and the millisecond
        // offset is scaled back. A zone at +8h maps 0 to 28800; an unknown or empty name resolves
        // to GMT and adds 0.
        return (utcTime + tzFromPicker.getOffset(utcTime * 1000L) / 1000);
    }

    public long convertTargetTimeZoneToUTC(long targetTime, int pos) {
        String tzFromPickerStr = TimeZoneUtil.getInstance().getTimeZoneNameByPos(pos);
        TimeZone tzFromPicker = TimeZone.getTimeZone(tzFromPickerStr);
        // Evaluating the offset at the local time minus the raw offset approximates the UTC
        // instant, so the DST rule in force then is used. At +8h without DST, 28800 maps back to
        // 0.
        return (targetTime - tzFromPicker.getOffset(targetTime * 1000L - tzFromPicker.getRawOffset()) / 1000);
    }

    public long getTimeInTargetTimeZone(int pos) {
        TimeZone toTimeZone = TimeZone.getTimeZone(TimeZoneUtil.getInstance().getTimeZoneNameByPos(pos));
        TimeZone fromTimeZone = TimeZone.getDefault();
        // Result is in milliseconds: the device's current offset is taken off and the target's
        // added, so a UTC+8 device with a UTC target gives now minus 28800000.
        return new Date().getTime() - fromTimeZone.getOffset(System.currentTimeMillis()) +
            toTimeZone.getOffset(System.currentTimeMillis());
    }
}
