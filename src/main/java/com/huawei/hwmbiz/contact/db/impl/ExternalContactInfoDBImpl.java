/*
 * Persists external contacts into the signed-in user's private contact database and reads them
 * back as ExternalContactInfoModel objects. Every public operation first resolves the current
 * user's uuid from LoginInfoCache, opens that user's PrivateDB, runs one database call and turns
 * the outcome into a single emission. convertModel2DB builds the full row written by the save and
 * modify paths, and convertDB2Model rebuilds a model from each returned row. Queries and deletes
 * pass a numeric operation type plus a string parameter to the shared private helpers. The static
 * application field is the only shared state.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.db.ExternalContactInfoDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExternalContactInfoDBImpl implements ExternalContactInfoDB {
    private static final String TAG = ExternalContactInfoDBImpl.class.getSimpleName();

    /**
     * Static, so the constructor's assignment is shared: each new instance overwrites it, and
     * every instance then uses the most recently supplied application.
     */
    private static Application mApplication;

    ExternalContactInfoDBImpl(Application application) {
        mApplication = application;
    }

    public static synchronized ExternalContactInfoDB getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(ExternalContactInfoDBImpl.class, application, false);
    }

    /**
     * Builds a complete contact row: columns the model does not supply get fixed defaults, and
     * optional text fields (address, corp, dept, email, title) turn null or empty into "". Name,
     * phone, country, bindno and contactid are put as they are; with Android's org.json, put with
     * a null value removes that key instead of storing it. Example: type "CORP" gives externalType
     * 1 and contactType "CORP". Any other type gives externalType 0 while contactType keeps the
     * raw value. The row is always flagged isExternalContact 1 and isCollect 1, and the update
     * time is stored as a decimal string.
     */
    private JSONObject convertModel2DB(ExternalContactInfoModel model) throws JSONException {
        return new JSONObject()
                .put("id", 0)
                .put("account", "")
                .put("address", StringUtil.isEmptyOrNullStr(model.getAddress()) ? "" : model.getAddress())
                .put("bindno", model.getCustomNumber())
                .put("contactid", model.getId())
                .put("corpname", StringUtil.isEmptyOrNullStr(model.getCorpName()) ? "" : model.getCorpName())
                .put("deptid", "")
                .put("deptname", StringUtil.isEmptyOrNullStr(model.getDeptName()) ? "" : model.getDeptName())
                .put("deptnamecn", StringUtil.isEmptyOrNullStr(model.getDeptName()) ? "" : model.getDeptName())
                .put("deptnameen", "")
                .put("desc", "")
                .put("email", StringUtil.isEmptyOrNullStr(model.getEmail()) ? "" : model.getEmail())
                .put("espacenumber", "")
                .put("etag", "")
                .put("exparam", "")
                .put("externalType", "CORP".equals(model.getType()) ? 1 : 0)  //CORP:1  otherwise:0
                .put("fax", "")
                .put("foreignname", "")
                .put("gender", 0)
                .put("homephone", "")
                .put("imageid", "")
                .put("imagesynctime", "")
                .put("imno", "")
                .put("ipphone", "")
                .put("isExternalContact", 1)
                .put("isHardTerminal", 0)
                .put("isRestrictedUser", 0)
                .put("issecurity", 0)
                .put("mobileCountry", 0)
                .put("country", model.getCountry())
                .put("mobilephone", model.getPhone())
                .put("modifytime", "")
                .put("name", model.getName())
                .put("nativename", "")
                .put("nickname", "")
                .put("officephone", "")
                .put("officephone2", "")
                .put("officePhoneCountry", 0)
                .put("oldaccount", "")
                .put("otherphone", "")
                .put("otherphone2", "")
                .put("qpinyin", "")
                .put("shortphone", "")
                .put("showaccount", model.getName())
                .put("signature", "")
                .put("staffid", 0)
                .put("staffno", "")
                .put("timestamp", Long.toString(model.getUpdateTime()))
                .put("title", StringUtil.isEmptyOrNullStr(model.getPosition()) ? "" : model.getPosition())
                .put("vmrid", "")
                .put("voip", "")
                .put("website", "")
                .put("isCollect", 1)
                .put("contactType", model.getType())
                .put("countryInfo", "")
                .put("deptIdList", "")
                .put("zip", "");
    }

    /**
     * Reverse mapping that reads only a subset of the row. Missing keys fall back to "", so a row
     * with absent keys still produces a model. The type is read from contactType; when that key is
     * absent, an externalType of "1" maps to CORP and any other value is kept as it is.
     */
    private ExternalContactInfoModel convertDB2Model(JSONObject dbObject) {
        ExternalContactInfoModel model = new ExternalContactInfoModel();
        // Only otherphone is read into the other-number field, which convertModel2DB always writes
        // as "", so a row saved by this class comes back with an empty other number.
        model.setOtherNumber(dbObject.optString("otherphone", ""));
        model.setPhone(dbObject.optString("mobilephone", ""));
        model.setEmail(dbObject.optString("email", ""));
        model.setCorpName(dbObject.optString("corpname", ""));
        model.setDeptName(dbObject.optString("deptname", ""));
        model.setId(dbObject.optString("contactid", ""));
        model.setName(dbObject.optString("name", ""));
        // contactType takes precedence. Rows written by convertModel2DB always carry it, so the
        // externalType fallback matters only for rows that lack contactType.
        String externalType = dbObject.optString("externalType", "0");
        model.setType(dbObject.optString("contactType", "1".equals(externalType) ? "CORP" : externalType));
        model.setCustomNumber(dbObject.optString("bindno"));
        try {
            // A timestamp that is not numeric is logged and skipped, and the model keeps whatever
            // update time its constructor set. A missing key parses as 0.
            model.setUpdateTime(Long.valueOf(dbObject.optString("timestamp", "0")));
        } catch (NumberFormatException e) {
            HCLog.e(TAG, " NumberFormatException : " + e.toString());
        }
        // Every model built here is marked external, whatever the row's isExternalContact column
        // holds.
        model.setExternalContact(true);
        return model;
    }

    @Override
    public Observable<Boolean> saveExternalContact(ExternalContactInfoModel contactInfoModel) {
        // A null model yields an Observable that completes without emitting any value. No database
        // work is done.
        if (contactInfoModel == null) {
            return Observable.empty();
        }

        HCLog.i(TAG, "[saveExternalContact]: " + contactInfoModel.getName());
        // The work is deferred until subscription, and each subscription repeats the uuid lookup
        // and the insert. The row is wrapped under the "_contactinfo" key.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                        .addContact(new JSONObject().put("_contactinfo",
                                convertModel2DB(contactInfoModel))))
                .subscribe(result -> {
                    // A result carrying a "reason" key counts as a database refusal and is
                    // surfaced as an error with that reason. A failure anywhere in the
                    // uuid-to-insert chain instead emits false.
                    if (!result.has("reason")) {
                        HCLog.i(TAG, "[saveExternalContact] result: succeed.");
                        emitter.onNext(true);
                    } else {
                        HCLog.e(TAG, "[saveExternalContact] result: " + result.getString("reason"));
                        emitter.onError(new Throwable(result.getString("reason")));
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[saveExternalContact] failed: " + throwable.toString());
                    emitter.onNext(false);
                }));
    }

    @Override
    public Observable<Boolean> saveExternalContacts(List<ExternalContactInfoModel> externalContactInfoModels) {
        // The list size is read eagerly, so a null list throws here before any Observable is
        // returned.
        HCLog.i(TAG, "[saveExternalContacts]: " + externalContactInfoModels.size());
        return Observable.create(emitter -> {

            // Conversion runs at subscription time inside create. A JSONException raised by
            // convertModel2DB is therefore delivered to the subscriber as onError by RxJava.
            JSONArray dbObjectArray = new JSONArray();
            for (ExternalContactInfoModel model : externalContactInfoModels) {
                dbObjectArray.put(convertModel2DB(model));
            }

            // _arraylen always equals the number of converted rows. For example, three models give
            // a three-element _contactinfolist and _arraylen 3.
            JSONObject paramObject = new JSONObject()
                    .put("_contactinfolist", dbObjectArray)
                    .put("_arraylen", dbObjectArray.length());

            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).addContactList(paramObject))
                    .subscribe(result -> {
                        // Unlike the single-contact save, a "reason" here emits false rather than
                        // an error.
                        if (!result.has("reason")) {
                            HCLog.i(TAG, "[saveExternalContacts] success.");
                            emitter.onNext(true);
                        } else {
                            HCLog.e(TAG, "[saveExternalContacts] result: " + result.getString("reason"));
                            emitter.onNext(false);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, "[saveExternalContacts] failed: " + throwable.toString());
                        emitter.onNext(false);
                    });
        });
    }

    @Override
    public Observable<ExternalContactInfoModel> queryExternalContactById(String id) {
        HCLog.i(TAG, "[queryExternalContactById] start. id:" + id);
        // Query type 40 with the id as parameter. The first element of the sorted result is
        // returned, or a freshly constructed model when nothing matches, so a miss still produces
        // a value.
        return Observable.create(emitter -> queryExternalContact(40, id)
                .subscribe(contactInfoModels -> {
                    HCLog.i(TAG, "[queryExternalContactById] succeed: " + contactInfoModels.size());
                    if (contactInfoModels.size() > 0) {
                        emitter.onNext(contactInfoModels.get(0));
                    } else {
                        emitter.onNext(new ExternalContactInfoModel());
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[queryExternalContactById] " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContactByIdList(List<String> idList) {
        HCLog.i(TAG, "[queryExternalContactByIdList] start. idList:" + idList.toString());
        // The ids are joined with commas and sent as one parameter to query type 1. For example,
        // ["a","b"] becomes "a,b", and an empty list becomes "".
        return queryExternalContact(1, TextUtils.join(",", idList));
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phone) {
        HCLog.i(TAG, "[queryExternalContactByPhone] start. phone:" + phone);
        // Query type 39 with the phone string. The subscriber receives the sorted matches, or an
        // empty list when there are none. Errors pass through after logging.
        return Observable.create(emitter -> queryExternalContact(39, phone)
                .subscribe(contactInfoModels -> {
                    HCLog.i(TAG, "[queryExternalContactByPhone] succeed: " + contactInfoModels.size());
                    if (contactInfoModels.size() > 0) {
                        emitter.onNext(contactInfoModels);
                    } else {
                        emitter.onNext(new ArrayList<>());
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[queryExternalContactByPhone] " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllExternalContact() {
        // Type 49 with the fixed parameter "1" fetches the whole external-contact set through the
        // shared query path.
        return queryExternalContact(49, "1");
    }

    /**
     * Shared query path: it runs PrivateDB.queryContact with the given type and parameter,
     * converts each returned row and emits one sorted list.
     */
    private Observable<List<ExternalContactInfoModel>> queryExternalContact(int type, String param) {
        HCLog.i(TAG, "[queryExternalContact] start. type:" + type + " param:" + param);

        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).queryContact(type, param))
                .subscribe(result -> {
                    if (!result.has("reason")) {
                        List<ExternalContactInfoModel> modelList = new ArrayList<>();
                        JSONObject param1 = result.getParam();
                        // The row array is read only when _retlen is positive, so a result
                        // reporting zero rows emits an empty list. A missing _retlen or
                        // _contactinfolist key, or a non-object entry, throws inside this
                        // consumer, and RxJava routes that to the error handler below.
                        if (param1.getInt("_retlen") > 0) {
                            JSONArray objectArray = param1.getJSONArray("_contactinfolist");
                            for (int i = 0; i < objectArray.length(); i++) {
                                JSONObject object = (JSONObject) objectArray.get(i);
                                modelList.add(convertDB2Model(object));
                            }
                        }
                        // Collections.sort uses the model's natural ordering, so callers receive
                        // rows in that order rather than in database order.
                        Collections.sort(modelList);
                        HCLog.i(TAG, "[queryExternalContact] succeed: " + modelList.size());
                        emitter.onNext(modelList);
                    } else {
                        HCLog.e(TAG, "[queryExternalContact] result: " + result.getString("reason"));
                        emitter.onError(new Throwable(result.getString("reason")));
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[queryExternalContact] " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    @Override
    public Observable<Boolean> modifyExternalContact(ExternalContactInfoModel contactInfoModel) {

        // The model is dereferenced eagerly, so a null argument throws before an Observable is
        // built.
        HCLog.i(TAG, "[modifyExternalContact] start. name:" + contactInfoModel.getName());

        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).addContact(convertModel2DB(contactInfoModel)))
                .subscribe(result -> {
                    // Both a "reason" result and a chain failure surface as errors here, unlike
                    // saveExternalContact, which emits false on failure.
                    if (!result.has("reason")) {
                        HCLog.i(TAG, "[modifyExternalContact] result: succeed.");
                        emitter.onNext(true);
                    } else {
                        HCLog.e(TAG, "[modifyExternalContact] result: " + result.getString("reason"));
                        emitter.onError(new Throwable(result.getString("reason")));
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[modifyExternalContact] " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    @Override
    public Observable<Boolean> deleteExternalContact(String id) {
        // Deletes with type 1 and the id. Any integer result maps to true, ignoring its value, and
        // only a failure becomes an error.
        return Observable.create(emitter -> deleteExternalContact(1, id)
                .subscribe(result -> {
                    emitter.onNext(true);
                }, throwable -> {
                    emitter.onError(throwable);
                }));
    }

    @Override
    public Observable<Boolean> deleteExternalContact(List<String> idList) {

        // fromArray emits the whole list once, and fromIterable flattens it into single ids. Each
        // id is deleted through the single-id overload, and buffer collects exactly idList.size()
        // results before one emission. For example, three ids give [true, true, true], and the
        // method emits true. An error from any single delete is forwarded by emitter::onError.
        return Observable.create(emitter ->

                Observable.fromArray(idList)
                        .flatMap(Observable::fromIterable)
                        .flatMap(this::deleteExternalContact)
                        .buffer(idList.size())
                        .subscribe(result -> {
                            // The results are ANDed together, so a single false makes the whole
                            // batch report false.
                            boolean deleteAllCompleted = true;
                            for (boolean singleResult : result) {
                                deleteAllCompleted = deleteAllCompleted && singleResult;
                            }
                            emitter.onNext(deleteAllCompleted);
                        }, emitter::onError)

        );
    }

    /**
     * Emits the integer code returned by delContact without checking for a "reason" key. Only a
     * thrown failure becomes an error.
     */
    private Observable<Integer> deleteExternalContact(int type, String param) {
        HCLog.i(TAG, "[deleteExternalContact] start. type:" + type + " param:" + param);

        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).delContact(type, param))
                .subscribe(result -> {
                    HCLog.i(TAG, "[deleteExternalContact] succeed.");
                    emitter.onNext(result.getResult());
                }, throwable -> {
                    HCLog.e(TAG, "[deleteExternalContact] failed: " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }
}
