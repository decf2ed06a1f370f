/*
 * Adapts the SDK's threading hooks to the CloudLink thread factory and runner. Short tasks run on
 * factory-created threads, and startTask returns a Callable that stopTask can cancel through the
 * runner. Long tasks get a plain Thread outside the pool. The Rx scheduler wraps the runner's
 * thread pool.
 */
package com.huawei.cloudlink.bridge;

import com.huawei.cloudlink.sdk.threadpool.CloudLinkThreadFactory;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.runner.CloudLinkThreadRunner;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

@OpenSdkClass(name = "ThreadpoolHandle")
public class ThreadpoolHandleImpl implements IThreadpoolHandle {
    @Override
    public void start(Runnable runnable) {
        // Unlike startTask, the returned Callable is discarded, so this task cannot later be
        // passed to stopTask.
        CloudLinkThreadFactory.newThread().start(runnable);
    }

    @Override
    public Callable<?> startTask(Runnable runnable) {
        return CloudLinkThreadFactory.newThread().start(runnable);
    }

    @Override
    public void stopTask(Callable<?> task, boolean mayInterruptIfRunning) {
        CloudLinkThreadRunner.getInstance().cancelTask(task, mayInterruptIfRunning);
    }

    @Override
    public void startLongTask(Runnable runnable) {
        // Runs on a fresh Thread, outside the runner's pool and out of reach of stopTask.
        new Thread(runnable).start();
    }

    @Override
    public Scheduler getSubThreadSchedule() {
        // Rx work on this scheduler shares the pool used by CloudLinkThreadRunner.
        return Schedulers.from(CloudLinkThreadRunner.getInstance().getThreadPool());
    }
    public ThreadpoolHandleImpl() {
        // Sets static ThreadLogger state, so constructing an instance changes logging for every
        // user of ThreadLogger.
        ThreadLogger.DEBUG = false;
        ThreadLogger.setThreadPoolTracker(new ThreadPoolLogger());
    }

}
