package com.jalrovik.uikit.dialog;

import android.view.View;

/**
 * A click listener that lets through one click a second: clicks within 1000 ms of the last one
 * handled are dropped.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // A zero lastClickTime means no click has been handled yet. A click exactly 1000 ms later
        // is still dropped, and the time is kept per listener.
        if (lastClickTime == 0 || now - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
