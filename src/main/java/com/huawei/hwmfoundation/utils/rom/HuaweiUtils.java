/*
 * Checks the overlay permission through the shared RomUtils check. Opens the vendor system
 * manager's overlay page.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * EMUI overlay permission.
 */
public class HuaweiUtils {
    private HuaweiUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkFloatWindowOp(context);
    }

    /**
     * Opens the system manager's overlay page.
     */
    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        // If this activity can't be started, startSettingsPage opens the app's settings page
        // instead.
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        RomUtils.startSettingsPage(context, intent);
    }
}
