/*
 * Checks whether the app's own process is the one currently in front, and whether the keyguard is
 * restricting input. checkActivity compares the context's package name with the process name found
 * by getCurrentPkgName. That method scans running processes for one marked IMPORTANCE_FOREGROUND
 * whose processState, read by reflection, equals START_TASK_TO_FRONT. If no such process is found
 * or the field cannot be looked up, checkActivity returns false.
 */
package com.huawei.hwmfoundation.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Utilities for Anti Clickjacking
 */
public class AntiHijackingUtil {

    static final String TAG = AntiHijackingUtil.class.getSimpleName();

    /**
     * 检查顶层窗口是否是自己的窗口
     */
    public static boolean checkActivity(Context context) {
        if (context == null) {
            return false;
        }

        String runningActivityPackageName = getCurrentPkgName(context);
        if (runningActivityPackageName != null) {
            return runningActivityPackageName.equals(context.getPackageName());
        }
        return false;
    }

    /**
     * 获取当前屏幕上最上层应用的包名
     */
    private static String getCurrentPkgName(Context context) {
        ActivityManager.RunningAppProcessInfo currentInfo = null;
        Field field = null;
        // The value that processState must equal; foreground processes in any other state are
        // skipped.
        int START_TASK_TO_FRONT = 2;
        String pkgName = null;
        try {
            // processState is looked up by reflection rather than read directly; if the lookup
            // fails the method returns an empty string, which does not match the context's package
            // name.
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (NoSuchFieldException e) {
            HCLog.e(TAG, "getDeclaredField error " + e);
        }
        if (field == null) {
            HCLog.e(TAG, "field is wrong ");
            return "";
        }
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (int i=0; i < appProcesses.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = appProcesses.get(i);
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state = null;
                try {
                    state = field.getInt(appProcessInfo);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    HCLog.e(TAG, "[getCurrentPkgName]: " + e.toString());
                }
                // The first process that is both foreground and in that state is taken, and the
                // scan stops there.
                if (state != null && state == START_TASK_TO_FRONT) {
                    currentInfo = appProcessInfo;
                    break;
                }
            }
        }
        if (currentInfo != null) {
            pkgName = currentInfo.processName;
        } else {
            HCLog.e(TAG, "currentInfo is null");
        }
        // Null when no process matched; checkActivity treats that as the app not being in front.
        return pkgName;
    }

    /**
     * 检测屏幕状态
     *
     * @return true 处于锁屏状态
     */
    public static boolean isReflectScreen(final Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is in restricted input mode, that is, while the screen is
        // locked.
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }
}
