/*
 * Implements CloudLinkThread on top of the runner returned by RunnerController.getThreadRunner().
 * Each instance submits at most one task, and the group name and priority it carries are whatever
 * was set before start. Runnables are wrapped in RunnableAdapter, which records the stack trace at
 * wrapping time. Cancel and status calls forward the stored callable to the runner, and the group
 * calls forward the stored group name.
 */
package com.huawei.cloudlink.sdk.threadpool.impl;

import android.os.Handler;

import com.huawei.cloudlink.sdk.threadpool.CloudLinkThread;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;
import com.huawei.cloudlink.sdk.threadpool.runner.RunnerController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;

/**
 * Implements CloudLinkThread interface.
 */
public class ThreadImpl implements CloudLinkThread {

    /**
     * the task handed to the runner
     */
    private Callable<?> mCallable;

    /**
     * task has been started or not
     */
    private boolean mStarted = false;

    /**
     * priority of the thread
     */
    private ThreadPriority mPriority = ThreadPriority.NORMAL;

    /**
     * threadgroup name of the thread
     */
    private String mGroupName = null;

    /**
     * ThreadImpl constructor
     */
    protected ThreadImpl() {
        // Goes through ThreadLogger.i, which returns -1 and prints nothing when no tracker is set
        // and DEBUG is false.
        ThreadLogger.i(" new ThreadImpl: " + this);
    }

    /**
     * Create one Callable from Runnable
     *
     * @param task the object whose {@code run}  method is invoked
     * @return the converted Callable
     */
    public static Callable<Object> callable(Runnable task) {
        // The Exception is never thrown. It only captures the current call stack, so the adapter
        // carries the point where the task was wrapped.
        Exception ex = new Exception();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        ex.printStackTrace(pw);
        String stackTrace = sw.getBuffer().toString();
        // The result passed is null, so call() on this adapter always returns null.
        return new ThreadImpl.RunnableAdapter<Object>(task, null, stackTrace);
    }

    @Override
    public Callable<?> start(final Runnable task) {
        // A null task logs an error and returns mCallable unchanged. That is null before any
        // start, or the earlier task afterwards.
        if (task == null) {
            ThreadLogger.e(" start task is null ");
            return mCallable;
        }

        ThreadLogger.i(
                " ThreadImpl start: " + task + " mStarted: " + mStarted + " mGroupName: " + mGroupName + " mPriority: " + mPriority);
        // Only the first start submits. Later calls drop the new runnable and return the first
        // callable.
        if (!mStarted) {
            mCallable = callable(task);
            RunnerController.getThreadRunner().runTask(mCallable, null, mGroupName, mPriority);
            // The flag is set after runTask returns, so if runTask throws, the instance can still
            // be started again.
            mStarted = true;
        }
        return mCallable;
    }

    @Override
    public void start(final Callable<?> task, final Handler.Callback callback) {
        // Unlike the Runnable overload, there is no null check here; the callable goes to the
        // runner as given.
        if (!mStarted) {
            mCallable = task;
            RunnerController.getThreadRunner().runTask(task, callback, mGroupName, mPriority);
            mStarted = true;
        }
    }

    @Override
    public void cancel(final boolean mayInterruptIfRunning) {
        // Before start, mCallable is still null, and that null is what reaches cancelTask.
        RunnerController.getThreadRunner().cancelTask(mCallable, mayInterruptIfRunning);
    }

    @Override
    public void setPriority(ThreadPriority threadPriority) {
        // Priority is read only when runTask is called. A change after start alters only what
        // getPriority reports.
        this.mPriority = threadPriority;
    }

    @Override
    public void addThread2Group(final String groupName) {
        // Group membership is fixed once started, because the group name was already handed to the
        // runner.
        if (!mStarted) {
            mGroupName = groupName;
        }
    }

    @Override
    public void removeThreadFromGroup(String groupName) {
        if (!mStarted) {
            // The argument is ignored: any current group is cleared, whatever name is passed.
            mGroupName = null;
        }
    }

    @Override
    public void cancelGroupThread(final boolean forceInterrupt) {
        // If addThread2Group was never called, mGroupName is null and that null is what the runner
        // receives.
        RunnerController.getThreadRunner().cancelGroup(mGroupName, forceInterrupt);
    }

    @Override
    public void pauseGroupThread() {
        RunnerController.getThreadRunner().pauseGroup(mGroupName);
    }

    @Override
    public void resumeGroupThread() {
        RunnerController.getThreadRunner().resumeGroup(mGroupName);
    }

    @Override
    public void setGroupConcurrents(final int concurrents) {
        RunnerController.getThreadRunner().setGroupConcurrents(mGroupName, concurrents);
    }

    @Override
    public boolean isCancelled() {
        // Cancellation state lives in the runner, keyed by the stored callable.
        return RunnerController.getThreadRunner().isTaskCancelled(mCallable);
    }

    @Override
    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public ThreadPriority getPriority() {
        return mPriority;
    }

    /**
     * Implements Callable interface.
     *
     * @param <T> the result type
     */
    public static final class RunnableAdapter<T> implements Callable<T> {
        /**
         * the wrapped task
         */
        public final Runnable task;

        /**
         * The result is fixed at construction and returned unchanged by every call.
         */
        final T result;
        public final String stackTrace;

        /**
         * Constructor
         *
         * @param task the task to run
         * @param result the value returned after the task ran
         * @param stackTrace the stack trace of the creation point
         */
        RunnableAdapter(final Runnable task, final T result, final String stackTrace) {
            ThreadLogger.i(" new RunnableAdapter task: " + task);
            this.task = task;
            this.result = result;
            this.stackTrace = stackTrace;
        }

        @Override
        public T call() {
            // Only unchecked exceptions can escape run, and they propagate out of call unchanged.
            task.run();
            return result;
        }
    }
}
