/*
 * Saves, deletes and reads corporate contacts in a per-user private database, and exposes each
 * operation as an RxJava Observable. Each database call first gets the current user's uuid from
 * LoginInfoCache.getUserUuidBlock, then opens PrivateDB for that uuid and calls addContact,
 * addContactList, delContact or queryContact. Before a write, convertModel2DB flattens a model
 * into the JSON record shape. After a read, convertDB2Model builds the model back from that
 * record. Most public reads go through queryCorporateContactInfo with a numeric type code and a
 * value, then emit either the first model or the whole list. Every call reads the static
 * Application set by the constructor, so an instance must exist before any method runs.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.CorporateContactInfoDB;
import com.huawei.hwmbiz.contact.eventbus.MyFavouriteContactChange;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers outside the package get an instance through getInstance, because the constructor is
 * package-private.
 */
public class CorporateContactInfoDBImpl implements CorporateContactInfoDB {
    private static final String TAG = CorporateContactInfoDBImpl.class.getSimpleName();

    /**
     * Static, so every lambda in every instance reads the Application passed to the most recent
     * constructor call; it is null until the first construction.
     */
    private static Application mApplication;

    /**
     * Each construction replaces the shared static Application.
     */
    CorporateContactInfoDBImpl(Application application) {
        mApplication = application;
    }

    /**
     * Passes this class and the application to ApiFactory to create the instance; synchronized on
     * the class, so concurrent callers never run getApiInstance at the same time.
     */
    public static synchronized CorporateContactInfoDB getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(CorporateContactInfoDBImpl.class, application, false);
    }

    /**
     * Builds the full record that addContact and addContactList take: fields the model holds are
     * copied, and every other key is written as an empty string or 0 so it is always present.
     * Booleans become 1 or 0. bindno falls back to the office phone when the bind number is empty,
     * e.g. bindNum "" and officePhone "1234" store "1234". The officephone key itself is written
     * empty, so after a round trip the office phone is found only in bindno. deptIdList holds the
     * JSON text of the dept codes array, which convertDB2Model parses back.
     */
    private JSONObject convertModel2DB(CorporateContactInfoModel model) throws JSONException {
        JSONObject contactInfo = new JSONObject();
        // JSONObject.put returns the same object, which lets the calls chain; a later put on a key
        // that already exists replaces the earlier value.
        contactInfo.put("account", model.getAccount())
                .put("address", model.getAddress())
                .put("bindno",
                        TextUtils.isEmpty(model.getBindNum()) ? model.getOfficePhone() : model.getBindNum())
                .put("corpname", model.getCorpName())
                .put("deptid", "")
                .put("deptname", model.getDeptName())
                .put("deptnamecn", model.getDeptNameCn())
                .put("deptnameen", model.getDeptNameEn())
                .put("desc", model.getDescription())
                .put("email", model.getEmail())
                .put("espacenumber", "")
                .put("etag", "")
                .put("exparam", "")
                .put("externalType", model.getExternalType())
                .put("fax", "")
                .put("foreignname", model.getEnglishName())
                .put("gender", 0)
                .put("homephone", "")
                .put("imageid", "")
                .put("imagesynctime", "")
                .put("imno", "")
                .put("ipphone", "")
                .put("isExternalContact", model.isExternalContact() ? 1 : 0)
                .put("isHardTerminal", model.getHardTerminal())
                .put("isRestrictedUser", model.getIsRestrictedUser())
                .put("issecurity", 0)
                .put("mobileCountry", 0)
                .put("mobilephone", model.getMobile())
                .put("modifytime", "")
                .put("name", model.getName())
                .put("nativename", "")
                .put("nickname", "")
                .put("officephone", "")
                .put("officePhoneCountry", 0)
                .put("oldaccount", "")
                .put("otherphone", "")
                .put("otherphone2", "")
                .put("qpinyin", model.getPinYin())
                .put("shortphone", "")
                .put("showaccount", model.getShowAccount())
                .put("signature", model.getSignature())
                .put("staffid", 0)
                .put("staffno", "")
                .put("timestamp", model.getTimeStamp())
                .put("title", model.getTitle())
                .put("vmrid", model.getVmrId())
                .put("contactid", model.getContactId())
                .put("voip", "")
                .put("website", "")
                .put("zip", "")
                .put("isCollect", model.isCollected() ? 1 : 0)
                .put("deptIdList", model.getDeptCodes().toString())
                .put("contactType", model.getType())
                .put("countryInfo", "")
                .put("externalType", model.getExternalType());
        return contactInfo;
    }

    /**
     * Builds a model from one record of a query result. getString and getInt throw JSONException
     * when a key is missing, so a record without one of those keys fails the whole query. address,
     * officephone, isCollect, deptIdList and contactType are read with opt methods, so a missing
     * key gives an empty string or 0 instead.
     */
    private CorporateContactInfoModel convertDB2Model(JSONObject contactInfo) throws JSONException {
        CorporateContactInfoModel model = new CorporateContactInfoModel();
        model.setAccount(contactInfo.getString("account"));
        model.setAddress(contactInfo.optString("address"));
        model.setBindNum(contactInfo.getString("bindno"));
        model.setCorpName(contactInfo.getString("corpname"));
        model.setDeptName(contactInfo.getString("deptname"));
        model.setDeptNameCn(contactInfo.getString("deptnamecn"));
        model.setDeptNameEn(contactInfo.getString("deptnameen"));
        model.setDescription(contactInfo.getString("desc"));
        model.setEmail(contactInfo.getString("email"));
        model.setEnglishName(contactInfo.getString("foreignname"));
        model.setHardTerminal(contactInfo.getInt("isHardTerminal"));
        model.setIsRestrictedUser(contactInfo.getInt("isRestrictedUser"));
        model.setMobile(contactInfo.getString("mobilephone"));
        model.setName(contactInfo.getString("name"));
        model.setOfficePhone(contactInfo.optString("officephone"));
        model.setPinYin(contactInfo.getString("qpinyin"));
        model.setShortPhone(contactInfo.getString("shortphone"));
        model.setShowAccount(contactInfo.getString("showaccount"));
        model.setSignature(contactInfo.getString("signature"));
        model.setTimeStamp(contactInfo.getString("timestamp"));
        model.setTitle(contactInfo.getString("title"));
        model.setVmrId(contactInfo.getString("vmrid"));
        model.setContactId(contactInfo.getString("contactid"));
        model.setExternalContact(contactInfo.getInt("isExternalContact") == 1);
        model.setExternalType(contactInfo.getInt("externalType"));

        // convertModel2DB never writes the id key, so it must come from the stored record;
        // deleteCorporateContactFriend later uses it as the delete value.
        model.setId(contactInfo.getInt("id"));
        // A missing isCollect reads as 0, so the model is not collected; only 1 counts as
        // collected.
        model.setCollected(contactInfo.optInt("isCollect") == 1);

        // deptIdList is parsed only when it is not empty, because new JSONArray on an empty string
        // throws; otherwise setDeptCodes is not called at all.
        if (!TextUtils.isEmpty(contactInfo.optString("deptIdList"))) {
            model.setDeptCodes(new JSONArray(contactInfo.optString("deptIdList")));
        }

        model.setType(contactInfo.optString("contactType"));
        return model;
    }

    /**
     * A null model returns Observable.empty, so subscribers get only completion. Otherwise, on
     * subscription, it gets the uuid, wraps the converted record under _contactinfo and calls
     * addContact. A result without a reason key is a success: a MyFavouriteContactChange event is
     * posted and true is emitted. A result with a reason becomes an error carrying that text. A
     * failure anywhere in the uuid or database chain emits false, not an error.
     */
    @Override
    public Observable<Boolean> saveCorporateContactInfo(final CorporateContactInfoModel model) {
        if (model == null) {
            return Observable.empty();
        }

        HCLog.i(TAG, "[saveCorporateContactInfo]: " + StringUtil.formatString(model.getAccount()));
        // Nothing runs until the returned Observable is subscribed. convertModel2DB runs inside
        // the flatMap, so a JSONException from it reaches the error branch and emits false.
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(mApplication)
                    .getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                            .addContact(new JSONObject().put("_contactinfo", convertModel2DB(model))))
                    .subscribe(result -> {
                        // PrivateDB reports a failed write through a reason key in the result, not
                        // through the error channel.
                        if (!result.has("reason")) {
                            HCLog.i(TAG, "[saveCorporateContactInfo] result: succeed.");
                            Object object = new MyFavouriteContactChange();
                            // The event is posted before true is emitted, so EventBus subscribers
                            // may run before this Observable's subscriber.
                            EventBus.getDefault().post(object);
                            emitter.onNext(true);
                        } else {
                            HCLog.w(TAG, "[saveCorporateContactInfo] result: " + result.getString("reason"));
                            emitter.onError(new Throwable(result.getString("reason")));
                        }
                    }, error -> {
                        HCLog.e(TAG, "[saveCorporateContactInfo] failed: " + error.toString());
                        emitter.onNext(false);
                    });
        });
    }

    /**
     * A null list returns just(false), while the single-model overload returns an empty Observable
     * for null. All models are converted before any database work, and a JSONException from that
     * step is thrown inside create, which hands it to the subscriber as an error. Any result from
     * addContactList counts as success, because the reason key is not checked here. A failure in
     * the uuid or database chain emits false.
     */
    @Override
    public Observable<Boolean> saveCorporateContactInfo(
            final List<CorporateContactInfoModel> modelList) {
        if (modelList == null) {
            return Observable.just(false);
        }

        HCLog.i(TAG, "[saveCorporateContactInfo] list: " + modelList.size());
        return Observable.create(emitter -> {
            JSONArray jsonArray = new JSONArray();
            for (CorporateContactInfoModel model : modelList) {
                jsonArray.put(convertModel2DB(model));
            }

            JSONObject contactListParam = new JSONObject();
            // _arraylen is taken from the same array, so the two values always agree: three models
            // give _arraylen 3, and an empty list still sends 0.
            contactListParam.put("_contactinfolist", jsonArray).put("_arraylen", jsonArray.length());
            LoginInfoCache.getInstance(mApplication)
                    .getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).addContactList(contactListParam))
                    .subscribe(result -> {
                        HCLog.i(TAG, "[saveCorporateContactInfo] list: succeed.");
                        emitter.onNext(true);
                    }, error -> {
                        HCLog.e(TAG, "[saveCorporateContactInfo] list: failed: " + error.toString());
                        emitter.onNext(false);
                    });
        });
    }

    /**
     * @param type 删除类型
     * @param value 删除条件
     */
    private Observable<Integer> deleteCorporateContactInfo(final int type, final String value) {
        // All deletes share this path: it gets the uuid, calls PrivateDB.delContact with the
        // caller's type code and value, and emits the Integer from result.getResult().
        // deleteCorporateContactFriend and deleteCorporateContactInfoByUuids treat 1 as success. A
        // failure is passed on as an error, not as a value.
        HCLog.i(TAG, "[deleteCorporateContactInfo] start.");
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).delContact(type, value))
                .subscribe(result -> {
                    HCLog.i(TAG, "[deleteCorporateContactInfo] succeed.");
                    emitter.onNext(result.getResult());
                }, error -> {
                    HCLog.e(TAG, "[deleteCorporateContactInfo] failed: " + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Reads every record for accountID through queryAllCorporateContactInfoByUuid. It then acts on
     * the first record that has a contactId: it deletes that record by its id and, when the delete
     * returns 1, saves it again with contactId cleared and collected set to false. The emitted
     * Boolean is the result of that save. It is false when the delete returns anything but 1, or
     * when either step fails. If no record has a contactId, no value is emitted.
     */
    @Override
    public Observable<Boolean> deleteCorporateContactFriend(String accountID) {
        HCLog.i(TAG, "[deleteCorporateContactFriend] start.");
        List<String> userUuids = new ArrayList<>();
        userUuids.add(accountID);
        return Observable.create(emitter -> queryAllCorporateContactInfoByUuid(accountID).subscribe(
                infos -> {
                    if (infos == null) {
                        return;
                    }
                    for (CorporateContactInfoModel info : infos) {
                        String id = info.getContactId();
                        // Records with an empty contactId are passed over.
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        // The int id is turned into a String because
                        // deleteCorporateContactInfoByUuid takes a String; it deletes with type
                        // code 0 and that value.
                        deleteCorporateContactInfoByUuid(info.getId() + "")
                                .flatMap(deleteResult -> {
                                    // Only a delete result of exactly 1 leads to the save; a
                                    // result of 0 emits false and nothing is saved.
                                    if (deleteResult == 1) {
                                        info.setContactId("");
                                        info.setCollected(false);
                                        // Going through saveCorporateContactInfo also posts
                                        // MyFavouriteContactChange when the save succeeds.
                                        return saveCorporateContactInfo(info);
                                    }
                                    return Observable.just(false);
                                })
                                .subscribe(saved -> emitter.onNext(saved),
                                        throwable -> emitter.onNext(false));
                        // Returning here ends the loop after the first record with a contactId, so
                        // any later matching records are left as they are.
                        return;
                    }
                }, throwable -> {
                    HCLog.e(TAG, "deleteCorporateContactFriend failed " + throwable);
                    emitter.onNext(false);
                }));
    }

    /**
     * 根据user uuid 删除联系人
     * 
     * @param userUuid 删除联系人
     * @return 删除是否成功
     */
    @Override
    public Observable<Integer> deleteCorporateContactInfoByUuid(final String userUuid) {
        // Calls the shared delete with type code 0 and emits the raw integer from delContact.
        return deleteCorporateContactInfo(0, userUuid);
    }

    /**
     * 根据user accountID 删除联系人
     * 
     * @param accountID 删除联系人
     * @return 删除是否成功
     */
    @Override
    public Observable<Integer> deleteCorporateContactInfoByAccount(final String accountID) {
        // Calls the shared delete with type code 47 and the account; the integer from delContact
        // is passed through unchanged.
        return deleteCorporateContactInfo(47, accountID);
    }

    /**
     * 删除所有联系人
     * 
     * @return 删除是否成功
     */
    @Override
    public Observable<Integer> deleteAllCorporateContactInfo() {
        // Calls the shared delete with type code 40 and an empty value; the result is passed
        // through unchanged.
        return deleteCorporateContactInfo(40, "");
    }

    /**
     * 删除一组联系人
     * 
     * @param userUuidList 联系人
     * @return 删除是否成功
     */
    @Override
    public Observable<Boolean> deleteCorporateContactInfoByUuids(final List<String> userUuidList) {
        // Splits the list into single uuids, deletes each one through
        // deleteCorporateContactInfoByUuid, and buffers as many results as the list has entries
        // into one list. It emits true only when every result equals 1, e.g. results [1, 1, 0]
        // give false. An error from any one delete fails the whole Observable through
        // emitter::onError.
        return Observable.create(
                emitter -> Observable.fromArray(userUuidList)
                        .flatMap(Observable::fromIterable)
                        .flatMap(this::deleteCorporateContactInfoByUuid)
                        .buffer(userUuidList.size())
                        .subscribe(results -> {
                            boolean infoFlag = true;
                            for (Integer result : results) {
                                // Once infoFlag turns false, the && skips the comparison, so the
                                // flag stays false for the remaining results.
                                infoFlag = infoFlag && result == 1;
                            }
                            emitter.onNext(infoFlag);
                        }, emitter::onError));
    }

    /**
     * 删除外部联系人
     * 
     * @return 删除是否成功
     */
    @Override
    public Observable<Integer> deleteCorpDbExternalContact() {
        // Calls the shared delete with type code 49 and value "1", the same pair that
        // queryAllHardTerminal sends to queryContact.
        return deleteCorporateContactInfo(49, "1");
    }

    /**
     * 获取联系人信息
     * 
     * @param type 查询类型
     * @param value 查询条件
     * @return 联系人信息
     */
    private Observable<List<CorporateContactInfoModel>> queryCorporateContactInfo(int type,
            String value) {
        // Common path for reads: it gets the uuid, runs queryContact with the caller's type code
        // and value, and converts each entry of _contactinfolist with convertDB2Model. Each of
        // these ends in onError: a reason key, a _retlen of 0 or less, or an exception while
        // converting (it is thrown inside onNext and routed to the error handler). So finding no
        // match comes back as an error, not as an empty list.
        HCLog.i(TAG, "[queryCorporateContactInfo] type: " + type);
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).queryContact(type, value))
                .subscribe(result -> {
                    if (!result.has("reason")) {
                        List<CorporateContactInfoModel> modelList = new ArrayList<>();
                        JSONObject param = result.getParam();
                        // _retlen only decides whether the array is read at all; the loop follows
                        // jsonArray.length(), e.g. _retlen 2 with a two-entry array gives two
                        // models.
                        if (param.getInt("_retlen") > 0) {
                            JSONArray jsonArray = param.getJSONArray("_contactinfolist");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                // Each entry is cast to JSONObject; an entry of another type
                                // throws ClassCastException, which goes to the error branch like a
                                // JSON failure.
                                JSONObject info = (JSONObject) jsonArray.get(index);
                                modelList.add(convertDB2Model(info));
                            }
                            HCLog.i(TAG, "[queryCorporateContactInfo] succeed: " + modelList.size());
                            emitter.onNext(modelList);
                        } else {
                            HCLog.i(TAG,
                                    "[queryCorporateContactInfo] failed: tupResultParam _retLen <= 0");
                            emitter.onError(new Throwable("tupResultParam _retLen <= 0"));
                        }
                    } else {
                        HCLog.e(TAG,
                                "[queryCorporateContactInfo] result: " + result.getString("reason"));
                        emitter.onError(new Throwable(result.getString("reason")));
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryCorporateContactInfo] " + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * 根据id uuid 查询联系人
     * 
     * @param uuid 用户uuid
     * @return 联系人信息
     */
    @Override
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByUuid(final String uuid) {
        // Runs type code 40 with the uuid and emits only the first model. An empty list gives a
        // new blank CorporateContactInfoModel instead of no value. Errors from the query,
        // including the _retlen error for no match, are passed on as errors.
        HCLog.i(TAG, "[queryCorporateContactInfoByUuid] start. uuid:" + StringUtil.formatString(uuid));
        return Observable.create(
                emitter -> queryCorporateContactInfo(40, uuid).subscribe(models -> {
                    HCLog.i(TAG, "[queryCorporateContactInfoByUuid] succeed: " + models.size());
                    if (models.size() > 0) {
                        emitter.onNext(models.get(0));
                    } else {
                        emitter.onNext(new CorporateContactInfoModel());
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryCorporateContactInfoByUuid] " + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * 根据id uuid 查询联系人
     * 
     * @param uuid 用户uuid
     * @return 联系人信息
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryAllCorporateContactInfoByUuid(
            final String uuid) {
        // Uses the same type code 40 as queryCorporateContactInfoByUuid but emits the whole list.
        // An empty list is replaced by a new ArrayList, and no-match cases still come back as
        // errors from queryCorporateContactInfo.
        HCLog.i(TAG, "[queryAllCorporateContactInfoByUuid] start. uuid:" + StringUtil.formatString(uuid));
        return Observable.create(
                emitter -> queryCorporateContactInfo(40, uuid).subscribe(models -> {
                    HCLog.i(TAG, "[queryAllCorporateContactInfoByUuid] succeed: " + models.size());
                    if (models.size() > 0) {
                        emitter.onNext(models);
                    } else {
                        emitter.onNext(new ArrayList<>());
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryAllCorporateContactInfoByUuid] " + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * 根据phone number 查询联系人
     * 
     * @param phone 联系人phone
     * @return 联系人信息
     */
    @Override
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByPhone(
            final String phone) {
        // Runs type code 39 with the phone; emits the first match, or a blank model for an empty
        // list, and passes errors on.
        HCLog.i(TAG, "[queryCorporateContactInfoByPhone] start.");
        return Observable.create(
                emitter -> queryCorporateContactInfo(39, phone).subscribe(models -> {
                    HCLog.i(TAG, "[queryCorporateContactInfoByPhone] succeed: " + models.size());
                    if (models.size() > 0) {
                        emitter.onNext(models.get(0));
                    } else {
                        emitter.onNext(new CorporateContactInfoModel());
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryCorporateContactInfoByPhone] " + error.toString());
                    emitter.onError(error);
                }));
    }

    @Override
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByPhoneAccurate(final String phone) {
        // Handles results the same way as queryCorporateContactInfoByPhone; the only difference is
        // type code 46 sent to queryContact.
        HCLog.i(TAG, "[queryCorporateContactInfoByPhoneAccurate] start.");
        return Observable.create(emitter -> queryCorporateContactInfo(46, phone).subscribe(models -> {
            HCLog.i(TAG, "[queryCorporateContactInfoByPhoneAccurate] succeed: " + models.size());
            if (models.size() > 0) {
                emitter.onNext(models.get(0));
            } else {
                emitter.onNext(new CorporateContactInfoModel());
            }
        }, error -> {
            HCLog.e(TAG, "[queryCorporateContactInfoByPhoneAccurate] " + error.toString());
            emitter.onError(error);
        }));
    }

    @Override
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByText(
            final String keyText) {
        // keyText is URL-decoded as UTF-8 before type code 41 runs, e.g. "a%20b" and "a+b" both
        // become "a b". Decoding happens inside create, so a malformed escape such as a lone "%"
        // makes URLDecoder throw, and the Observable ends with that error.
        HCLog.i(TAG, "[queryCorporateContactInfoByText] start.");
        return Observable.create(emitter -> queryCorporateContactInfo(41,
                URLDecoder.decode(keyText, "utf-8")).subscribe(models -> {
                    HCLog.i(TAG, "[queryCorporateContactInfoByText] succeed: " + models.size());
                    if (models.size() > 0) {
                        emitter.onNext(models.get(0));
                    } else {
                        emitter.onNext(new CorporateContactInfoModel());
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryCorporateContactInfoByText] " + error.toString());
                    emitter.onError(error);
                }));
    }

    @Override
    public Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoByKey(
            final String keyText) {
        HCLog.i(TAG, "[queryCorporateContactInfoByKey] start.");
        // Same decoding and type code 41 as queryCorporateContactInfoByText, but it emits the
        // whole list and turns any query error into an empty list. A decode failure is thrown in
        // create itself, outside this error handler, so it still reaches the subscriber as an
        // error.
        return Observable.create(emitter -> queryCorporateContactInfo(41,
                URLDecoder.decode(keyText, "utf-8")).subscribe(models -> {
                    HCLog.i(TAG, "[queryCorporateContactInfoByKey] succeed: " + models.size());
                    if (models.size() > 0) {
                        emitter.onNext(models);
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryCorporateContactInfoByKey] " + error.toString());
                    emitter.onNext(new ArrayList<>());
                }));
    }

    /**
     * 根据id contactId 查询联系人
     * 
     * @param contactId 联系人contactId
     * @return 联系人信息
     */
    @Override
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByContactId(
            final String contactId) {
        // Runs type code 1 with the contactId; emits the first match, or a blank model for an
        // empty list, and passes errors on.
        HCLog.i(TAG, "[queryCorporateContactInfoByContactId] start.");
        return Observable.create(
                emitter -> queryCorporateContactInfo(1, contactId).subscribe(models -> {
                    HCLog.i(TAG, "[queryCorporateContactInfoByContactId] succeed: " + models.size());
                    if (models.size() > 0) {
                        emitter.onNext(models.get(0));
                    } else {
                        emitter.onNext(new CorporateContactInfoModel());
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryCorporateContactInfoByContactId] " + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * 根据account 查询联系人
     * 
     * @param account 联系人账号
     * @return 联系人信息
     */
    @Override
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByAccount(
            final String account) {
        // Runs type code 3 with the account; emits the first match, or a blank model for an empty
        // list, and passes errors on.
        HCLog.i(TAG, "[queryCorporateContactInfoByAccount] start.");
        return Observable.create(
                emitter -> queryCorporateContactInfo(3, account).subscribe(models -> {
                    HCLog.i(TAG, "[queryCorporateContactInfoByAccount] succeed: " + models.size());
                    if (models.size() > 0) {
                        emitter.onNext(models.get(0));
                    } else {
                        emitter.onNext(new CorporateContactInfoModel());
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryCorporateContactInfoByAccount] " + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * 根据accountList 查询联系人信息
     * 
     * @param accountList 联系人账号列表
     * @return 联系人信息
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoByAccountList(
            List<String> accountList) {
        // Joins the accounts with commas, e.g. ["a", "b"] gives "a,b", and sends that string with
        // type code 3, the type the single-account query uses. The list from
        // queryCorporateContactInfo is returned unchanged, so no match comes back as an error.
        return queryCorporateContactInfo(3, TextUtils.join(",", accountList));
    }

    /**
     * 根据 user uuid 列表查询联系人信息
     * 
     * @param userUuidList 联系人uuid列表
     * @return 联系人信息
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoAllbyUuidList(
            List<String> userUuidList) {
        // Joins the uuids with commas and sends them with type code 40. An empty list joins to "",
        // the same value queryAllCorporateContactInfo sends.
        return queryCorporateContactInfo(40, TextUtils.join(",", userUuidList));
    }

    /**
     * 获取联系人列表信息
     * 
     * @return 联系人信息列表
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryAllCorporateContactInfo() {
        // Type code 40 with an empty value; the list and any error come back exactly as
        // queryCorporateContactInfo produces them.
        return queryCorporateContactInfo(40, "");
    }

    /**
     * 获取硬终端联系人列表信息
     * 
     * @return 硬终端联系人信息列表
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryAllHardTerminal() {
        // Repeats the logic of queryCorporateContactInfo inline, with type code 49 and value "1",
        // so it can filter while converting: only records whose isHardTerminal is 1 are kept. The
        // filtered list can be empty even when _retlen is positive. A _retlen of 0 or less, a
        // reason key or a failed conversion still ends in onError.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).queryContact(49, "1"))
                .subscribe(result -> {
                    if (!result.has("reason")) {
                        List<CorporateContactInfoModel> modelList = new ArrayList<>();
                        JSONObject param = result.getParam();
                        if (param.getInt("_retlen") > 0) {
                            JSONArray jsonArray = param.getJSONArray("_contactinfolist");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject info = (JSONObject) jsonArray.get(index);
                                CorporateContactInfoModel contactInfoModel = convertDB2Model(info);
                                // getHardTerminal holds the isHardTerminal key read with getInt,
                                // so a record without that key fails conversion and the whole
                                // query ends with an error.
                                if (contactInfoModel.getHardTerminal() == 1) {
                                    modelList.add(contactInfoModel);
                                }
                            }
                            HCLog.i(TAG, "[queryAllHardTerminal] succeed: " + modelList.size());
                            emitter.onNext(modelList);
                        } else {
                            HCLog.i(TAG,
                                    "[queryAllHardTerminal] failed: tupResultParam _retLen <= 0");
                            emitter.onError(new Throwable("tupResultParam _retLen <= 0"));
                        }
                    } else {
                        HCLog.e(TAG, "[queryAllHardTerminal] result: " + result.getString("reason"));
                        emitter.onError(new Throwable(result.getString("reason")));
                    }
                }, error -> {
                    HCLog.e(TAG, "[queryAllHardTerminal] " + error.toString());
                    emitter.onError(error);
                }));
    }
}
