/*
 * Registers one broadcast receiver for screen on, screen off and unlock, and reposts each received
 * action on the default EventBus as a ScreenState event. registerListener does nothing while a
 * receiver already exists. unregisterListener drops the receiver, so a later register creates a
 * new one.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hwmfoundation.eventbus.ScreenState;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for screen on/off and unlock broadcasts and posts each as a ScreenState event.
 */
public class ScreenBroadcastManage {
    private static final String TAG = "ScreenBroadcastManage";

    private Context mContext;
    private BroadcastReceiver mScreenReceiver;

    public ScreenBroadcastManage(Context context) {
        mContext = context;
    }

    public void registerListener() {
        if (mScreenReceiver != null) {
            return;
        }
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                HCLog.i(TAG, "screen action: " + action);
                // The raw intent action is passed on unchanged, so subscribers compare it against
                // the Intent constants.
                EventBus.getDefault().post(new ScreenState(action));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The screen on and off actions reach only receivers registered at runtime, which is why
        // registration happens here.
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void unregisterListener() {
        if (mScreenReceiver == null) {
            return;
        }
        try {
            mContext.unregisterReceiver(mScreenReceiver);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "unregisterListener error: " + e.getMessage());
        }
        mScreenReceiver = null;
    }
}
