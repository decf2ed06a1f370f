package com.huawei.hwmfoundation.utils.rom;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells the vendor ROM apart (MIUI, EMUI, Flyme, Funtouch, ColorOS) from build values and
 * system properties, and holds the app-ops check the ROM helpers share.
 */
public class RomUtils {
    private static final String TAG = "RomUtils";

    /**
     * AppOpsManager.OP_SYSTEM_ALERT_WINDOW
     */
    static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private RomUtils() {
    }

    public static boolean checkIsMiuiRom() {
        // getSystemProperty gives "" on failure, so an unreadable property reads as not MIUI.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean checkIsHuaweiRom() {
        // Locale.ENGLISH keeps case mapping independent of the default locale (for example, the
        // Turkish dotless i).
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase(Locale.ENGLISH).contains("HUAWEI");
    }

    public static boolean checkIsMeizuRom() {
        // The property is preferred; Build.DISPLAY is used only when it is empty.
        String display = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(display)) {
            display = Build.DISPLAY;
        }
        return display != null && display.toLowerCase(Locale.ENGLISH).contains("flyme");
    }

    public static boolean checkIsVivoRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))
                || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean checkIsOppoRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase(Locale.ENGLISH).contains("OPPO");
    }

    /**
     * vivo's own system (Funtouch OS) below version 4.
     */
    public static boolean checkIsVivoRomLowerThanV4() {
        if (!checkIsVivoRom()) {
            return false;
        }
        String version = getSystemProperty("ro.vivo.os.version");
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        try {
            // "3.5" gives true and "4.0" false. A value like "4.0.1" doesn't parse and gives
            // false.
            return Double.parseDouble(version) < 4.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A system property ("" when unset or unreadable).
     */
    @SuppressLint("PrivateApi")
    static String getSystemProperty(String key) {
        try {
            // SystemProperties is hidden, so it is reached by reflection. RuntimeException is
            // caught too, so any failure gives "".
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            HCLog.e(TAG, "getSystemProperty failed: " + key);
            return "";
        }
    }

    /**
     * Whether the app op is allowed for this app (checkOp is hidden, so it is called by
     * reflection); false when it can't be asked.
     */
    static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, getCallingUid is this process's own uid.
            Object mode = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; MODE_DEFAULT and the denying modes read as false.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (ReflectiveOperationException | RuntimeException e) {
            HCLog.e(TAG, "checkOp failed: " + op);
            return false;
        }
    }

    /**
     * The overlay permission: the system setting from Android 6, else the app op.
     */
    static boolean checkFloatWindowOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
    }

    /**
     * Starts the vendor's page; when it isn't there, the app's system settings page.
     */
    static void startSettingsPage(Context context, Intent vendorIntent) {
        // NEW_TASK lets a non-activity context, such as the application one, start the page.
        vendorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(vendorIntent);
        } catch (ActivityNotFoundException | SecurityException e) {
            HCLog.e(TAG, "vendor permission page not found, open app settings");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This fallback isn't guarded, so an exception here reaches the caller.
            context.startActivity(intent);
        }
    }
}
