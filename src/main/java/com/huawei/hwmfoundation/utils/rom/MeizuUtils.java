/*
 * Checks the overlay app op directly on every Android version. Opens the vendor's per-app security
 * page for this package, with the app settings page as the fallback.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Flyme overlay permission.
 */
public class MeizuUtils {
    private MeizuUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkOp(context, RomUtils.OP_SYSTEM_ALERT_WINDOW);
    }

    /**
     * Opens Flyme's security page of this app.
     */
    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        RomUtils.startSettingsPage(context, intent);
    }
}
