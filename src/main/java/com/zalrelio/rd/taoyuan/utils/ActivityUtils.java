/*
 * Keeps the open screens in a static list in the order they were added, so the last one is the top
 * screen. It can also finish every screen at once.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first; BaseActivity adds and removes itself.
 */
public class ActivityUtils {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static Activity getTopActivity() {
        // Returns null when no screen is registered.
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static void removeAllActivity() {
        // Loops over a copy so that changes to sActivities during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }
}
