/*
 * Decides at runtime which native library build is in use by looking inside the app's own
 * installed APK for a bundled libhwm_conf.so.
 */
package com.huawei.cloudlink.tup;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SoInitUtils {

    private static final String HWM_CONF_LIB_NAME = "libhwm_conf.so";

    private static final String TAG = SoInitUtils.class.getSimpleName();

    /**
     * Opens the APK at sourceDir as a zip and checks the 32-bit ARM folder first, then the 64-bit
     * one; try-with-resources closes the zip on every return path.
     */
    static public boolean isUseOldSo(Application application) {
        ApplicationInfo applicationInfo = application.getApplicationInfo();
        // the old library is in use when the APK bundles it for either ABI
        try (ZipFile zip = new ZipFile(applicationInfo.sourceDir)) {
            ZipEntry enter32 = zip.getEntry("lib/armeabi-v7a/" + HWM_CONF_LIB_NAME);
            if (enter32 != null) {
                return true;
            }
            ZipEntry enter64 = zip.getEntry("lib/arm64-v8a/" + HWM_CONF_LIB_NAME);
            return enter64 != null;
        } catch (IOException e) {
            HCLog.e(TAG, e.getMessage());
            return false;
        }
    }
}
