/*
 * Reports facts about the running app's own package through its PackageManager: whether it shares
 * a signing certificate with the platform package "android", whether it carries the system flag,
 * and whether a given permission is requested in its manifest. The two app checks log their
 * outcome and return false for a null context. The manifest check goes through a private helper
 * that yields null when the package info cannot be read.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

import java.util.Arrays;
import java.util.List;

/**
 * SystemPermissionCheckUtil 系统权限检查工具类
 */
public class SystemPermissionCheckUtil {
    public static final String TAG = SystemPermissionCheckUtil.class.getSimpleName();

    public static boolean isSignatureApp(Context context) {
        boolean result = false;
        if (context == null) {
            HCLog.i(TAG, "Check is signature app : false");
            return result;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // checkSignatures returns zero or a positive value when both packages have matching
        // certificates or neither is signed, and a negative value on a mismatch or an unknown
        // package. So ">= 0" counts both of the first cases as a signature app.
        result = packageManager.checkSignatures(packageName, "android") >= 0;
        HCLog.i(TAG, "Check is signature app : " + result);
        return result;
    }

    public static boolean isSystemApp(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    // FLAG_SYSTEM is one bit in the flags mask, so a nonzero AND means the app
                    // sits in the system image.
                    boolean result = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    HCLog.i(TAG, "Check is system app : " + result);
                    return result;
                }
            } catch (PackageManager.NameNotFoundException e) {
                HCLog.i(TAG, e.toString());
            }
        }
        HCLog.i(TAG, "Check is system app : false");
        return false;
    }

    /**
     * 获取本地manifest中申请的权限列表
     *
     * @param context Context
     * @return List<String>
     */
    private static List<String> getManifestPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // If the app requests no permissions, requestedPermissions is null and the list cannot
            // be built. The exception is caught below, so the caller gets null instead.
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (Exception e) {
            HCLog.e(TAG, "fail to getManifestPermissions");
            return null;
        }
    }

    /**
     * 系统检测是否有某项权限
     *
     * @param context    context
     * @param permission permission
     * @return true or false
     */
    public static boolean hasPermissionInManifest(Context context, String permission) {
        List<String> permissionList = getManifestPermissions(context);
        // A null result means the package info could not be read, and an empty list means nothing
        // was requested. Both report the permission as absent.
        if (permissionList == null || permissionList.size() == 0) {
            return false;
        }
        return permissionList.contains(permission);
    }
}
