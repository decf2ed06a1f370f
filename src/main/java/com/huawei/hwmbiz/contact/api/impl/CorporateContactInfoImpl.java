/*
 * Implements the corporate contact API by calling the contact server over HTTPS and handing each
 * reply back as an Rx stream of contact models. Most calls first wait on ContactRequestDepency for
 * the host, port, token and, where used, the user's uuid. They then send an RxHttp request on the
 * sub-thread scheduler and parse the JSON reply with org.json. The number, account, page and
 * department searches all go through the six-argument queryUserDetail, which adds a ten-second
 * timeout, and some of them post-process its result. HTTP status failures become ServerException
 * carrying the status code and the x-request-id response header, and uploads write one member
 * field and then refresh MyInfoCache a second later.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.ContactSearch;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.cache.DepartmentTreeInfoCache;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoV1Model;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Each method that uses Observable.create sends nothing until the stream is subscribed, and every
 * subscription sends its own request. Those emitters push at most one value or one error and never
 * call onComplete, so subscribers should not wait for completion.
 */
public class CorporateContactInfoImpl implements CorporateContactInfoApi {
    static final String TAG = CorporateContactInfoImpl.class.getSimpleName();

    /**
     * Context passed to ContactRequestDepency, ContactSearch and MyInfoCache; it is set once, in
     * the constructor.
     */
    Application mApplication;

    /**
     * Private, so callers reach the instance only through getInstance.
     */
    private CorporateContactInfoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Creation and reuse are left to ApiFactory; synchronized makes concurrent calls reach the
     * factory one at a time.
     */
    public static synchronized CorporateContactInfoApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(CorporateContactInfoImpl.class, application, true);
    }

    @CheckToken
    @Override
    public Observable<Boolean> uploadSignature(String signature) {
        HCLog.i(TAG, "[uploadSignature] start.");
        // The value goes under the JSON key signature; uploadContactInfo does the request and the
        // delayed cache refresh.
        return uploadContactInfo("signature", signature);
    }

    @CheckToken
    @Override
    public Observable<Boolean> uploadName(String name) {
        HCLog.i(TAG, "[uploadname] start.");
        return uploadContactInfo("name", name);
    }

    @Override
    public Observable<Boolean> uploadMobile(String mobile) {
        HCLog.i(TAG, "[uploadMobile] start.");
        // The JSON key sent for the mobile number is phone.
        return uploadContactInfo("phone", mobile);
    }

    /**
     * Looks up one user by uuid through ContactSearch instead of sending a request from this
     * class. An empty uuid short-circuits to a blank model that completes at once. Otherwise the
     * lookup must return exactly one user, and both zero and several results become
     * Contact_BASIC_UnknownError.
     */
    @Override
    public Observable<CorporateContactInfoModel> downloadUserDetail(String uuid) {
        HCLog.i(TAG, "[downloadUserDetail] start: " + StringUtil.formatString(uuid));
        if (StringUtil.isEmpty(uuid)) {
            return Observable.just(new CorporateContactInfoModel());
        } else {
            return Observable.create(observableEmitter -> {
                ContactSearch.getInstance().getSearchUserInfo().queryUserDetailById(mApplication,
                    Collections.singletonList(uuid)).subscribe(
                    userList -> {
                        if (userList.size() != 1) {
                            HCLog.i(TAG, "[downloadUserDetail] Failed: nothing returned.");
                            observableEmitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
                        } else {
                            HCLog.i(TAG, "[downloadUserDetail] Succeed: " + StringUtil.formatString(uuid));
                            observableEmitter.onNext(userList.get(0));
                        }
                    },
                    throwable -> {
                        HCLog.e(TAG, "[downloadUserDetail] Failed: " + throwable.toString());
                        // HTTP status errors are rewrapped so callers get the status code and the
                        // server's x-request-id; any other error passes through unchanged.
                        if (throwable instanceof HttpStatusCodeException) {
                            HttpStatusCodeException httpStatusCodeException =
                                (HttpStatusCodeException) throwable;
                            observableEmitter
                                .onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                    httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                        } else {
                            observableEmitter.onError(throwable);
                        }
                    }
                );
            });
        }
    }

    /**
     * Fetches the signed-in user's own record by posting the uuid supplied by the dependency to
     * the users/list endpoint.
     */
    @Override
    public Observable<CorporateContactInfoModel> downloadMyInfo() {
        HCLog.i(TAG, "[downloadMyInfo] start.");
        return Observable.create(observableEmitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
            .filter(
                dependency -> {
                    boolean selfIsAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.i(TAG, "downloadMyInfo getSelfIsAnonymous " + selfIsAnonymous);
                    return !selfIsAnonymous;
                }).subscribe(dependency -> {
            HCLog.i(TAG, "[downloadMyInfo] token: " + StringUtil.formatString(dependency.getToken()));
            String host = dependency.getHost();
            int port = dependency.getPort();
            HCLog.d(TAG, "[downloadMyInfo] host:" + host + "  port:" + port);
            String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list", host, port);
            HCLog.d(TAG, "[downloadMyInfo] url:" + url);
            String uuid = dependency.getUuid();
            HCLog.i(TAG, "[downloadMyInfo] uuid:" + StringUtil.formatString(uuid));
            JSONArray param = new JSONArray();
            // The body is a one-element array, [{"id": uuid}], the same shape the list download
            // uses for many ids.
            param.put(new JSONObject().put("id", uuid));

            RxHttp.postJson(url)
                .addHeader("X-Auth-Token", dependency.getToken())
                .setJsonParams(param.toString())
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .asString()
                .subscribe(
                    s -> {
                        JSONArray jsonArray = new JSONArray(s);
                        HCLog.i(TAG, "[downloadMyInfo] get valid response.");
                        // Only the first element is read. An empty array makes get(0) throw inside
                        // the consumer, and RxJava routes that exception to the error handler
                        // below, which forwards it.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        // The record is built straight from the JSON with
                        // CorporateContactInfoModel, while the list and search paths go through
                        // CorporateContactInfoV1Model.
                        CorporateContactInfoModel model = new CorporateContactInfoModel(jsonObject);
                        // A record with an empty name is only logged, so the stream emits nothing
                        // for it.
                        if (StringUtil.isEmpty(model.getName())) {
                            HCLog.i(TAG, "[downloadMyInfo] Invalid for uuid: " + model.getAccount());
                        } else {
                            observableEmitter.onNext(model);
                        }
                    },
                    throwable -> {
                        HCLog.w(TAG, "[downloadMyInfo] Failure:" + throwable.getMessage());
                        if (throwable instanceof HttpStatusCodeException) {
                            HttpStatusCodeException httpStatusCodeException =
                                (HttpStatusCodeException) throwable;
                            observableEmitter
                                .onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                    httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                        } else {
                            observableEmitter.onError(throwable);
                        }
                    }
                );
        }, throwable -> {
            // Errors from waiting on the dependency are forwarded as they are, without
            // ServerException wrapping.
            HCLog.e(TAG, "[downloadMyInfo] origin Failure:" + throwable.getMessage());
            observableEmitter.onError(throwable);
        }));
    }

    @CheckToken
    @Override
    public Observable<List<CorporateContactInfoModel>> downloadUserDetailList(List<String> uuidList) {
        HCLog.i(TAG, "[downloadUserDetailList] start.");
        // A null or empty list returns an empty list that completes at once, and no request is
        // sent.
        if (uuidList == null || uuidList.size() == 0) {
            HCLog.i(TAG, "[downloadUserDetailList] invalid uuidList.");
            return Observable.just(new ArrayList<>());
        }
        HCLog.i(TAG, "[downloadUserDetailList] uuid count: " + uuidList.size());
        return Observable.create(observableEmitter -> {
            // Built inside create, so each subscription builds the body again: one {"id": uuid}
            // object per uuid, in input order, with duplicates sent as given.
            JSONArray param = new JSONArray();
            // This copy is for logging only; each uuid is passed through StringUtil.formatString
            // first.
            List<String> printableUuidList = new ArrayList<>();
            for (String uuid : uuidList) {
                param.put(new JSONObject().put("id", uuid));
                printableUuidList.add(StringUtil.formatString(uuid));
            }
            HCLog.i(TAG, "[downloadUserDetailList] uuidList: " + printableUuidList);
            // This is the same anonymous filter as in downloadMyInfo: an anonymous user gets no
            // emission at all.
            ContactRequestDepency.waitContactRequestDepency(mApplication).filter(dependency -> {
                boolean selfIsAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                HCLog.i(TAG, "downloadUserDetailList getSelfIsAnonymous " + selfIsAnonymous);
                return !selfIsAnonymous;
            }).subscribe(
                dependency -> {
                    HCLog.i(TAG, "[downloadUserDetailList] token: " + StringUtil.formatString(
                        dependency.getToken()));
                    String host = dependency.getHost();
                    int port = dependency.getPort();
                    HCLog.d(TAG, "[downloadUserDetailList] host ." + host + "  port:" + port);
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list",
                        host, port);
                    HCLog.d(TAG, "[downloadUserDetailList] url " + url);

                    RxHttp.postJson(url)
                        .addHeader("X-Auth-Token", dependency.getToken())
                        .setJsonParams(param.toString())
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .asString()
                        .subscribe(
                            s -> parseContactInfo(observableEmitter, s),
                            throwable -> {
                                HCLog.w(TAG, "[downloadUserDetailList] Failure:" + throwable.toString());
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException httpStatusCodeException =
                                        (HttpStatusCodeException) throwable;
                                    observableEmitter
                                        .onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                            httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                                } else {
                                    observableEmitter.onError(throwable);
                                }
                            }
                        );
                }, throwable -> {
                    HCLog.e(TAG, "[downloadUserDetailList] origin Failure:" + throwable.toString());
                    observableEmitter.onError(throwable);
                });
        });
    }

    /**
     * Turns the users/list reply array into contact models through CorporateContactInfoV1Model. It
     * keeps server order and drops any entry whose converted name is empty. For example, three ids
     * where the second comes back without a name give a list of two. A reply that is not a JSON
     * array throws JSONException to the caller.
     */
    private void parseContactInfo(ObservableEmitter<List<CorporateContactInfoModel>> observableEmitter, String s)
        throws JSONException {
        HCLog.i(TAG, "[downloadUserDetailList] get valid response.");
        List<CorporateContactInfoModel> list = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(s);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            CorporateContactInfoV1Model model = new CorporateContactInfoV1Model(jsonObject);
            CorporateContactInfoModel corporateContactInfoModel = model.toCorporateContactInfoModel();
            if (StringUtil.isEmpty(corporateContactInfoModel.getName())) {
                HCLog.i(TAG, "[downloadUserDetailList] Invalid for uuid: "
                    + corporateContactInfoModel.getAccount());
            } else {
                list.add(corporateContactInfoModel);
            }
        }
        HCLog.i(TAG, "[downloadUserDetailList] count: " + list.size());
        // Emitted even when every entry was dropped, so callers can receive an empty list.
        observableEmitter.onNext(list);
    }

    /**
     * Searches all contacts using the number as the search key. It then picks the first user on
     * the page whose bind number, mobile, short phone or office phone equals the number exactly.
     * No match, or a total count of zero, emits an empty model instead of an error.
     */
    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByNumber(String searchNumber) {
        HCLog.d(TAG, "[queryUserDetailByNumber] start.");
        return Observable.create(observableEmitter -> {
            // The null check runs on subscription, so a null number arrives as
            // Common_Api_ArgsError on the stream.
            if (searchNumber == null) {
                observableEmitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            queryUserDetail(searchNumber).subscribe(
                searchResultModel -> {
                    HCLog.i(TAG, "[queryUserDetailByNumber] response: " + searchResultModel.getTotalCount());

                    CorporateContactInfoModel result = new CorporateContactInfoModel();
                    if (searchResultModel.getTotalCount() > 0) {
                        List<CorporateContactInfoModel> userList =
                            searchResultModel.getCorporateContactInfoModelList();
                        // The scan is capped at 200 users when the server reports more than 200;
                        // otherwise it covers the whole returned page. For example, a total of 350
                        // with a 200-user page scans 200 users, and a total of 5 with 5 users
                        // scans 5.
                        int len = (searchResultModel.getTotalCount() > 200)
                            ? Math.min(200, userList.size()) : userList.size();
                        for (int i = 0; i < len; ++i) {
                            CorporateContactInfoModel userModel = userList.get(i);
                            // Fields are checked for each user in turn, so the first user matching
                            // any field wins and ends the scan, even if a later user matches by
                            // bind number.
                            if (userModel.getBindNum().equals(searchNumber)) {
                                HCLog.i(TAG, "[queryUserDetailByNumber] succeed, bind_no matched.");
                                result = userModel;
                                break;
                            } else if (userModel.getMobile().equals(searchNumber)) {
                                HCLog.i(TAG, "[queryUserDetailByNumber] succeed, mobile matched.");
                                result = userModel;
                                break;
                            } else if (userModel.getShortPhone().equals(searchNumber)) {
                                HCLog.i(TAG, "[queryUserDetailByNumber] succeed, short_phone matched.");
                                result = userModel;
                                break;
                            } else if (userModel.getOfficePhone().equals(searchNumber)) {
                                HCLog.i(TAG, "[queryUserDetailByNumber] succeed, office_phone2 matched.");
                                result = userModel;
                                break;
                            }
                        }
                    } else {
                        HCLog.i(TAG, "[queryUserDetailByNumber] getTotalCount = 0.");
                    }
                    observableEmitter.onNext(result);
                },
                throwable -> {
                    HCLog.e(TAG, "[queryUserDetailByNumber] failed: " + throwable.toString());
                    observableEmitter.onError(throwable);
                }
            );
        });
    }

    /**
     * Waits for MyInfoCache to deliver its data before searching. It then keeps only users whose
     * type is HW_VISION_MEMBER and sorts them by the model's natural order. A total count of zero
     * gives an empty list.
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String searchNumber) {
        HCLog.d(TAG, "[queryUserDetailsByNumber] start: " + StringUtil.formatString(searchNumber));
        MyInfoModel[] myInfoModelArr = new MyInfoModel[1];
        return Observable.create(observableEmitter -> MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock()
            .flatMap(myInfoModel -> {
                myInfoModelArr[0] = myInfoModel;
                // flatMap chains the search after the cache, so a cache error reaches the error
                // handler and no search is sent.
                return queryUserDetail(searchNumber);
            }).subscribe(searchResultModel -> {
                    HCLog.i(TAG, "[queryUserDetailsByNumber] response: " + searchResultModel.getTotalCount());
                    List<CorporateContactInfoModel> userList = new ArrayList<>();
                    if (searchResultModel.getTotalCount() > 0) {
                        userList = searchResultModel.getCorporateContactInfoModelList();
                    }
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // the list is being walked.
                    Iterator<CorporateContactInfoModel> it = userList.iterator();
                    while (it.hasNext()) {
                        CorporateContactInfoModel next = it.next();
                        if (next.getType() != CorporateContactInfoModel.Type.HW_VISION_MEMBER) {
                            it.remove();
                        }
                    }
                    // Sorts in place using the model's compareTo, so CorporateContactInfoModel
                    // must be Comparable.
                    Collections.sort(userList);
                    observableEmitter.onNext(userList);
                },
                throwable -> {
                    HCLog.e(TAG, "[queryUserDetailsByNumber] failed: " + throwable.toString());
                    observableEmitter.onError(throwable);
                }
            ));
    }

    /**
     * Fetches only the first page: offset 0 with 200 users, the same 200 that
     * queryUserDetailByNumber uses as its scan cap. searchKey must be non-null, because its length
     * is logged before any Observable is created.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(String searchKey) {
        HCLog.i(TAG, "[queryUserDetail] first page, by searchKey: " + searchKey.length());
        return Observable.create(observableEmitter -> queryUserDetail(0, 200, searchKey).subscribe(
            observableEmitter::onNext, observableEmitter::onError));
    }

    /**
     * Searches the ALL scope with no department code and with sub-departments included; errors
     * pass through unchanged.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int offset,
        int pageSize, String searchKey) {
        HCLog.i(TAG, "[queryUserDetail] offset: " + offset);
        return Observable.create(observableEmitter -> {
            CorporateContactSearchScope searchScope = CorporateContactSearchScope.ALL;
            queryUserDetail(offset, pageSize, searchKey, "", true, searchScope).subscribe(
                observableEmitter::onNext, observableEmitter::onError);
        });
    }

    /**
     * Restricts the search to the HARD_TERMINAL scope. A failure is logged and replaced by an
     * empty search result, so subscribers never see an error from the search.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryHardTerminal(int offset, int pageSize,
        String searchKey) {
        HCLog.i(TAG, "[queryHardTerminal] offset: " + offset);
        return Observable.create(observableEmitter -> {
            CorporateContactSearchScope searchScope = CorporateContactSearchScope.HARD_TERMINAL;
            queryUserDetail(offset, pageSize, searchKey, "", true, searchScope).subscribe(
                observableEmitter::onNext, throwable -> {
                    HCLog.e(TAG, "[queryHardTerminal] failed: " + throwable.toString());
                    observableEmitter.onNext(new CorporateContactInfoSearchResultModel());
                });
        });
    }

    /**
     * Sends the same request as the three-argument queryUserDetail, but a failure becomes an empty
     * result instead of an error.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetails(int offSet,
        int pageSize, String searchKey) {
        HCLog.i(TAG, "[queryUserDetails] offSet: " + offSet);
        return Observable.create(observableEmitter -> {
            CorporateContactSearchScope searchScope = CorporateContactSearchScope.ALL;
            queryUserDetail(offSet, pageSize, searchKey, "", true, searchScope).subscribe(
                observableEmitter::onNext, throwable -> {
                    HCLog.e(TAG, "[queryUserDetails] failed: " + throwable.toString());
                    observableEmitter.onNext(new CorporateContactInfoSearchResultModel());
                });
        });
    }

    /**
     * Lists members of the user's own department. It waits for the department code from
     * DepartmentTreeInfoCache, then searches with an empty key and that code, with sub-departments
     * excluded. Failing to get the code is passed on as an error, while a failed search becomes an
     * empty result.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetailsMyDept(int offset, int pageSize) {
        return Observable.create(observableEmitter -> DepartmentTreeInfoCache.getInstance(Utils.getApp())
            .getMyDepartmentCode().subscribe(code -> {
                CorporateContactSearchScope searchScope = CorporateContactSearchScope.ALL;
                queryUserDetail(offset, pageSize, "", code, false, searchScope).subscribe(observableEmitter::onNext,
                    throwable -> {
                        HCLog.e(TAG, "[queryUserDetails] failed: " + throwable.toString());
                        observableEmitter.onNext(new CorporateContactInfoSearchResultModel());
                    });
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
                observableEmitter.onError(throwable);
            }));
    }

    /**
     * Sends the paged search as a GET carrying offset, limit, searchKey, deptCode, querySubDept
     * and the scope's describe string, authenticated by the X-Access-Token header. The reply's
     * offset, limit, count and data fields fill a CorporateContactInfoSearchResultModel. count is
     * the server's total, which can be larger than the number of users in data.
     */
    @CheckToken
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int offset,
        int pageSize, String searchKey, String deptCode, boolean querySubDept,
        CorporateContactSearchScope searchScope) {
        HCLog.i(TAG, "[queryUserDetail] from server, searchKey: " + searchKey.length());
        return Observable.create(observableEmitter -> {
            // Checked on subscription, so a null key starts neither the timer nor the request.
            if (searchKey == null) {
                observableEmitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            // A timer is started for each subscription. If neither a reply nor an HTTP failure
            // disposes it within 10000 ms, it pushes a timeout error. A reply that arrives after
            // that is dropped, because the emitter has already terminated.
            Disposable mDispose = Observable.timer(10000, TimeUnit.MILLISECONDS)
                .subscribe(result -> {
                        HCLog.i(TAG, "start queryUserDetail in delay call");
                        observableEmitter.onError(new Throwable("queryUserDetail timeout"));
                    },
                    throwable -> HCLog.e(TAG, throwable.toString()));
            // Unlike the users/list calls, the dependency here is not filtered for anonymous
            // users.
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                .subscribe(
                    dependency -> {
                        String host = dependency.getHost();
                        int port = dependency.getPort();
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users", host, port);
                        HCLog.d(TAG, "[queryUserDetail] url " + url);
                        RxHttp.get(url)
                            .addHeader("X-Access-Token", dependency.getToken())
                            .add("offset", offset)
                            .add("limit", pageSize)
                            .add("searchKey", searchKey)
                            .add("deptCode", deptCode)
                            .add("querySubDept", querySubDept)
                            .add("searchScope", searchScope.getDescribe())
                            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .asString()
                            .subscribe(
                                s -> {
                                    HCLog.i(TAG, "[queryUserDetail] get valid response.");
                                    JSONObject jsonObject = new JSONObject(s);
                                    int pageIndex = jsonObject.getInt("offset");
                                    int maxSize = jsonObject.getInt("limit");
                                    int numberOfFindUser = jsonObject.getInt("count");
                                    List<CorporateContactInfoModel> list = new ArrayList<>();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        JSONObject json = (JSONObject) jsonArray.get(i);
                                        CorporateContactInfoV1Model model = new CorporateContactInfoV1Model(json);
                                        list.add(model.toCorporateContactInfoModel());
                                    }
                                    CorporateContactInfoSearchResultModel resultModel =
                                        new CorporateContactInfoSearchResultModel();
                                    resultModel.setPageIndex(pageIndex);
                                    resultModel.setPageSize(maxSize);
                                    resultModel.setTotalCount(numberOfFindUser);
                                    resultModel.setCorporateContactInfoModelList(list);
                                    observableEmitter.onNext(resultModel);
                                    // Disposed after emitting so the timer cannot push a second,
                                    // error signal.
                                    if (!mDispose.isDisposed()) {
                                        mDispose.dispose();
                                    }
                                },
                                throwable -> {
                                    HCLog.e(TAG, "[queryUserDetail] from server, Failure: "
                                        + throwable.toString());
                                    if (throwable instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException httpStatusCodeException =
                                            (HttpStatusCodeException) throwable;
                                        observableEmitter
                                            .onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                                httpStatusCodeException.getResponseHeaders().get(
                                                    "x-request-id")));
                                    } else {
                                        observableEmitter.onError(throwable);
                                    }
                                    // Disposed on failure as well, so the timer never sends a
                                    // second error.
                                    if (!mDispose.isDisposed()) {
                                        mDispose.dispose();
                                    }
                                }
                            );
                    },
                    throwable -> {
                        // A dependency failure is only logged here, so the caller gets the timer's
                        // timeout error after ten seconds.
                        HCLog.e(TAG, "[queryUserDetail] from server, error message: " + throwable.toString());
                    }
                );
        });
    }

    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String thirdAccountId) {
        // A null id fails at once with Common_Api_ArgsError, and nothing else is done on
        // subscription.
        if (thirdAccountId == null) {
            return Observable.error(
                new BizException(Error.Common_Api_ArgsError));
        }
        HCLog.i(TAG, "[queryUserListByThirdAccount] from server, searchKey: " + thirdAccountId.length());
        return Observable.create(observableEmitter -> {
            ContactRequestDepency.waitContactRequestDepency(mApplication).filter(
                dependency -> {
                    boolean selfIsAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.i(TAG, "queryUserDetailByThirdAccount getSelfIsAnonymous " + selfIsAnonymous);
                    return !selfIsAnonymous;
                }).subscribe(
                dependency -> {
                    String host = dependency.getHost();
                    int port = dependency.getPort();
                    // The query flag idType=THIRD_ACCOUNT is the only difference from the uuid
                    // lookups' URL; the body still carries the id under "id".
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list?idType=THIRD_ACCOUNT",
                        host, port);
                    HCLog.d(TAG, "[queryUserDetail] url " + url);
                    JSONArray param = new JSONArray().put(new JSONObject().put("id", thirdAccountId));
                    RxHttp.postJson(url)
                        .addHeader("X-Access-Token", dependency.getToken())
                        .setJsonParams(param.toString())
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .asString()
                        .subscribe(
                            s -> parseUserDetail(observableEmitter, s),
                            throwable -> {
                                HCLog.e(TAG, "[queryUserDetail] from server, Failure: " + throwable.toString());
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException httpStatusCodeException =
                                        (HttpStatusCodeException) throwable;
                                    observableEmitter
                                        .onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                            httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                                } else {
                                    observableEmitter.onError(throwable);
                                }
                            }
                        );
                },
                throwable -> {
                    HCLog.e(TAG, "[queryUserDetail] from server, error message: " + throwable.toString());
                    observableEmitter.onError(throwable);
                });
        });
    }

    /**
     * Reads only the first element of the reply array. An empty array, or a first record whose
     * statusCode is not 0, becomes Contact_CONTACT_NotExisted; otherwise the record is converted
     * to a CorporateContactInfoModel. A reply that is not an array throws to the caller, while a
     * JSONException from building the model is caught and emitted as an error.
     */
    private void parseUserDetail(ObservableEmitter<CorporateContactInfoModel> observableEmitter, String s)
        throws JSONException {
        JSONArray jsonArray = new JSONArray(s);
        if (jsonArray.length() == 0) {
            HCLog.w(TAG, "[queryUserDetail] from server, missing returnCode.");
            observableEmitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
        } else {
            HCLog.i(TAG, "[queryUserDetail] get valid response.");
            JSONObject json = jsonArray.getJSONObject(0);
            try {
                CorporateContactInfoV1Model model = new CorporateContactInfoV1Model(json);
                if (model.getStatusCode() != 0) {
                    observableEmitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
                } else {
                    observableEmitter.onNext(new CorporateContactInfoV1Model(json).toCorporateContactInfoModel());
                }
            } catch (JSONException e) {
                observableEmitter.onError(e);
            }
        }
    }

    /**
     * Searches the first page using the account as the key and returns the first user whose show
     * account equals it exactly; if none matches, an empty model is returned.
     */
    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByAccount(String searchAccount) {
        HCLog.d(TAG, "[queryUserDetailByAccount] start.");
        return Observable.create(observableEmitter -> {
            if (searchAccount == null) {
                observableEmitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            queryUserDetail(searchAccount).subscribe(
                searchResultModel -> {
                    HCLog.i(TAG, "[queryUserDetailByAccount] response: " + searchResultModel.getTotalCount());

                    CorporateContactInfoModel result = new CorporateContactInfoModel();
                    if (searchResultModel.getTotalCount() > 0) {
                        // For example, a total of 500 with 200 users returned scans 200, and a
                        // total of 2 scans only the first 2 entries.
                        List<CorporateContactInfoModel> userList
                            = searchResultModel.getCorporateContactInfoModelList();
                        // the total count can exceed the size of the returned page
                        for (int i = 0, len = Math.min(searchResultModel.getTotalCount(), userList.size());
                            i < len; ++i) {
                            CorporateContactInfoModel userModel = userList.get(i);
                            if (userModel.getShowAccount().equals(searchAccount)) {
                                HCLog.i(TAG, "[queryUserDetailByAccount] succeed, getShow_account matched.");
                                result = userModel;
                                break;
                            }
                        }
                    } else {
                        HCLog.i(TAG, "[queryUserDetailByAccount] getTotalCount = 0.");
                    }
                    observableEmitter.onNext(result);
                },
                throwable -> {
                    HCLog.e(TAG, "[queryUserDetailByAccount] failed: " + throwable.toString());
                    observableEmitter.onError(throwable);
                }
            );
        });
    }

    /**
     * Writes one member field as a PUT of {key: value} to the dcs/member endpoint with the
     * X-Auth-Token header. Unlike the read calls, the dependency is not filtered for anonymous
     * users.
     */
    private Observable<Boolean> uploadContactInfo(String key, String value) {
        HCLog.i(TAG, "[uploadContactInfo] start. key:" + key +
            "value:" + StringUtil.formatName(value));
        return Observable.create(observableEmitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
            .subscribe(dependency -> {
                String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/dcs/member",
                    dependency.getHost(), dependency.getPort());
                RxHttp.putJson(url)
                    .addHeader("X-Auth-Token", dependency.getToken())
                    .setJsonParams(new JSONObject().put(key, value).toString())
                    .asString()
                    .subscribe(
                        s -> {
                            // The success reply body is not read. A refresh of MyInfoCache from
                            // the server is scheduled for one second later, while true is emitted
                            // right away, so subscribers learn of success before the cache holds
                            // the new value.
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    HCLog.i(TAG, "[uploadContactInfo] update my info");
                                    MyInfoCache.getInstance(mApplication).loadMyInfoFromUSG().subscribe(
                                        myInfoModel -> HCLog.i(TAG, "loadMyInfoFromUSG"),
                                        throwable -> HCLog.e(TAG, throwable.toString())
                                    );
                                }
                            };
                            // A new Timer, with its own thread, is created for each successful
                            // upload; 1 * 1000 is the delay in milliseconds.
                            new Timer().schedule(task, 1 * 1000);
                            HCLog.i(TAG, "[uploadContactInfo] succeed.");
                            observableEmitter.onNext(true);
                        },
                        throwable -> {
                            HCLog.e(TAG, "[uploadContactInfo] failed: " + throwable.toString());
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException httpStatusCodeException =
                                    (HttpStatusCodeException) throwable;
                                observableEmitter
                                    .onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                        httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                            } else {
                                observableEmitter.onError(throwable);
                            }
                        }
                    );
            },
            throwable -> {
                // Dependency failures are forwarded as they are, without ServerException wrapping.
                HCLog.e(TAG, throwable.toString());
                observableEmitter.onError(throwable);
            })
        );
    }
}
