/*
 * The contract for a task runner: one-shot Callables run under a group name and priority and
 * report to a Handler.Callback. Delayed and repeating tasks return Futures, and whole groups can
 * be cancelled, paused, resumed or given a concurrency limit.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import android.os.Handler;

import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs the tasks of CloudLinkThread and ScheduledThread, by group and priority.
 */
public interface IThreadRunner {
    void runTask(Callable<?> command, Handler.Callback callback, String groupName, ThreadPriority priority);

    /**
     * The task is named by its Callable, so callers must pass the same object they gave to
     * runTask.
     */
    void cancelTask(Callable<?> command, boolean isInterrupting);

    boolean isTaskCancelled(Callable<?> callable);

    Future<?> schedule(Runnable command, long delay, TimeUnit unit);

    <V> Future<V> schedule(Callable<V> callable, long delay, TimeUnit unit);

    Future<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit);

    Future<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit);

    /**
     * Acts on every task filed under the group name given to runTask.
     */
    void cancelGroup(String group, boolean isInterrupting);

    void pauseGroup(String group);

    void resumeGroup(String group);

    void setGroupConcurrents(String group, int concurrents);
}
