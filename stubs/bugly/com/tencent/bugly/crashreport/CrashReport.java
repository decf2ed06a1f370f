// Stands in for Tencent Bugly's CrashReport (crash reporting service): nothing is sent anywhere;
// the start is only logged.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting stand-in started for " + appId + (isDebug ? " (debug)" : ""));
    }
}
