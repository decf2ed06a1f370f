/*
 * Holds one shared, lazily created set of time-zone tables: two maps keyed by position, a list of
 * zone names and a list of hour offsets. Only the offsets are filled here, in ascending order from
 * -12 to 13, with repeated values. Nothing in this class adds to the maps or the name list. The
 * getters return these live collections, and isEmpty reports whether any of them is still empty.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeZoneCap {
    private static final String TAG = TimeZoneCap.class.getSimpleName();

    private static volatile TimeZoneCap instance;

    private Map<Integer, String> mPos2Zone;

    private Map<Integer, String> mPos2Name;

    private List<String> timezoneNames;

    private List<Double> timeOffset;

    private TimeZoneCap() {
        mPos2Zone = new HashMap<>();
        mPos2Name = new HashMap<>();
        timezoneNames = new ArrayList<>();
        // 定义时区,时差
        timeOffset = Arrays.asList(-12.00, -11.00, -10.00, -9.00, -8.00, -7.00, -7.00, -6.00, -6.00, -6.00, -6.00, -5.00, -5.00, -5.00, -4.00, -4.00, -4.00, -3.50, -3.00, -3.00, -3.00, -2.00, -1.00, -1.00, 0.00, 0.00, 1.00, 1.00, 1.00, 1.00, 1.00, 2.00, 2.00, 2.00, 2.00, 2.00, 2.00, 3.00, 3.00, 3.00, 3.00, 3.50, 4.00, 4.00, 4.50, 5.00, 5.00, 5.50, 5.75, 6.00, 6.00, 6.00, 6.50, 7.00, 7.00, 8.00, 8.00, 8.00, 8.00, 9.00, 9.00, 9.00, 9.50, 9.50, 10.00, 10.00, 10.00, 10.00, 11.00, 11.00, 12.00, 12.00, 13.00);

        HCLog.i(TAG, "TimeZoneCap");
    }

    /**
     * The whole method is synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized TimeZoneCap getInstance() {
        if (instance == null) {
            instance = new TimeZoneCap();
        }
        return instance;
    }

    /**
     * timeOffset is not checked: it is filled in the constructor and never reassigned, so it never
     * reports empty.
     */
    public boolean isEmpty() {
        return mPos2Name.isEmpty() || mPos2Zone.isEmpty() || timezoneNames.isEmpty();
    }

    public Map<Integer, String> getmPos2Zone() {
        return mPos2Zone;
    }

    public Map<Integer, String> getmPos2Name() {
        return mPos2Name;
    }

    public List<String> getTimezoneNames() {
        return timezoneNames;
    }

    public List<Double> getTimeOffset() {
        return timeOffset;
    }
}
