/*
 * Monitors tasks on the thread pool from a background thread, logging tasks that run long and
 * cancelling those that run too long. Worker code calls taskStart when a task begins and taskEnd
 * when it finishes. Each start stores a TaskTracker with the start time and the calling thread in
 * runningTaskMap, and each end removes it. The constructor starts a watchdog thread that sweeps
 * the same map every checkInterval milliseconds and checks each tracker's age against
 * timeToWarning and timeToKill. Worker threads and the watchdog thread share the map, so each
 * access is synchronized on it.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.impl.ThreadImpl.RunnableAdapter;
import com.huawei.cloudlink.sdk.threadpool.runner.CloudLinkThreadRunner.Task;

import java.util.HashMap;
import java.util.Map;

public class ThreadWatchDog {
    /**
     * Keyed by Task. A second taskStart for an equal task replaces its tracker, which resets that
     * task's start time.
     */
    private final Map<Task, TaskTracker> runningTaskMap = new HashMap<>();
    private Thread dogThread;

    /**
     * The default is 10 seconds between sweeps. It is kept whenever the constructor argument is
     * 100 ms or less.
     */
    private int checkInterval = 10 * 1000; //ms
    private String TAG = ThreadWatchDog.class.getSimpleName();

    /**
     * The defaults warn after 10 seconds and cancel after 1,000,000 ms, about 16.7 minutes. Each
     * is kept only when its constructor argument is 100 or less.
     */
    private long timeToWarning = 10 * 1000; //ms
    private long timeToKill = 1000*1000; //ms

    /**
     * An argument replaces its default only when it is above 100 ms; smaller values are logged and
     * ignored. For example, ThreadWatchDog(50, 5000, 60000) sweeps every 10 s, warns after 5 s and
     * cancels after 60 s. The thread is created after the fields are set, so it reads the
     * configured values.
     */
    public ThreadWatchDog(int checkParamInterval, int timeToWarningParam,int timeToKillTask) {
        if (checkParamInterval > 100) {
            checkInterval = checkParamInterval;
        }else{
            ThreadLogger.d(TAG +"Create thread pool watch dog, interval is too small~!  value:"+checkParamInterval);
        }

        if(timeToWarningParam > 100){
            timeToWarning = timeToWarningParam;
        }else{
            ThreadLogger.d(TAG +"Create thread pool watch dog, timeToWarning is too small~!  value:"+timeToWarningParam);
        }

        if(timeToKillTask>100){
            timeToKill = timeToKillTask;
        }else{
            ThreadLogger.d(TAG +"Create thread pool watch dog, timeToKillTask is too small~!  value:"+timeToKillTask);
        }

        WatchTask watchTask = new WatchTask();
        dogThread = new Thread(watchTask);
        dogThread.setName("CloudLinkThreadPoolWatchDog");
        startWatch();
    }

    private void startWatch() {
        dogThread.start();
    }

    /**
     * Must be called on the thread that will run the task, because Thread.currentThread() is
     * recorded as that task's thread. The name is used only for logging. It comes from the wrapped
     * Runnable's toString when the real callable is a RunnableAdapter, and is empty otherwise.
     */
    public void taskStart(Task task) {
        String runnableName = "";
        if (task != null && task.mCallable != null) {
            if (task.mCallable.mRealCallable instanceof RunnableAdapter) {
                RunnableAdapter callbale = (RunnableAdapter)task.mCallable.mRealCallable;
                Runnable initRunnable = callbale.task;
                runnableName = initRunnable.toString();
            }
        }

        synchronized (runningTaskMap) {
            ThreadLogger.i(TAG+" taskStart "+runnableName);
            runningTaskMap.put(task, new TaskTracker(task, Thread.currentThread()));
        }
    }

    /**
     * Removing the entry ends all further warning and cancel checks for this task. An unknown task
     * leaves the map unchanged.
     */
    public void taskEnd(Task task) {
        String runnableName = "";
        if (task != null && task.mCallable != null) {
            if (task.mCallable.mRealCallable instanceof RunnableAdapter) {
                RunnableAdapter callbale = (RunnableAdapter)task.mCallable.mRealCallable;
                Runnable initRunnable = callbale.task;
                runnableName = initRunnable.toString();
            }
        }

        synchronized (runningTaskMap) {
            ThreadLogger.i(TAG+" taskEnd "+runnableName);
            runningTaskMap.remove(task);
        }
    }

    private class WatchTask implements Runnable {

        @Override
        public void run() {

            try {
                // Each pass checks before it sleeps, so the first sweep runs as soon as the thread
                // starts. Any exception, including an InterruptedException from sleep, leaves the
                // loop, is logged and ends the watchdog thread.
                for (;;) {

                    checkRunningTasks();
                    Thread.sleep(checkInterval);
                }
            } catch (Exception e) {
                ThreadLogger.e(TAG+" WatchTask Exception: "+e.toString());
            }

        }
    }

    private void checkRunningTasks() {
        // The map lock is held for the whole sweep, so taskStart and taskEnd callers wait until
        // every tracker has been checked.
        synchronized (runningTaskMap) {

            for (TaskTracker taskRanger : runningTaskMap.values()) {
                taskRanger.checkThreads();
            }

        }
    }

    /**
     * Per-task record of start time and worker thread. isOverTimeWarning lets the timeout warning
     * fire at most once per tracker.
     */
    private class TaskTracker {

        public long createTime;
        public long taskSpendTime;

        private Task task;
        private Thread thread;

        public TaskTracker(Task task, Thread thread) {
            createTime = System.currentTimeMillis();
            this.task = task;
            this.thread = thread;
        }

        private boolean isOverTimeWarning = false;

        /**
         * Returns the stack trace string held by a RunnableAdapter, or an empty string for any
         * other callable or a null task.
         */
        public String getStackTrace(Task task){

            String stackTraceStr ="";
            if (task != null && task.mCallable != null) {
                if (task.mCallable.mRealCallable instanceof RunnableAdapter) {
                    RunnableAdapter callbale = (RunnableAdapter)task.mCallable.mRealCallable;
                    stackTraceStr = callbale.stackTrace;
                }
            }
            return stackTraceStr;
        }
        public void checkThreads() {

            // Age is measured in wall-clock milliseconds from tracker creation, which happens in
            // taskStart.
            taskSpendTime = System.currentTimeMillis() - createTime;
            CloudLinkThreadRunner runner = CloudLinkThreadRunner.getInstance();
            // This runs for each tracked task in every sweep. When the pool is at MAX_THREADNUM,
            // the pool-full error is therefore logged once per running task.
            if (runner.getRunningNum()>=runner.MAX_THREADNUM) {
                String tomStr ="Thread num over max warning! " + "running num:"+runner.getRunningNum()+"  max num:"+runner.MAX_THREADNUM + " \n "+getStackTrace(task);
                ThreadLogger.e(TAG+": module:CloudLink.ThreadPool,monitorPoint:线程超时警告, errorCode:10000 , msg: "+tomStr);
            }

            // Cancelling takes precedence over warning. With the defaults, a task 20 s old only
            // warns, while one older than 1,000,000 ms is cancelled and logged with code 10001.
            // This method does not remove the tracker; it stays in the map until taskEnd is
            // called.
            if (taskSpendTime > timeToKill) {
                //cancel this callble
                CloudLinkThreadRunner.getInstance().cancelTask(task.mCallable.mRealCallable,true);
                String tomStr ="Thread time out to kill! "+" name:" + thread.getName()
                        + " thread id:" + thread.getId()
                        + " Task:" + task.mCallable.mRealCallable.getClass().getName()
                        + " priority："+task.mPriority
                        + "spend time:" + taskSpendTime
                        +"  kill time:"+timeToKill + " \n "+getStackTrace(task);
                ThreadLogger.e(TAG+": module:CloudLink.ThreadPool,monitorPoint:线程超时警告, errorCode:10001 , msg: "+tomStr);
            } else if (taskSpendTime > timeToWarning){
                // Only the first sweep past timeToWarning logs code 10002. Later sweeps stay
                // silent until the cancel threshold is crossed.
                if(!isOverTimeWarning){
                    isOverTimeWarning = true;

                    String tomStr = "";
                    String runnableName = task.mCallable.mRealCallable.getClass().getSimpleName();
                    if (task != null && task.mCallable != null && task.mCallable.mRealCallable != null) {
                        if (task.mCallable.mRealCallable instanceof RunnableAdapter) {
                            RunnableAdapter callbale = (RunnableAdapter)task.mCallable.mRealCallable;
                            Runnable initRunnable = callbale.task;
                            runnableName = initRunnable.toString();
                        }
                    }

                    // The task label is prepended only when the resolved name is not the literal
                    // string "Runnable".
                    if(!"Runnable".equals(runnableName)){
                        tomStr = tomStr + " Task:"+runnableName+", ";
                    }

                    tomStr = tomStr + "Thread time out! " +" name:" + thread.getName()
                            + " priority："+task.mPriority
                            + " spend time:" + taskSpendTime + " \n "+getStackTrace(task);                    ThreadLogger.e(TAG+": module:CloudLink.ThreadPool,monitorPoint:线程超时警告, errorCode:10002 , msg: "+tomStr);
                }
            }
        }
    }
}
