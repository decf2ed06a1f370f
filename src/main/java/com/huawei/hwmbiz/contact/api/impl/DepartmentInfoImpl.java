/*
 * Fetches a department tree and department member lists from a server REST API and turns the JSON
 * replies into model objects, delivered through RxJava Observables. Each network method first
 * waits on ContactRequestDepency for host, port and token, drops that step when the local user is
 * anonymous, then sends an HTTPS GET with an X-Auth-Token header on the Foundation sub-thread
 * scheduler. Department replies are flattened by a recursive walk into one list. User replies are
 * paged with the shared static pageSize and parsed into a DepartmentContactInfoModel whose fields
 * depend on querySubDept and searchScope. HTTP status failures are turned into ServerException
 * with the status code and request id.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope;
import com.huawei.hwmbiz.contact.api.DepartmentInfoApi;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoV1Model;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Implements DepartmentInfoApi over HTTP; the only per-instance state is the Application used to
 * wait for request dependencies.
 */
public class DepartmentInfoImpl implements DepartmentInfoApi {
    private static final String TAG = DepartmentInfoImpl.class.getSimpleName();

    /**
     * Static, so one value is shared by every instance; the user query reads it at subscribe time
     * to build both offset and limit.
     */
    private static int pageSize = 500; // 设置分页值，默认500
    private Application mApplication;

    /**
     * Private, so code outside this class gets instances through getInstance rather than by
     * calling new.
     */
    private DepartmentInfoImpl(Application application) {
        this.mApplication = application;
    }

    /**
     * Delegates to ApiFactory with this class and the application; synchronized serializes
     * concurrent callers of this method.
     */
    public static synchronized DepartmentInfoApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(
                DepartmentInfoImpl.class, application, true);
    }

    /**
     * 遍历解析部门树
     *
     * @param parentDeptInfoModel 当前部门父部门的model信息，当遍历时当前部门就等于遍历过程中的子部门，此变量就是当前部门的parentDeptInfoModel
     * @param parentCode          当前部门父部门Code
     * @param parentName          当前部门父部门名称
     * @param jsonObject          当前部门的json信息
     * @return List<DepartmentInfoModel>
     */
    private List<DepartmentInfoModel> parseDepartmentInfo(DepartmentInfoModel parentDeptInfoModel,
                                                          String parentCode, String parentName,
                                                          JSONObject jsonObject) {
        // Pre-order flattening: the current department is added first, then each child's whole
        // subtree in array order. For root A with children B and C, where B has child D, the
        // result is [A, B, D, C].
        List<DepartmentInfoModel> departmentInfoModelList = new ArrayList<>();
        DepartmentInfoModel departmentInfoModel = new DepartmentInfoModel();
        String deptCode = jsonObject.optString("deptCode", "");
        String deptName = jsonObject.optString("deptName", "");
        // A node lacking either code or name yields an empty list, so neither it nor any of its
        // descendants appear in the result.
        if (TextUtils.isEmpty(deptCode) || TextUtils.isEmpty(deptName)) {
            return departmentInfoModelList;
        }
        departmentInfoModel.setDeptCode(deptCode);
        departmentInfoModel.setDeptName(jsonObject.optString("deptName", ""));
        // Null or empty parent values are stored as "", so the root (called with "" from
        // downloadDepartmentInfo) has an empty parent code and name.
        departmentInfoModel.setParentCode(StringUtil.isEmpty(parentCode) ? "" : parentCode);
        departmentInfoModel.setParentName(StringUtil.isEmpty(parentName) ? "" : parentName);
        // Each child keeps a reference to its parent model, so the tree can be walked upward from
        // any node; the root gets null.
        departmentInfoModel.setParentDeptInfoModel(parentDeptInfoModel);
        // Both flags default to true when the key is absent from the JSON.
        departmentInfoModel.setLeafNode(jsonObject.optBoolean("isLeafNode", true));
        departmentInfoModel.setSelfNode(jsonObject.optBoolean("isSelfNode", true));
        JSONArray jsonArray = jsonObject.optJSONArray("childDepts");
        // No childDepts key means a plain leaf: the list holds only this node and the child code
        // and name fields stay unset.
        if (jsonArray == null) {
            departmentInfoModelList.add(departmentInfoModel);
            return departmentInfoModelList;
        }
        List<String> childDeptsCode = new ArrayList<>();
        Map<String, String> childDeptsNameMap = new HashMap<>();
        // First pass records child codes and names on the parent before recursing. A child with a
        // code but no name is listed in childDeptsCode but gets no map entry, and its own
        // recursive call returns nothing because its name is empty.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                // Children with an empty or missing code are skipped here, and the recursive pass
                // below also returns an empty list for them.
                if (!object.optString("deptCode", "").equals("")) {
                    childDeptsCode.add(object.optString("deptCode", ""));
                    if (!object.optString("deptName", "").equals("")) {
                        childDeptsNameMap.put(object.optString("deptCode", ""),
                                object.optString("deptName", ""));
                    }
                }
            } catch (JSONException e) {
                // A non-object array entry is logged and skipped, so one bad entry does not stop
                // the rest.
                HCLog.e(TAG, "[parseDepartmentInfo]: " + e.toString());
            }
        }
        departmentInfoModel.setChildDeptsCode(childDeptsCode);
        departmentInfoModel.setChildDeptsNameMap(childDeptsNameMap);
        // The parent is added before its children so the list order matches pre-order traversal.
        departmentInfoModelList.add(departmentInfoModel);
        // 递归调用解析子部门
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // The current code and name become the parent values of each child, and this model
                // becomes each child's parent model.
                departmentInfoModelList.addAll(parseDepartmentInfo(
                        departmentInfoModel, deptCode, deptName, jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                HCLog.e(TAG, "[parseDepartmentInfo]: " + e.toString());
            }
        }
        return departmentInfoModelList;
    }

    /**
     * downloadDepartmentInfo
     *
     * @param departmentCode 部门ID
     * @return Observable<List < DepartmentInfoModel>>
     */
    @CheckToken
    @Override
    public Observable<List<DepartmentInfoModel>> downloadDepartmentInfo(String departmentCode) {
        HCLog.i(TAG, "[downloadDepartmentInfo] start.");
        // Emission happens only after ContactRequestDepency supplies a dependency and the
        // anonymity filter passes; when the user is anonymous, the dependency is dropped and no
        // request is made.
        return Observable.create(emitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
                .filter(newDepency -> {
                    boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.i(TAG, "downloadDepartmentInfo getSelfIsAnonymous" + isAnonymous);
                    return !isAnonymous;
                }).subscribe(depency -> {
                            HCLog.i(TAG, "[downloadDepartmentInfo] token: " + StringUtil.formatString(depency.getToken()));
                            String host = depency.getHost();
                            int port = depency.getPort();
                            HCLog.d(TAG, "[downloadDepartmentInfo] host ." + host + "  port:" + port);
                            // A null or empty departmentCode produces a URL ending in
                            // "/departments/"; Locale.ENGLISH keeps the port formatted with ASCII
                            // digits.
                            String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/departments/%s",
                                    host, port, StringUtil.isEmpty(departmentCode) ? "" : departmentCode);
                            HCLog.i(TAG, "[downloadDepartmentInfo] url " + url);
                            RxHttp.get(url)
                                    .addHeader("X-Auth-Token", depency.getToken())
                                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                                    .asString()
                                    .subscribe(
                                            response -> {
                                                HCLog.i(TAG, "[downloadDepartmentInfo] from server, response.");
                                                // If the body is not valid JSON, the JSONException
                                                // thrown in this consumer is passed by RxJava to the
                                                // error consumer below and then forwarded to the
                                                // subscriber.
                                                JSONObject responseJson = new JSONObject(response);
                                                HCLog.i(TAG, "[downloadDepartmentInfo] from server, get valid response.");
                                                // The root is parsed with no parent model and empty
                                                // parent code and name, so the first list entry is
                                                // the requested department.
                                                emitter.onNext(parseDepartmentInfo(null, "", "", responseJson));
                                            },
                                            throwable -> {
                                                HCLog.e(TAG, "[downloadDepartmentInfo]: " + throwable.toString());
                                                // HTTP status failures become ServerException built
                                                // from the status code and the response's
                                                // x-request-id header; any other error is forwarded
                                                // unchanged.
                                                if (throwable instanceof HttpStatusCodeException) {
                                                    HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                                    emitter.onError(new ServerException(exception.getStatusCode(),
                                                            exception.getResponseHeaders().get("x-request-id")));
                                                } else {
                                                    emitter.onError(throwable);
                                                }
                                            });
                        },
                        throwable -> {
                            HCLog.e(TAG, "[downloadDepartmentInfo]: " + throwable.toString());
                            emitter.onError(throwable);
                        }));
    }

    /**
     * setPageSize
     *
     * @param setPageSize 设置分页值
     * @return Observable<Boolean>
     */
    @Override
    public Observable<Boolean> setPageSize(int setPageSize) {
        // Runs only on subscribe; until then pageSize is unchanged. The new value is not checked,
        // and it affects all later user queries on any instance.
        return Observable.create(
                emitter -> {
                    pageSize = setPageSize;
                    emitter.onNext(true);
                });
    }

    /**
     * getPageSize
     *
     * @return Observable<Integer> 返回当前分页值
     */
    @Override
    public Observable<Integer> getPageSize() {
        return Observable.create(
                emitter -> {
                    // Emits the value current at subscribe time, not at the time getPageSize was
                    // called.
                    emitter.onNext(pageSize);
                });
    }

    /**
     * downloadDepartmentContactInfo 默认返回全量user并向下递归
     *
     * @param departmentCode 搜索的部门编码
     * @param pageNo         分页返回的页数
     * @return Observable<DepartmentContactInfoModel>
     */
    @Override
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode, int pageNo) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: " + departmentCode + ", pageNo: " + pageNo);
        return Observable.create(
                emitter -> {
                    // Fixes querySubDept to true and scope to ALL, then relays the four-argument
                    // result and errors to this emitter.
                    downloadDepartmentContactInfo(departmentCode, true, pageNo, CorporateContactSearchScope.ALL)
                            .subscribe(
                                    departmentContactInfoModel -> {
                                        emitter.onNext(departmentContactInfoModel);
                                    },
                                    throwable -> {
                                        HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                                        emitter.onError(throwable);
                                    });
                });
    }


    /**
     * downloadDepartmentContactInfo 默认向下递归
     *
     * @param departmentCode 搜索的部门编码
     * @param pageNo         分页返回的页数
     * @param searchScope    搜索范围，具体可以参照searchScope注释
     * @return Observable<DepartmentContactInfoModel>
     */
    @Override
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode,
                                                                                int pageNo, CorporateContactSearchScope searchScope) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: " + departmentCode + ", pageNo: " + pageNo);
        return Observable.create(
                emitter -> {
                    // Same as the two-argument form but with a caller-chosen scope; querySubDept
                    // is still fixed to true.
                    downloadDepartmentContactInfo(departmentCode, true, pageNo, searchScope)
                            .subscribe(
                                    departmentContactInfoModel -> {
                                        emitter.onNext(departmentContactInfoModel);
                                    },
                                    throwable -> {
                                        HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                                        emitter.onError(throwable);
                                    });
                });
    }

    /**
     * downloadDepartmentContactInfo
     *
     * @param departmentCode 部门编码
     * @param querySubDept   是否需要递归向下查询
     * @param pageNo         分页返回的页数
     * @return Observable<DepartmentContactInfoModel>
     */
    @Override
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode,
                                                                                Boolean querySubDept, int pageNo) {
        // Errors from the inner request are logged here and forwarded to the subscriber.
        return Observable.create(emitter -> {
                    // Caller chooses querySubDept; scope is fixed to ALL, so the parser fills the
                    // Total count and list.
                    downloadDepartmentContactInfo(departmentCode, querySubDept, pageNo, CorporateContactSearchScope.ALL)
                            .subscribe(
                                    emitter::onNext, throwable -> {
                                        HCLog.e(TAG, throwable.toString());
                                        emitter.onError(throwable);
                                    });
                });
    }

    /**
     * Builds one model from a users page: count is the server's "count" (0 if missing), and each
     * "data" entry is converted through CorporateContactInfoV1Model. Both querySubDept and
     * searchScope must be non-null, because one is unboxed and the other is switched on.
     */
    private DepartmentContactInfoModel parseDownloadDepartmentContactInfoResponse(JSONObject responseJson,
                                                                                  String departmentCode,
                                                                                  Boolean querySubDept,
                                                                                  CorporateContactSearchScope searchScope) {
        DepartmentContactInfoModel departmentContactInfoModel = new DepartmentContactInfoModel();
        departmentContactInfoModel.setDeptCode(departmentCode);
        int count = responseJson.optInt("count", 0);
        HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response, count: " + count);
        JSONArray jsonArray = null;
        try {
            // A missing or non-array "data" is logged and leaves jsonArray null, so the contact
            // list stays empty while count is still stored.
            jsonArray = responseJson.getJSONArray("data");
        } catch (JSONException e) {
            HCLog.e(TAG, " JSONException error " + e.toString());
        }
        List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                CorporateContactInfoModel corporateContactInfoModel = null;
                try {
                    // An entry that is not a JSON object is logged and skipped; the list then
                    // holds fewer items than the array.
                    corporateContactInfoModel = new CorporateContactInfoV1Model(jsonArray.getJSONObject(i))
                            .toCorporateContactInfoModel();
                } catch (JSONException e) {
                    HCLog.e(TAG, " JSONException error " + e.toString());
                }
                if (corporateContactInfoModel != null) {
                    corporateContactInfoModelList.add(corporateContactInfoModel);
                }
            }
        }
        HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response, contact count: "
                + corporateContactInfoModelList.size());
        // querySubDept picks the AllLevel fields over the CurrentLevel ones, and scope picks
        // Terminal, Ordinary or Total. For example, querySubDept false, NORMAL_USER and count 12
        // set CurrentLevelOrdinaryCount to 12 plus the matching list.
        if (querySubDept) {
            switch (searchScope) {
                case HARD_TERMINAL:
                    departmentContactInfoModel.setAllLevelTerminalCount(count);
                    departmentContactInfoModel.setAllLevelTerminalList(corporateContactInfoModelList);
                    break;
                case NORMAL_USER:
                    departmentContactInfoModel.setAllLevelOrdinaryCount(count);
                    departmentContactInfoModel.setAllLevelOrdinaryList(corporateContactInfoModelList);
                    break;
                // Any scope other than HARD_TERMINAL or NORMAL_USER, such as ALL, fills the Total
                // fields.
                default:
                    departmentContactInfoModel.setAllLevelTotalCount(count);
                    departmentContactInfoModel.setAllLevelTotalList(corporateContactInfoModelList);
            }
        } else {
            switch (searchScope) {
                case HARD_TERMINAL:
                    departmentContactInfoModel.setCurrentLevelTerminalCount(count);
                    departmentContactInfoModel.setCurrentLevelTerminalList(corporateContactInfoModelList);
                    break;
                case NORMAL_USER:
                    departmentContactInfoModel.setCurrentLevelOrdinaryCount(count);
                    departmentContactInfoModel.setCurrentLevelOrdinaryList(corporateContactInfoModelList);
                    break;
                default:
                    departmentContactInfoModel.setCurrentLevelTotalCount(count);
                    departmentContactInfoModel.setCurrentLevelTotalList(corporateContactInfoModelList);
            }
        }
        // With a zero count the model is returned as parsed; otherwise
        // getDepartmentContactInfoModel parses "data" a second time and replaces the list just
        // stored.
        return (count == 0)
                ? departmentContactInfoModel
                : getDepartmentContactInfoModel(responseJson, querySubDept, searchScope, departmentContactInfoModel);
    }

    /**
     * Re-reads "data" and builds each contact directly with the CorporateContactInfoModel JSON
     * constructor, then writes the list into the same field chosen by querySubDept and scope.
     * Counts set by the caller stay untouched.
     */
    private DepartmentContactInfoModel getDepartmentContactInfoModel(JSONObject responseJson, Boolean querySubDept,
                                                                     CorporateContactSearchScope searchScope,
                                                                     DepartmentContactInfoModel contactInfoModel) {
        JSONArray jsonArray = null;
        try {
            jsonArray = responseJson.getJSONArray("data");
        } catch (JSONException e) {
            HCLog.e(TAG, " JSONException error " + e.toString());
        }
        // If "data" is missing, the passed model is returned with the list the caller already
        // stored.
        if (jsonArray != null) {
            List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                CorporateContactInfoModel corporateContactInfoModel = null;
                try {
                    // A non-object entry is logged and left out of the new list.
                    corporateContactInfoModel = new CorporateContactInfoModel(jsonArray.getJSONObject(i));
                } catch (JSONException e) {
                    HCLog.e(TAG, " JSONException error " + e.toString());
                }

                if (corporateContactInfoModel != null) {
                    corporateContactInfoModelList.add(corporateContactInfoModel);
                }
            }

            HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response, contact count: "
                    + corporateContactInfoModelList.size());

            // Field choice mirrors parseDownloadDepartmentContactInfoResponse, so the list written
            // here replaces the one set there.
            if (querySubDept) {
                switch (searchScope) {
                    case HARD_TERMINAL:
                        contactInfoModel.setAllLevelTerminalList(corporateContactInfoModelList);
                        break;
                    case NORMAL_USER:
                        contactInfoModel.setAllLevelOrdinaryList(corporateContactInfoModelList);
                        break;
                    default:
                        contactInfoModel.setAllLevelTotalList(corporateContactInfoModelList);
                }
            } else {
                switch (searchScope) {
                    case HARD_TERMINAL:
                        contactInfoModel.setCurrentLevelTerminalList(corporateContactInfoModelList);
                        break;
                    case NORMAL_USER:
                        contactInfoModel.setCurrentLevelOrdinaryList(corporateContactInfoModelList);
                        break;
                    default:
                        contactInfoModel.setCurrentLevelTotalList(corporateContactInfoModelList);
                }
            }
        }
        return contactInfoModel;
    }

    /**
     * Sends the paged users query that every other overload delegates to; only this overload sets
     * querySubDept and scope freely.
     */
    @CheckToken
    @Override
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode,
                                                                                Boolean querySubDept, int pageNo,
                                                                                CorporateContactSearchScope searchScope) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: " + departmentCode + ", pageNo: " + pageNo
                + ", pageSize: " + pageSize);
        // As in downloadDepartmentInfo, nothing is requested until a dependency arrives and the
        // local user is not anonymous.
        return Observable.create(emitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
                .filter(newDepency -> {
                    boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.i(TAG, "downloadDepartmentContactInfo getSelfIsAnonymous" + isAnonymous);
                    return !isAnonymous;
                }).subscribe(
                        depency -> {
                            HCLog.i(TAG, "[downloadDepartmentContactInfo] token: " + StringUtil.formatString(depency.getToken()));
                            String host = depency.getHost();
                            int port = depency.getPort();
                            HCLog.d(TAG, "[downloadDepartmentContactInfo] host ." + host + "  port:" + port);
                            // The department and filters go as query parameters, not in the path
                            // as in downloadDepartmentInfo.
                            String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users", host, port);
                            HCLog.i(TAG, "[downloadDepartmentContactInfo] url " + url);
                            // Offset is (pageNo - 1) * pageSize, so pages start at 1: with
                            // pageSize 500, pageNo 1 gives offset 0 and pageNo 3 gives offset
                            // 1000, each with limit 500. pageNo 0 would give a negative offset.
                            RxHttp.get(url)
                                    .addHeader("X-Auth-Token", depency.getToken())
                                    .add("offset", (pageNo - 1) * pageSize)
                                    .add("limit", pageSize)
                                    .add("searchKey", "")
                                    .add("deptCode", departmentCode)
                                    .add("querySubDept", querySubDept)
                                    .add("searchScope", searchScope.getDescribe())
                                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                                    .asString()
                                    .subscribe(response -> {
                                                // A body that fails to parse as JSON reaches the
                                                // error consumer below through RxJava and is
                                                // forwarded unchanged, since it is not an
                                                // HttpStatusCodeException.
                                                JSONObject responseJson = new JSONObject(response);
                                                HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response.");
                                                // departmentCode is stored as given on the returned
                                                // model, so callers can match replies to requests.
                                                emitter.onNext(parseDownloadDepartmentContactInfoResponse(responseJson, departmentCode, querySubDept, searchScope));
                                            },
                                            throwable -> {
                                                HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                                                // HTTP status failures become ServerException with
                                                // the status code and x-request-id header; all other
                                                // errors pass through as is.
                                                if (throwable instanceof HttpStatusCodeException) {
                                                    HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                                    emitter.onError(new ServerException(exception.getStatusCode(),
                                                            exception.getResponseHeaders().get("x-request-id")));
                                                } else {
                                                    emitter.onError(throwable);
                                                }
                                            });
                        },
                        throwable -> {
                            // Failures while waiting for the request dependency are logged and
                            // passed to the subscriber.
                            HCLog.e(TAG, "[downloadDepartmentContactInfo]: " + throwable.toString());
                            emitter.onError(throwable);
                        }));

    }
}
