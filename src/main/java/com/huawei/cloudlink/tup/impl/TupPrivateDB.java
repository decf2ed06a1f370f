/*
 * Builds JSON request payloads for the private database (avatar tags, contacts, user
 * configuration, call records, groups and group members) and hands each one, with an AbsDB.ApiKey,
 * to the inherited dbOperator, which returns an Observable<TupResult>. Match-based queries and
 * deletes share one shape: the caller's int code goes under "_matchinfo" as "keytype" and the
 * string as "match_value". The nested constant classes hold those int codes. List operations send
 * the array together with its length. Almost every call re-targets its Observable with observeOn
 * onto the scheduler from Foundation's thread handle.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私有库接口
 *
 */

public class TupPrivateDB extends AbsDB implements TupPrivateDBApi {
    /**
     * Callers get the instance from ApiFactory, passing this class and false, rather than
     * constructing it.
     */
    public static TupPrivateDBApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupPrivateDB.class, false);
    }

    @Override
    public Observable<TupResult> initPrivateDB(String interf) throws JSONException {
        // The constant "1" goes first and the caller's string second; TupPublicDB.initPublicDB
        // passes the same two init arguments the other way round, with the caller's path first.
        return init("1", interf);
    }

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        return null;
    }

    @Override
    public Observable<TupResult> addAvatarTag(String id, String small, String median, String large)
        throws JSONException {
        // The "median" argument is stored under the key "etag_medium"; e.g. ("u1","a","b","c")
        // gives
        // {"_avatartag":{"account":"u1","etag_small":"a","etag_medium":"b","etag_large":"c"}}.
        JSONObject jsonobject = new JSONObject()
            .put("_avatartag", new JSONObject().put("account", id).put("etag_small", small).put("etag_medium", median)
                .put("etag_large", large));
        // observeOn only moves downstream emissions (onNext, onError, onComplete) onto the
        // sub-thread scheduler; it does not change where dbOperator does its own work.
        return dbOperator(AbsDB.ApiKey.ADD_AVATARTAG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> delAvatarTag(int type, String value) throws JSONException {
        // With AvatarTagType.AVATARTAG_ACCOUNT and "u1" the payload is
        // {"_matchinfo":{"keytype":1,"match_value":"u1"}}; the int is forwarded unchecked, so any
        // value reaches dbOperator.
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.DELETE_AVATARTAG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryAvatarTag(int type, String value) throws JSONException {
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        // Builds the same "_matchinfo" payload as delAvatarTag; only the ApiKey differs, so the
        // type code decides which rows match.
        return dbOperator(AbsDB.ApiKey.QUERY_AVATARTAG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addContact(JSONObject jsonobject) {
        // The caller's object is forwarded as-is with no wrapping key, so it must already have the
        // full shape that ADD_CONTACT expects.
        return dbOperator(AbsDB.ApiKey.ADD_CONTACT, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addContactList(JSONObject jsonobject) {
        return dbOperator(AbsDB.ApiKey.ADD_CONTACTLIST, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> delContact(int type, String value) throws JSONException {
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        // Removal by match goes through the DELETE_CONTACTLIST key; ContactInfoType supplies the
        // keytype codes, e.g. CONTACTINFO_ACCOUNT = 3.
        return dbOperator(AbsDB.ApiKey.DELETE_CONTACTLIST, jsonobject)
            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryContact(int type, String value) throws JSONException {
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.QUERY_CONTACT, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addUserConfig(String key, String value) throws JSONException {
        // "id" is always 0 here; only strkey and strvalue come from the caller, e.g. ("lang","en")
        // gives {"_keyvalue":{"id":0,"strkey":"lang","strvalue":"en"}}.
        JSONObject jsonobject = new JSONObject()
            .put("_keyvalue", new JSONObject().put("id", 0).put("strkey", key).put("strvalue", value));
        return dbOperator(AbsDB.ApiKey.ADD_USERCONFIG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addUserConfig(JSONObject jsonobject) throws JSONException {
        // getString throws JSONException when "key" or "value" is absent, so nothing reaches
        // dbOperator in that case; {"key":"lang","value":"en"} produces the same payload as
        // addUserConfig("lang","en").
        JSONObject jsonobject1 = new JSONObject().put("id", 0).put("strkey", jsonobject.getString("key"))
                .put("strvalue", jsonobject.getString("value"));
        return dbOperator(AbsDB.ApiKey.ADD_USERCONFIG, new JSONObject().put("_keyvalue", jsonobject1))
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addUserConfigList(JSONArray configList) throws JSONException {
        // "_arraylen" is read from configList.length() while the payload is built; a list of three
        // entries sends 3, and an empty list sends 0.
        JSONObject jsonobject = new JSONObject().put("_keyvaluelist", configList).put("_arraylen", configList.length());
        return dbOperator(AbsDB.ApiKey.ADD_USERCONFIGLIST, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> delUserConfig(int type, String value) throws JSONException {
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.DEL_USERCONFIG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryUserConfig(int type, String value) throws JSONException {
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.QUERY_USERCONFIG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addCallRecord(JSONObject callRecordItemInfo) throws JSONException {
        // The record object is nested unchanged under "_callrecordinfo"; its fields are not
        // checked here.
        JSONObject jsonobject = new JSONObject().put("_callrecordinfo", callRecordItemInfo);
        return dbOperator(AbsDB.ApiKey.ADD_CALLRECORD, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addGroup(JSONObject info) {
        // The caller's object is passed unwrapped and without observeOn, so subscribers receive
        // results on whatever thread dbOperator's Observable emits on.
        return dbOperator(AbsDB.ApiKey.ADD_GROUP, info);
    }

    @Override
    public Observable<TupResult> queryGroup(int type, String value) throws JSONException {
        // GroupType supplies the keytype codes, e.g. GROUPINFO_GROUPID = 1 with a group id string
        // as match_value.
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.QUERY_GROUP, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> delGroup(int type, String value) throws JSONException {
        JSONObject jsonobject = new JSONObject()
            .put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.DELETE_GROUP, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addGroupMemberList(JSONArray groupMemberItemlist) throws JSONException {
        // Sends the member array under "_memberinfolist" with its length in "_arraylen"; two
        // members give "_arraylen":2.
        JSONObject jsonobject = new JSONObject().put("_memberinfolist", groupMemberItemlist)
            .put("_arraylen", groupMemberItemlist.length());
        return dbOperator(AbsDB.ApiKey.ADD_GROUP_MEMBER, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryGroupMember(int operType, JSONArray arraylist) throws JSONException {
        // Unlike the single "_matchinfo" lookups, this sends a list of match values: two entries
        // with operType 1 give {"_multimatchinfo":{"datalist":[…],"datalen":2,"operationtype":1}}.
        JSONObject jsonobject =
            new JSONObject()
                .put("_multimatchinfo",
                    new JSONObject().put("datalist", arraylist).put("datalen", arraylist.length()).put(
                        "operationtype", operType));
        return dbOperator(AbsDB.ApiKey.QUERY_GROUP_MEMBER, jsonobject)
            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> deleteGroupMember(int operType, JSONArray arraylist) throws JSONException {
        // The payload is identical to queryGroupMember's; only the DELETE_GROUP_MEMBER key makes
        // the operation a delete.
        JSONObject jsonobject =
            new JSONObject()
                .put("_multimatchinfo",
                    new JSONObject().put("datalist", arraylist).put("datalen", arraylist.length()).put(
                        "operationtype", operType));
        return dbOperator(AbsDB.ApiKey.DELETE_GROUP_MEMBER, jsonobject)
            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    /**
     * Int codes for the avatar tag "keytype": ID 0, ACCOUNT 1, ALL 2; delAvatarTag and
     * queryAvatarTag forward whatever int they are given without checking it against these.
     */
    public static class AvatarTagType {
        public static final int AVATARTAG_ACCOUNT = 1;

        public static final int AVATARTAG_ALL = 2;

        public static final int AVATARTAG_ID = 0;
    }

    /**
     * These fifty codes cover every value from 0 to 49 exactly once, declared in alphabetical
     * rather than numeric order; a new constant needs an unused number.
     */
    public static class ContactInfoType {
        public static final int CONTACTINFO_ACCOUNT = 3;

        public static final int CONTACTINFO_ADDRESS = 15;

        public static final int CONTACTINFO_ALL = 40;

        public static final int CONTACTINFO_ALL_DEBUG = 48;

        public static final int CONTACTINFO_BINDNO = 21;

        public static final int CONTACTINFO_CONTACTID = 1;

        public static final int CONTACTINFO_CORPNAME = 24;

        public static final int CONTACTINFO_DEPTID = 25;

        public static final int CONTACTINFO_DEPTNAME = 17;

        public static final int CONTACTINFO_DEPTNAMECN = 26;

        public static final int CONTACTINFO_DEPTNAMEEN = 27;

        public static final int CONTACTINFO_DESC = 28;

        public static final int CONTACTINFO_EMAIL = 13;

        public static final int CONTACTINFO_ESPACENUMBER = 10;

        public static final int CONTACTINFO_ETAG = 44;

        public static final int CONTACTINFO_EXPARAM = 45;

        public static final int CONTACTINFO_FAX = 12;

        public static final int CONTACTINFO_FOREIGNNAME = 29;

        public static final int CONTACTINFO_GENDER = 6;

        public static final int CONTACTINFO_HOMEPHONE = 42;

        public static final int CONTACTINFO_ID = 0;

        public static final int CONTACTINFO_IMAGEID = 18;

        public static final int CONTACTINFO_IMAGESYNCTIME = 31;

        public static final int CONTACTINFO_IMNO = 30;

        public static final int CONTACTINFO_IPPHONE = 32;

        public static final int CONTACTINFO_ISEXTERNALCONTACT = 49;

        public static final int CONTACTINFO_ISSECURITY = 33;

        public static final int CONTACTINFO_MOBILEPHONE = 7;

        public static final int CONTACTINFO_MODIFYTIME = 38;

        public static final int CONTACTINFO_NAME = 4;

        public static final int CONTACTINFO_NATIVENAME = 22;

        public static final int CONTACTINFO_NICKNAME = 34;

        public static final int CONTACTINFO_OFFICEPHONE = 8;

        public static final int CONTACTINFO_OFFICEPHONE2 = 9;

        public static final int CONTACTINFO_OLDACCOUNT = 35;

        public static final int CONTACTINFO_OTHERPHONE = 11;

        public static final int CONTACTINFO_OTHERPHONE2 = 43;

        public static final int CONTACTINFO_PHONENUMBER = 39;

        public static final int CONTACTINFO_PHONENUMBER_ACCURATE = 46;

        public static final int CONTACTINFO_QPINYIN = 5;

        public static final int CONTACTINFO_SEARCHGLOBAL = 41;

        public static final int CONTACTINFO_SHORTPHONE = 36;

        public static final int CONTACTINFO_SHOWACCOUNT = 47;

        public static final int CONTACTINFO_SIGNATURE = 19;

        public static final int CONTACTINFO_STAFFID = 2;

        public static final int CONTACTINFO_STAFFNO = 23;

        public static final int CONTACTINFO_TITLE = 16;

        public static final int CONTACTINFO_VOIP = 37;

        public static final int CONTACTINFO_WEBSITE = 20;

        public static final int CONTACTINFO_ZIP = 14;
    }

    /**
     * Thirteen codes: 0 to 9 and 12 to 14, with no constant for 10 or 11.
     */
    public static class GroupMemberType {
        public static final int GROUPMEMBER_ACCOUNT = 3;

        public static final int GROUPMEMBER_ALL = 7;

        public static final int GROUPMEMBER_FLAG = 5;

        public static final int GROUPMEMBER_GROUPID = 1;

        public static final int GROUPMEMBER_GROUPID_STAFFID = 6;

        public static final int GROUPMEMBER_GROUPLIST_BYACCOUNT = 8;

        public static final int GROUPMEMBER_ID = 0;

        public static final int GROUPMEMBER_LIMIT = 14;

        public static final int GROUPMEMBER_NAME = 4;

        public static final int GROUPMEMBER_OFFSET = 13;

        public static final int GROUPMEMBER_SEARCHTEXT = 9;

        public static final int GROUPMEMBER_SHOWACCOUNT = 12;

        public static final int GROUPMEMBER_STAFFID = 2;
    }

    /**
     * These twenty-four codes cover every value from 0 to 23 exactly once, declared in
     * alphabetical rather than numeric order.
     */
    public static class GroupType {
        public static final int GROUPINFO_ALL = 16;

        public static final int GROUPINFO_CAPACITY = 3;

        public static final int GROUPINFO_DESC = 7;

        public static final int GROUPINFO_ENNAME = 5;

        public static final int GROUPINFO_EXPARAMS = 19;

        public static final int GROUPINFO_GROUPID = 1;

        public static final int GROUPINFO_GROUPSPACEID = 21;

        public static final int GROUPINFO_GROUPSPACENAME = 22;

        public static final int GROUPINFO_GROUPTYPE = 8;

        public static final int GROUPINFO_GROUP_GROUPID = 2;

        public static final int GROUPINFO_ID = 0;

        public static final int GROUPINFO_ISFIXED = 18;

        public static final int GROUPINFO_JOINFLAG = 9;

        public static final int GROUPINFO_MANIFESTO = 10;

        public static final int GROUPINFO_MSGPOLICYTYPE = 11;

        public static final int GROUPINFO_NAME = 4;

        public static final int GROUPINFO_ORDERBY = 14;

        public static final int GROUPINFO_OWNER = 6;

        public static final int GROUPINFO_SEARCHGLOBAL = 17;

        public static final int GROUPINFO_SEARCHGLOBAL_CONTACT_UNION = 23;

        public static final int GROUPINFO_SETTOP = 13;

        public static final int GROUPINFO_SINGLEFILESPACE = 20;

        public static final int GROUPINFO_STATE = 12;

        public static final int GROUPINFO_TIMESTAMP = 15;
    }
}
