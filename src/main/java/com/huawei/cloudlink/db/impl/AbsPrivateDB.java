/*
 * Wraps initialization of a private database keyed by uuid in an RxJava Observable built at
 * construction. Because Observable.create is cold, each subscription reruns the body. When the
 * lock check returns true, TupPrivateDB.initPrivateDB runs; otherwise true is emitted at once as
 * already initialized. On success a sticky IsPrivateDbInitState(true) event is posted.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.eventbus.IsPrivateDbInitState;
import com.huawei.cloudlink.tup.impl.TupPrivateDB;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class AbsPrivateDB {

    protected String uuid;

    public Application application;

    static final String TAG = AbsPrivateDB.class.getSimpleName();
    AtomicSyncLock initPrivateDbLock = new AtomicSyncLock("initPrivateDb");

    Observable<Boolean> initPrivateDbObservable;

    public AbsPrivateDB(Application application, String uuid) {
        this.application = application;
        this.uuid = uuid;
        initPrivateDbObservable = initPrivateDb();
    }

    public Observable<Boolean> getInitPrivateDbObservable() {
        return initPrivateDbObservable;
    }

    /**
     * Triggers initialization for callers that need no result; success and errors are only logged.
     */
    public void checkInitPrivateDb() {
        initPrivateDbObservable.subscribe(aBoolean -> {
            HCLog.i(TAG, "init private success: " + aBoolean);
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
        });
    }

    private Observable<Boolean> initPrivateDb() {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "<initPrivateDb>0: start , uuid " + StringUtil.formatString(uuid));
            if (initPrivateDbLock.shouldDoAndTryLockWhenAction()) {
                // Logs only the last three characters of uuid. substring throws for a uuid shorter
                // than three characters, and Observable.create routes that exception to the
                // subscriber's onError.
                HCLog.i(TAG, "<initPrivateDb>1 initPrivateDB start " + StringUtil.formatString(uuid.substring(uuid.length() - 3)));
                TupPrivateDB.getInstance().initPrivateDB(uuid)
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, "isInitPirvateDB success");
                            initPrivateDbLock.onNext(emitter, true);
                            // Sticky posting lets subscribers that register later still receive
                            // the state.
                            EventBus.getDefault().postSticky(new IsPrivateDbInitState(true));
                        }, throwable -> {
                            HCLog.e(TAG, "<initPrivateDb>10 error : " + throwable.toString());
                            initPrivateDbLock.onError(emitter, throwable);
                        });
            } else {
                HCLog.i(TAG, "<initPrivateDb>3: already inited");
                initPrivateDbLock.onNext(emitter, true);
            }
        });
    }
}
