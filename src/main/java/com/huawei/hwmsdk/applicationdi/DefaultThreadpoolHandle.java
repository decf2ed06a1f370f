/*
 * Implements IThreadpoolHandle on the CloudLink thread pool: ordinary tasks start through
 * CloudLinkThreadFactory, long tasks get their own plain Thread, and RxJava work is scheduled on
 * the runner's pool. The Callable that startTask returns is the handle stopTask later passes to
 * cancelTask.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.cloudlink.sdk.threadpool.CloudLinkThreadFactory;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.runner.CloudLinkThreadRunner;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class DefaultThreadpoolHandle implements IThreadpoolHandle {
    public DefaultThreadpoolHandle() {
        //关闭线程池内部日志
        ThreadLogger.DEBUG = false;
    }

    @Override
    public void start(Runnable runnable) {
        CloudLinkThreadFactory.newThread().start(runnable);
    }

    @Override
    public void startLongTask(Runnable runnable) {
        // Runs outside the pool, so a long task does not hold one of the pooled threads.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public Scheduler getSubThreadSchedule() {
        // Wraps the same pool that CloudLinkThreadRunner uses for its own tasks, so Rx work and
        // started tasks compete for those threads.
        return Schedulers.from(CloudLinkThreadRunner.getInstance().getThreadPool());
    }

    @Override
    public Callable<?> startTask(Runnable runnable) {
        return CloudLinkThreadFactory.newThread().start(runnable);
    }

    @Override
    public void stopTask(Callable<?> callable, boolean force) {
        CloudLinkThreadRunner.getInstance().cancelTask(callable, force);
    }
}
