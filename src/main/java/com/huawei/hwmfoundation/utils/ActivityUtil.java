/*
 * Reports whether any activity on the device can handle a given intent, and returns false for a
 * null context.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * 跳转和返回的工具类
 **/
public class ActivityUtil {

    private static final String TAG = ActivityUtil.class.getSimpleName();


    /**
     * 检测Intent是否可用
     *
     * @return 是否有可处理该Intent的Activity
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (context == null) {
            HCLog.e(TAG, "isIntentAvailable context is null ");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which
        // are the ones an implicit startActivity can reach; an empty list yields false.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

}
