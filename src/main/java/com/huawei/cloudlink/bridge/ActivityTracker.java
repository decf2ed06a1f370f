/*
 * Forwards activity lifecycle callbacks, once registered with the Application, to the
 * HCActivityManager singleton that keeps the activity stack. Creation, resume, pause and
 * destruction are passed on, start is only logged, and stop and state saving do nothing.
 */
package com.huawei.cloudlink.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

/**
 * HCActivityManager单例类实现栈管理
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ActivityTracker.class.getSimpleName();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        HCLog.i(TAG, activity + " onActivityCreated ");
        HCActivityManager.getInstance().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        HCLog.d(TAG, activity + " onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        HCLog.i(TAG, activity + " onActivityResumed");
        HCActivityManager.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        HCLog.i(TAG, activity + " onActivityPaused");
        // Pause marks the activity rather than removing it, so it stays tracked by the manager.
        HCActivityManager.getInstance().setActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        HCLog.i(TAG, activity + " onActivityDestroyed ");
        // This is the only callback that calls remove, so an activity stays known to the manager
        // from creation until it is destroyed.
        HCActivityManager.getInstance().remove(activity);
    }
}
