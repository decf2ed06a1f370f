/*
 * Holds the process-wide Application in a static field so that code without a Context, such as the
 * USGConfigCache lookup in MenuVisibleUtil, can still reach it. init or setApplication must run
 * before getApp, or it returns null. getResContext prefers the current Activity from
 * HCActivityManager and falls back to the Application.
 */
package com.huawei.hwmconf.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

public final class Utils {
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    private static final String TAG = Utils.class.getSimpleName();
    private static Application sApplication;

    public static void init(Context context) {
        if (context == null) {
            HCLog.e(TAG, "context is null");
            return;
        }
        // Stores the application context rather than the Context that was passed in, so an
        // Activity given to init is not kept.
        sApplication = (Application) context.getApplicationContext();
    }

    /**
     * no context scene use this to get application instance.
     * @return application context.
     */
    public static Application getApp() {
        return sApplication;
    }
    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Context getResContext() {
        Activity activity = HCActivityManager.getInstance().getCurActivity() ;
        if (activity != null) {
            return activity;
        }

        HCLog.i(TAG, "getResContext get cur Activity null");
        return getApp();
    }
}
