/*
 * Copies bundled asset files into app storage through FileUtil: two key-store files, three sound
 * files and a certificate. isForceCopy compares the built-in ASSETS_VERSION with the version
 * stored in preferences. The stored version reads as -1 when absent, so on a fresh install
 * isForceCopy returns true. Its result suits the forceCopy flag of the copy methods.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;

import com.huawei.hwmlogger.HCLog;

public class AssetsUtil {
    /**
     * Raising this makes isForceCopy return true for any install whose stored asset_version is
     * lower.
     */
    public static final int ASSETS_VERSION = 1;
    private static final String TAG = AssetsUtil.class.getSimpleName();

    public static boolean isForceCopy(Context context) {
        int preVersion = PreferenceUtils.read(
                "mjet_preferences",
                "asset_version",
                -1,
                context);
        return ASSETS_VERSION > preVersion;
    }

    public static void copyKmcFile(Context context, String dirPath) {
        // Makes sure the directory exists before the two key-store files are copied; unlike the
        // other copies, these take no forceCopy flag.
        FileUtil.createOrExistsDirByName(context, "kmc", dirPath);
        String kmcStore = "kmcStore.dat";
        FileUtil.copyAssetsFile(context, kmcStore, dirPath);
        String kmcBakStore = "kmcStore_bak.dat";
        FileUtil.copyAssetsFile(context, kmcBakStore, dirPath);
    }

    public static void copyRingFiles(Context context, String dirPath, boolean forceCopy) {
        HCLog.i(TAG, " enter copyRingFiles ");
        String ringFileName = "dingdong.wav";
        FileUtil.copyAssetsFile(context, ringFileName, dirPath, forceCopy);
        String muteFileName = "mute.wav";
        FileUtil.copyAssetsFile(context, muteFileName, dirPath, forceCopy);
        String unmuteFileName = "unmute.wav";
        FileUtil.copyAssetsFile(context, unmuteFileName, dirPath, forceCopy);
    }

    public static void copyCertFile(Context context, String filePath, boolean forceCopy) {
        HCLog.i(TAG, " enter copyCertFile ");
        FileUtil.copyAssetsPemFile(context, filePath, forceCopy);
    }
}
