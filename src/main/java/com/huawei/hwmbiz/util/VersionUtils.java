/*
 * Parses dotted numeric version strings into int arrays and compares two such arrays part by part.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

public class VersionUtils {
    private static final String TAG = VersionUtils.class.getSimpleName();

    /**
     * Returns null for empty input or for any part that is not an integer: "1.2.10" gives
     * [1,2,10], while "1.a" and ".1" give null. Trailing empty parts are dropped by split, so
     * "1.2." gives [1,2].
     */
    public static int[] parseVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }

        String[] versionStringArray = version.split("\\.");
        // A string made only of dots, such as "...", splits into an empty array.
        if (versionStringArray == null || versionStringArray.length == 0) {
            return null;
        }

        int[] versionIntArray = new int[versionStringArray.length];
        for (int i = 0; i < versionStringArray.length;  ++i) {
            try {
                versionIntArray[i] = Integer.parseInt(versionStringArray[i]);
            } catch (NumberFormatException e) {
                HCLog.e(TAG, e.toString());
                return null;
            }
        }

        return versionIntArray;
    }

    public static Result compareVersion(int[] version1, int[] version2) {
        if (version1 == null
                || version2 == null
                || version1.length != version2.length) {
            // Arrays of different length are never compared: [1,2] against [1,2,0] is
            // INCOMPARABLE.
            return Result.INCOMPARABLE;
        }
        // The first part that differs decides: [1,10] against [1,9] is GREATER.
        for (int i = 0; i < version1.length; i++) {
            if (version1[i] > version2[i]) {
                return Result.GREATER;
            }
            if (version1[i] < version2[i]) {
                return Result.LESS;
            }
        }
        return Result.EQUAL;
    }

    public enum Result {
        INCOMPARABLE, LESS, EQUAL, GREATER
    }
}
