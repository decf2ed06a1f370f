/*
 * Resolves a color resource against the application context, using ContextCompat for older
 * platforms.
 */
package com.zalrelio.rd.taoyuan.utils;

import androidx.core.content.ContextCompat;

import com.zalrelio.rd.taoyuan.MyApplication;

public class UIUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.context, colorRes);
    }
}
