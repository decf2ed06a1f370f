/*
 * Reads total RAM through ActivityManager and the core count from the runtime. It maps the pair
 * onto one of three level codes, logs inputs and result, and keeps no state between calls.
 */
package com.huawei.hwmfoundation.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.hwmlogger.HCLog;

/**
 * Rates the device from its memory and CPU cores: 0 low, 1 middle, 2 high (the codes of
 * hwmsdk.enums.DevicePerformanceLevel).
 */
public class DevicePerformanceLevelUtil {
    private static final String TAG = "DevicePerformanceLevelUtil";

    private static final int LEVEL_LOW = 0;
    private static final int LEVEL_MIDDLE = 1;
    private static final int LEVEL_HIGH = 2;

    private static final long GB = 1024L * 1024L * 1024L;

    private DevicePerformanceLevelUtil() {
    }

    public static int judgeDevicePerformanceLevel(Context context) {
        long totalMem = 0;
        // When the service is unavailable, totalMem stays 0, which fails both memory checks and
        // gives the low level.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            totalMem = memoryInfo.totalMem;
        }
        int cores = Runtime.getRuntime().availableProcessors();
        int level;
        // High needs both 6 GB and 8 cores. Middle needs more than 3 GB and more than 4 cores, so
        // 8 GB with 4 cores is low.
        if (totalMem >= 6 * GB && cores >= 8) {
            level = LEVEL_HIGH;
        } else if (totalMem > 3 * GB && cores > 4) {
            level = LEVEL_MIDDLE;
        } else {
            level = LEVEL_LOW;
        }
        HCLog.i(TAG, "totalMem: " + totalMem + " cores: " + cores + " level: " + level);
        return level;
    }
}
