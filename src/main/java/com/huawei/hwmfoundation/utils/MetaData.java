/*
 * Reads one string entry from this app's manifest meta-data. It returns null for a null context
 * and an empty string when the package lookup fails, the application has no metadata bundle, or
 * the key is missing.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

public class MetaData {

    private static final String TAG = MetaData.class.getSimpleName();

    /**
     * get meta data value
     */
    public static String getMetaDataValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String market = "";
            if (applicationInfo.metaData != null) {
                // Passing "" as the default makes a missing key return an empty string rather than
                // null.
                market = applicationInfo.metaData.getString(key, "");
            }
            return market;
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "[getMetaDataValue]: " + e.toString());
        }
        // Reached only after NameNotFoundException, which is logged and turned into an empty
        // string.
        return "";
    }

}
