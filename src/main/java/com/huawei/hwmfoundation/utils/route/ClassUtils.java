/*
 * Collects the names of router-map classes by scanning every dex file the app runs from.
 * getSourcePaths lists the APK path. When isVMMultidexCapable says the VM has no native multidex
 * support, it also lists the extracted secondary dex zips, using a count read from the multidex
 * preferences. getFileNameByPackageName then scans each path on its own worker thread and blocks
 * on a latch until all scans have ended. A failure inside one scan is only logged, so the returned
 * set can be partial.
 */
package com.huawei.hwmfoundation.utils.route;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClassUtils {

    private static final String TAG = ClassUtils.class.getSimpleName();

    /**
     * Opened in multi-process mode so that the stored "dex.number" value is reloaded from disk
     * rather than served from a stale in-memory copy.
     */
    private static SharedPreferences getMultiDexPreferences(Context context) {
        return context.getSharedPreferences("multidex.version", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Exceptions from getSourcePaths reach the caller before any thread starts;
     * InterruptedException comes from waiting on the latch.
     */
    static Set<String> getFileNameByPackageName(Context context)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        final List<String> paths = getSourcePaths(context);
        // One count per path; each worker counts down in its finally block, so await returns even
        // when a scan throws.
        CountDownLatch parserCtl = new CountDownLatch(paths.size());
        // Filled from several worker threads at once through a synchronized HashSet.
        final Set<String> classNames = Collections.synchronizedSet(new HashSet<>());
        for (final String path : paths) {
            Foundation.getThreadHandle().start(() -> {
                DexFile dexfile1 = null;

                try {
                    // Extracted secondary dex archives end in ".zip" and need loadDex with an
                    // output file for the optimized dex, written beside the archive as
                    // "<path>.tmp". The APK itself is opened directly.
                    if (path.endsWith(".zip")) {
                        dexfile1 = DexFile.loadDex(path, path + ".tmp", 0);
                    } else {
                        dexfile1 = new DexFile(path);
                    }

                    Enumeration dexEntries = dexfile1.entries();
                    while (dexEntries.hasMoreElements()) {
                        String className = (String) dexEntries.nextElement();
                        // Plain prefix test, not a package-boundary test: a name such as
                        // "com.huawei.cloudlink.router.routermapX.Foo" would also be kept.
                        if (className.startsWith("com.huawei.cloudlink.router.routermap")) {
                            classNames.add(className);
                        }
                    }
                } catch (Throwable scanError) {
                    // Throwable is caught, so even an Error in one file only loses that file's
                    // classes while the other threads carry on.
                    Foundation.getJavaLoggerHandler().e(TAG,"Scan map file in dex files made error." + scanError.toString());
                } finally {
                    if (null != dexfile1) {
                        try {
                            dexfile1.close();
                        } catch (Throwable closeError) {
                            HCLog.e(TAG, closeError.toString());
                        }
                    }
                    // Must stay in finally: a skipped countDown would leave await below blocked
                    // for good.
                    parserCtl.countDown();
                }
            });
        }
        // Blocks the calling thread with no timeout until every path has been scanned.
        parserCtl.await();
        Foundation.getJavaLoggerHandler().d(TAG,"Filter "+classNames.size()+" classes by packageName <com.huawei.cloudlink.router.routermap>");
        return classNames;
    }

    /**
     * Returns null for a null context. Otherwise the first element is always the APK's sourceDir.
     * On a VM without multidex support it appends "<apk file name>.classes<N>.zip" from
     * dataDir/code_cache/secondary-dexes for N = 2 up to the stored "dex.number". For example,
     * base.apk with dex.number 3 adds base.apk.classes2.zip and base.apk.classes3.zip. The default
     * of 1 adds nothing.
     */
    public static List<String> getSourcePaths(Context context)
            throws PackageManager.NameNotFoundException, IOException {
        if (context == null) {
            return null;
        }
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(applicationInfo.sourceDir);

        String extractedFilePrefix = (new File(applicationInfo.sourceDir)).getName() + ".classes";
        if (!isVMMultidexCapable()) {
            int totalDexNumber = getMultiDexPreferences(context).getInt("dex.number", 1);
            File dexDir = new File(applicationInfo.dataDir, "code_cache" + File.separator + "secondary-dexes");

            for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; ++secondaryNumber) {
                String fileName = extractedFilePrefix + secondaryNumber + ".zip";
                File extractedFile = new File(dexDir, fileName);
                // A single missing secondary file aborts the whole listing with an IOException
                // rather than returning a shorter list.
                if (!extractedFile.isFile()) {
                    throw new IOException("Missing extracted secondary dex file \'" + extractedFile.getPath() + "\'");
                }

                // The canonical path can itself throw IOException if resolving the file fails.
                sourcePaths.add(extractedFile.getCanonicalPath());
            }
        }

        return sourcePaths;
    }

    /**
     * Parses java.vm.version as "major.minor[.patch]" and treats 2.1 or higher as
     * multidex-capable. "2.1.0" gives true, "1.6.0" gives false, and a string that does not fully
     * match (e.g. "2.1.0-beta") gives false. vmName is a fixed label used only in the log line.
     */
    private static boolean isVMMultidexCapable() {
        boolean isMultidexCapable = false;
        String vmName = "'Android'";

        try {
            String versionString = System.getProperty("java.vm.version");
            if (versionString != null) {
                // matches() requires the whole version string to fit the pattern, not just a
                // prefix.
                Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
                if (matcher.matches()) {
                    try {
                        int major = Integer.parseInt(matcher.group(1));
                        isMultidexCapable = major > 2 || major == 2 && Integer.parseInt(matcher.group(2)) >= 1;
                    } catch (NumberFormatException numberError) {
                        HCLog.e(TAG, numberError.toString());
                    }
                }
            }
        } catch (RuntimeException runtimeError) {
            HCLog.e(TAG, runtimeError.toString());
        }
        Foundation.getJavaLoggerHandler().i(TAG,"VM with name " + vmName + (isMultidexCapable ? " has multidex support" : " does not have multidex support"));
        return isMultidexCapable;
    }

}
