/*
 * Clears the fixed screen orientation of translucent or floating activities, on Android 8.0 (API
 * 26) only, by reflection into platform internals. isTranslucentOrFloating asks the platform's
 * hidden helper whether the activity's window theme is translucent or floating. Only when it
 * returns true does fixOrientation rewrite the activity's private ActivityInfo. Each checked
 * reflection failure is logged and leads to no change, so the activity keeps its declared
 * orientation.
 */
package com.huawei.hwmchat.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityOrientationUtil {
    private static final String TAG = ActivityOrientationUtil.class.getSimpleName();

    /**
     * Android 8.0 上透明或浮动主题的 activity，将屏幕方向重置为未指定
     */
    public static void resetOrientationByReflect(Activity activity) {
        // The SDK version is tested first, so the reflective check runs on no other version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
            fixOrientation(activity);
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    private static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            // This changes the ActivityInfo object that the activity itself holds, so the change
            // applies to this instance only.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (NoSuchFieldException e) {
            HCLog.e(TAG, "fixOrientation failed for NoSuchFieldException or IllegalAccessException");
        } catch (IllegalAccessException e) {
            HCLog.e(TAG, "fixOrientation failed for NoSuchFieldException or IllegalAccessException");
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    private static boolean isTranslucentOrFloating(Activity activity) {
        boolean result = false;
        try {
            Field field = Class.forName("com.android.internal.R$styleable").getDeclaredField("Window");
            field.setAccessible(true);
            // The field is static, hence get(null). The array lists the window attribute ids that
            // are resolved against the activity's theme.
            int[] windowResField = (int[]) field.get(null);
            TypedArray typedArray = activity.obtainStyledAttributes(windowResField);
            Method method = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            // The hidden method is static, so it is invoked with a null receiver.
            result = (boolean) method.invoke(null, typedArray);
        } catch (IllegalAccessException e) {
            HCLog.e(TAG, " get isTranslucentOrFloating failed for IllegalAccessException");
        } catch (InvocationTargetException e) {
            HCLog.e(TAG, " get isTranslucentOrFloating failed for InvocationTargetException");
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, " get isTranslucentOrFloating failed for ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            HCLog.e(TAG, " get isTranslucentOrFloating failed for NoSuchMethodException");
        } catch (NoSuchFieldException e) {
            HCLog.e(TAG, " get isTranslucentOrFloating failed for NoSuchFieldException");
        }
        return result;
    }
}
