/*
 * Wraps a java.util.Timer on a daemon thread, which won't keep the process alive. Tasks run in
 * turn on that one thread, and no more can be scheduled after cancel.
 */
package com.huawei.imsdk.concurrent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A named background timer (java.util.Timer on a daemon thread).
 */
public class TimerUtil {
    private final Timer mTimer;

    public TimerUtil(String name) {
        mTimer = new Timer(name, true);
    }

    public void schedule(TimerTask task, long delay) {
        mTimer.schedule(task, delay);
    }

    public int purge() {
        return mTimer.purge();
    }

    public void cancel() {
        mTimer.cancel();
    }
}
