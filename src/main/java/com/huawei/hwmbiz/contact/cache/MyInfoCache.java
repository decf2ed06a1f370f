/*
 * Caches the logged-in user's own contact details as a MyInfoModel built from a corporate-contact
 * record. The database copy is looked up by the user uuid, the server copy by the login info's
 * uuid, and the server result goes to the cache and, when it has a bind number, back to the
 * corporate-contact table. forceLoad settles on the database copy when it has an account and
 * otherwise on the server copy, coordinating both through a shared flag. Every cache update posts
 * sticky signature and name upload events.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.NameUploadState;
import com.huawei.hwmbiz.eventbus.SignatureUploadState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

public class MyInfoCache extends AbsCache<MyInfoModel> {

    private static final String TAG = MyInfoCache.class.getSimpleName();

    private Application application;

    public static synchronized MyInfoCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(MyInfoCache.class, application);
    }

    private MyInfoCache(Application application) {
        super("MyInfoCache");
        this.application = application;
    }

    /**
     * Maps the stored corporate record for the current uuid into a MyInfoModel.
     */
    private Observable<MyInfoModel> loadMyInfoFromDB() {

        return LoginInfoCache.getInstance(application).getUserUuidBlock()
                .flatMap(userUuid -> {
                            HCLog.i(TAG, "[loadMyInfoFromDB]. uuid:" + StringUtil.formatString(userUuid));
                            return CorporateContactInfoDBImpl.getInstance(application).queryCorporateContactInfoByUuid(userUuid);
                        }
                ).map(MyInfoModel::new);
    }

    public Observable<MyInfoModel> loadMyInfoFromUSG() {

        // Carries the sip number from the first step to the map step; a list is used because
        // lambdas can only capture effectively final locals.
        List<String> sipList = new ArrayList<>();
        return LoginInfoCache.getInstance(application).getCacheDataAsyncBlock().flatMap(loginInfoModel -> {
                    HCLog.i(TAG, "[loadMyInfoFromUSG]. uuid:" + StringUtil.formatString(loginInfoModel.getUserUuid()));
                    sipList.add(loginInfoModel.getSipNumber());
                    return CorporateContactInfoImpl.getInstance(application).downloadUserDetail(loginInfoModel.getUserUuid());
                }
        ).map(corporateContactInfoModel -> {
            MyInfoModel myInfoModel = new MyInfoModel(corporateContactInfoModel);
            String curSip = sipList.get(0);
            // When the server record has no bind number, the sip number fills it with any part
            // from the first "@" on cut off. Example: "1234@host" becomes "1234", while "@host"
            // has index 0 and is kept whole.
            if (!TextUtils.isEmpty(curSip) && TextUtils.isEmpty(myInfoModel.getBindNum())) {
                if (curSip.indexOf("@") > 0) {
                    curSip = curSip.split("@")[0];
                }
                myInfoModel.setBindNum(curSip);
                corporateContactInfoModel.setBindNum(curSip);
            }

            // Only records with a bind number are saved; the save runs detached and its result is
            // just logged, so the returned value does not wait for it.
            if (!TextUtils.isEmpty(corporateContactInfoModel.getBindNum())) {
                CorporateContactInfoDBImpl.getInstance(application).
                        saveCorporateContactInfo(corporateContactInfoModel).
                        subscribe(
                        result->{
                            HCLog.i(TAG, "saveCorporateContactInfo");
                        },
                        throwable -> {
                            HCLog.e(TAG, throwable.toString());
                        }
                );
            } else {
                HCLog.i(TAG, "get myinfo cache bindno is empty");
            }

            // The cache is updated even when the save is skipped.
            setCacheData(myInfoModel);
            return myInfoModel;
        });
    }

    @Override
    protected Observable<MyInfoModel> forceLoad() {
        // Starts true and is then set from the database copy: an empty account means the server
        // copy must be delivered.
        AtomicReference<Boolean> needUSG = new AtomicReference<>(true);

        return Observable.create(emitter -> {
            // Defined first but run only from the database callbacks below, so the flag is settled
            // before any server result checks it.
            Action loadFromUsg = () ->
                loadMyInfoFromUSG().subscribe(
                    myInfoModel -> {
                        if(needUSG.get()) {
                            emitter.onNext(myInfoModel);
                            emitter.onComplete();
                        }
                    },
                    throwable -> {
                        HCLog.i(TAG, "[MyInfoCache] loadFromUsg failed: " + throwable.toString());
                        if (needUSG.get()) {
                            // The server error is replaced by a generic one; only the log keeps
                            // its text.
                            emitter.onError(new Throwable("forceLoad failed"));
                        }
                    }
            );
            loadMyInfoFromDB().subscribe(
                    myInfoModel -> {
                        needUSG.set(StringUtil.isEmpty(myInfoModel.getAccount()));
                        // A stored account ends the stream with the database copy; the server load
                        // still runs and updates the cache, but its result and errors are no
                        // longer forwarded.
                        if(!needUSG.get()){
                            emitter.onNext(myInfoModel);
                            emitter.onComplete();
                        }
                        loadFromUsg.run();
                    },
                    throwable -> {
                        HCLog.i(TAG, "[MyInfoCache] loadFromDB failed: " + throwable.toString());
                        // After a failed database read the flag keeps its initial true, so the
                        // server result or error reaches the emitter.
                        loadFromUsg.run();
                    }
            );
        });
    }

    @Override
    protected void beforeSetNewCacheData(MyInfoModel newData) {
        // Both events are posted sticky on every cache update, without comparing old and new data.
        HCLog.i(TAG, "EventBus post update MyInfoCache.");
        EventBus.getDefault().postSticky(new SignatureUploadState(true));
        EventBus.getDefault().postSticky(new NameUploadState(true));

    }

    /**
     * Returns the current cached value without starting a load.
     */
    public MyInfoModel getMyInfoCacheSyn() {
        return getCacheData() ;
    }
}
