/*
 * Stores chat-group records and their member lists in the signed-in user's private database and
 * reads them back. Group and member models are serialized with Gson into JSONObjects before
 * storage, and query results are parsed back with Gson from each returned JSON element. Member
 * deletes and queries describe their filter as a JSONArray of KeyValueModel pairs, each a numeric
 * key with a string value. Every operation first resolves the current user's uuid through
 * LoginInfoCache and then calls that user's PrivateDB.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.GroupInfoDaoModel;
import com.huawei.hwmbiz.contact.cache.model.GroupMemberDaoModel;
import com.huawei.hwmbiz.contact.cache.model.KeyValueModel;
import com.huawei.hwmbiz.contact.db.GroupInfoDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoDBImpl implements GroupInfoDB {
    private static final String TAG = GroupInfoDBImpl.class.getSimpleName();

    /**
     * Static and overwritten by every constructor call, so all instances use the application
     * passed most recently.
     */
    private static Application mApplication;


    GroupInfoDBImpl(Application application) {
        mApplication = application;
    }

    public static synchronized GroupInfoDBImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(GroupInfoDBImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> addGroupInfo(GroupInfoDaoModel groupInfoDaoModel) {

        // The group id is read eagerly, so a null model throws here before any Observable is
        // returned.
        HCLog.i(TAG, " addGroupInfo: " + groupInfoDaoModel.getGroupid());

        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> {
                        JSONObject JGroupInfo = new JSONObject();
                        // The model goes through Gson to a JSON string and then into an org.json
                        // object, nested under "_groupinfo". A JSONException from that parse is
                        // thrown inside flatMap and reaches the failure handler, which emits
                        // false.
                        JGroupInfo.put("_groupinfo", new JSONObject(GsonUtil.toJson(groupInfoDaoModel)));
                        return PrivateDB.getInstance(mApplication, uuid).addGroup(JGroupInfo);
                    })
                    .subscribe(result -> {
                        // A "reason" in the result surfaces as an error, while a failure of the
                        // chain emits false.
                        if (!result.has("reason")) {
                            HCLog.i(TAG, " addGroupInfo result: succeed.");
                            emitter.onNext(true);

                        } else {
                            HCLog.w(TAG, " addGroupInfo result: " + result.getString("reason"));
                            emitter.onError(new Throwable(result.getString("reason")));
                        }
                    }, throwable -> {
                        HCLog.e(TAG, " addGroupInfo failed." + throwable.toString());
                        emitter.onNext(false);
                    });
        });
    }

    @Override
    public Observable<List<GroupInfoDaoModel>> queryAllGroupInfo() {
        // Type 16 with an empty parameter queries every group. Type 1 with a group id, used by the
        // next method, narrows the query to one group.
        return queryGroupInfo(16, "");
    }

    @Override
    public Observable<List<GroupInfoDaoModel>> queryGroupInfo(String groupId) {
        return queryGroupInfo(1, groupId);
    }

    @Override
    public Observable<Boolean> deleteGroupInfo(String groupId) {
        // Delegates with operation type 1 and the group id. The result always reports true unless
        // the database call fails.
        return deleteGroupInfo(1, groupId);
    }

    @Override
    public Observable<Boolean> addGroupMemberList(List<GroupMemberDaoModel> groupMemberDaoModelList) {

        // A null list is answered immediately with false, without touching the database. An empty
        // list still runs and sends an empty array.
        if (groupMemberDaoModelList == null) {
            HCLog.e(TAG, " addGroupMemberList groupMemberDaoModelList is null ");
            return Observable.just(false);
        }

        HCLog.i(TAG, " addGroupMemberList list: " + groupMemberDaoModelList.size());

        return Observable.create(emitter -> {

            JSONArray groupMemberArray = new JSONArray();
            for (GroupMemberDaoModel groupMemberDaoModel : groupMemberDaoModelList) {
                HCLog.i(TAG, " addGroupMemberList list account: " + StringUtil.formatString(groupMemberDaoModel.getAccount())
                        + " showAccount: " + StringUtil.formatName(groupMemberDaoModel.getShowaccount()));
                // Each member is serialized through Gson. A JSONException from the parse escapes
                // create's lambda and reaches the subscriber as onError.
                groupMemberArray.put(new JSONObject(GsonUtil.toJson(groupMemberDaoModel)));
            }

            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).addGroupMemberList(groupMemberArray))
                    .subscribe(result -> {
                        if (!result.has("reason")) {
                            HCLog.i(TAG, " addGroupMemberList result: succeed.");
                            emitter.onNext(true);
                        } else {
                            HCLog.w(TAG, " addGroupMemberList result: " + result.getString("reason"));
                            emitter.onError(new Throwable(result.getString("reason")));
                        }
                    }, throwable -> {
                        HCLog.e(TAG, " addGroupMemberList list: failed: " + throwable.toString());
                        emitter.onNext(false);
                    });
        });
    }

    @Override
    public Observable<Boolean> deleteGroupMember(String groupId, String uuid) {

        HCLog.i(TAG, " deleteGroupMember groupId: " + StringUtil.formatString(groupId)
                + " uuid: " + StringUtil.formatString(uuid));

        // The filter holds two pairs, key 1 with the group id and key 3 with the member's uuid,
        // and is sent with operation type 3. If building it throws, the error is only logged and
        // the partly filled array is still sent.
        JSONArray delGroupMemberByIdKv = new JSONArray();
        try {
            delGroupMemberByIdKv.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(1, groupId))));
            delGroupMemberByIdKv.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(3, uuid))));
        } catch (JSONException e) {
            HCLog.e(TAG, " deleteGroupMember error: " + e.toString());
        }

        return deleteGroupMember(3, delGroupMemberByIdKv);
    }

    @Override
    public Observable<Boolean> deleteAllGroupMember(String groupId) {
        HCLog.i(TAG, " deleteAllGroupMember groupId: " + StringUtil.formatString(groupId));

        JSONArray delAllGroupMemberById = new JSONArray();
        try {
            // The filter has only the key-1 group-id pair, so it is deleteGroupMember's filter
            // without the uuid pair. It uses the same operation type 3.
            delAllGroupMemberById.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(1, groupId))));
        } catch (JSONException e) {
            HCLog.e(TAG, " deleteAllGroupMember error: " + e.toString());
        }

        return deleteGroupMember(3, delAllGroupMemberById);
    }

    @Override
    public Observable<List<GroupMemberDaoModel>> queryGroupMember(String groupId) {
        JSONArray queryGroupMemberInfo = new JSONArray();
        // Three pairs are sent with query operation type 1: key 14 with "1024", key 13 with "0"
        // and key 1 with the group id. A JSON failure is logged, and the shorter array is still
        // used.
        try {
            //数量
            queryGroupMemberInfo.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(14, "1024"))));
            //偏移
            queryGroupMemberInfo.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(13, "0"))));
            //群组Id
            queryGroupMemberInfo.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(1, groupId))));
        } catch (JSONException e) {
            HCLog.e(TAG, " queryGroupMember error: " + e.toString());
        }
        return queryGroupMemberInfo(1, queryGroupMemberInfo);
    }

    private Observable<Boolean> deleteGroupInfo(int type, String param) {

        HCLog.i(TAG, " deleteGroupInfo start.");
        // Emits true for any result the database returns, without checking for a "reason" key.
        // Only a thrown failure becomes an error.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).delGroup(type, param))
                .subscribe(result -> {
                    HCLog.i(TAG, " deleteGroupInfo succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, " deleteGroupInfo failed.");
                    emitter.onError(throwable);
                }));
    }

    private Observable<List<GroupMemberDaoModel>> queryGroupMemberInfo(int operationtype, JSONArray value) {
        HCLog.i(TAG, " queryGroupMemberInfo" + " type: " + operationtype);

        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).queryGroupMember(operationtype, value))
                .subscribe(result -> {
                    List<GroupMemberDaoModel> modelList = new ArrayList<>();
                    JSONObject param1 = result.getParam();
                    // Unlike queryGroupInfo, a null param is tolerated here. A null param or a
                    // non-positive _retlen logs an error and still emits an empty list, so callers
                    // cannot tell a miss from a failure. A "reason" key in the result is not
                    // checked.
                    if ((param1 != null) && param1.getInt("_retlen") > 0) {
                        JSONArray objectArray = param1.getJSONArray("_memberinfolist");
                        for (int i = 0; i < objectArray.length(); i++) {
                            JSONObject object = (JSONObject) objectArray.get(i);
                            // Each element is converted back to its JSON text and parsed by Gson
                            // into a member model.
                            modelList.add(GsonUtil.fromJson(String.valueOf(object), GroupMemberDaoModel.class));
                        }
                        HCLog.i(TAG, " queryGroupMemberInfo succeed: " + modelList.size());
                    } else {
                        HCLog.e(TAG, "queryGroupMemberInfo return error.");
                    }
                    HCLog.i(TAG, " queryGroupMemberInfo succeed: " + modelList.size());
                    emitter.onNext(modelList);
                }, throwable -> {
                    HCLog.e(TAG, " queryGroupMemberInfo " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    private Observable<List<GroupInfoDaoModel>> queryGroupInfo(int type, String param) {
        HCLog.i(TAG, " queryGroupInfo type: " + type);
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).queryGroup(type, param))
                .subscribe(result -> {
                    List<GroupInfoDaoModel> modelList = new ArrayList<>();
                    JSONObject param1 = result.getParam();
                    // No null check on the param object here. A null param or a missing _retlen or
                    // _groupinfolist key throws inside the consumer, and RxJava routes that to the
                    // error handler below.
                    if (param1.getInt("_retlen") > 0) {
                        JSONArray objectArray = param1.getJSONArray("_groupinfolist");
                        for (int i = 0; i < objectArray.length(); i++) {
                            JSONObject object = (JSONObject) objectArray.get(i);
                            modelList.add(GsonUtil.fromJson(String.valueOf(object), GroupInfoDaoModel.class));
                        }
                    }
                    HCLog.i(TAG, " queryGroupInfo succeed: " + modelList.size());
                    emitter.onNext(modelList);
                }, throwable -> {
                    HCLog.e(TAG, " queryGroupInfo " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    private Observable<Boolean> deleteGroupMember(int operationtype, JSONArray value) {
        HCLog.i(TAG, " deleteGroupMember start. operationtype: " + operationtype);

        // Emits true for whatever result deleteGroupMember returns. Only a thrown failure becomes
        // an error.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).deleteGroupMember(operationtype, value))
                .subscribe(result -> {
                    HCLog.i(TAG, " deleteGroupMember succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, " deleteGroupMember failed.");
                    emitter.onError(throwable);
                }));
    }
}
