package com.huawei.clpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Permission checks used before a request.
 */
public class CLPermissionUtils {
    private static final String TAG = "CLPermissionUtils";

    private CLPermissionUtils() {
    }

    /**
     * Logs each requested permission the manifest doesn't declare: the system denies those without
     * asking.
     */
    public static void checkPermissions(Activity activity, List<String> permissions) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> declared;
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none. The empty list then
            // logs every requested permission.
            declared = info.requestedPermissions == null
                    ? Arrays.<String>asList() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // This method only logs; it never blocks the request.
            Log.e(TAG, "package info not found");
            return;
        }
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                Log.e(TAG, "permission not declared in manifest: " + permission);
            }
        }
    }

    /**
     * Whether the app may install packages from unknown sources (always so below Android 8).
     */
    public static boolean isHasInstallPermission(Context context) {
        // Before Android 8, unknown-source installs are a device-wide setting, not an app
        // permission, so true is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        // Also false when the manifest lacks REQUEST_INSTALL_PACKAGES.
        return context.getPackageManager().canRequestPackageInstalls();
    }
}
