package com.huawei.cloudlink.security;

import android.app.Application;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;

public class KmcConfig {
    public static class Temp {
        /**
         * Holds the plaintext between steps of KmcManager.updateKmc, which decrypts with one KMC
         * instance and re-encrypts with another.
         */
        public static String sKmcPlaintext;
    }


    /**
     * 获取KMC文件路径
     *
     * @param context context
     * @return 文件路径
     */
    public static String getKmcPath(Application context) {
        // Store directory under the app files dir; it differs from getKmcApkPath, which returns
        // the files dir itself.
        return FileUtil.getFileDirPath(context) + "/kmc";
    }

    /**
     * 获取KMC文件路径
     *
     * @param context context
     * @return 文件路径
     */
    public static String getKmcApkPath(Application context) {
        return FileUtil.getFileDirPath(context);
    }

    /**
     * 获取KMC日志文件路径
     *
     * @param context context
     * @return 文件路径
     */
    public static String getKmcLogPath(Application context) {
        // Returns the log file path, not a directory, unlike the other two getters.
        return Foundation.getLogger().getLogPath() + "/kmc.txt";
    }
}
