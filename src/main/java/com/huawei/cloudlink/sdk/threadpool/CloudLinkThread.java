package com.huawei.cloudlink.sdk.threadpool;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * The easiest way to create and manage a thread.
 * Use {@link CloudLinkThreadFactory}#newThread to create a {@link CloudLinkThread} object.
 */
public interface CloudLinkThread {

    /**
     * Start to run with Runnable
     *
     * @param runnable the object whose {@code run} method is invoked
     * @return the Callable wrapping the runnable
     */
    Callable<?> start(final Runnable runnable);

    /**
     * Start to run with Callable
     *
     * @param callable the Callable which will be run
     * @param callback the callback handed to the runner with the task
     */
    void start(Callable<?> callable, Handler.Callback callback);

    /**
     * @param mayInterruptIfRunning {@code true} if the thread executing this
     *                              task should be interrupted; otherwise, in-progress tasks are allowed to complete
     */
    void cancel(boolean mayInterruptIfRunning);

    /**
     * There are 4 priorities to set the thread run in different sequence
     * {@code LOW, NORMAL, HIGH, IMMEDIATE}.
     *
     * @param priority can set NORMAL as default
     */
    void setPriority(ThreadPriority priority);

    /**
     * Add the thread as member of the group
     *
     * @param groupName the name of the group
     */
    void addThread2Group(final String groupName);

    /**
     * Remove the thread from group, that means to remove itself from group
     *
     * @param groupName the name of the group
     */
    void removeThreadFromGroup(final String groupName);

    /**
     * Cancel all the thread which are in the same group
     *
     * @param forceInterrupt set true to force to interrupt the running thread
     */
    void cancelGroupThread(final boolean forceInterrupt);

    /**
     * Pause all the members in the group.
     */
    void pauseGroupThread();

    /**
     * Resume the thread which are in the same group
     */
    void resumeGroupThread();

    /**
     * set concurrentSize
     *
     * @param concurrents the concurrentSize of the group
     */
    void setGroupConcurrents(final int concurrents);

    /**
     * Check whether the thread is cancelled
     *
     * @return true if the thread is cancelled
     */
    boolean isCancelled();

    /**
     * Return the group name of the current thread
     *
     * @return String group name
     */
    String getGroupName();

    /**
     * Return the priority of the current thread
     *
     * @return the thread priority
     */
    ThreadPriority getPriority();
}
