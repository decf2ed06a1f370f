// Stands in for the Bugly crash-reporting SDK (com.tencent.bugly): there is no reporting service
// here, so crashes stay with the app's own CrashHandler and the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // Only logs in debug; Bugly itself installs a crash handler and uploads reports.
        if (isDebug) Log.d(TAG, "crash reporting for " + appId + " stays on the device");
    }
}
