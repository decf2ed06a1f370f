/*
 * Runs the task right away when called on the main thread, and otherwise posts it to the
 * application's shared handler.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.os.Looper;

import com.zalrelio.rd.taoyuan.MyApplication;

public class CommonUtil {

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MyApplication.mainHandler.post(runnable);
        }
    }
}
