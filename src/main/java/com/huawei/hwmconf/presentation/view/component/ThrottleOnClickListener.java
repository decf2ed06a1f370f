/*
 * Click listener that passes a click to onFasterClick only if at least 500 ms of elapsed realtime
 * have gone by since the last click it passed on.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连击点击监听: 距上次处理不足间隔的点击被丢弃
 */
public abstract class ThrottleOnClickListener implements View.OnClickListener {
    private static final long THROTTLE_INTERVAL = 500L;

    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been handled yet, so the first click always passes. Dropped
        // clicks do not restart the interval.
        if (mLastClickTime != 0 && now - mLastClickTime < THROTTLE_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onFasterClick(v);
    }

    public abstract void onFasterClick(View v);
}
