/*
 * Gives the SDK one lazily created, process-wide set of three executors: a single-worker pool for
 * messages, a second single-worker pool for simple tasks, and a fixed pool sized from the CPU
 * count. Callers obtain the manager through getInstance and submit through the add methods, which
 * ignore null input and log any exception from execute instead of throwing. Every pool names its
 * threads through WeThreadFactory, whose counter is shared, and every pool uses a discard policy.
 * clearThreadResource stops the three pools, while clearIns only forgets the instance, so the next
 * getInstance builds fresh pools.
 */
package com.huawei.imsdk.concurrent;

import android.text.TextUtils;
import android.util.Log;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程管理类
 * 
 */
public final class ThreadManager
{

    /**
     * Thread type produced by WeThreadFactory; it adds no behaviour beyond the superclass
     * constructor.
     */
    public static class ImThread extends Thread
    {
        private String account;

        public ImThread(Runnable runnable, String name)
        {
            super(runnable, name);
        }
    }

    /**
     * 线程工厂类，用于设置线程的名称
     * 
     */
    public static final class WeThreadFactory implements ThreadFactory
    {

        private String name;

        /**
         * @param nm 线程名称 用于定位线程所做的工作
         */
        public WeThreadFactory(String nm)
        {
            this.name = nm;
        }

        /**
         * @param r 线程要执行的任务
         * @return 新创建的线程，r为空时返回null
         */
        @Override
        public Thread newThread(Runnable r)
        {
            // A null return tells the caller that no thread was created, as the ThreadFactory
            // contract allows.
            if (r == null)
            {
                return null;
            }
            // COUNT is static and shared by all factories, so numbers are unique across pools
            // rather than per pool: the first thread ever made is named like IMSDK-P-0>Message,
            // and the next one from any factory takes 1.
            return new ImThread(r, "IMSDK-P-" + COUNT.getAndIncrement() + ">" + name);
        }
    }

    public static final String TAG = "ThreadManager";

    public static final int POOL_SIZE_SINGLE = 1;

    public static final String IM_PRE_NAME = "IM-";

    public static final String TIMER_PRE_NAME = "IM-T-";

    private static final AtomicInteger sTimerCount = new AtomicInteger(0);

    private final static AtomicInteger sThreadCount = new AtomicInteger(0);

    /**
     * The counter is static, so numbering carries on across instances and after clearIns; a null
     * or empty postfix gives IM-T-1, and a later call with postfix x gives IM-T-2-x.
     */
    public String getTimerName(String postfix)
    {
        if (TextUtils.isEmpty(postfix))
        {
            return TIMER_PRE_NAME + sTimerCount.incrementAndGet();
        }
        else
        {
            return TIMER_PRE_NAME + sTimerCount.incrementAndGet() + "-" + postfix;
        }
    }

    /**
     * Same scheme with its own counter, independent of timer numbering: IM-1, then IM-2-x for
     * postfix x.
     */
    public String getThreadName(String postfix)
    {
        if (TextUtils.isEmpty(postfix))
        {
            return IM_PRE_NAME + sThreadCount.incrementAndGet();
        }
        else
        {
            return IM_PRE_NAME + sThreadCount.incrementAndGet() + "-" + postfix;
        }
    }

    /**
     * 获取可用CPU数量，该参数可指导程序的线程数设定
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * 默认线程池大小(核心线程数)
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT;

    /**
     * 最大线程池容量
     */
    public static final int POOL_SIZE_MAX = CORE_POOL_SIZE + 1;

    public static final int POOL_SIZE_5 = 5;

    /**
     * 最大线程池容量
     */
    public static final int POOL_SIZE_15 = 15;

    private static final AtomicInteger COUNT = new AtomicInteger(0);

    /**
     * Pools are instance fields built when the singleton is constructed, so each ThreadManager
     * owns its own three pools; the message worker exits after 60 idle seconds and the simple
     * worker after 30.
     */
    private final ThreadPoolExecutor mMessageThreadPool = newSingleThreadPool(60L, new WeThreadFactory(
            "Message"));

    private final ThreadPoolExecutor mSimpleSinglePool = newSingleThreadPool(30L, new WeThreadFactory(
            "Simple"));

    /**
     * Fixed-pool threads, core ones included, end after 60 idle seconds because newFixedThreadPool
     * allows core timeout.
     */
    private final ThreadPoolExecutor mFixedThreadPool = newFixedThreadPool(60L, new WeThreadFactory(
            "Fixed"));


    private static final Comparator<? super Runnable> SJF_FIFO = new Comparator<Runnable>()
    {
        @Override
        public int compare(Runnable r1, Runnable r2)
        {
            if (r1 instanceof PriorityRunnable && r2 instanceof PriorityRunnable)
            {
            	PriorityRunnable pr1 = (PriorityRunnable)r1;
            	PriorityRunnable pr2 = (PriorityRunnable)r2;
                return pr2.compareTo(pr1);
            }
            else
            {
                return 0;
            }
        }
    };

    private ThreadManager()
    {

    }

    /**
     * Core size 0 with maximum 1: a worker starts when a task arrives and none exists, tasks run
     * one at a time in queue order, and the worker exits after keepAliveTime seconds idle. The
     * queue is unbounded, so rejection happens only after shutdown, and DiscardPolicy then drops
     * the task silently.
     */
    public static ThreadPoolExecutor newSingleThreadPool(long keepAliveTime, ThreadFactory factory)
    {
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(0, POOL_SIZE_SINGLE, keepAliveTime,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        poolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        return poolExecutor;
    }

    /**
     * 创建线程池
     * 
     * @param keepAliveTime 保持时间
     * @param factory 线程生命周期管理类
     * @return 线程池管理类
     */
    public static ThreadPoolExecutor newFixedThreadPool(long keepAliveTime, ThreadFactory factory)
    {
        // 调用allowCoreThreadTimeOut(boolean value)后corePoolSize也允许收缩
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, POOL_SIZE_MAX, keepAliveTime,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        // With the unbounded queue, tasks wait once CORE_POOL_SIZE threads are busy; after
        // shutdown, discarded tasks raise nothing, so add neither throws nor logs.
        poolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        // 允许corePool中线程闲置后销毁
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }

    public static ThreadPoolExecutor newTransLinkThreadPool(long keepAliveTime, ThreadFactory factory)
    {
        // Same shape as the single pool but with maximum 15 and core timeout enabled;
        // keepAliveTime is in seconds.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(0, POOL_SIZE_15, keepAliveTime,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        poolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }

    public ThreadPoolExecutor getFixedThreadPool()
    {
        return mFixedThreadPool;
    }

    /**
     * volatile so a thread that skips the lock in getInstance still sees a fully constructed
     * manager.
     */
    private volatile static ThreadManager instance;

    private final static Object LOCK = new Object();

    public final static ThreadManager getInstance()
    {
        if (instance == null)
        {
            synchronized (LOCK)
            {
                // Second check under the lock stops two threads that both saw null from each
                // building a manager and its pools.
                if (instance == null)
                {
                    instance = new ThreadManager();
                    android.util.Log.w(TAG, "init thread pool");
                }
            }
        }
        return instance;
    }

    /**
     * A null service or task is ignored, and any Throwable from execute, errors included, is
     * logged and swallowed, so callers never learn that a task was not accepted.
     */
    private void add(ExecutorService service, Runnable runnable)
    {
        if (service == null || runnable == null)
        {
            return;
        }
        try
        {
        	service.execute(runnable);
        }
        catch (Throwable t)
        {
            Log.e(TAG, String.valueOf(t));
        }

    }

    public void addToSingleThread(Runnable runnable)
    {
        add(mSimpleSinglePool, runnable);
    }

    public void addMessageThread(Runnable runnable)
    {
        add(mMessageThreadPool, runnable);
    }

    public void addToFixedThreadPool(Runnable runnable)
    {
        add(mFixedThreadPool, runnable);
    }

    private void shutDownThread(ExecutorService service)
    {
        if (service == null)
        {
            return;
        }
        // shutdownNow interrupts running tasks and returns queued ones that never started; these
        // are only counted in the log and then dropped.
        List<Runnable> list = service.shutdownNow();
        Log.d(TAG, "Size of threads leaved#" + list.size());
    }

    public void clearThreadResource()
    {
        // Pools are not recreated, so later add calls on this instance are discarded silently by
        // DiscardPolicy.
        shutDownThread(mMessageThreadPool);
        shutDownThread(mSimpleSinglePool);
        shutDownThread(mFixedThreadPool);
        Log.d(TAG, "Clear thread resources end");
    }

    /**
     * Only nulls the reference, under the same lock getInstance uses; the old instance's pools
     * keep running their queued tasks unless clearThreadResource was called on it first.
     */
    public final static void clearIns()
    {
        synchronized (LOCK)
        {
            android.util.Log.w(TAG, "clear manager instance");
            instance = null;
        }
    }
}
