/*
 * Static helpers that query the Android device and this app: network type and carrier, screen
 * metrics, call state, root access, version and signing data. They also open system screens and
 * install an APK. The APK helpers chain together: verifyApk compares the archive's package name
 * from getPackageNameFromApk, then compares getApkSigInfo's certificate hash with getSignSHA256's
 * hash of the installed app. installApk hands a file to the system installer and then usually
 * kills the current process. There is no shared mutable state; the screen metrics are read once,
 * when the class loads.
 */
package com.huawei.hwmfoundation.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getSimpleName();
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_NONE = -1;
    private static final String SCHEME = "package";
    /**
     * Density and the two screen sizes are read from the system resources once, when the class
     * initializes, and are never reassigned, so the getters return those first values.
     */
    private static float density = Resources.getSystem().getDisplayMetrics().density;
    private static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * Looks up the framework dimension resource by name and returns its pixel size, or 0 when the
     * context is null or the resource id is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        if (null == context) {
            return result;
        }
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * Returns 1 for a connected Wi-Fi network and NETWORK_MOBILE (0) for a connected mobile
     * network. Every other case gives NETWORK_NONE (-1): a null context, no active network, a
     * disconnected network, or a connected network of another kind such as ethernet.
     */
    public static int getNetWorkType(Context context) {
        if (null == context) {
            return -1;
        }
        int mNetWorkType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                mNetWorkType = 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                mNetWorkType = 0;
            }
        }
        return mNetWorkType;
    }

    /**
     * Hides the soft keyboard only when the activity has a focused view, because its window token
     * is what the input method manager needs; otherwise it returns quietly.
     */
    public static void hideInputKeyboard(Activity activity) {
        if (null == activity) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Reports true if any one of three build strings matches after lower-casing: the manufacturer
     * contains the vendor name, or the device name or the fingerprint contains "hw". Empty strings
     * count as no match.
     */
    public static boolean isHuawei() {
        //设备厂商名称
        boolean mfrFlag = !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("huawei");
        //设备工业名称
        boolean deviceFlag = !TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.toLowerCase().contains("hw");
        //系统fingerprint
        boolean fingerFlag = !TextUtils.isEmpty(Build.FINGERPRINT) && Build.FINGERPRINT.toLowerCase().contains("hw");

        return mfrFlag || deviceFlag || fingerFlag;
    }

    /**
     * Reads the system property through reflection on android.os.SystemProperties, because that
     * class is not public API. Any reflection failure is logged and the empty string is returned.
     */
    public static String getEMUI() {
        String emui = "";
        Class<?> classType = null;
        try {
            classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", new Class<?>[] {String.class});
            emui = (String) getMethod.invoke(classType, new Object[] {"ro.build.version.emui"});
        } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | SecurityException | InvocationTargetException e) {
            HCLog.e(TAG, "getEMUI error" + e.toString());
        }
        return emui;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void showInstalledAppDetails(Context context, String packageName) {
        if (null == context) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(SCHEME, packageName, null);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Chooses one of two system-manager startup screens by checking whether the version string
     * contains "8.". On devices where isHuawei is false the intent has no component or action. Any
     * RuntimeException from startActivity is caught and logged instead of propagating.
     */
    public static void showAutoStartSetting(Context context, String emui) {
        if (null == context) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = null;
            if (DeviceUtil.isHuawei()) {
                if (emui.contains("8.")) {
                    comp = ComponentName
                            .unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                } else {
                    comp = ComponentName
                            .unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                }
            }
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Returns {carrier, network type, subtype}, for example {carrier name, "MOBILE", "4G"} for a
     * connected LTE link, or {carrier name, "WIFI", "WIFI"} on Wi-Fi. With no active network it
     * returns {"", "No Connection", ""}, and with a null context it returns null.
     */
    public static String[] getCurrentNetInfo(Context context) {
        if (null == context) {
            HCLog.e(TAG, "context is null ");
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            HCLog.e(TAG, "NetworkInfo info is null ");
            return new String[] {"", "No Connection", ""};
        }
        // NetType: WIFI or Mobile
        String netType = info.getTypeName().toUpperCase(Locale.US);

        JSONObject connection = getConnectionInfo(info);
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = telMgr.getSimOperatorName();
        String subtypeName = "";
        try {
            // If the JSON lookup fails, the subtype stays "".
            subtypeName = connection.getString("type").toUpperCase(Locale.US);
        } catch (JSONException e) {
            HCLog.e(TAG, "JSONException: " + e.toString());
        }

        return new String[] {carrier, netType, subtypeName};
    }

    /**
     * Wraps the classified type and extra info in a JSON object. The type is "none" unless the
     * network is both connected and available, in which case getType decides it.
     */
    private static JSONObject getConnectionInfo(NetworkInfo info) {
        String type = "none";
        String extraInfo = "";
        if (null != info) {
            if (info.isConnected() && info.isAvailable()) {
                type = getType(info);
            } else {
                type = "none";
            }
            extraInfo = info.getExtraInfo();
        }

        JSONObject connection = new JSONObject();
        try {
            connection.put("type", type);
            connection.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            HCLog.i(TAG, "getConnectionInfo error" + e.toString());
        }

        return connection;
    }

    /**
     * Maps the network type name to a coarse label. Wi-Fi gives "wifi" and ethernet/eth gives
     * "ethernet". For mobile or cellular the subtype name decides, so "HSPA+" lower-cases to
     * "hspa+" and yields "4g", and "EDGE" yields "2g". An unrecognised type or subtype gives
     * "unknown", and a null info gives "none".
     */
    public static String getType(NetworkInfo info) {
        if (null != info) {
            String type = info.getTypeName().toLowerCase(Locale.US);
            HCLog.i(TAG, "toLower : " + type.toLowerCase());
            HCLog.i(TAG, "getSubtypeName toLower : " + info.getSubtypeName().toLowerCase(Locale.US));
            if (type.equals("wifi"))

            {
                return "wifi";
            } else if (Arrays.asList("ethernet", "eth").contains(type.toLowerCase(Locale.ENGLISH))) {
                return "ethernet";
            } else if (type.equals("mobile") || type.equals("cellular")) {
                type = info.getSubtypeName().toLowerCase(Locale.US);
                if (Arrays.asList("gsm", "gprs", "edge", "2g").contains(type)) {
                    return "2g";
                } else if (Arrays
                        .asList("cdma", "umts", "1xrtt", "ehrpd", "hsupa", "hsdpa", "hspa", "3g")
                        .contains(type)) {
                    return "3g";
                } else if (Arrays.asList("lte", "umb", "hspa+", "4g").contains(type)) {
                    return "4g";
                } else if (Arrays.asList("5g", "nr").contains(type)) {
                    return "5g";
                }
            }
            return "unknown";
        } else {
            return "none";
        }
    }

    /**
     * Tries to start "su" and feed it a command followed by exit. Exit status 255 is treated as no
     * root; any other status means root. An IOException, thrown when su cannot be started, leaves
     * the result false, as does an interrupted wait.
     */
    public static boolean isSystemRoot() {
        String tag = TAG;
        boolean root = false;
        try {
            HCLog.i(tag, "Root: exec su");
            Process exec = Runtime.getRuntime().exec("su");
            HCLog.i(tag, "root: exec writeBytes");
            try (DataOutputStream os1 = new DataOutputStream(exec.getOutputStream())) {
                os1.writeBytes("echo \"Do I have root?\" &gt;/system/sd/temporary.txt\n");
                os1.writeBytes("exit\n");
                os1.flush();
            }
            int exitValue = exec.waitFor();
            HCLog.i(tag, "root: waitFor()#" + exitValue);
            // The decision uses exitValue() after waitFor() has returned, so the process has
            // already ended.
            root = 255 != exec.exitValue();
            HCLog.i(tag, "root: exitValue()" + exec.exitValue());
        } catch (InterruptedException e) {
            HCLog.e(TAG, "error is" + e.toString());
            HCLog.e(TAG, "root: InterruptedException");
        } catch (IOException e) {
            //root is not ready.
        }
        HCLog.i(TAG, "root = " + root);
        return root;
    }

    /**
     * True while the phone is ringing or off-hook, that is, in any state other than
     * CALL_STATE_IDLE. False for a null context.
     */
    public static boolean isInSIMCall(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int callStatus = telephonyManager.getCallState();
        return callStatus != TelephonyManager.CALL_STATE_IDLE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static float getDensity() {
        return density;
    }

    /**
     * Returns the versionName of the calling app's own package, or null if the context is null or
     * the package lookup fails.
     */
    public static String getVersionName(Context context) {
        if (null == context) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.w("getVersionName", "getVersionName occur nnf excp");
        }
        return version;
    }

    // is app alive
    public static boolean isAppAlive(Context context) {
        if (null == context) {
            return false;
        }
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos =
                activityManager.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.processName.equals(mainProcessName)) {
                // only a main process in the foreground counts as alive
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Unlike getNetWorkType, this checks only isAvailable() of the active network, not whether it
     * is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Hashes the first signing certificate of the installed app with SHA-256 and returns lowercase
     * hex. It returns "" if the context is null, the package is not found or SHA-256 is missing.
     */
    public static String getSignSHA256(Context context) {
        if (null == context) {
            return "";
        }
        String encodeString = "";
        try {
            PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signArray = pkgInfo.signatures;
            byte[] cert = signArray[0].toByteArray();
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                HCLog.e(TAG, "[getSignSHA256]: " + e.toString());
            }
            if (null != md) {
                byte[] publicKey = md.digest(cert);
                StringBuilder hexString = new StringBuilder();
                for (byte item : publicKey) {
                    // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the
                    // last two, which keeps the leading zero: 0x0A becomes "10a" and then "0a".
                    hexString.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1, 3));
                }
                encodeString = hexString.toString();
                return encodeString;
            }
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "[getSignSHA256]: " + e.toString());
        }
        return encodeString;
    }

    /**
     * Computes the same lowercase SHA-256 hex as getSignSHA256, but from the first certificate of
     * the archive's AndroidManifest.xml entry. Returns null if the entry is missing, it has no
     * certificates, or reading or hashing fails.
     */
    public static String getApkSigInfo(String file) {
        String signature = null;
        try (JarFile jarFile = new JarFile(file)) {
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            if (jarEntry == null) {
                return null;
            }

            byte[] buffer = new byte[10 * 1024];
            try (InputStream is = new BufferedInputStream(jarFile.getInputStream(jarEntry))) {
                // The entry is read to the end only so the JAR verifier can check it;
                // JarEntry.getCertificates returns certificates only after the entry's data has
                // been fully read.
                while (is.read(buffer, 0, buffer.length) != -1) {
                    HCLog.i(TAG, "[getApkSigInfo] read xml to buffer. buffer size:" + buffer.length);
                }
            }

            Certificate[] certs = jarEntry.getCertificates();
            if (certs != null && certs.length > 0) {
                X509Certificate x509cert = (X509Certificate) certs[0];
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                buffer = md.digest(x509cert.getEncoded());
                StringBuilder hexString = new StringBuilder();
                for (byte item : buffer) {
                    hexString.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1, 3));
                }
                signature = hexString.toString();
            }
        } catch (IOException | NoSuchAlgorithmException | CertificateEncodingException e) {
            HCLog.e(TAG, "[getApkSigInfo] " + e.getMessage());
        }
        return signature;
    }

    /**
     * Accepts the APK only when its package name equals this app's package name and its
     * certificate hash equals the installed app's hash. A null hash from the archive always fails,
     * even when getSignSHA256 returned "".
     */
    public static boolean verifyApk(Context context, String apkPath) {
        if (null == context || TextUtils.isEmpty(apkPath)) {
            return false;
        }

        String apkPackageName = getPackageNameFromApk(context, apkPath);
        if (!context.getPackageName().equals(apkPackageName)) {
            HCLog.e(TAG,
                    "[verifyApk] verify packageName fail apk packageName = " + apkPackageName + " origin packageName = " + context.getPackageName());
            return false;
        }

        String apkSha256 = DeviceUtil.getApkSigInfo(apkPath);
        String originSha256 = DeviceUtil.getSignSHA256(context);
        if (apkSha256 != null && apkSha256.equals(originSha256)) {
            return true;
        } else {
            HCLog.e(TAG,
                    "[verifyApk] verify SHA256 fail apkSha256 = " + apkSha256 + " originSha256 = " + originSha256);
            return false;
        }
    }

    /**
     * Parses the archive without installing it. Returns null for a null context, an empty path or
     * an archive the package manager cannot parse.
     */
    public static String getPackageNameFromApk(Context context, String apkPath) {
        if (null == context || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo.packageName;
        }
        return null;
    }

    public static PackageInfo getPackageInfoFromApk(Context context, String apkPath) {
        if (null == context || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return context.getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Returns null whenever getPackageInfoFromApk does, for example when the path is empty.
     */
    public static ApplicationInfo getApplicationInfoFromApk(Context context, String apkPath) {
        PackageInfo packageInfo = getPackageInfoFromApk(context, apkPath);
        if (packageInfo != null) {
            return packageInfo.applicationInfo;
        }
        return null;
    }

    /**
     * Rejects a null context, a null or empty path, a missing file or a non-regular file,
     * returning false before any intent is sent.
     */
    public static boolean installApk(Context context, String path) {
        if (null == context || path == null || path.equals("")) {
            HCLog.e(TAG, "installApk: param is null");
            return false;
        }
        String apk_type = "application/vnd.android.package-archive";

        File file = new File(path);
        if (!file.exists()) {
            HCLog.e(TAG, "installApk: file not exist");
            return false;
        }
        if (!file.isFile()) {
            HCLog.e(TAG, "installApk: file type is error");
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileprovider";
            Uri grantUri = Foundation.getFileProvider().getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(grantUri, apk_type);
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Read is granted to every activity that can open the APK URI, since on N
            // and above the installer cannot read a content URI without a grant.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                HCLog.i(TAG, "installApk: grantUri packageName: " + packageName);
                context.grantUriPermission(packageName, grantUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.parse("file://" + file.toString()), apk_type);
        }

        // After the installer starts, the app's own process is killed unless the brand matches the
        // excluded one. When that happens the method does not return to its caller, and true is
        // returned only in the excluded case.
        context.startActivity(intent);
        /** oneplus手机禁止应用退出 **/
        if (!Build.BRAND.equalsIgnoreCase("oneplus")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return true;
    }

    /**
     * Returns the device's ANDROID_ID setting, or "" when the context is null or the setting is
     * absent.
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        } else {
            String androidId =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                HCLog.e(TAG, "androidId is null");
                return "";
            } else {
                return androidId;
            }
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Scans up to 100 running tasks and brings to the front the first one whose top activity
     * belongs to this package, together with the home screen. It does nothing if no such task is
     * listed. The context must not be null, because it is used with no check.
     */
    public static void moveTaskToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            HCLog.i(TAG, "activityManager == null");
            return;
        }

        // 获取当前系统正在运行的所有的Task
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        if (taskInfoList == null) {
            return;
        }

        String packageName = context.getPackageName();
        // 将自己的App拉到前台
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (taskInfo.topActivity == null) {
                continue;
            }

            String currPkgName = taskInfo.topActivity.getPackageName();
            if (currPkgName == null) {
                continue;
            }

            if (currPkgName.equals(packageName)) {
                activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                return;
            }
        }
    }
}
