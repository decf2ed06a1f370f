/*
 * Runs queued Runnables one at a time, in the order they were added, on its own thread. Any thread
 * may queue work with runOnThread. startThread launches the loop, which calls the optional
 * Callback, then blocks taking and running each task. stopThread queues a final task that ends the
 * loop, so earlier tasks finish first.
 */
package com.huawei.media.video.utils;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 用来运行 Runnable 的线程，所添加进来的 Runnable，每个都会被单独运行
 */
public class RunnableQueue extends Thread {

    private static String TAG = "hme_engine_java";

    private final LinkedBlockingDeque<Runnable> runnableQueue = new LinkedBlockingDeque<>();
    /**
     * True from loop start until the queued stop task runs.
     */
    private boolean isStarted = false;

    private Callback callback = null;

    private boolean isStopping = false;

    public RunnableQueue(Callback callback) {
        this.callback = callback;
    }

    public RunnableQueue() {
        this(null);
    }

    @Override
    public void run() {

        setName(TAG);

        if (callback != null) {
            callback.onRunnableQueueStart();
        }

        isStarted = true;
        while (isStarted) {
            try {
                // take blocks until a task arrives; an interrupt is only printed and the loop
                // keeps waiting.
                runnableQueue.take().run();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            callback.onRunnableQueueStop();
        }
    }

    public final void startThread() {
        isStopping = false;
        // Thread.start works once, so a stopped queue cannot be started again.
        start();
    }

    public final void stopThread() {
        isStopping = true;
        // 排队一个结束循环的任务，已加入的任务会先执行完
        runOnThread(new Runnable() {
            @Override
            public void run() {
                isStarted = false;
            }
        });
    }

    public void runOnThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        synchronized (runnableQueue) {
            // The deque is unbounded, so offer always succeeds.
            runnableQueue.offer(runnable);
        }
    }

    public final boolean isRunning() {
        return isStarted;
    }

    public final boolean isStopping() {
        return isStopping;
    }

    public final void waiting(long millis) {
        try {
            // Waits up to millis for the loop to exit; 0 waits without limit.
            join(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public interface Callback {

        void onRunnableQueueStart();

        void onRunnableQueueStop();

    }

}
