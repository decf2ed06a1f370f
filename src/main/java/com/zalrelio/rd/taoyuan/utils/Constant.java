/*
 * Holds app-wide constants: the build debug flag, two folders under public Downloads, and three
 * app-specific directories resolved once at class load. getFilePath makes each directory path
 * absolute and creates it, so callers can write there straight away.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.content.Context;
import android.os.Environment;

import com.zalrelio.rd.taoyuan.BuildConfig;
import com.zalrelio.rd.taoyuan.MyApplication;

import java.io.File;

public class Constant {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Declared before the directory fields so it is assigned before getFilePath runs;
     * MyApplication.context must already be set when Constant is first used.
     */
    private static Context mContext = MyApplication.context;

    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    public static final String FILE_ROOT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/留言附件";
    public static final String FILE_APK_ROOT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/APP";
    public static final String DATA_FILE_ROOT = getFilePath(mContext, "databook");
    public static final String IMG_CACHE_ROOT = getFilePath(mContext, "IMG_CACHE");
    public static final String FILE_CACHE_ROOT = getFilePath(mContext, "FILE_CACHE_ROOT");

    /**
     * Uses app-specific external storage when it is mounted, else a private internal directory.
     */
    private static String getFilePath(Context mContext, String fileName) {
        String result;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            result = mContext.getExternalFilesDir(fileName).getAbsolutePath();
        } else {
            result = mContext.getDir(fileName, Context.MODE_PRIVATE).getAbsolutePath();
        }
        File file = new File(result);
        if (!file.exists()) {
            file.mkdirs();
        }
        return result;
    }
}
