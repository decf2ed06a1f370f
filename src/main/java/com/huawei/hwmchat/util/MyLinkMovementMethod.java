/*
 * Link movement method that ignores a finger lift after a long hold, so that holding a link does
 * not also open it. One shared instance is handed out, so the press time it records is shared by
 * every TextView using it.
 */
package com.huawei.hwmchat.util;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class MyLinkMovementMethod extends LinkMovementMethod {
    private static LinkMovementMethod sInstance;

    /**
     * Read when the instance is created, not on each touch.
     */
    private int timeout = ViewConfiguration.getLongPressTimeout();

    private long oldTime = 0;

    public static synchronized LinkMovementMethod getMyInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Saved on each press so that the lift can be timed against it.
            oldTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            long time = System.currentTimeMillis();
            if (time - oldTime >= timeout) {
                // Returning without calling super means LinkMovementMethod never sees the lift, so
                // no link click fires.
                return false;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
