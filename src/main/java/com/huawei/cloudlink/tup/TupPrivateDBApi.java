/*
 * Asynchronous operations on a private database, each returning an RxJava Observable. After
 * initialization with a key pass, callers add, query and delete contacts, user configs, avatar
 * tags, groups and group members, and add call records. Most methods declare JSONException because
 * building their JSON arguments can throw; addContact and addContactList do not.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface TupPrivateDBApi extends UnClearableApi {

    Observable<TupResult> initPrivateDB(String keyPass) throws JSONException;

    /**
     * Reports readiness as an Observable of Boolean rather than a TupResult.
     */
    Observable<Boolean> isPrivateDBInit() throws JSONException;

    Observable<TupResult> addContact(JSONObject infoData);


    /**
     * Takes a single JSONObject even for a list, unlike addUserConfigList and addGroupMemberList,
     * which take a JSONArray.
     */
    Observable<TupResult> addContactList(JSONObject infoData);

    Observable<TupResult> queryContact(int contactId, String userId) throws JSONException;

    Observable<TupResult> addUserConfig(String key, String value) throws JSONException;

    /**
     * Two overloads: a single key and value pair, or a whole config as a JSONObject.
     */
    Observable<TupResult> addUserConfig(JSONObject userConfigObj) throws JSONException;

    Observable<TupResult> addUserConfigList(JSONArray userConfigList) throws JSONException;

    Observable<TupResult> queryUserConfig(int configType, String userId) throws JSONException;

    Observable<TupResult> addAvatarTag(String dbUserId, String dbDownPath, String dbAvatarTag, String dbAvatarLen) throws JSONException;

    Observable<TupResult> queryAvatarTag(int avatarType, String userId) throws JSONException;

    Observable<TupResult> addGroup(JSONObject json) throws JSONException;

    Observable<TupResult> queryGroup(int groupType, String groupId) throws JSONException;

    /**
     * Call records can only be added here; this interface has no query or delete for them.
     */
    Observable<TupResult> addCallRecord(JSONObject callRecordObj) throws JSONException;

    Observable<TupResult> addGroupMemberList(JSONArray objList) throws JSONException;

    /**
     * Group members are looked up by a type code plus a JSONArray, while the other queries take a
     * type code plus one id string.
     */
    Observable<TupResult> queryGroupMember(int queryType, JSONArray queryArray) throws JSONException;

    /**
     * Each delete pairs an int type code with an id string, except deleteGroupMember, which takes
     * a JSONArray of targets.
     */
    Observable<TupResult> delContact(int delType, String delId) throws JSONException;

    Observable<TupResult> delUserConfig(int delType, String delId) throws JSONException;

    Observable<TupResult> delAvatarTag(int delType, String delId) throws JSONException;

    Observable<TupResult> delGroup(int delType, String delId) throws JSONException;

    Observable<TupResult> deleteGroupMember(int delType, JSONArray objList) throws JSONException;





}
