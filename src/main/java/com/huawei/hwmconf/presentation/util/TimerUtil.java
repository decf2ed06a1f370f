/*
 * Thin wrapper over one java.util.Timer whose thread carries the given name. Each method forwards
 * directly to that timer.
 */
package com.huawei.hwmconf.presentation.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 命名定时器 (java.util.Timer 的封装, 线程名即定时器名)
 */
public class TimerUtil {
    private final Timer mTimer;

    public TimerUtil(String name) {
        // true makes the timer thread a daemon, so pending tasks do not keep the process alive.
        mTimer = new Timer(name, true);
    }

    public void schedule(TimerTask task, long delay) {
        mTimer.schedule(task, delay);
    }

    public void schedule(TimerTask task, long delay, long period) {
        mTimer.schedule(task, delay, period);
    }

    /**
     * Once cancelled, the timer rejects further schedule calls with IllegalStateException.
     */
    public void cancel() {
        mTimer.cancel();
    }

    public int purge() {
        return mTimer.purge();
    }
}
