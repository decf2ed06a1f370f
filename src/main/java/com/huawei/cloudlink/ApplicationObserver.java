/*
 * Turns the stop and start events of an observed lifecycle into background and foreground
 * switches. Each switch tells the native login API only if SDK pre-init has completed, then posts
 * an ApplicationState event either way. EventBusHandler receives that event and uses it to close
 * or restore the camera.
 */
package com.huawei.cloudlink;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;

import org.greenrobot.eventbus.EventBus;

public class ApplicationObserver implements LifecycleObserver {
    private static final String TAG = ApplicationObserver.class.getSimpleName();

    public ApplicationObserver() {
        HCLog.v(TAG, "invoke ApplicationObserver constructor");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        HCLog.d(TAG, "onBackground!");
        // When the SDK is not initialised only a warning is logged, so the native switch is
        // skipped but subscribers still learn the new state from the event posted below.
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToBackground();
        } else {
            HCLog.w(TAG, " onBackground sdk is not init ");
        }
        // 发送后台广播
        EventBus.getDefault().post(new ApplicationState(ApplicationState.State.BACKGROUND));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        HCLog.d(TAG, "onForeground!");
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToForeground();
        } else {
            HCLog.w(TAG, " onForeground sdk is not init ");
        }
        //前台广播
        EventBus.getDefault().post(new ApplicationState(ApplicationState.State.FOREGROUND));
    }
}
