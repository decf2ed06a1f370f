/*
 * Caches one value of type T and, on each subscription, asks an AtomicSyncLock whether to run the
 * subclass's forceLoad or to emit what is already cached, which may be null. Loading and delivery
 * both run on the sub-thread scheduler from Foundation's thread handle, so results never arrive on
 * the subscriber's thread. Subclasses supply forceLoad and the beforeSetNewCacheData hook, which
 * setCacheData calls before storing each loaded value.
 */
package com.huawei.hwmfoundation.cache;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;

import io.reactivex.Observable;

/**
 * 此类集中管理了缓存机制；
 * 注意：这里的加载缓存数据是带同步锁的，
 * 数据在子线程中加载，并通过返回的Observable回调结果。
 *
 * 子类需要实现forceLoad()来加载数据，并实现beforeSetNewCacheData()
 * 在写入新的缓存数据前做处理；
 * @param <T> 需要缓存的数据类；
 */
public abstract class AbsCache<T> {
    // 需要同步锁
    private AtomicSyncLock syncLock = null;
    // 缓存的数据
    private T cacheData;
    // 加锁时的名字
    private String name;

    public AbsCache(String name) {
        this.name = name;
        syncLock = new AtomicSyncLock(name);
    }

    /**
     * 获取缓存中的数据；
     * 注意：如果需要加载，系统会在子线程中异步去获取数据；否则
     * 返回当前缓存的数据；所以此方法不会被阻塞。
     */
    public final Observable<T> getCacheDataAsyncBlock() {
        return checkLoadData();
    }

    /**
     * 强制获取数据；
     * 重新创建同步锁后再加载数据，以拥有最新数据。
     */
    public final Observable<T> getCacheDataAsyncBlockForceLoad() {
        // A fresh lock under the same name replaces the old one, so the load decision in
        // checkLoadData is made against new lock state rather than the previous one.
        syncLock.tryUnlock();
        syncLock = null;
        syncLock = new AtomicSyncLock(name);
        return checkLoadData();
    }

    final protected T getCacheData() {
        return cacheData;
    }

    final protected void setCacheData(T t) {
        beforeSetNewCacheData(t);
        cacheData = t;
    }

    final protected AtomicSyncLock getAtomicSyncLock() {
        return syncLock;
    }

    protected abstract void beforeSetNewCacheData(T t);
    protected abstract Observable<T> forceLoad();

    final protected Observable<T> checkLoadData() {
        Observable<T> ob = Observable.create(obEmitter -> {
            if (syncLock.shouldDoAndTryLockWhenAction()) {
                forceLoad().subscribe(value -> {
                    setCacheData(value);
                    syncLock.onNext(obEmitter, value);
                }, throwable -> syncLock.onError(obEmitter, throwable));
            } else {
                // 当然此时可能得到的是空
                syncLock.onNext(obEmitter, cacheData);
            }
        });
        // The outer Observable reads Foundation.getThreadHandle only at subscription, so
        // Foundation.init or setThreadHandle must have run before anyone subscribes.
        return Observable.create(emitter -> ob
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(emitter::onNext, emitter::onError));
    }

    protected void release() {
        syncLock = null;
        cacheData = null;
    }
}
