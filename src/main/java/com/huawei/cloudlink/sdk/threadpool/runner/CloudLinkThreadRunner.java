/*
 * Runs submitted callables on one shared scheduled thread pool, with at most MAX_THREADNUM counted
 * as running at once and the rest held in a priority wait queue. Grouped tasks must also fit their
 * group's concurrency limit and must not be paused. Each callable is wrapped, and when the wrapper
 * finishes on a worker thread it frees its slot and posts itself to a main-looper handler.
 * handleMessage then delivers the result to the caller's callback on the main thread, drops the
 * task's bookkeeping and starts waiting tasks. The maps and queues are shared state guarded by
 * this instance's lock; the schedule methods bypass all of it.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class CloudLinkThreadRunner implements Handler.Callback, IThreadRunner{

    /**
     * Maps a group name to its limits and task lists. Entries are created lazily by several
     * methods and removed only by cancelGroup.
     */
    private Map<String, GroupInfo> mGroupConcurrents = new HashMap<>();
    /**
     * Keyed by the caller's own callable, not the wrapper, so a second runTask with the same
     * callable replaces the earlier entry.
     */
    private Map<Callable<?>, Task> mAllTasks = new HashMap<>();
    /**
     * Holds every waiting task, grouped or not, ordered by TaskComparator. A waiting grouped task
     * is also in its group's mWaitingTasks, and both places must be updated together.
     */
    private Queue<Task> mAllWaitingTasks = new PriorityQueue<>(10, new TaskComparator()); 
    private ScheduledExecutorService mThreadPool;
    private Handler mMainHandler;

    private static CloudLinkThreadRunner sTaskHolder;
    private static final int DEFAULT_MULTIPLE_MAX_THREADNUM = 3;
    /**
     * Shared by all instances; told when each wrapped call starts and ends.
     */
    private static final ThreadWatchDog dog = new ThreadWatchDog(1000, 5 * 1000, 10 * 60 * 1000);

    /**
     * Also the pool's core size. For example, 4 cores gives (4 + 1) * 3 = 15.
     */
    final int MAX_THREADNUM = (getNumCores() + 1) * DEFAULT_MULTIPLE_MAX_THREADNUM;
    /**
     * Raised and lowered under this instance's lock, so the two updates exclude each other.
     */
    private volatile int runningNum = 0;
    
    private static final String LOG_TAG = "TaskRunner";

    private CloudLinkThreadRunner(){
        ThreadLogger.i(LOG_TAG + " new CloudLinkThreadRunner " + this + " MAX_THREADNUM: " + MAX_THREADNUM);
        // A factory given a null runnable returns null; threads are otherwise named HWMThread-1,
        // HWMThread-2 and so on.
        mThreadPool = Executors.newScheduledThreadPool(MAX_THREADNUM, new ThreadFactory() {

            private AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable paramRunnable) {
                if(paramRunnable == null){
                    return null;
                }
                String threadName = "HWMThread-" + mCount.getAndIncrement();
                Thread myThread = new Thread(paramRunnable);
                myThread.setName(threadName);
                ThreadLogger.i(LOG_TAG + " create thread : " + threadName);
                return myThread;
            }
        });

        // Uses this object as the callback, so completion messages from workers reach
        // handleMessage on the main thread.
        mMainHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * The class lock makes lazy creation happen once even with concurrent first calls.
     */
    public static synchronized CloudLinkThreadRunner getInstance(){
        if(null == sTaskHolder){
            sTaskHolder = new CloudLinkThreadRunner();
        }

        return sTaskHolder;
    }
    
    public ScheduledExecutorService getThreadPool() {
        return mThreadPool;
    }
    
    /**
     * Counts entries under /sys/devices/system/cpu whose whole name is cpu followed by one digit,
     * so cpu0 to cpu9 are counted and at most ten cores are seen. Falls back to 2 when the listing
     * is null or empty or a RuntimeException is thrown.
     */
    private static int getNumCores() {
        final int defaultCores = 2;
        try {
            class CpuFilter implements FileFilter{
                @Override
                public boolean accept(File pathname) {
                    if(pathname != null && Pattern.matches("cpu[0-9]", pathname.getName())){
                        return true;
                    }
                    return false;
                }
            }
            
            File targetFileDir = new File("/sys/devices/system/cpu/");
            File[] files = targetFileDir.listFiles(new CpuFilter());
            
            int cores = (null != files && files.length > 0)? files.length : defaultCores;
            ThreadLogger.i(LOG_TAG + " cpu size : " + cores);
            return cores;

        } catch (RuntimeException e){
            ThreadLogger.e(" getNumCores RuntimeException: "+ e.toString());
            return defaultCores;
        }
    }

    /**
     * Returns false for a callable that was never submitted or whose entry was already removed on
     * completion or cancel.
     */
    @Override
    public synchronized boolean isTaskCancelled(Callable<?> callable) {
        Task task = mAllTasks.get(callable);
        return (task != null)? task.isCancelled: false;
    }

    @Override
    public synchronized void runTask(Callable<?> command,
                                     Handler.Callback callback, String groupName,
                                     ThreadPriority priority) {
        if (command == null) {
            ThreadLogger.e(LOG_TAG + " runTask callable is null ");
            return;
        }

        // Admission keeps the last two free slots from LOW tasks and the last slot for IMMEDIATE
        // tasks. With 15 slots and 13 running, a LOW task waits; with 14 running, only IMMEDIATE
        // starts.
        ThreadLogger.i(LOG_TAG + " runTask runningNum: " + this.runningNum + " MAX_THREADNUM: " + MAX_THREADNUM + " groupName: " + groupName + " priority: " + priority);

        Task task = new Task();
        task.mCallable = new CallableWrapper(command, task);
        task.mCallback = callback;
        task.mGroupName = groupName;
        task.mPriority = priority;
        task.isCancelled = false;

        // All slots are taken, so any priority waits.
        if (this.runningNum >= MAX_THREADNUM) {
            mAllWaitingTasks.add(task);
            if (!TextUtils.isEmpty(groupName)) {
                GroupInfo group = getGroupInfo(groupName);
                group.mWaitingTasks.add(task);
            }
        } else if ((this.MAX_THREADNUM - this.runningNum) <= 2 && priority == ThreadPriority.LOW){
            mAllWaitingTasks.add(task);
            if (!TextUtils.isEmpty(groupName)) {
                GroupInfo group = getGroupInfo(groupName);
                group.mWaitingTasks.add(task);
            }

        } else if ((this.MAX_THREADNUM - this.runningNum) <= 1 && priority != ThreadPriority.IMMEDIATE){
            mAllWaitingTasks.add(task);
            if (!TextUtils.isEmpty(groupName)) {
                GroupInfo group = getGroupInfo(groupName);
                group.mWaitingTasks.add(task);
            }

        } else if(TextUtils.isEmpty(groupName)){
            // An ungrouped task that passes the slot checks starts at once.
            task.mFuture = runTask(task, mThreadPool);

        } else {
            GroupInfo groupinfo = getGroupInfo(groupName);
            // A group starts a task only while below its limit and not paused; otherwise the task
            // waits in both queues.
            if (groupinfo.mRunningTasks.size() < groupinfo.mConcurrents && !groupinfo.mPaused) {
                task.mFuture = runTask(task, mThreadPool);
                groupinfo.mRunningTasks.add(task);
            } else {
                groupinfo.mWaitingTasks.add(task);
                mAllWaitingTasks.add(task);
            }
        }

        // Every branch registers the task, so it can be cancelled or looked up whether it waits or
        // runs.
        mAllTasks.put(command, task);
    }

    /**
     * Callers hold the lock. A new group is unpaused with an effectively unlimited concurrency.
     */
    private GroupInfo getGroupInfo(String groupName) {
        GroupInfo groupInfo = mGroupConcurrents.get(groupName);
        if (groupInfo == null) {
            groupInfo = new GroupInfo();
            mGroupConcurrents.put(groupName, groupInfo);
        }
        return groupInfo;
    }

    /**
     * Counts the slot before submitting; the released flag later guarantees exactly one matching
     * decrement, from either the wrapper or a cancel.
     */
    private synchronized Future<?> runTask(Task task, ScheduledExecutorService threadPool) {
        this.runningNum ++;
        ThreadLogger.i(LOG_TAG + " runTask task " + task.mCallable);
        return threadPool.submit(task.mCallable);
    }

    @Override
    public synchronized void cancelTask(Callable<?> command, boolean isInterrupting) {
        Task task = mAllTasks.get(command);
        if (task != null) {
            task.isCancelled = true;
            // When cancel fails, the future has already completed. The entry stays, and
            // handleMessage later removes it without calling back because isCancelled is set.
            if(task.mFuture != null && !task.mFuture.cancel(isInterrupting)){
                ThreadLogger.e(LOG_TAG + " cancelTask cannot cancel return ");
                
                return;
            }
            
            // A future cancelled before the wrapper marked started never runs call(), so its slot
            // is freed here. The released check prevents a second decrement.
            if (task.mFuture != null && !task.started && !task.released) {
                task.released = true;
                this.runningNum --;
            }
            ThreadLogger.i(LOG_TAG + " cancelTask task: " + task + " force: " + isInterrupting);
            if (!TextUtils.isEmpty(task.mGroupName)) {
                GroupInfo group = mGroupConcurrents.get(task.mGroupName);
                if (group != null) {
                    // A task with a future was submitted and sits in the running list; one without
                    // is still waiting.
                    if (task.mFuture != null) {
                        group.mRunningTasks.remove(task);
                    } else {
                        group.mWaitingTasks.remove(task);
                        mAllWaitingTasks.remove(task);
                    }
                }
            } 

            // Covers ungrouped waiting tasks, which have no group list.
            if (task.mFuture == null) {
                mAllWaitingTasks.remove(task);
            }
            mAllTasks.remove(command);
        }
    }

    @Override
    public Future<?> schedule(Runnable command, long delay, TimeUnit unit) {
        if (command == null) {
            return null;
        }
        
        return mThreadPool.schedule(command, delay, unit);
    }

   

    @Override
    public <V> Future<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        if(callable == null || unit == null){
            return null;
        }
        
        return mThreadPool.schedule(callable, delay, unit);
    }

    @Override
    public Future<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        if(command == null || unit == null){
            return null;
        }
        
        return mThreadPool.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public Future<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        if(command == null || unit == null){
            return null;
        }
        
        return mThreadPool.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    @Override
    public synchronized void cancelGroup(String group, boolean isInterrupting) {
        if (TextUtils.isEmpty(group)) {
            return;
        }

        GroupInfo groupInfo = mGroupConcurrents.get(group);
        if (groupInfo == null) {
            return;
        }

        while (groupInfo.mWaitingTasks.size() > 0) {
            Task task = groupInfo.mWaitingTasks.poll();
            task.isCancelled = true;
            // mAllTasks is keyed by the caller's callable, which the wrapper keeps as
            // mRealCallable.
            mAllTasks.remove(task.mCallable.mRealCallable);
            mAllWaitingTasks.remove(task);
        }
        
        // Works from the end of the list so each removal by index is cheap and the loop always
        // sees the next task.
        while (groupInfo.mRunningTasks.size() > 0) {
            Task task = groupInfo.mRunningTasks.get(groupInfo.mRunningTasks.size() - 1);
            task.isCancelled = true;
            if(isInterrupting){
                // With interrupting, the result of cancel is not checked and the task is cleared
                // either way.
                if(task.mFuture != null){
                    task.mFuture.cancel(true);
                } 
            } else {
                // A task that cannot be cancelled without interrupt is skipped with continue, after
                // it is taken off the end of the list, so the next task is picked.
                if(task.mFuture != null && !task.mFuture.cancel(false)){
                    groupInfo.mRunningTasks.remove(groupInfo.mRunningTasks.size() - 1);
                    continue;
                }
            }
            // Only a task the wrapper never started gives its slot back here; a started one gives
            // it back at the end of call().
            if (task.mFuture != null && !task.started && !task.released) {
                task.released = true;
                this.runningNum --;
            }
            
            mAllTasks.remove(task.mCallable.mRealCallable);
            groupInfo.mRunningTasks.remove(groupInfo.mRunningTasks.size() - 1);
        }
        
        // The group's pause and limit settings go with it; a later task under this name gets a
        // fresh GroupInfo.
        mGroupConcurrents.remove(group);
    }

    @Override
    public synchronized void pauseGroup(String group) {
        if (TextUtils.isEmpty(group)) {
            return;
        }

        GroupInfo groupinfo = mGroupConcurrents.get(group);
        if (groupinfo != null) {
            groupinfo.mPaused = true;
        } else {
            groupinfo = new GroupInfo();
            groupinfo.mPaused = true;
            mGroupConcurrents.put(group, groupinfo);
        }
    }

    @Override
    public synchronized void resumeGroup(String group) {
        if (TextUtils.isEmpty(group)) {
            return;
        }

        GroupInfo group1 = mGroupConcurrents.get(group);
        if (group1 == null) {
            return;
        }
        group1.mPaused = false;

        while (group1.mRunningTasks.size() < group1.mConcurrents && group1.mWaitingTasks.size() > 0) {
            Task t = group1.mWaitingTasks.poll();
            if (t != null) {
                t.mFuture = runTask(t, mThreadPool);
                group1.mRunningTasks.add(t);
                mAllWaitingTasks.remove(t);
            }
        }
    }

    @Override
    public synchronized void setGroupConcurrents(String group, int concurrents) {
        if (TextUtils.isEmpty(group)) {
            return;
        }

        GroupInfo groupInfo = mGroupConcurrents.get(group);
        if (groupInfo != null) {
            groupInfo.mConcurrents = concurrents;
        } else {
            groupInfo = new GroupInfo();
            groupInfo.mConcurrents = concurrents;
            mGroupConcurrents.put(group, groupInfo);
        }
    }

    @Override
    public boolean handleMessage(android.os.Message message) {
        synchronized (this) {
            CallableWrapper wrapper = (CallableWrapper)message.obj;
            Task task = mAllTasks.get(wrapper.mRealCallable);
            if (task != null) {
                if (!task.isCancelled && task.mCallback != null) {
                    android.os.Message msg = android.os.Message.obtain();

                    try {
                        // The wrapper posts before returning, so get() may wait briefly for call()
                        // to finish. A Throwable result is sent as null, as is the null result
                        // left when the callable threw.
                        msg.obj = task.mFuture.get() instanceof Throwable ? null : task.mFuture.get();
                    }catch (InterruptedException | ExecutionException e){
                        ThreadLogger.w(LOG_TAG + "--->>future get result failed:" + e.toString());
                    }

                    // The caller's callback gets a fresh message on the main looper with only obj
                    // set.
                    new Handler(Looper.getMainLooper(), task.mCallback).sendMessage(msg);
                }
                mAllTasks.remove(wrapper.mRealCallable);

                if (!TextUtils.isEmpty(task.mGroupName)) {
                    GroupInfo groupinfo = mGroupConcurrents.get(task.mGroupName);
                    if (groupinfo != null) {
                        groupinfo.mRunningTasks.remove(task);
                    }
                }
            } else {
                ThreadLogger.i(LOG_TAG + "task == null --->>An removed task has finished");
            }

            ThreadLogger.i(LOG_TAG + " handleMessage runningNum " + this.runningNum + " MAX_THREADNUM: " + MAX_THREADNUM);
            // The iterator of a PriorityQueue does not follow priority order. At most one
            // ungrouped task is started per completion, and a grouped task that cannot run is
            // skipped.
            Iterator<Task> interator = mAllWaitingTasks.iterator();
            while (interator.hasNext()) {
                Task toRun = interator.next();
                // Same slot reservation as in runTask, applied to the queued task's priority.
                if (this.runningNum >= MAX_THREADNUM
                        || (MAX_THREADNUM - this.runningNum) <= 2 &&toRun.mPriority == ThreadPriority.LOW
                        || (MAX_THREADNUM - this.runningNum) <= 1 && toRun.mPriority != ThreadPriority.IMMEDIATE){
                    ThreadLogger.w(LOG_TAG + "--->>no more thread to run ");
                    break;

                } else if (TextUtils.isEmpty(toRun.mGroupName)) {
                    ThreadLogger.i(LOG_TAG + "--->>an task dose not belong to any group has not been excute Immediately");
                    interator.remove();
                    toRun.mFuture = runTask(toRun, mThreadPool);
                    mAllTasks.put(toRun.mCallable.mRealCallable, toRun);
                    break;
                } else {
                    ThreadLogger.i(LOG_TAG + "--->>an task dose not belong to any group has not been excute Immediately else ");
                    GroupInfo groupinfo = mGroupConcurrents.get(toRun.mGroupName);
                    // Recreates a missing group with default settings so the task can still be
                    // placed.
                    if (groupinfo == null) {
                        groupinfo = new GroupInfo();
                        ThreadLogger.i("first task belongs to a group has not been excute Immediately");
                        mGroupConcurrents.put(toRun.mGroupName, groupinfo);
                    }
                    
                    // A grouped task that cannot start stays queued and the pass moves on.
                    if (groupinfo.mRunningTasks.size() >= groupinfo.mConcurrents || groupinfo.mPaused) {
                        continue;
                    }
                    ThreadLogger.i(LOG_TAG + " mRunningTasks size less than mConcurrents and not is paused");
                    // Unlike the ungrouped case, the loop continues, so several grouped tasks may
                    // start in one pass.
                    toRun.mFuture = runTask(toRun, mThreadPool);
                    interator.remove();
                    groupinfo.mWaitingTasks.remove(toRun);
                    groupinfo.mRunningTasks.add(toRun);
                }
            }

            return true;
        }
    }

    public synchronized int getRunningNum(){
        return this.runningNum;
    }
    
    /**
     * A null mFuture means the task is still waiting. started is set by the worker when the call
     * begins, and released makes the slot count drop only once.
     */
    public static class Task {
        public CallableWrapper mCallable;
        private Handler.Callback mCallback;
        private Future<?> mFuture;
        private String mGroupName;
        public ThreadPriority mPriority;
        private  boolean isCancelled;
        private boolean started;
        private boolean released;
    }

    /**
     * Reverses ThreadPriority's compareTo order, so the greater priority comes to the head of a
     * PriorityQueue. A null priority sorts ahead of all others.
     */
    class TaskComparator implements Comparator<Task> {

        @Override
        public int compare(Task paramT1, Task paramT2) {
            if (paramT1.mPriority == null && paramT2.mPriority == null) return 0;
            if (paramT1.mPriority == null) return -1;
            if (paramT2.mPriority == null) return 1;
            return paramT1.mPriority.compareTo(paramT2.mPriority) * -1;
        }
    }

    /**
     * Defaults are unpaused and unlimited. Waiting tasks are kept in priority order; running tasks
     * in start order.
     */
    class GroupInfo {
        public boolean mPaused = false;
        public int mConcurrents = Integer.MAX_VALUE;
        public Queue<Task> mWaitingTasks = new PriorityQueue<>(5, new TaskComparator());
        public List<Task> mRunningTasks = new ArrayList<>();
    }


   
    /**
     * Submitted to the pool in place of the caller's callable, so slot release and the completion
     * message happen around every run.
     */
    class CallableWrapper implements Callable<Object> {

        public CallableWrapper(Callable<?> callable, Task task){
            this.mRealCallable = callable;
            this.task = task;
        }

        private Task task;
        public Callable<?> mRealCallable;

        @Override
        public Object call() throws Exception {
            if(mRealCallable == null){
                this.task = null;
                return null;
            }

            // Set under the runner lock so cancel sees a consistent started flag when deciding who
            // frees the slot.
            synchronized (CloudLinkThreadRunner.this) {
                task.started = true;
            }
            Object result = null;
            try{
                dog.taskStart(task);
                result = mRealCallable.call();

            } catch (Throwable e){
                ThreadLogger.e(LOG_TAG + " Thread Runner: e " + e.toString());
            }

            synchronized (CloudLinkThreadRunner.this) {
                // Skipped when a cancel already freed this slot.
                if (!task.released) {
                    task.released = true;
                    runningNum --;
                }
            }

            android.os.Message msg = android.os.Message.obtain();
            msg.obj = this;
            // The message is posted after the decrement, so the main thread reads runningNum
            // without this task.
            mMainHandler.sendMessage(msg);

            // Called after the message is posted, so the main thread may handle completion before
            // the watchdog hears of it.
            dog.taskEnd(task);

            return result;
        }
    }
}
