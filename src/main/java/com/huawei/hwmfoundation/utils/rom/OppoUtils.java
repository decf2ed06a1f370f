/*
 * Checks the overlay permission with the shared RomUtils check. Opens the security center's
 * floating window list by explicit component, falling back to the app's settings page when that
 * activity is missing.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * ColorOS overlay permission.
 */
public class OppoUtils {
    private OppoUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkFloatWindowOp(context);
    }

    /**
     * Opens the security center's floating window list.
     */
    public static void applyOppoPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
        RomUtils.startSettingsPage(context, intent);
    }
}
