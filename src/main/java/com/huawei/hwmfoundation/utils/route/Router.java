/*
 * Turns route URLs into activity launches. RouterMap resolves a URL to an activity class name, and
 * an explicit intent to that class is started from the top of HCActivityManager's main stack. In
 * openUrl, query parameters become string extras, "flag=clearTop" or the clear-top entry point
 * adds clear-top flags, and a positive "requestCode" parameter switches to startActivityForResult.
 * An optional serializable extra can also be attached. Nothing is launched when there is no
 * current activity or the URL maps to no class name, and lookup or launch failures are only
 * logged.
 */
package com.huawei.hwmfoundation.utils.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.URLUtils;

import java.io.Serializable;
import java.util.Map;

public class Router {
    private static final String TAG = Router.class.getSimpleName();

    public static final String GALAXY_SCHEMA_PREFIX = "cloudlink://hwmeeting/galaxy?requestUrl=";

    /**
     * Launches from the main-stack top and silently does nothing when no activity is tracked.
     */
    public static void openUrl(String url) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity != null) {
            openUrl(activity, url, false, "", null);
        }
    }

    /**
     * The object is attached under key only when obj is non-null and key is non-empty.
     */
    public static void openUrlWithParam(String url, String key, Serializable obj) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity != null) {
            openUrl(activity, url, false, key, obj);
        }
    }

    /**
     * Opens the activity mapped to the URL in a new, cleared task.
     *
     * @param url route URL
     */
    public static void openUrlRestart(String url) {
        // Unlike openUrl, this path adds no query extras, data URI or package restriction.
        // NEW_TASK with CLEAR_TASK replaces the whole task with the target.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            return;
        }
        try {
            String activityName = RouterMap.getInstance().getActivityPackageName(url);
            Foundation.getJavaLoggerHandler().i(TAG, "activity Name : " + activityName);
            if (TextUtils.isEmpty(activityName)) {
                return;
            }
            // Class.forName throws ClassNotFoundException when the mapped name has no class, and
            // the catch below only logs it.
            Intent intent = new Intent(activity, Class.forName(activityName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | ClassNotFoundException e) {
            Foundation.getJavaLoggerHandler().e(TAG, "openUrlRestart failed " + e.toString());
        }
    }

    /**
     * Opens the activity mapped to the URL, clearing the activities above it.
     *
     * @param url route URL
     */
    public static void openUrlClearTop(String url) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity != null) {
            openUrl(activity, url, true, "", null);
        }
    }

    /**
     * Shared by every launch method except openUrlRestart.
     */
    private static void openUrl(Activity activity, String url, boolean clearTop, String key, Serializable obj) {
        if (activity == null) {
            return;
        }
        try {
            String activityName = RouterMap.getInstance().getActivityPackageName(url);
            Foundation.getJavaLoggerHandler().i(TAG, "activity Name : " + activityName);
            if (TextUtils.isEmpty(activityName)) {
                return;
            }
            Intent intent = new Intent(activity, Class.forName(activityName));
            // Limits the launch to the app's own package.
            intent.setPackage(activity.getPackageName());
            // URL query parameters are passed to the target activity as string extras
            Map<String, String> map = URLUtils.getParams(url);
            // Stays 0 unless a valid positive "requestCode" parameter is present; 0 selects a
            // plain startActivity.
            int requestCode  = 0;
            boolean isClearTop = false;
            if (map != null && !map.isEmpty()) {
                Bundle bundle = new Bundle();
                for (String key1 : map.keySet()) {
                    bundle.putString(key1, map.get(key1));
                    // For example, "...?flag=clearTop" sets isClearTop, and "flag" is still passed
                    // on as an extra like any other parameter.
                    if ("flag".equals(key1) && "clearTop".equals(map.get(key1))) {
                        isClearTop = true;
                    }
                }
                intent.putExtras(bundle);

                if (map.containsKey("requestCode")) {
                    try {
                        // A non-numeric value such as "abc" throws, is logged, and leaves
                        // requestCode at 0. A negative number parses but still leads to a plain
                        // start.
                        requestCode = Integer.valueOf(map.get("requestCode"));
                    } catch (Exception e) {
                        Foundation.getJavaLoggerHandler().e(TAG,"openUrl requestCode is not int");
                    }
                }
            }
            // The full URL is also attached as the intent data.
            intent.setData(Uri.parse(url));

            if (clearTop || isClearTop) {
                // setFlags replaces any flags already on the intent with NO_ANIMATION before
                // CLEAR_TOP is added.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            startActivity(requestCode, activity, intent, key, obj);
        } catch (ActivityNotFoundException | ClassNotFoundException e) {
            Foundation.getJavaLoggerHandler().e(TAG, "openUrl failed " + e.toString());
        }
    }

    private static void startActivity(int requestCode, Activity activity, Intent intent,
                                      String key, Serializable obj) {
        if (activity == null) {
            return;
        }
        if (obj != null && !TextUtils.isEmpty(key)) {
            intent.putExtra(key, obj);
        }
        // Only a strictly positive request code uses startActivityForResult, so a result comes
        // back to the launching activity.
        if(requestCode > 0){
            activity.startActivityForResult(intent,requestCode);
        }else{
            activity.startActivity(intent);
        }
    }
}
