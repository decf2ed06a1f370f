package com.zalrelio.rd.taoyuan.utils;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyUtils {

    /**
     * Starts crash reporting under the app's Bugly id; debug builds report in debug mode.
     */
    public static void init(Application application) {
        // Whether it runs in debug mode comes from Constant.DEBUG.
        CrashReport.initCrashReport(application, Constant.BUGLY_ID, Constant.DEBUG);
    }
}
