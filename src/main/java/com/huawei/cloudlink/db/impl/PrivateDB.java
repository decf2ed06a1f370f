/*
 * Exposes per-user private database operations as RxJava Observables. Each operation waits on the
 * Observable from getInitPrivateDbObservable (provided by AbsPrivateDB) and then calls the
 * matching method on TupPrivateDB.getInstance(). Each one wraps that chain in Observable.create,
 * subscribes it on Foundation's sub-thread scheduler, and passes each result to its own emitter.
 * Nothing runs until the returned Observable is subscribed, and every subscription repeats both
 * the init step and the database call. Instances come from getInstance, which asks ApiFactory for
 * a PrivateDB built from the application and uuid. Only the two-string addUserConfig passes errors
 * and completion on to its subscriber.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.cloudlink.tup.impl.TupPrivateDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.api.WithUuidApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Private db api implement
 *
 */
public class PrivateDB extends AbsPrivateDB implements TupPrivateDBApi, WithUuidApi {

    public PrivateDB(Application application, String uuid) {
        super(application, uuid);
    }

    /**
     * Looks the instance up through ApiFactory, passing PrivateDB.class, the application, the uuid
     * and a false flag, then casts the result to TupPrivateDBApi.
     */
    public static TupPrivateDBApi getInstance(Application application, String uuid) {
        return (TupPrivateDBApi) ApiFactory.getInstance().getApiInstance(PrivateDB.class, application, uuid, false);
    }

    /*lint -e* */
    @Override
    public Observable<TupResult> initPrivateDB(String uuid) {
        // This method always throws and catches its own IllegalAccessException, logs it and
        // returns null, and it never reads the uuid argument, so callers get no Observable to
        // subscribe to.
        try{
            throw new IllegalAccessException("forbidden call initPrivateDB");
        }catch(IllegalAccessException ie){
            HCLog.e(TAG, "initPrivateDB error: " + ie.toString());
        }
        return null;
    }
    /*lint +e* */

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        // Re-emits each Boolean from the init Observable. Errors are only logged and completion is
        // not passed on, so no terminal event from this chain reaches the subscriber.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addUserConfig(String strKey, String strValue) {
        // The init value is not inspected: each Boolean the init Observable emits, true or false,
        // starts one TupPrivateDB.addUserConfig call, and each of that call's results is passed to
        // onNext.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addUserConfig(strKey, strValue))
                .subscribe(observableEmitter::onNext, throwable -> {
                    // Unlike the other operations in this class, a failure here is logged and then
                    // handed to the subscriber, and the third subscribe argument also forwards
                    // completion.
                    HCLog.e(TAG, throwable.toString());
                    observableEmitter.onError(throwable);
                }, observableEmitter::onComplete));
    }

    @Override
    public Observable<TupResult> addAvatarTag(String uuid, String e_tag_small, String e_tag_middle, String e_tag_large) {
        // The uuid used here is the method parameter, which shadows the inherited field, so the
        // tags are stored under whatever uuid the caller passes rather than this instance's own.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addAvatarTag(uuid, e_tag_small, e_tag_middle, e_tag_large))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> delAvatarTag(int contacterId, String uuid) {
        // Deletes by contact id and uuid. As with the other single-step operations, failures only
        // reach the log, so a subscriber waiting for an error or completion will not receive one.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().delAvatarTag(contacterId, uuid))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> queryAvatarTag(int matchType, String value) {
        // matchType and value go to TupPrivateDB.queryAvatarTag unchanged, and the query result
        // arrives as a TupResult through onNext.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().queryAvatarTag(matchType, value))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addContact(JSONObject dbParams) {
        // The lambda captures the dbParams reference and reads it only when the init Observable
        // emits. Any change made to the object between this call and that emission is what
        // TupPrivateDB receives.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addContact(dbParams))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addContactList(JSONObject dbParams) {
        // Follows the same deferred pattern as addContact but delegates to the list variant. The
        // JSONObject is not checked or copied here.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addContactList(dbParams))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> delContact(int deleteListType, String deleteListContent) {
        // deleteListType and deleteListContent are forwarded as-is, with no validation at this
        // level.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().delContact(deleteListType, deleteListContent))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> queryContact(int queryMathType, String queryMatchContent) {
        // queryMathType is passed as the first argument of TupPrivateDB.queryContact, and each
        // TupResult is re-emitted.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().queryContact(queryMathType, queryMatchContent))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addUserConfig(JSONObject userConfig) {
        // This overload takes a whole config object. Unlike the two-string version, it neither
        // forwards errors nor completes.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addUserConfig(userConfig))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addUserConfigList(JSONArray arrayConfig) {
        // The whole JSONArray goes to TupPrivateDB in one call. An empty array is not filtered out
        // here.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addUserConfigList(arrayConfig))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> delUserConfig(int deleteOptionType, String deleteListContent) {
        // The option type and content are passed through unchanged, and each result is emitted
        // once per init emission.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().delUserConfig(deleteOptionType, deleteListContent))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> queryUserConfig(int queryOptionType, String queryListContent) {
        // Results of the config query come back as TupResult values through onNext, and errors are
        // logged only.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().queryUserConfig(queryOptionType, queryListContent))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addCallRecord(JSONObject callRecordInfo) {
        // callRecordInfo is read when the chain runs after init, not at the time of this call.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addCallRecord(callRecordInfo))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addGroup(JSONObject privateGroupInfoListJson) {
        // The group JSON is handed to TupPrivateDB.addGroup unchanged once init emits.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addGroup(privateGroupInfoListJson))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> queryGroup(int matchType, String matchContent) throws JSONException {
        // Despite the throws clause, nothing here throws at call time. Observable.create only
        // stores the lambda, and the TupPrivateDB call runs later on subscription.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().queryGroup(matchType, matchContent))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> delGroup(int deleteListType, String deletelistContent) throws JSONException {
        // As with queryGroup, the declared JSONException cannot escape this method, because the
        // work is deferred until subscription.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().delGroup(deleteListType, deletelistContent))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> addGroupMemberList(JSONArray groupMemberInfoListJson) throws JSONException {
        // The member array is captured by reference and passed whole to
        // TupPrivateDB.addGroupMemberList.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().addGroupMemberList(groupMemberInfoListJson))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> queryGroupMember(int matchType, JSONArray groupMemberList) throws JSONException {
        // matchType and the member array are forwarded together, and each result is re-emitted.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().queryGroupMember(matchType, groupMemberList))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<TupResult> deleteGroupMember(int gropupId, JSONArray group_acc_other_id_list) throws JSONException {
        // The group id and the list argument go to TupPrivateDB.deleteGroupMember unchanged, and
        // failures are only logged.
        return Observable.create(observableEmitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(aBoolean -> TupPrivateDB.getInstance().deleteGroupMember(gropupId, group_acc_other_id_list))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public String getUuid() {
        // Returns the inherited uuid field, which is unrelated to the uuid parameters that some
        // operations take.
        return uuid;
    }

}
