/*
 * Process-wide singleton that posts work to the Android main thread through one Handler bound to
 * the main Looper, either immediately or after a delay.
 */
package com.huawei.hwmfoundation;

import android.os.Handler;
import android.os.Looper;

public class HwmContext {
    private static HwmContext instance = new HwmContext();

    public static synchronized HwmContext getInstance() {
        return instance;
    }
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void runOnMainThread(Runnable runnable){
        mainHandler.post(runnable);
    }
    
    public void runOnMainThread(Runnable runnable, long delayms){
        // delayms is in milliseconds, as Handler.postDelayed expects.
        mainHandler.postDelayed(runnable, delayms);
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
