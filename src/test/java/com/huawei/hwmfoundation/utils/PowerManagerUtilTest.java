/*
 * Checks PowerManagerUtil's push wakeup against Robolectric's shadow keyguard. After
 * wakeupAndUnlock, a keyguard lock reads as disabled, and after releaseLock it reads as enabled
 * again. The unlock is also checked with power save mode on. The @After releaseLock keeps a
 * keyguard left disabled by one test from carrying into the next.
 */
package com.huawei.hwmfoundation.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Waking and unlocking for a push message, then releasing, leaves the keyguard as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerManagerUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void release() {
        PowerManagerUtil.releaseLock();
    }

    @Test
    public void releaseReenablesTheKeyguardTheWakeupDisabled() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        PowerManagerUtil.wakeupAndUnlock(context);
        // A new lock is made here only to read the keyguard's enabled state through its shadow.
        assertFalse(shadowOf(keyguardManager.newKeyguardLock("check")).isEnabled());

        PowerManagerUtil.releaseLock();
        assertTrue(shadowOf(keyguardManager.newKeyguardLock("check")).isEnabled());
    }

    @Test
    public void wakeupInPowerSaveModeStillUnlocks() {
        // Power save mode is switched on in the shadow power manager before the wakeup, so the
        // unlock is checked with that mode active.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        PowerManagerUtil.wakeupAndUnlock(context);

        assertFalse(shadowOf(keyguardManager.newKeyguardLock("check")).isEnabled());
    }
}
