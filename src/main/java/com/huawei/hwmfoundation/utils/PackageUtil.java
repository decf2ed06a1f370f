/*
 * Compares the installed package's versionCode and versionName with the pair last stored by
 * updateVersion. Callers check isNewVersion and then call updateVersion to record the current
 * version; until that second call, every start keeps reporting new.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

/**
 * Tells whether the app version changed since the last start (the version seen last is kept in
 * the "SP_VERSION" preferences).
 */
public class PackageUtil {
    private static final String TAG = "PackageUtil";
    private static final String SP_VERSION = "SP_VERSION";
    private static final String KEY_VERSION_CODE = "VERSION_CODE";
    private static final String KEY_VERSION_NAME = "VERSION_NAME";

    private PackageUtil() {
    }

    public static boolean isNewVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            // When package info can't be read, the version is treated as new.
            return true;
        }
        // With nothing saved yet, the defaults -1 and "" are compared, so the first run normally
        // reports new.
        int savedCode = PreferenceUtils.read(SP_VERSION, KEY_VERSION_CODE, -1, context);
        String savedName = PreferenceUtils.read(SP_VERSION, KEY_VERSION_NAME, "", context);
        // String.valueOf turns a null versionName into "null", the same text updateVersion stores,
        // so a null name compares equal across starts.
        return savedCode != info.versionCode || !savedName.equals(String.valueOf(info.versionName));
    }

    public static void updateVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return;
        }
        PreferenceUtils.save(SP_VERSION, KEY_VERSION_CODE, info.versionCode, context);
        PreferenceUtils.save(SP_VERSION, KEY_VERSION_NAME, String.valueOf(info.versionName), context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "package info not found");
            return null;
        }
    }
}
