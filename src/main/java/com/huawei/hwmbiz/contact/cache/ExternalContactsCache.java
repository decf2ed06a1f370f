/*
 * Keeps the list of external contacts in an AbsCache, reading first from the local
 * external-contact database and then from the server. forceLoad emits stored rows when there are
 * any, then chains into loadFromUSG, which hands the server list to reloadAllDbExternal. That
 * method replaces the external-contact rows, stores the list as cache data, mirrors each contact
 * into the corporate-contact table as a collected external entry, posts MyFavouriteContactChange
 * and then emits the list to loadFromUSG's emitter. The held application is used to reach every
 * database and server implementation.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.contact.db.impl.ExternalContactInfoDBImpl;
import com.huawei.hwmbiz.contact.eventbus.MyFavouriteContactChange;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Emitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExternalContactsCache extends AbsCache<List<ExternalContactInfoModel>> {

    private static final String TAG = ExternalContactsCache.class.getSimpleName();

    private Application application;

    /**
     * Instances come from ApiFactory's getCacheInstane rather than from the private constructor
     * directly, and the lookup is synchronized on the class.
     */
    public static synchronized ExternalContactsCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(ExternalContactsCache.class, application);
    }

    /**
     * Passes the cache name to AbsCache and keeps the application for the later database and
     * server lookups.
     */
    private ExternalContactsCache(Application application) {
        super("ExternalContactsCache");
        this.application = application;
    }

    /**
     * Forwards each stored list through onNext; a query error is only logged, so the subscriber
     * receives nothing in that case.
     */
    private Observable<List<ExternalContactInfoModel>> loadFromDB() {

        return Observable.create(emitter ->
                ExternalContactInfoDBImpl.getInstance(application).queryAllExternalContact()
                .subscribe(externalContacts -> {
                        HCLog.i(TAG, "loadFromDB success. size:" + externalContacts.size());
                        emitter.onNext(externalContacts);
                    },
                        throwable -> HCLog.i(TAG, "loadFromDB failed:" + throwable.toString())
                )
        );
    }

    /**
     * Queries the server for all external contacts; a server error is passed to the emitter
     * through onError and then logged.
     */
    public Observable<List<ExternalContactInfoModel>> loadFromUSG() {

        // The server result is not emitted here; reloadAllDbExternal emits it once the database
        // writes finish, fail or are skipped for a null list.
        return Observable.create(emitter ->
                ExternalContactInfoImpl.getInstance(application).queryAllExternalContact()
                .subscribe(externalContacts -> {
                            HCLog.i(TAG, "[loadFromUSG] succeed. size:" + externalContacts.size());
                            reloadAllDbExternal(externalContacts, emitter);
                        },
                        throwable -> {
                            emitter.onError(throwable);
                            HCLog.e(TAG, "[loadFromUSG] failed " + throwable.toString());
                        }
                )
        );
    }

    /**
     * Emits database contents first when there are any, then always asks the server, since the
     * next flatMap calls loadFromUSG for both true and false. For example, an empty database
     * yields false, nothing is emitted, and the server list becomes the first value. Errors are
     * only logged and never reach this emitter.
     */
    @Override
    protected Observable<List<ExternalContactInfoModel>> forceLoad() {
        HCLog.i(TAG, "forceload");

        return Observable.create(emitter ->  {
            loadFromDB().flatMap(externalContactInfoModels -> {
                // An empty stored list is not forwarded, so subscribers get no empty list ahead of
                // the server result.
                if (externalContactInfoModels.isEmpty()) {
                    return Observable.just(false);
                }
                // emit db data first
                emitter.onNext(externalContactInfoModels);
                return Observable.just(true);
            }).flatMap(loadFromDBSuccess -> loadFromUSG()).subscribe(
                    emitter::onNext,
                    throwable -> HCLog.i(TAG, "forceLoad failed. reason:" + throwable.toString())
            );
        });
    }

    /**
     * Only logs here; the change event for this cache is posted by reloadAllDbExternal instead.
     */
    @Override
    protected void beforeSetNewCacheData(List<ExternalContactInfoModel> newData) {
        HCLog.i(TAG, "update ExternalContactsCache.");
    }

    /**
     * Runs strictly in order: delete old external rows, save the new ones, set the cache and build
     * corporate models, delete the corporate table's external entries, save the corporate models,
     * then notify and emit to the caller's emitter.
     */
    private void reloadAllDbExternal(List<ExternalContactInfoModel> externalContacts, Emitter emitter) {

        // A null list returns early, so setCacheData is not called and the previous
        // cache and database rows stay as they were.
        if (externalContacts == null) {
            HCLog.i(TAG, "[reloadAllDbExternal] empty externalContacts");
            // Listeners are still notified before returning.
            EventBus.getDefault().post(new MyFavouriteContactChange());
            emitter.onNext(externalContacts);
            return;
        }

        // Filled in the third step of the chain and read by the final save, so it lives outside
        // the chain.
        List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();
        // Collects ids to delete: first every server id, then every locally stored id, so both
        // refreshed and stale rows are removed before saving. Example: server ids A,B and stored
        // ids B,C give A,B,B,C.
        List<String> externalContactInfoList = new ArrayList<>();
        for (ExternalContactInfoModel externalContactInfoModel : externalContacts) {
            externalContactInfoList.add(externalContactInfoModel.getId());
        }
        //先删除本地对应的外部联系人，再保存
        ExternalContactInfoDBImpl.getInstance(application).queryAllExternalContact()
                .flatMap(localContacts -> {
                    for (ExternalContactInfoModel localContact : localContacts) {
                        externalContactInfoList.add(localContact.getId());
                    }
                    // With nothing stored and nothing on the server there is nothing to delete.
                    return externalContactInfoList.isEmpty() ? Observable.just(true)
                            : ExternalContactInfoDBImpl.getInstance(application).deleteExternalContact(externalContactInfoList);
                })
                .flatMap(deleteResult ->  {
                    // A failed delete skips the save and passes false on, but the chain continues,
                    // so the cache and corporate table are still updated.
                    if (deleteResult) {
                        return  ExternalContactInfoDBImpl.getInstance(application).saveExternalContacts(externalContacts);
                    } else {
                        return Observable.just(false);
                    }
                })
                .flatMap(saveExternalContactResult -> {
                    HCLog.i(TAG, "[reloadAllDbExternal] save to external db result:" + String.valueOf(saveExternalContactResult));
                    // The cache is set whatever the save result was.
                    setCacheData(externalContacts);
                    // Each server contact becomes one corporate-table row via
                    // transPersonalExternalToCorp.
                    for (ExternalContactInfoModel externalContactInfoModel : externalContacts) {
                        CorporateContactInfoModel corporateContactInfoModel = transPersonalExternalToCorp(externalContactInfoModel);
                        corporateContactInfoModelList.add(corporateContactInfoModel) ;
                    }
                    //同步到联系人表：先删除其中的外部联系人
                    return CorporateContactInfoDBImpl.getInstance(application).deleteCorpDbExternalContact();
                })
                .flatMap(deleteResult -> CorporateContactInfoDBImpl.getInstance(application)
                        .saveCorporateContactInfo(corporateContactInfoModelList))
                .subscribe(
                        result -> {
                            // Only after the corporate save does the change event go out and the
                            // server list reach loadFromUSG's subscriber.
                            HCLog.i(TAG, "[saveToCropContactDb] save to db result:" + String.valueOf(result));
                            EventBus.getDefault().post(new MyFavouriteContactChange());
                            emitter.onNext(externalContacts);
                        },
                        throwable -> {
                            // Any failure in the chain goes to the caller, and listeners are still
                            // notified because earlier steps may already have changed stored rows.
                            emitter.onError(throwable);
                            EventBus.getDefault().post(new MyFavouriteContactChange());
                            HCLog.e(TAG, "[reloadAllDbExternal] save to db failed:" + throwable.toString());
                        }
                        );
    }


    /**
     * Maps one external contact onto a corporate-contact model: phone goes to mobile, position to
     * title, id to contactId, and the single dept name fills all three dept-name fields; the row
     * is flagged as an external, collected contact with external type 0.
     */
    private CorporateContactInfoModel transPersonalExternalToCorp(ExternalContactInfoModel externalContactInfoModel) {
        CorporateContactInfoModel corporateContactInfoModel = new CorporateContactInfoModel();
        corporateContactInfoModel.setAddress(externalContactInfoModel.getAddress());
        corporateContactInfoModel.setCorpName(externalContactInfoModel.getCorpName());
        corporateContactInfoModel.setDeptName(externalContactInfoModel.getDeptName());
        corporateContactInfoModel.setDeptNameCn(externalContactInfoModel.getDeptName());
        corporateContactInfoModel.setDeptNameEn(externalContactInfoModel.getDeptName());
        corporateContactInfoModel.setEmail(externalContactInfoModel.getEmail());
        corporateContactInfoModel.setMobile(externalContactInfoModel.getPhone());
        corporateContactInfoModel.setName(externalContactInfoModel.getName());
        corporateContactInfoModel.setTitle(externalContactInfoModel.getPosition());
        corporateContactInfoModel.setContactId(externalContactInfoModel.getId());
        corporateContactInfoModel.setExternalContact(true);
        corporateContactInfoModel.setExternalType(0);
        corporateContactInfoModel.setCollected(true);
        return corporateContactInfoModel;
    }

}
