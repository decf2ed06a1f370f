package com.huawei.cloudlink.sdk.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Thread interface which include several method with scheduled feature.
 */
public interface ScheduledThread {
    /**
     * add scheduled thread
     *
     * @param callable the Callable to be run
     * @param delay the time from now to delay execution
     * @param unit the time unit of the delay
     * @param <V> Return Type
     *
     * @return a Future that can be used to extract result or cancel the thread
     */
    <V> Future<V> schedule(Callable<V> callable, long delay, TimeUnit unit);

    /**
     * add scheduled thread
     *
     * @param runnable the Runnable to be run
     * @param delay the time from now to delay execution
     * @param unit the time unit of the delay
     *
     * @return a Future that can be used to extract result or cancel the thread
     */
    Future<?> schedule(Runnable runnable, long delay, TimeUnit unit);

    /**
     * add scheduled thread
     *
     * @param runnable the Runnable to be run
     * @param initialDelay the time from now to delay execution
     * @param period interval between successive executions
     * @param unit the time unit of the delays
     *
     * @return a Future that can be used to extract result or cancel the thread
     */
    Future<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit);

    /**
     * add scheduled thread
     *
     * @param runnable the Runnable to be run
     * @param initialDelay the time from now to delay execution
     * @param delay the delay when continuously calling the {@code command}
     * @param unit the time unit of the delays
     *
     * @return a Future that can be used to extract result or cancel the thread
     */
    Future<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit);
}
