/*
 * Client for personal and company external-contact endpoints on a server, exposing add, query,
 * modify and delete as RxJava Observables that do nothing until subscribed. Each method that sends
 * a request first subscribes to ContactRequestDepency.waitContactRequestDepency for the host, port
 * and token. It then makes an HTTPS call through RxHttp with the token in an X-Auth-Token header,
 * and turns HTTP status failures into a ServerException carrying the x-request-id response header.
 * Successful writes reload ExternalContactsCache through loadFromUSG, and when that reload
 * succeeds they post an ExternalContactUpdateState on the EventBus; deletes also remove the rows
 * through ExternalContactInfoDBImpl. Query responses are parsed from a "data" array into sorted
 * ExternalContactInfoModel lists, and the shorter overloads only fix offset, page size and search
 * key before calling the paged queries.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.ExternalContactInfoApi;
import com.huawei.hwmbiz.contact.cache.ExternalContactsCache;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.ExternalContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.ExternalContactUpdateState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Holds no per-request state beyond the Application, so every Observable it returns is independent
 * and repeats its whole request chain each time it is subscribed.
 */
public class ExternalContactInfoImpl implements ExternalContactInfoApi {
    private static final String TAG = ExternalContactInfoImpl.class.getSimpleName();

    /**
     * Passed to ContactRequestDepency, ExternalContactsCache and ExternalContactInfoDBImpl, which
     * each take the Application to get their own instances.
     */
    private Application mApplication;

    /**
     * Private, so outside code cannot construct this class directly and must go through
     * getInstance.
     */
    private ExternalContactInfoImpl(Application application) {
        mApplication = application;
    }

    /**
     * get ExternalContactInfoApi singleton object
     *
     * @param application app Application
     * @return ExternalContactInfoApi singleton object
     */
    public static synchronized ExternalContactInfoApi getInstance(Application application) {
        // Hands this class and the Application to ApiFactory and returns whatever instance it
        // yields, typed as the ExternalContactInfoApi interface.
        return ApiFactory.getInstance().getApiInstance(ExternalContactInfoImpl.class, application, true);
    }

    /**
     * add external contacts
     *
     * @param externalContactInfoModel External Contact model
     */
    @Override
    @CheckToken
    public Observable<Boolean> addExternalContact(final ExternalContactInfoModel externalContactInfoModel) {
        // Observable.create defers all work until a subscriber arrives; without a subscription no
        // dependency wait, HTTP call or cache reload happens.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // The request needs host, port and token, so the HTTP call is built only inside
                // this consumer, after the dependency has been delivered.
                ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(ContactRequestDepency contactRequestDepency) throws Exception {
                        HCLog.i(TAG, "[saveExternalContact] start.");
                        // Locale.ENGLISH keeps the %d port rendered with ASCII digits whatever the
                        // device locale is, so the URL stays valid.
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts",
                                contactRequestDepency.getHost(), contactRequestDepency.getPort());
                        // The body is the model's getJsonToAdd output turned into a string, posted
                        // as JSON to the collection path.
                        RxHttp.postJson(url)
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .setJsonParams(externalContactInfoModel.getJsonToAdd().toString())
                                .asString()
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String response) throws Exception {
                                        // A body that is not valid JSON makes this constructor
                                        // throw; RxJava's lambda subscriber then routes that
                                        // exception to the error consumer below, which forwards it
                                        // unchanged because it is not an HttpStatusCodeException.
                                        JSONObject json = new JSONObject(response);
                                        HCLog.i(TAG, "[saveExternalContact] get response.");
                                        // The server must return the created contact's "id"; a
                                        // well-formed 2xx body without it is still treated as a
                                        // failed add.
                                        if (!json.has("id")) {
                                            HCLog.e(TAG, "[saveExternalContact] missing id.");
                                            emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_ADD_FAILED));
                                            return;
                                        }

                                        // Once the server has accepted the add, the local cache is
                                        // reloaded so later reads include the new contact; the
                                        // result list itself is not used here.
                                        ExternalContactsCache.getInstance(mApplication).loadFromUSG().subscribe(new Consumer<List<ExternalContactInfoModel>>() {
                                            @Override
                                            public void accept(List<ExternalContactInfoModel> externalContactInfoModels) {
                                                // State 1 is posted only when the reload succeeds,
                                                // so listeners see it after the cache already holds
                                                // fresh data.
                                                EventBus.getDefault().post(new ExternalContactUpdateState(1));
                                                emitter.onNext(true);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                HCLog.e(TAG, "[saveExternalContact] load usg failed:" + throwable.toString());
                                                // A failed reload still reports true, because the
                                                // contact was already created on the server; only
                                                // the event is skipped.
                                                emitter.onNext(true);
                                            }
                                        });
                                        // Logged once the reload has been subscribed, which can be
                                        // before the reload's own result arrives.
                                        HCLog.i(TAG, "[saveExternalContact] succeed.");
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        HCLog.e(TAG, "[saveExternalContact] failed: " + throwable.toString());
                                        // HTTP status failures are rewrapped so callers get the
                                        // status code plus the server's x-request-id header value;
                                        // any other error, such as a network or parse failure, is
                                        // passed on as it is.
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException exception = (HttpStatusCodeException) throwable; // 服务器返回的应答码
                                            ServerException serverException = new ServerException(exception.getStatusCode(),
                                                    exception.getResponseHeaders().get("x-request-id"));
                                            emitter.onError(serverException);
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // If the dependency wait fails, no HTTP request is made and its error goes
                        // straight to the subscriber.
                        HCLog.e(TAG, "[saveExternalContact] waitContactRequestDepency failed:" + throwable.toString());
                        emitter.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Query external contact by id
     *
     * @param id External Contact ID
     * @return External Contact info
     */
    @Override
    @CheckToken
    public Observable<ExternalContactInfoModel> queryExternalContactById(final String id) {
        return Observable.create(new ObservableOnSubscribe<ExternalContactInfoModel>() {
            @Override
            public void subscribe(final ObservableEmitter<ExternalContactInfoModel> emitter) {
                // TextUtils.isEmpty covers both null and "", so neither reaches the network; the
                // check runs before the dependency wait.
                if (TextUtils.isEmpty(id)) {
                    emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_NO_ID));
                    return;
                }

                ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(ContactRequestDepency contactRequestDepency) {
                        HCLog.i(TAG, "[queryExternalContactById] start.");
                        // The id is appended as the last path segment of the contact URL.
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts/" + id,
                                contactRequestDepency.getHost(), contactRequestDepency.getPort());
                        RxHttp.get(url)
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .asString()
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String response) throws Exception {
                                        HCLog.i(TAG, "[queryExternalContactById] get response.");
                                        // The whole response body is taken as a single contact
                                        // object, with no "data" wrapper as in the list queries.
                                        JSONObject json = new JSONObject(response);
                                        // 返回当前的外部双联系人信息。
                                        emitter.onNext(new ExternalContactInfoModel(json));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        HCLog.e(TAG, "[queryExternalContactById] from server, Failure: " + throwable.toString());
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException exception = (HttpStatusCodeException) throwable; // 服务器返回的应答码
                                            ServerException serverException = new ServerException(exception.getStatusCode(),
                                                    exception.getResponseHeaders().get("x-request-id"));
                                            emitter.onError(serverException);
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        HCLog.e(TAG, "[queryExternalContactById] waitContactRequestDepency failed:" + throwable.toString());
                        emitter.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Searches by phone by passing the phone string as the search key to the first page (offset 0,
     * limit 20) of the personal paged query.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phone) {

        // Example: queryExternalContactByPhone("123") sends offset=0, limit=20, searchKey=123.
        return queryExternalContact(0, 20, phone);
    }

    /**
     * Same first page of 20 as the phone lookup, with the given text as the search key.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContact(String searchKey) {
        return queryExternalContact(0, 20, searchKey);
    }

    /**
     * Runs the same first page of 20 but turns failure into an empty list instead of an error.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContacts(String searchKey) {
        return Observable.create(new ObservableOnSubscribe<List<ExternalContactInfoModel>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ExternalContactInfoModel>> emitter) {
                // Subscribes to the paged query inside a new Observable so its errors can be
                // caught here rather than passed to the caller.
                queryExternalContact(0, 20, searchKey)
                        .subscribe(new Consumer<List<ExternalContactInfoModel>>() {
                            @Override
                            public void accept(List<ExternalContactInfoModel> externalContactInfoModels) {
                                emitter.onNext(externalContactInfoModels);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Any failure of the inner query lands here, whether from the
                                // dependency wait, the HTTP call, parsing or a response without
                                // "data", not only dependency failures.
                                HCLog.e(TAG, "[queryExternalContacts] waitContactRequestDepency failed:"
                                        + throwable.toString());
                                // This method does not emit onError itself; callers cannot tell a
                                // failure apart from a search with no matches.
                                emitter.onNext(new ArrayList<>());
                            }
                        });
            }
        });
    }

    /**
     * Query all external contact
     *
     * @return External Contact info List
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllExternalContact() {
        // Asks for up to 500 contacts from offset 0 with an empty search key; contacts beyond 500
        // are not fetched by this call.
        return queryExternalContact(0, 500, "");
    }

    /**
     * 分页查询个人通讯录中的外部双联系人。
     *
     * @return External Contact info List
     */
    @Override
    @CheckToken
    public Observable<List<ExternalContactInfoModel>> queryExternalContact(final int offset, final int pageSize,
                                                                           final String searchKey) {
        // Paged query of the personal contact list; the shorter overloads above end up here.
        return Observable.create(new ObservableOnSubscribe<List<ExternalContactInfoModel>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ExternalContactInfoModel>> emitter) {
                ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(ContactRequestDepency contactRequestDepency) {
                        HCLog.i(TAG, "[queryExternalContact] start."
                                + " offset:" + offset + " pageSize:" + pageSize + " searchKey:" + searchKey);
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts",
                                contactRequestDepency.getHost(), contactRequestDepency.getPort());
                        // offset, limit and searchKey go as query parameters; for example offset
                        // 0, pageSize 20, searchKey "ab" gives offset=0, limit=20, searchKey=ab.
                        RxHttp.get(url)
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .add("offset", offset)
                                .add("limit", pageSize)
                                .add("searchKey", searchKey)
                                .asString()
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String response) throws Exception {
                                        JSONObject json = new JSONObject(response);
                                        // Only the presence of "data" decides success; "count" is
                                        // then read with getString just for the log, so a body
                                        // with "data" but no "count" throws and goes to the error
                                        // consumer.
                                        if (json.has("data")) {
                                            HCLog.i(TAG, "[queryExternalContact] from server,"
                                                    + " count:" + json.getString("count"));

                                            // Json转对象，返回所有外部双联系人信息列表。
                                            List<ExternalContactInfoModel> externalContactInfoList = new ArrayList<>();
                                            JSONArray datas = json.getJSONArray("data");
                                            // Each element of "data" must be a JSON object, since
                                            // getJSONObject throws for any other element type.
                                            for (int i = 0; i < datas.length(); i++) {
                                                JSONObject object = datas.getJSONObject(i);
                                                externalContactInfoList.add(new ExternalContactInfoModel(object));
                                            }

                                            // Sorted by ExternalContactInfoModel's natural
                                            // ordering, which the model must supply through
                                            // Comparable for this call to compile; the server's
                                            // order is discarded.
                                            Collections.sort(externalContactInfoList);
                                            // State 0 is posted before the list is emitted, and
                                            // the company query below posts the same value.
                                            EventBus.getDefault().post(new ExternalContactUpdateState(0));
                                            emitter.onNext(externalContactInfoList);
                                        } else {
                                            HCLog.i(TAG, "[queryExternalContact] from server, has no data.");
                                            // A response with no "data" key is reported as a
                                            // no-data error rather than as an empty list; an empty
                                            // "data" array still yields an empty list.
                                            emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_QUERY_NO_DATA));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        HCLog.e(TAG, "[queryExternalContact] from server, Failure: " + throwable.toString());
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException exception = (HttpStatusCodeException) throwable; // 服务器返回的应答码
                                            ServerException serverException = new ServerException(exception.getStatusCode(),
                                                    exception.getResponseHeaders().get("x-request-id"));
                                            emitter.onError(serverException);
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        HCLog.e(TAG, "[queryExternalContact] waitContactRequestDepency failed:" + throwable.toString());
                        emitter.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * 修改外部双联系人信息
     *
     * @param externalContactInfoModel External Contact model
     * @return 是否修改成功
     */
    @CheckToken
    @Override
    public Observable<Boolean> modifyExternalContact(final ExternalContactInfoModel externalContactInfoModel) {
        // Update flow: check the id, wait for the dependency, PUT the model, then reload the cache
        // and emit true.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // The id selects the resource in the URL, so a model without one is rejected
                // before any network work.
                if (TextUtils.isEmpty(externalContactInfoModel.getId())) {
                    emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_NO_ID));
                    return;
                }

                ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(ContactRequestDepency contactRequestDepency) throws Exception {
                        HCLog.i(TAG, "[modifyExternalContact] start.");
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts/" + externalContactInfoModel.getId(),
                                contactRequestDepency.getHost(), contactRequestDepency.getPort());
                        // PUT to the contact's own URL, with the same getJsonToAdd body that add
                        // uses.
                        RxHttp.putJson(url)
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .setJsonParams(externalContactInfoModel.getJsonToAdd().toString())
                                .asString()
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String response) {
                                        // The response body is not inspected; reaching this
                                        // consumer is taken as success.
                                        HCLog.i(TAG, "[modifyExternalContact] get response.");
                                        ExternalContactsCache.getInstance(mApplication).loadFromUSG().subscribe(new Consumer<List<ExternalContactInfoModel>>() {
                                            @Override
                                            public void accept(List<ExternalContactInfoModel> externalContactInfoModels) {
                                                // State 2 marks a modify, posted only after the
                                                // cache reload has succeeded.
                                                EventBus.getDefault().post(new ExternalContactUpdateState(2));
                                                emitter.onNext(true);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                HCLog.e(TAG, "[modifyExternalContact] load usg failed:" + throwable.toString());
                                                // As with add, the change already stands on the
                                                // server, so a failed reload still returns true
                                                // without the event.
                                                emitter.onNext(true);
                                            }
                                        });
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        HCLog.e(TAG, "[modifyExternalContact] Failure: " + throwable.toString());
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException exception = (HttpStatusCodeException) throwable; // 服务器返回的应答码
                                            ServerException serverException = new ServerException(exception.getStatusCode(),
                                                    exception.getResponseHeaders().get("x-request-id"));
                                            emitter.onError(serverException);
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        HCLog.e(TAG, "[modifyExternalContact] waitContactRequestDepency failed:" + throwable.toString());
                        emitter.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Delete external contact
     *
     * @param id 外部联系人ID。
     * @return 是否删除成功
     */
    @Override
    public Observable<Boolean> deleteExternalContact(final String id) {
        // Wraps the single id in a one-element list and uses the list delete; a null id becomes a
        // list holding null, which passes the list's empty check.
        List<String> ids = new ArrayList<>();
        ids.add(id);
        return deleteExternalContact(ids);
    }

    /**
     * 删除外部双联系人。
     *
     * @param idList ID列表。
     * @return 是否删除成功
     */
    @CheckToken
    @Override
    public Observable<Boolean> deleteExternalContact(final List<String> idList) {
        // Delete flow: validate the list, wait for the dependency, post the ids, then clean up the
        // database and cache without waiting for them.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // Both null and an empty list are rejected before any network call.
                if (idList == null || idList.size() == 0) {
                    emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_NO_ID));
                    return;
                }

                ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(ContactRequestDepency contactRequestDepency) {
                        HCLog.i(TAG, "[deleteExternalContact] start.");
                        // The request body is a bare JSON array of the ids, for example ["a","b"]
                        // for a two-id list.
                        JSONArray id = new JSONArray();
                        // A raw Iterator, so each element is cast to String; the list's generic
                        // type already guarantees Strings.
                        Iterator iterator = idList.iterator();
                        while (iterator.hasNext()) {
                            String idStr = (String) iterator.next();
                            id.put(idStr);
                        }
                        // Deletion goes through a POST to a /delete sub-path rather than an HTTP
                        // DELETE, which lets several ids be sent in one body.
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts/delete",
                                contactRequestDepency.getHost(), contactRequestDepency.getPort());
                        RxHttp.postJson(url)
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .setJsonParams(id.toString())
                                .asString()
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String response) {
                                        HCLog.i(TAG, "[deleteExternalContact] get response.");
                                        // After the server has deleted them, the same ids are
                                        // removed from the local database; its result or failure
                                        // is only logged.
                                        ExternalContactInfoDBImpl.getInstance(mApplication).deleteExternalContact(idList).subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean result) {
                                                HCLog.i(TAG, "[deleteExternalContact] delete db result:" + result);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                HCLog.e(TAG, "[deleteExternalContact] delete db failed:" + throwable.toString());
                                            }
                                        });
                                        // The cache is reloaded in parallel with the database
                                        // delete; state 3 carries the deleted id list and is
                                        // posted only if the reload succeeds.
                                        ExternalContactsCache.getInstance(mApplication).loadFromUSG().subscribe(new Consumer<List<ExternalContactInfoModel>>() {
                                            @Override
                                            public void accept(List<ExternalContactInfoModel> externalContactInfoModels) {
                                                EventBus.getDefault().post(new ExternalContactUpdateState(3, idList));
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                HCLog.e(TAG, "[deleteExternalContact] load usg failed:" + throwable.toString());
                                            }
                                        });
                                        // true is emitted right after both follow-ups are
                                        // subscribed, without waiting for either; their failures
                                        // do not change the result.
                                        emitter.onNext(true);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        HCLog.e(TAG, "[deleteExternalContact] Failure: " + throwable.toString());
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException exception = (HttpStatusCodeException) throwable; // 服务器返回的应答码
                                            ServerException serverException = new ServerException(exception.getStatusCode(),
                                                    exception.getResponseHeaders().get("x-request-id"));
                                            emitter.onError(serverException);
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        HCLog.e(TAG, "[deleteExternalContact] waitContactRequestDepency failed:" + throwable.toString());
                        emitter.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * 查询全部员工通讯录中的外部双联系人。
     *
     * @return 外部双联系人列表
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllCorpExternalContact() {
        // Company-wide listing: up to 500 entries from offset 0 with an empty search key.
        return queryCorpExternalContact(0, 500, "");
    }

    /**
     * 在员工通讯录中，根据输入的关键字模糊查询外部双联系人信息。
     *
     * @param searchKey 搜索关键字。
     * @return 外部双联系人列表
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(String searchKey) {
        // Uses a page of 500, not the 20 of the personal keyword search, so a keyword search here
        // can return up to 500 matches.
        return queryCorpExternalContact(0, 500, searchKey);
    }

    /**
     * 在企业分组中，根据输入的关键字模糊查询外部双联系人信息。
     *
     * @param offset    偏移数量，此参数后面的数据项数量。
     * @param pageSize  用于分页显示，指定显示条目的数量。
     * @param searchKey 搜索关键字。
     * @return 外部双联系人列表
     */
    @CheckToken
    private Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(final int offset, final int pageSize, final String searchKey) {
        // Mirrors the personal paged query but hits the external-contacts collection and adds
        // searchScope=CORP; parsing, sorting, the state 0 event and error mapping are the same.
        return Observable.create(new ObservableOnSubscribe<List<ExternalContactInfoModel>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ExternalContactInfoModel>> emitter) {
                ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(ContactRequestDepency contactRequestDepency) {
                        HCLog.i(TAG, "[queryCorpExternalContact] start."
                                + " offset:" + offset + " pageSize:" + pageSize);
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/external-contacts",
                                contactRequestDepency.getHost(), contactRequestDepency.getPort());
                        // Parameter order differs from the personal query (searchKey before
                        // limit), which has no effect on query parameter meaning.
                        RxHttp.get(url)
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .add("offset", offset)
                                .add("searchKey", searchKey)
                                .add("limit", pageSize)
                                .add("searchScope", "CORP")
                                .asString()
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String response) throws Exception {
                                        JSONObject json = new JSONObject(response);
                                        // As above, "data" decides success and "count" must be
                                        // present, or getString throws into the error consumer.
                                        if (json.has("data")) {
                                            HCLog.i(TAG, "[queryCorpExternalContact] from server,"
                                                    + " count:" + json.getString("count"));

                                            // Json转对象，返回所有外部双联系人信息列表。
                                            List<ExternalContactInfoModel> externalContactInfoList = new ArrayList<>();
                                            JSONArray datas = json.getJSONArray("data");
                                            for (int i = 0; i < datas.length(); i++) {
                                                JSONObject object = datas.getJSONObject(i);
                                                externalContactInfoList.add(new ExternalContactInfoModel(object));
                                            }

                                            // Sorted with the model's natural ordering, so company
                                            // and personal results come back in the same kind of
                                            // order.
                                            Collections.sort(externalContactInfoList);
                                            EventBus.getDefault().post(new ExternalContactUpdateState(0));
                                            emitter.onNext(externalContactInfoList);
                                        } else {
                                            HCLog.i(TAG, "[queryCorpExternalContact] from server, has no data.");
                                            // A missing "data" key is an error here too, not an
                                            // empty list.
                                            emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_QUERY_NO_DATA));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        HCLog.e(TAG, "[queryCorpExternalContact] from server, Failure: " + throwable.toString());
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException exception = (HttpStatusCodeException) throwable; // 服务器返回的应答码
                                            ServerException serverException = new ServerException(exception.getStatusCode(),
                                                    exception.getResponseHeaders().get("x-request-id"));
                                            emitter.onError(serverException);
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        HCLog.e(TAG, "[queryCorpExternalContact] waitContactRequestDepency failed:" + throwable.toString());
                        // A failed dependency wait ends the query before any request is sent, as
                        // in every other request method of this class.
                        emitter.onError(throwable);
                    }
                });
            }
        });
    }
}
