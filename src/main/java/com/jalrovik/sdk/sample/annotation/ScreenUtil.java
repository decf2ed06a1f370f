package com.jalrovik.sdk.sample.annotation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Screen size, system bar heights and the display cutout (notch).
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * getIdentifier gives 0 when the platform lacks the resource, and the height is then 0. This
     * is the system's dimension, not a measured bar.
     */
    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * True only for an activity whose window reports a display cutout (Android P and later).
     */
    public static boolean hasNotch(Context context) {
        return getCutout(context) != null;
    }

    /**
     * The height of the cutout at the top of the screen, 0 without one.
     */
    public static int getNotchHeight(Context context) {
        DisplayCutout cutout = getCutout(context);
        // Only the top inset counts, so a cutout on another edge gives 0.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    private static DisplayCutout getCutout(Context context) {
        // Below Android P, or for a non-Activity context, there is never a cutout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return null;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        // Null until the decor view is attached, so before then no notch is reported.
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    /**
     * A navigation bar takes room when the real display is larger than the area apps get.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        // The real metrics include the system bars; the plain ones cover only the app area.
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // On a 1080 x 2340 display where apps get 1080 x 2214 this is true; comparing width too
        // catches a bar on the side in landscape.
        return realMetrics.widthPixels > metrics.widthPixels || realMetrics.heightPixels > metrics.heightPixels;
    }
}
