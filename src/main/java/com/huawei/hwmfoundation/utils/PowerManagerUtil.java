/*
 * Wakes the screen and lifts the keyguard, and undoes both in releaseLock. A static initializer
 * finds PowerManager's setPowerSaveMode and isPowerSaveMode by reflection once. wakeupAndUnlock
 * then either takes a bright wake lock or, on other system versions, turns power save mode off
 * through those methods. The wake lock and keyguard lock sit in static fields shared by both
 * synchronized entry points, so each wakeup first releases what the last one left held.
 */
package com.huawei.hwmfoundation.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wakes the device and unlocks the keyguard, e.g. when a push message arrives;
 * turns off power save mode through reflection where no wake lock is used.
 */
public class PowerManagerUtil {
    private static final String TAG = PowerManagerUtil.class.getSimpleName();

    /**
     * Stay null when the scan finds no method of that name.
     */
    private static Method setPowerSaveModeMethod;
    private static Method isPowerSaveModeMethod;

    private static PowerManager.WakeLock pushWakeLock = null;
    private static KeyguardManager.KeyguardLock keyguardLock = null;

    public PowerManagerUtil() {
    }

    static {
        // Names are matched ignoring case; if several declared methods match, the last in
        // getDeclaredMethods order is kept.
        try {
            Class<?> clazz = Class.forName("android.os.PowerManager");
            Method[] declaredMethos = clazz.getDeclaredMethods();
            for (Method method : declaredMethos) {
                if (method.getName().equalsIgnoreCase("setPowerSaveMode")) {
                    HCLog.i(TAG, "get setPowerSaveMode method.");
                    setPowerSaveModeMethod = method;
                } else if (method.getName().equalsIgnoreCase("isPowerSaveMode")) {
                    HCLog.i(TAG, "get isPowerSaveModeMethod method.");
                    isPowerSaveModeMethod = method;
                }
            }
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, "PowerManagerUtil init failed:" + e.toString());
        }
    }

    private static void setPowerSaveMode(PowerManager pm, boolean mode) {
        // Newer systems have no setPowerSaveMode to find; power save mode is then left as it is.
        if (pm != null && setPowerSaveModeMethod != null) {
            try {
                // Called with one boxed boolean; the result is only logged, so a failed switch is
                // not reported to the caller.
                Boolean result = (Boolean) setPowerSaveModeMethod.invoke(pm, new Object[]{Boolean.valueOf(mode)});
                HCLog.i(TAG, "invoke setPowerSaveMode result: " + result);
            } catch (IllegalAccessException | InvocationTargetException e) {
                HCLog.e(TAG, "invoke setPowerSaveMode failed:" + e.toString());
            }
        }

    }

    private static boolean isPowerSaveMode(PowerManager pm) {
        boolean ret = false;
        if (pm != null) {
            try {
                // A reflection failure is logged and falls through to false, so power save mode is
                // then left as it is.
                Boolean result = (Boolean) isPowerSaveModeMethod.invoke(pm, new Object[0]);
                HCLog.i(TAG, "invoke isPowerSaveMode result: " + result);
                return result.booleanValue();
            } catch (IllegalAccessException | InvocationTargetException e) {
                HCLog.e(TAG, "invoke isPowerSaveMode failed:" + e.toString());
            }
        }

        return ret;
    }


    public static synchronized void wakeupAndUnlock(Context context) {
        if (context == null) {
            return;
        }
        // Releasing first drops the locks from an earlier call, so a second wakeup never holds two
        // of either.
        releaseLock();

        if (pushWakeLock == null) {
            HCLog.i(TAG, "wakeupAndUnlock");
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A wake lock is used only when DeviceUtil reports the version as exactly "10"; every
            // other value takes the power save branch.
            if (DeviceUtil.getSystemVersion().equals("10")) {
                if (null != pm) {
                    pushWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                    PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            TAG);
                    // The timeout is in milliseconds: 600000 ms is ten minutes, after which the
                    // system frees the lock even if releaseLock is never called.
                    pushWakeLock.acquire(600000L);
                }
            } else {
                if (isPowerSaveMode(pm)) {
                    setPowerSaveMode(pm, false);
                }
            }

            KeyguardManager keyguardManager = ((KeyguardManager) context.
                    getSystemService(Context.KEYGUARD_SERVICE));
            if (null != keyguardManager) {
                // Disabled on both branches; releaseLock re-enables it.
                keyguardLock = keyguardManager.newKeyguardLock("unLock");
                keyguardLock.disableKeyguard();
            }
        }
    }

    /**
     * Each field is checked for null and reset afterwards, so calling this with nothing held does
     * nothing.
     */
    public static synchronized void releaseLock() {
        HCLog.i(TAG, "releaseLock " + pushWakeLock);
        if (pushWakeLock != null) {
            pushWakeLock.setReferenceCounted(false);               //关闭引用计数，以避免wakeLock使用多次后，僵尸锁无法释放
            if (pushWakeLock.isHeld()) {
                pushWakeLock.release();
            }
            pushWakeLock = null;
        }
        if (null != keyguardLock) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }
}
