package com.huawei.hwmfoundation.utils.rom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * MIUI: its version, the overlay permission and the "show pop-ups from background" permission.
 */
public class MiuiUtils {
    /**
     * MIUI's own app op for starting activities from the background.
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    private MiuiUtils() {
    }

    /**
     * The MIUI version number ("V12" gives 12), -1 when not MIUI.
     */
    public static int getMiuiVersion() {
        String version = RomUtils.getSystemProperty("ro.miui.ui.version.name");
        if (TextUtils.isEmpty(version)) {
            return -1;
        }
        try {
            // Every non-digit is dropped, so "V12" gives 12. No digits, or too many for an int,
            // give -1.
            return Integer.parseInt(version.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkFloatWindowOp(context);
    }

    public static boolean checkBackgroundPopUpWinPermission(Context context) {
        // checkOp reports false when the op is refused or can't be asked.
        return RomUtils.checkOp(context, OP_BACKGROUND_START_ACTIVITY);
    }

    /**
     * Opens MIUI's permission editor of this app.
     */
    public static void applyMiuiPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // The extra names the package whose permissions the editor shows.
        intent.putExtra("extra_pkgname", context.getPackageName());
        RomUtils.startSettingsPage(context, intent);
    }
}
