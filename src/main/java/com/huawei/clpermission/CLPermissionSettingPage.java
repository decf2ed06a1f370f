/*
 * Opens this app's details page in system settings and, if no activity handles that intent, falls
 * back to the general settings screen.
 */
package com.huawei.clpermission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * Opens the system settings page of this app, where the user can grant denied permissions.
 */
public class CLPermissionSettingPage {
    private static final String TAG = "CLPermissionSettingPage";

    private CLPermissionSettingPage() {
    }

    /**
     * isAddFlagNewTask must be true when context is not an Activity, since Android needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity from other contexts.
     */
    public static void start(Context context, boolean isAddFlagNewTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (isAddFlagNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "app settings page not found, open settings");
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            if (isAddFlagNewTask) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // This second start has no catch, so an ActivityNotFoundException here reaches the
            // caller.
            context.startActivity(settings);
        }
    }
}
