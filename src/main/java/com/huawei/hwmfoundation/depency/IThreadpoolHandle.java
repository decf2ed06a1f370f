/*
 * Declares task execution: fire-and-forget start and startLongTask, and startTask, which returns a
 * Callable handle. That handle is what stopTask later takes, along with an interrupt flag. An
 * RxJava Scheduler for sub-thread work is also exposed.
 */
package com.huawei.hwmfoundation.depency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

@OpenSdkClass(name = "IThreadpoolHandle")
public interface IThreadpoolHandle {

    /**
     * 启动Runnable任务
     *
     * @param runnable 可运行的runnable任务
     */
    void start(Runnable runnable);

    /**
     * 启动Runnable任务
     *
     * @param runnable 可运行的runnable任务
     */
    Callable<?> startTask(Runnable runnable);

    /**
     * 关闭任务
     *
     * @param callable 待关闭的任务
     */
    void stopTask(Callable<?> callable, boolean isInterrupt);

    /**
     * 获取子线程调度器
     */
    Scheduler getSubThreadSchedule();

    /**
     * 启动耗时Runnable任务
     */
    void startLongTask(Runnable runnable);
}
