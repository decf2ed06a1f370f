/*
 * Caches the logged-in user's head-portrait info, keyed by the user uuid from LoginInfoCache. A
 * server download is saved to the head-portrait database and then read back, so the cached and
 * emitted value is the stored row rather than the downloaded object. forceLoad emits the stored
 * row first and then runs that server round trip. Replacing an existing cached value with a
 * different one posts HeaderImageUploadState on EventBus.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.impl.HeadPortraitInfoDBImpl;
import com.huawei.hwmbiz.eventbus.HeaderImageUploadState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class MyHeadportraitCache extends AbsCache<HeadPortraitInfoModel> {

    private static final String TAG = MyHeadportraitCache.class.getSimpleName();

    private Application application;

    public static synchronized MyHeadportraitCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(MyHeadportraitCache.class, application);
    }

    private MyHeadportraitCache(Application application) {
        super("MyHeadportraitCache");
        this.application = application;
    }

    /**
     * Waits for the user uuid from getUserUuidBlock before querying the database by it.
     */
    private Observable<HeadPortraitInfoModel> loadMyHeadportraitFromDB() {
        return LoginInfoCache.getInstance(application).getUserUuidBlock()
                .flatMap(userUuid -> HeadPortraitInfoDBImpl.getInstance(application).queryHeadPortraitInfo(userUuid));
    }
    /**
     * 获取我的头像信息，并同步到MyHeadportraitCache单例对象和数据库中。
     * @return 我的头像信息
     */
    public Observable<HeadPortraitInfoModel> loadMyHeadportraitFromUSG() {

        // A failure at any step (uuid, download, save or re-read) is only logged, so the returned
        // Observable emits nothing then.
        return Observable.create(emitter ->
                LoginInfoCache.getInstance(application).getUserUuidBlock()
                        .flatMap(userUuid -> HeadPortraitInfoImpl.getInstance(application).downloadHeadPortrait(userUuid))
                        //数据保存到数据库中
                        .flatMap(headPortraitInfoModel -> HeadPortraitInfoDBImpl.getInstance(application).saveHeadPortraitInfo(headPortraitInfoModel))
                        .flatMap(success -> loadMyHeadportraitFromDB())
                        .subscribe(value -> {
                                    HCLog.i(TAG, "[loadMyHeadportraitFromUSG] succeed.");
                                    setCacheData(value);
                                    emitter.onNext(value);
                                },
                                throwable -> HCLog.e(TAG, "[loadMyHeadportraitFromUSG] " + throwable.toString())
                        )
        );

    }

    @Override
    protected Observable<HeadPortraitInfoModel> forceLoad() {
        // The stored row goes to the emitter before the server call, and loadMyHeadportraitFromUSG
        // runs after each stored row whatever the empty-uuid flag is; the server result updates
        // the cache but is not sent to this emitter.
        return Observable.create(emitter ->
                loadMyHeadportraitFromDB().map(headPortraitInfoModel -> {
                    emitter.onNext(headPortraitInfoModel);
                    return StringUtil.isEmpty(headPortraitInfoModel.getUuid());
                }).flatMap(aBoolean -> loadMyHeadportraitFromUSG())
                        .subscribe(
                                result -> HCLog.i(TAG, ""),
                                throwable -> HCLog.e(TAG, throwable.toString())
                        )
        );
    }


    @Override
    protected void beforeSetNewCacheData(HeadPortraitInfoModel newData) {
        // A first value (no cache yet) or an equal value posts nothing; only a change from an
        // existing value posts the event.
        if (getCacheData() != null && !getCacheData().isEqual(newData)) {
            HCLog.i(TAG, "EventBus post update MyHeadportraitCache.");
            EventBus.getDefault().post(new HeaderImageUploadState(true));
        } else {
            HCLog.i(TAG, "just update MyHeadportraitCache.");
        }

    }
}
