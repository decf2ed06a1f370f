/*
 * Static, stateless helpers for adapting the UI to the current device. One group classifies the
 * device from Build strings, the Configuration text and screen metrics. Another reads display
 * sizes, densities and system bar heights; each bar height tries a reflection lookup, then a
 * framework resource, then a fixed dp default. A third group toggles window flags in add/clear
 * pairs: setKeepScreenOn with releaseScreenOn, and setFrontToLock with releaseFrontToLock. The
 * rest place views into containers and map display rotation to camera and activity orientation
 * values. The class holds only constants, so calls may come in any order.
 */
package com.huawei.hwmfoundation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class LayoutUtil {
    private static final String TAG = LayoutUtil.class.getSimpleName();

    /**
     * Fallback navigation bar height in dp, used by getNavigationBarHeightByResource only when the
     * framework dimen is missing or not positive.
     */
    private static final int NAVIGATION_BAT_HEIGHT_DEFAULT_DP = 48;

    /**
     * Fallback status bar height in dp, used by getStatusBarHeightByResource only when the
     * framework dimen is missing or not positive.
     */
    private static final int STATUS_BAR_HEIGHT_DEFAULT_DP = 24;

    /**
     * Used only in getOrientation(int), where it is multiplied by Surface.ROTATION_0 (0), so it
     * never changes the result.
     */
    private static final int SENSOR_ANGLE = 10;

    /** 判断是否是 IPAD 或 huawei pad.
    @param context 上下文
    @return boolean 是否是IPAD 或 huawei pad */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        // Devices matched by isMatex always return false, and this test runs before the whitelist,
        // so a device matching both lists is still not a tablet.
        if (isMatex()) {
            return false;
        }
        if (checkWhitelist()) {
            HCLog.i(TAG, "isM6Pad return isTablet");
            return true;
        }
        // Masks screenLayout down to its size bucket; since the size constants grow with screen
        // size, both LARGE and XLARGE pass.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static boolean isMatexLargeScreen(Context context) {
        // Unlike isTablet, only the LARGE bucket matches, so XLARGE returns false; there is no
        // null check, so context must be non-null.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean checkWhitelist() {
        // A model-prefix whitelist that makes isTablet return true whatever the configured screen
        // size.
        return isM6Pad() || isMediaPad();
    }

    private static boolean isM6Pad() {
        return (Build.MODEL.startsWith("SCM-"));
    }

    private static boolean isMediaPad() {
        return (Build.MODEL.startsWith("MRX-"));
    }

    /** 判断是否是华为折叠屏Matex.
     @return boolean 是否是华为折叠屏Matex */
    public static boolean isMatex() {
        // True when either the device codename list or the model list matches; both lists also
        // require the manufacturer string, compared ignoring case.
        if (isMateXDevice()) {
            return true;
        }
        return isMateXModel();
    }

    /** 判断是否是华为折叠屏Matex.
     @return boolean 是否是华为折叠屏Matex */
    private static boolean isMateXDevice() {
        return ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
            && ("HWTAH".equalsIgnoreCase(Build.DEVICE)
            || "HWTAH-C".equalsIgnoreCase(Build.DEVICE)
            || "unknownRLI".equalsIgnoreCase(Build.DEVICE)
            || "unknownRHA".equalsIgnoreCase(Build.DEVICE)));
    }

    /** 判断是否是华为折叠屏Matex.
     @return boolean 是否是华为折叠屏Matex */
    private static boolean isMateXModel() {
        return ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
            && ("RHA-AN00".equalsIgnoreCase(Build.MODEL)
            || "RHA-AN00m".equalsIgnoreCase(Build.MODEL)
            || "TAH-N29".equalsIgnoreCase(Build.MODEL)
            || "TAH-N29m".equalsIgnoreCase(Build.MODEL)
            || "TAH-AN00".equalsIgnoreCase(Build.MODEL)
            || "TAH-AN00m".equalsIgnoreCase(Build.MODEL)));
    }

    /** 判断是否是华为平板.
     @return boolean 是否是华为平板 */
    public static boolean isMatePad() {
        // Matches the substring anywhere in the model, which is looser than the prefix test in
        // isMediaPad.
        return Build.MODEL.contains("MRX");
    }

    /** 是否使用虚拟屏分屏模式.
     @param context 上下文
     @return boolean */
    public static boolean isUsePcfreeform(Context context) {
        if (context == null) {
            return false;
        }
        // The windowing mode is found only by searching Configuration.toString() for a marker, so
        // the result depends on that text's format.
        String config = context.getResources().getConfiguration().toString();
        return !TextUtils.isEmpty(config) && config.contains("pc-freeform");
    }

    /** 是否使用悬浮屏分屏.
     @param context 上下文
     @return boolean */
    public static boolean isUseMagicWindow(Context context) {
        if (context == null) {
            return false;
        }
        String config = context.getResources().getConfiguration().toString();
        // Either of the two markers counts as a match.
        return !TextUtils.isEmpty(config)
            && (config.contains("hwMultiwindow-magic") || config.contains("hw-magic-windows"));
    }

    /** 是大屏.
    @param context 上下文
    @return boolean   是不是大屏 */
    public static boolean isTVScreen(Context context) {
        if (context == null) {
            return false;
        }
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // getMetrics excludes system decorations, so the diagonal is computed for the app-usable
        // area rather than the full panel.
        wm.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        int width = metric.widthPixels;
        float xdpi = metric.xdpi;
        float ydpi = metric.ydpi;
        HCLog.i(TAG, "height:" + height + " && width:" + width + " && xdpi:" + xdpi + " && ydpi:" + ydpi);
        //英寸
        double screenInches = Math.sqrt(Math.pow(width / xdpi, 2) + Math.pow(height / ydpi, 2));
        HCLog.i(TAG, "screen size: " + screenInches);
        // The cutoff is 12 inches inclusive; because physical dpi is used, it does not depend on
        // pixel density.
        if (screenInches >= 12.0) {
            return true;
        }
        return false;
    }

    /** 是不是智慧屏.
    @param context   上下文
    @return boolean   是不是智慧屏 */
    public static boolean isLargeScreen(Context context) {
        // Requires the large diagonal plus exact manufacturer and model strings; isTVScreen runs
        // first, so the metrics are logged even when the strings then fail.
        return isTVScreen(context) && "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER)
            && "IdeaHub".equalsIgnoreCase(android.os.Build.MODEL);
    }

    /** 获取终端类型
    @param context 上下文
    @return terminal type String*/
    public static String getTerminalType(Context context) {
        // Only devices passing isLargeScreen get the box value; every other device, including a
        // null context, gets the plain value.
        if (LayoutUtil.isLargeScreen(context)) {
            return "android_box";
        } else {
            return "android";
        }
    }

    /** 根据context获取屏幕的宽度.
     使用 getRealSize(point) 替换被废弃的 <code>Display.getWidth()</code> 方法
     @param context 上下文
     @return 屏幕宽度（单位是像素px）. */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // Uses the full size from getPoint, so on API 17+ the width includes the system bars; the
        // value follows the current rotation.
        Point point = getPoint(context);
        return point.x;
    }

    /** 根据context获取屏幕的高度.
     *  使用 getRealSize(point) 替换被废弃的 <code>Display.getHeight()</code> 方法
     @param context 上下文
     @return 屏幕高度（单位是像素px） */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Point point = getPoint(context);
        return point.y;
    }

    /** 根据context获取屏幕的尺寸.
     @param context 上下文
     @return Point 屏幕的尺寸 */
    private static Point getPoint(Context context) {
        // Always uses the application context's WindowManager and the default display, so the size
        // of a particular window or secondary display is not reflected.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // 使用 getRealSize(point) 替换被废弃的 Display.getWidth() 方法
        Point point = new Point();
        // getRealSize (API 17+) includes the system bar area, while the older getSize excludes it,
        // so the same device can report different sizes on different API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    /** 根据context获取屏幕的密度.
     @return 当前应用的DisplayMetrics的density */
    public static float getScreenDensity() {
        // Reads the system Resources, not an app context, so any density override in the app's own
        // resources is not reflected.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** 根据context获取屏幕的密度像素.
     @return 当前应用的DisplayMetrics的densityDpi */
    public static int getScreenDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /** 设置保持屏幕常亮.
     @param activity 需要保持常亮的activity */
    public static void setKeepScreenOn(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Paired with releaseScreenOn, which clears this same flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** 取消保持屏幕常亮. */
    public static void releaseScreenOn(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HCLog.i(TAG, "leave releaseScreenOn");
    }

    /** 设置锁屏可见。
     * @param activity
     * @param context */
    public static void setFrontToLock(Context context, Activity activity) {
        HCLog.i(TAG, "enter setFrontToLock");
        if (activity == null || context == null) {
            return;
        }
        // Only for models whose name contains this fixed string and only while the screen is off:
        // a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. The 10000 ms timeout
        // caps the hold, and the lock is released at once, so it serves only to trigger the
        // wake-up.
        if (Build.MODEL.contains("OPPO")) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();
            if (!isScreenOn) {
                PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                mWakeLock.acquire(10000);
                mWakeLock.release();
            }
        }
        Window win = activity.getWindow();
        // These three flags dismiss the keyguard, turn the screen on and show the window over the
        // lock screen; releaseFrontToLock clears exactly the same three.
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        HCLog.i(TAG, "leave setFrontToLock");
    }

    /** 取消设置锁屏可见。
     @param activity 需要取消的activity */
    public static void releaseFrontToLock(Activity activity) {
        HCLog.i(TAG, "enter releaseFrontToLock");
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        HCLog.i(TAG, "leave releaseFrontToLock");
    }

    /** 根据资源ID获取尺寸.
     @param context 上下文
     @param resId 资源ID
     @return int  尺寸 */
    public static int getDimensionByResId(Context context, int resId) {
        if (context == null) {
            return 0;
        }
        // getDimensionPixelSize rounds the dimension to whole pixels and keeps a non-zero size at
        // least 1 px.
        return context.getApplicationContext().getResources().getDimensionPixelSize(resId);
    }

    /** 将dp像素转换为标准像素pixel.
     @param context 上下文
     @param dp      需要转换的dp值
     @return float  转换后的具体标准像素dp像素 */
    public static float convertDpToPixel(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale is densityDpi / 160; at 480 dpi, 10 dp becomes 10 * 3 = 30 px. Unlike dip2px,
        // the float is returned without rounding.
        return dp * (metrics.densityDpi / 160f);
    }

    /** 标准像素转换为dp像素.
    @param context 上下文
    @param px   需要转换的标准像素
    @return float   转换后的dp像素 */
    public static float convertPixelsToDp(Context context, float px) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 30 px gives 30 / 3 = 10 dp.
        return px / (metrics.densityDpi / 160f);
    }

    /** 获取statusBar高度.
     @param context 上下文
     @return int 高度值 */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Reflection comes first and yields 0 on API 30+ or on any error; a non-positive result
        // falls through to the resource lookup, which itself ends in the 24 dp default.
        statusBarHeight = getStatusBarHeightByReflect(context);
        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightByResource(context);
        }
        return statusBarHeight;
    }

    /** 获取NavigationBar高度.
     @param context 上下文
     @return int 高度值 */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        // Same fallback chain as getStatusBarHeight; the height is returned whether or not the bar
        // is shown, which isNavigationBarShow decides separately.
        navigationBarHeight = getNavigationBarHeightByReflect(context);
        if (navigationBarHeight <= 0) {
            navigationBarHeight = getNavigationBarHeightByResource(context);
        }
        return navigationBarHeight;
    }

    /** 通过 identifier 标识符来获取状态栏高度.
     @param context 上下文
     @return int 状态栏的高度 */
    private static int getStatusBarHeightByResource(Context context) {
        int statusHeight = 0;
        // Looks up the framework dimen by name; an id of 0 means it was not found and leaves the
        // height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }

        if (statusHeight <= 0) {
            HCLog.i(TAG, "getStatusBarHeightByResource use default");
            // The default is 24 dp, for example 72 px at density 3.0.
            statusHeight = dip2px(context, STATUS_BAR_HEIGHT_DEFAULT_DP);
        }
        return statusHeight;
    }

    /** 通过 identifier 标识符来获取navigation高度.
     @param context 上下文
     @return int navigation高度 */
    private static int getNavigationBarHeightByResource(Context context) {
        int navigationHeight = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navigationHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }

        if (navigationHeight <= 0) {
            HCLog.i(TAG, "getNavigationBarHeightByResource use default");
            // The default is 48 dp, for example 144 px at density 3.0.
            navigationHeight = dip2px(context, NAVIGATION_BAT_HEIGHT_DEFAULT_DP);
        }
        return navigationHeight;
    }

    /** 如果需要真实的高度，间接获取status_bar_height这个dimen的值.
     @param context 上下文
     @return int 状态栏的高度 */
    private static int getStatusBarHeightByReflect(Context context) {
        // On API 30 (R) and above this path is skipped and 0 is returned, which getStatusBarHeight
        // takes as the signal to use the resource lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return 0;
        }
        if (context == null) {
            HCLog.e(TAG, "");
            return 0;
        }
        int mStatusBarHeight = 0;
        try {
            // Reads the internal dimen id by reflection; any exception, including a blocked class
            // or field, is caught and leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(obj);
            mStatusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            HCLog.e(TAG, "getStatusBarHeight exception.");
        }

        return mStatusBarHeight;
    }

    /** 如果需要真实的高度，间接获取navigation_bar_height这个dimen的值.
     @param context 上下文
     @return int 导航栏的高度 */
    private static int getNavigationBarHeightByReflect(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return 0;
        }
        if (context == null) {
            return 0;
        }
        int mNavigationBarHeight = 0;
        try {
            // Same reflection as for the status bar, with the same result: any failure leaves 0,
            // so the caller falls back to the resource lookup.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("navigation_bar_height");
            int x = (Integer) field.get(obj);
            mNavigationBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            HCLog.e(TAG, "getNavigationBarHeight exception.");
        }

        return mNavigationBarHeight;
    }

    /** navigation Bar是否更着显示.
     @param context 上下文
     @return boolean value  虚拟导航按键显示存在的时候才为true */
    public static boolean isNavigationBarShow(Context context) {
        boolean isExist = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar; an id of 0 leaves the result
        // false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // 检查获取当前系统的制式
        if (id > 0) {
            isExist = rs.getBoolean(id);
        }
        // 利用反射方式获取定制属性
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // Reads the system property through reflection on the SystemProperties class.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            int navigationbarIsMin = 0;
            // Before API 21 the setting is read from Settings.System, from 21 on from
            // Settings.Global; a missing key reads as 0.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                navigationbarIsMin = Settings.System.getInt(
                    context.getContentResolver(), "navigationbar_is_min", 0);
            } else {
                navigationbarIsMin = Settings.Global.getInt(
                    context.getContentResolver(), "navigationbar_is_min", 0);
            }
            // A property value of "1" or a setting of 1 forces false, and only then does "0" force
            // true; so a setting of 1 wins over "0", and any other property value keeps the config
            // result.
            if ("1".equals(navBarOverride) || (1 == navigationbarIsMin)) {
                isExist = false;
            } else if ("0".equals(navBarOverride)) {
                isExist = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException e) {
            // If reflection fails, the config value is returned without the overrides.
            HCLog.e(TAG, "isNavigationBarShow error:" + e.toString());
        }
        return isExist;
    }

    /** 根据手机分辨率从dp的单位 转成为 px(像素).
      @param context 上下文
     @param dipValue dp值
     @return int px(像素)值 */
    public static int dip2px(Context context, float dipValue) {
        if (context == null) {
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 2 dp at density
        // 2.75 gives 5.5 + 0.5 = 6 px. A null context returns -1.
        return (int) (dipValue * scale + 0.5f);
    }

    /** 获取当前屏幕宽度.
     @param context 上下文
     @return int 当前屏幕宽度, 单位px */
    public static int getRealWindowWidth(Context context) {
        // Returns -1 both for a null context and for a missing WindowManager.
        if (context == null) {
            return -1;
        }
        WindowManager mWindowManager =
            (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null) {
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // getRealMetrics covers the whole display including the system bars;
            // getDisplayWindowWidth uses getMetrics instead and excludes them.
            display.getRealMetrics(realDisplayMetrics);
            return realDisplayMetrics.widthPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
            return -1;
        }
    }

    /** 获取当前屏幕宽度(不包括导航栏).
     @param context 上下文
     @return int 当前屏幕宽度, 单位px */
    public static int getDisplayWindowWidth(Context context) {
        if (context == null) {
            return -1;
        }
        WindowManager mWindowManager =
            (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null) {
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getMetrics gives the app-usable size, so with a side navigation bar in landscape the
            // width is smaller than getRealWindowWidth.
            display.getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
            return -1;
        }
    }

    /** 获取当前屏幕高度.
     @param context 上下文
     @return int  当前屏幕高度, 单位px */
    public static int getRealWindowHeight(Context context) {
        // A null context returns 0 here, while a missing WindowManager returns -1.
        if (context == null) {
            return 0;
        }
        WindowManager mWindowManager =
            (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null) {
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
            return -1;
        }
    }

    /** 获取当前屏幕高度(不包括导航栏).
     @param context 上下文
     @return int  当前屏幕高度, 单位px */
    public static int getDisplayWindowHeight(Context context) {
        // A null context returns 0 here, while a missing WindowManager returns -1; the height
        // excludes system decorations, as with getDisplayWindowWidth.
        if (context == null) {
            return 0;
        }
        WindowManager mWindowManager =
            (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null) {
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
            return -1;
        }
    }

    /** 悬浮窗的type类型.
     @return int */
    public static int getFloatWinLayoutParamsType() {
        // API 26+ gets TYPE_APPLICATION_OVERLAY, API 23–25 get TYPE_SYSTEM_ALERT, and older levels
        // get TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                return WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
    }

    /** 悬浮窗的flags类型.
     @return int */
    public static int getFloatWinLayoutParamsFlags() {
        // Fullscreen, laid out over the whole screen, touches outside the window pass to windows
        // behind, and the window never takes focus.
        return WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /** 媒体窗口加入到容器中.
     @param videoView        要加入容器的View
     @param videoContain 容器 */
    public static void addViewToContain(View videoView, ViewGroup videoContain) {
        // 1.有或者没有Parent都设置为Gone
        //2.也是判断是有Parent条件下处理，不需要Parent的条件直接断开
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }
        // The view is hidden while it is moved, then the container and the view are shown, so the
        // move is not drawn in an intermediate state.
        videoView.setVisibility(View.GONE);
        doAddViewToContain(videoView, videoContain);
        videoContain.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * 媒体窗口加入到容器中.
     * 重载函数，由于部份视频窗口标题栏不是统一处理，直接把VideoView设置为Gone会导致闪一下
     * 由调用者判断时机，决策是否设置为GONE
     * @param videoView 要加入容器的View
     * @param videoContain 容器
     */
    public static void addViewToContainNotSetVisibility(View videoView, ViewGroup videoContain) {
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }
        // Leaves visibility to the caller and only changes the parent.
        doAddViewToContain(videoView, videoContain);
    }

    /**
     * 媒体窗口加入到容器中
     * 实际代码
     * @param videoView 要加入容器的View
     * @param videoContain 容器
     */
    private static void doAddViewToContain(View videoView, ViewGroup videoContain) {
        HCLog.i(TAG, "addViewToContain videoView: " + videoView + " videoContain: " + videoContain);
        // Assumes the parent, if any, is a ViewGroup.
        ViewGroup container = (ViewGroup) videoView.getParent();
        // With no parent, the container is cleared and the view added, so it ends up as the
        // container's only child.
        if (container == null) {
            HCLog.i(TAG, "No Parent");
            videoContain.removeAllViews();
            videoContain.addView(videoView);
        } else {
            if (!container.equals(videoContain)) {
                videoContain.removeAllViews();
                // The view must leave its old parent before addView, because adding a view that
                // still has a parent throws an exception.
                container.removeView(videoView);
                HCLog.i(TAG, "Diferent Parent");
                videoContain.addView(videoView);
            } else {
                // When the view is already in this container nothing changes, so any other
                // children of the container stay.
                HCLog.i(TAG, "Same Parent");
            }
        }
    }

    /** 设置SurfaceViews的轮廓形状.
     @param surfaceView 设置的SurfaceViews
     @param round 是否要设置成圆角 */
    public static void setSurfaceOutlineRound(SurfaceView surfaceView, boolean round) {
        if (surfaceView == null) {
            HCLog.w(TAG, "setSurfaceOutlineRound, param surfaceView is null");
            return;
        }

        if (round) {
            // The 2 dp radius is computed once, when the provider is installed, not on each
            // outline request.
            int radius = dip2px(surfaceView.getContext(), 2);
            surfaceView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect();
                    // The size comes from the globally visible rect, so a partly off-screen view
                    // gets an outline only as large as its visible part, anchored at the view's
                    // own top-left (0, 0).
                    view.getGlobalVisibleRect(rect);
                    int leftMargin = 0;
                    int topMargin = 0;
                    Rect selfRect =
                        new Rect(leftMargin, topMargin, rect.right - rect.left - leftMargin,
                                rect.bottom - rect.top - topMargin);
                    // 设置圆角
                    outline.setRoundRect(selfRect, radius);
                }
            });
            // Clipping to the outline is what makes the rounded corners visible; passing false
            // removes the clip but leaves the provider installed.
            surfaceView.setClipToOutline(true);
        } else {
            surfaceView.setClipToOutline(false);
        }
    }

    /**
     * 获取camera 旋转的角度.
     * @return 0 PORTRAIN 1->左转90 2->倒置180 3->右转90
     */
    public static int getCurrDispalyRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        WindowManager windowManager = activity.getWindowManager();
        // Uses the activity's own WindowManager, while getDisplayRotation takes the service from
        // any Context.
        return getDisplay(windowManager);
    }

    /**
     * 获取camera 旋转的角度.
     * @return 0 PORTRAIN 1->左转90 2->倒置180 3->右转90
     */
    public static int getDisplayRotation (Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return getDisplay(windowManager);
    }

    /**
     * 转换成摄像头画面旋转的角度.
     */
    private static int getDisplay(WindowManager windowManager) {
        if (windowManager == null) {
            HCLog.i(TAG, "getDisplay windowManager == null");
            return 0;
        }

        try {
            // The values run opposite to the Surface constants for quarter turns: ROTATION_90
            // gives 3 and ROTATION_270 gives 1, while 0 and 180 map to 0 and 2.
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    return 3;
                case Surface.ROTATION_180:
                    return 2;
                case Surface.ROTATION_270:
                    return 1;
                case Surface.ROTATION_0:
                default:
                    return 0;
            }
        } catch (SecurityException exception) {
            // A SecurityException from the display query is logged and treated as rotation 0.
            HCLog.i(TAG, "getCurrDispalyRotation exception:" + exception.getMessage());
            return 0;
        }
    }

    /**
     * 获取角度.
     * @param angle          角度
     * @return displayOrientation             旋转角度
     */
    public static int getOrientation(int angle) {
        int displayOrientation = -1;
        // Snaps a sensor angle to 0, 90, 180 or 270 within 10 degrees, bounds exclusive. 95 gives
        // 90, but exactly 10, 100, or an angle between buckets such as 45 gives -1.
        if ((angle > 350 || angle < 10)) {
            displayOrientation = Surface.ROTATION_0 * SENSOR_ANGLE;
        } else if ((angle > 80 && angle < 100)) {
            displayOrientation = 90;
        } else if ((angle > 170 && angle < 190)) {
            displayOrientation = 180;
        } else if ((angle > 260 && angle < 280)) {
            displayOrientation = 270;
        }
        return displayOrientation;
    }

    /**
     * 获取角度.
     * @param context context
     * @return orientation
     */
    public static int getOrientationByActivity(Activity context) {
        int orientation = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Combines the configuration orientation with the display rotation to tell normal from
        // reversed.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int currentOrientation = context.getResources().getConfiguration().orientation;
        HCLog.i(TAG, "getOrientationByActivity current Screen orientation: " + currentOrientation
                + " rotation: " + rotation + " " + context.getResources().getConfiguration());

        switch (currentOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait at rotation 0 or 270 counts as upright; 90 or 180 counts as reverse
                // portrait.
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape at rotation 0 or 90 is normal landscape; 180 or 270 is reverse
                // landscape.
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                break;
            // An undefined orientation keeps 0, which is the value of
            // SCREEN_ORIENTATION_LANDSCAPE.
            default:
                HCLog.d(TAG, "setCurrentScreenOrientation, "
                        + "currentOrientation is not ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE");
                break;
        }

        return orientation;
    }

    /**
     * 设置camera的方向.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // The Surface rotation constants are 0 to 3, so multiplying by 90 gives degrees.
        int degrees = rotation * 90;
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: add the display rotation, then negate to undo the mirror. For sensor
            // orientation 270 at rotation 90, (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // Back camera: subtract the display rotation, adding 360 to stay non-negative. For
            // sensor orientation 90 at rotation 270, (90 - 270 + 360) % 360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    public static int getRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Returns the raw Surface constant, not the remapped value of getCurrDispalyRotation; a
        // null activity gives 0.
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static int getOrientation(Activity activity) {
        if (activity == null || activity.getResources() == null) {
            // A null activity or null resources default to portrait.
            return Configuration.ORIENTATION_PORTRAIT;
        }
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * 设置状态栏是否需要显示.
     * @param activity            需要设置的Activity对象
     * @param enable                      是否显示状态栏
     */
    public static void setStatusBarVisibility(Activity activity, boolean enable) {
        HCLog.i(TAG, "setStatusBarVisibility: " + enable);
        // Showing the status bar clears FLAG_FULLSCREEN and hiding it adds the flag; activity must
        // be non-null.
        if (activity.getWindow() != null) {
            if (enable) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 触摸相关方法：当前触摸的点是否在某个View内.
     * @param view 目标View
     * @return 如果在View的范围内，则返回true；否则返回false
     */
    public static boolean isTouchView(View view, float X, float Y) {
        if (view == null) {
            HCLog.e(TAG, " view is null ");
            return false;
        }
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int right = x + view.getWidth();
        int bottom = y + view.getHeight();
        // The view's position comes from getLocationOnScreen, so X and Y must be screen
        // coordinates. Comparisons are strict, so edge points are outside: a 50x50 view at (100,
        // 200) accepts X only in (100, 150).
        return X > x && X < right && Y > y && Y < bottom;
    }

    /**
     * 当前设备的屏幕短边.
     * @param context 当前 context
     * @return 当前设备的屏幕短边
     */
    public static int getScreenShortEdge(Context context) {
        if (context == null) {
            return 0;
        }
        // Both sides use the full size, so on a 1080x2340 panel this returns 1080 in either
        // rotation.
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    /**
     * 提供获取刘海屏幕底部Y点坐标的方法.
     * @param activity 当前activity
     * @return 刘海底部的Y点坐标。与状态栏下方重合处的Y坐标相同
     */
    public static int getNotChHeight(Activity activity) {
        int result = 0;
        // Needs API 28 and a decor view that already has root insets; otherwise 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (null != windowInsets) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (null != displayCutout) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (null != rects && rects.size() > 0) {
                        // Only the height of the first bounding rect is used; any further cutouts
                        // are ignored.
                        result = rects.get(0).height();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 设置View的宽和高.
     * @param view View
     * @param size 尺寸
     */
    public static void setViewSize(View view, int size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the width is compared, so if the width already equals size the height is left
        // unchanged even when it differs; otherwise both become size, giving a square.
        if (layoutParams.width != size) {
            layoutParams.width = size;
            layoutParams.height = size;
            view.setLayoutParams(layoutParams);
        }
    }
}
