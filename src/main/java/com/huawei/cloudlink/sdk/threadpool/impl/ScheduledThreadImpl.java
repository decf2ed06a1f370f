/*
 * Implements ScheduledThread by passing each call, arguments unchanged, to whatever runner
 * RunnerController returns at that moment, and returns that runner's Future. The runner is looked
 * up on every call rather than stored, so this class keeps no state of its own.
 */
package com.huawei.cloudlink.sdk.threadpool.impl;

import com.huawei.cloudlink.sdk.threadpool.ScheduledThread;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.runner.RunnerController;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Hands scheduled tasks to the current thread runner.
 */
public class ScheduledThreadImpl implements ScheduledThread {

    /**
     * Protected, so only this package or subclasses create instances; each one is logged with its
     * identity.
     */
    protected ScheduledThreadImpl() {
        ThreadLogger.i(" new ScheduledThreadImpl: " + this);
    }

    @Override
    public <V> Future<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        // Cancelling or reading the returned Future is handled entirely by the runner that created
        // it.
        return RunnerController.getThreadRunner().schedule(callable, delay, unit);
    }

    @Override
    public Future<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return RunnerController.getThreadRunner().schedule(runnable, delay, unit);
    }

    @Override
    public Future<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        return RunnerController.getThreadRunner().scheduleAtFixedRate(runnable, initialDelay, period, unit);
    }

    @Override
    public Future<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return RunnerController.getThreadRunner().scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
    }
}
