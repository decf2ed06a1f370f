/*
 * Gates a one-time action, such as an initialization, across threads. The first caller of
 * shouldDoAndTryLockWhenAction gets true and marks the action as in progress, and later callers
 * block on this object's monitor until tryUnlockWithResultState records the outcome and wakes
 * them. A success result makes later callers get false. A failure result leaves isInited false, so
 * the next caller runs the action again. The onNext, onError and onComplete helpers forward to an
 * RxJava emitter and then unlock, marking failure only in onError. Each call to
 * shouldDoAndTryLockWhenAction that returns true must be followed by an unlock, or waiting threads
 * stay blocked.
 */
package com.huawei.hwmfoundation.lock;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.ObservableEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <<<<<<<<<<AtomicSyncLock介绍>>>>>>>>>>>>>>
 *      对于{@link IllegalArgumentException}这样的异常，其实没必要重新初始化，
 *      所以这里需要{@link #tryUnlockWithResultState(boolean)}来设置初始化结果，
 *      以达到符合预期的结果
 */
public class AtomicSyncLock {
    private static final String TAG = AtomicSyncLock.class.getSimpleName();


    //保证原子操作，并且线程/CPU可见性
    private AtomicBoolean isInited = new AtomicBoolean(false);
    //保证原子操作，并且线程/CPU可见性
    private AtomicBoolean isInIniting = new AtomicBoolean(false);
    //保证原子操作，并且线程/CPU可见性
    private AtomicBoolean hasWaite = new AtomicBoolean(false);

    /**
     * Used only to label the log line written when notifyAll fails.
     */
    private String syncLockName;

    public AtomicSyncLock(String syncLockName) {
        this.syncLockName = syncLockName;
    }

    /**
     * 释放功能到未初始化
     * 因为实例还在，所以AtomicSyncLock对象是可以使用
     *
     * 调用该函数后，那边的{@link #shouldDoAndTryLockWhenAction()} isInIniting值会为true
     */
    public void release() {
        //解开功能锁
        tryUnlock();
        //去掉初始化功能状态
        synchronized (this) {
            // The flags are cleared under the monitor so that a thread inside
            // shouldDoAndTryLockWhenAction sees the whole reset; after it, the next caller gets
            // true and runs the action again.
            isInited.set(false);
            isInIniting.set(false);
            hasWaite.set(false);
        }
    }

    /**
     * 该函数的调用必须是需要try多线程功能的场景，
     * 该函数需要和{@link #tryUnlock()}配对使用
     *
     * @return 返回是否需要初始化
     */
    public boolean shouldDoAndTryLockWhenAction() {
        boolean shouldInit = false;
        synchronized (this) {
            // Waits while another thread is mid-action; the wait is looped, so an interrupt or
            // early wake re-checks the state before falling through to the checks below.
            while (!isInited.get() && isInIniting.get()) {
                try {
                    // Recorded so that tryUnlockWithResultState calls notifyAll only when some
                    // thread has waited; it is cleared after each wake and set again if the loop
                    // repeats.
                    hasWaite.set(true);
                    this.wait();
                } catch (InterruptedException e) {
                    //这里不需要处理什么线程中断异常
                    HCLog.e(TAG, "[tryLockWhenInAction]: " + e.toString());
                }
                hasWaite.set(false);
            }

            //确保obs代码在初始化代码之后
            if (!isInited.get()) {
                // Set only while not yet inited, so this caller becomes the one running the action
                // and later callers block in the loop above until an unlock.
                isInIniting.set(true);
            }
            // Example: the first caller sees isInited false, sets isInIniting and returns true;
            // after tryUnlockWithResultState(true) a later caller returns false at once, and after
            // false it returns true again.
            shouldInit = !isInited.get();
        }
        return shouldInit;

    }

    /**
     * 结合{@link #shouldDoAndTryLockWhenAction()}使用
     *
     * @param isIniteSuccess 功能是否初始化成功
     */
    public void tryUnlockWithResultState(boolean isIniteSuccess) {
        synchronized (this) {
            // Passing false leaves the action to be retried by the next caller instead of marking
            // it done.
            isInited.set(isIniteSuccess);
            isInIniting.set(false);
            if (hasWaite.get()) {
                try {
                    this.notifyAll();
                } catch (RuntimeException e) {
                    HCLog.e(TAG, "<" + syncLockName + ">9: notifyAll ======hasWaite: " +e.toString());
                }
            }
        }
    }

    /**
     * 结合{@link #shouldDoAndTryLockWhenAction()}使用
     */
    public void tryUnlock() {
        tryUnlockWithResultState(true);
    }

    /**
     * {@link ObservableEmitter#onNext(Object)}
     * onNext方法调用后解锁
     *
     * @param value
     */
    public void onNext(ObservableEmitter emitter, Object value) {
        if (emitter == null) {
            return;
        }
        // The value is emitted before unlocking, so a blocked thread proceeds only after onNext
        // has returned.
        emitter.onNext(value);
        tryUnlock();
    }

    /**
     * onError方法调用后解锁，并标记初始化失败
     *
     * @param emitter
     */
    public void onError(ObservableEmitter emitter, Throwable error) {
        if (emitter == null) {
            return;
        }
        emitter.onError(error);
        // Unlocks with a failure result, so the next shouldDoAndTryLockWhenAction call returns
        // true and repeats the action.
        tryUnlockWithResultState(false);
    }

    /**
     * {@link ObservableEmitter#onComplete()}
     * onComplete方法调用后解锁
     *
     * @param emitter
     */
    public void onComplete(ObservableEmitter emitter) {
        if (emitter == null) {
            return;
        }
        emitter.onComplete();
        tryUnlock();
    }
}
