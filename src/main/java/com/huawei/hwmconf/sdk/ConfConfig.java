/*
 * Holds process-wide static SDK settings: the annotation resource directory under the app's files
 * directory, a settable data-conference log path and a fixed screen-share frame rate.
 */
package com.huawei.hwmconf.sdk;

import android.content.Context;

import com.huawei.hwmfoundation.utils.ZipUtil;

public class ConfConfig {
    public static String getAnnotateResourcePath(Context context) {
        if (context == null) {
            // A null context yields an empty string rather than a path.
            return "";
        }
        return ZipUtil.getCanonicalPath(context.getFilesDir()) + "/AnnoRes";
    }

    private static final int VIRTUAL_FRAMES_PER_SECOND = 8;

    /**
     * Stays empty until setDataConfLogPath is called, and is shared by every caller in the
     * process.
     */
    private static String dataConfLogPath = "";

    public static String getDataConfLogPath() {
        return dataConfLogPath;
    }

    public static void setDataConfLogPath(String dataConfLogPath) {
        ConfConfig.dataConfLogPath = dataConfLogPath;
    }

    public static int getScreenShareFrameRate() {
        return VIRTUAL_FRAMES_PER_SECOND;
    }
}
