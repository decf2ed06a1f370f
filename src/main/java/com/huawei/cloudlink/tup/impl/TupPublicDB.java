/*
 * Builds JSON request payloads for the public database (init and path setup, salt values, system
 * configuration and login information) and passes each, with an AbsDB.ApiKey, to the inherited
 * dbOperator. Each call except initPublicDB re-targets its Observable<TupResult> with observeOn
 * onto Foundation's sub-thread scheduler. Match-based queries and deletes use the same
 * "_matchinfo" keytype/match_value shape as TupPrivateDB, with codes from KeyValueType and
 * LoginInfoType.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupPublicDBApi;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class TupPublicDB extends AbsDB implements TupPublicDBApi {

    /**
     * The instance comes from ApiFactory for this class with false passed, as in TupPrivateDB.
     */
    public static TupPublicDBApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupPublicDB.class, false);
    }

    @Override
    public Observable<TupResult> uninitSQliteDB() throws JSONException {
        // Uses the INIT_DB key rather than a separate key, sending both "_useraccount" and
        // "_dbpath" as empty strings.
        return dbOperator(AbsDB.ApiKey.INIT_DB, new JSONObject().put("_useraccount", "")
            .put("_dbpath", "")).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> getDbSaltKey() {
        // Sends an empty JSON object, so GET_SALTVALUE receives no parameters.
        return dbOperator(AbsDB.ApiKey.GET_SALTVALUE, new JSONObject()).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> setDbSaltKey(String plainvalue, String vecvalue, String secvalue) throws JSONException {
        // The three strings go at the top level of the payload, not under a wrapper key as in the
        // other setters.
        JSONObject jsonobject = new JSONObject().put("plainvalue", plainvalue)
            .put("vecvalue", vecvalue)
            .put("secvalue", secvalue);
        return dbOperator(AbsDB.ApiKey.SET_SALTVALUE, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> initPublicDB(String path) throws JSONException {
        // The caller's path goes first and the constant "public" second, and init's Observable is
        // returned without an observeOn here.
        return init(path, "public");
    }

    @Override
    public Observable<TupResult> initDBPath(String dbPath, String logPath) throws JSONException {
        // Both paths are sent together in one INIT_DBPATH request.
        JSONObject jsonobject = new JSONObject().put("_dbpath", dbPath).put("_logpath", logPath);
        return dbOperator(AbsDB.ApiKey.INIT_DBPATH, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addSysConfig(String key, String value) throws JSONException {
        // Same "_keyvalue" shape as TupPrivateDB.addUserConfig with "id" fixed at 0; only the
        // ADD_SYSCONFIG key sends it to system configuration.
        JSONObject jsonobject = new JSONObject().put("_keyvalue", new JSONObject().put("id", 0).put("strkey", key)
            .put("strvalue", value));
        return dbOperator(AbsDB.ApiKey.ADD_SYSCONFIG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> querySysConfig(int type, String value) throws JSONException {
        // For example, KeyValueType.KEYVALUE_KEY with "lang" gives
        // {"_matchinfo":{"keytype":1,"match_value":"lang"}}.
        JSONObject jsonobject = new JSONObject().put("_matchinfo", new JSONObject().put("keytype", type)
            .put("match_value", value));
        return dbOperator(AbsDB.ApiKey.QUERY_SYSCONFIG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> deleteSysConfig(int type, String value) throws JSONException {
        JSONObject jsonobject = new JSONObject().put("_matchinfo", new JSONObject().put("keytype", type).
            put("match_value", value));
        return dbOperator(AbsDB.ApiKey.DEL_SYSCONFIG, jsonobject).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addLoginInfo(JSONObject info) throws JSONException {
        // The caller's login object is nested unchanged under "_logininfo".
        JSONObject params = new JSONObject().put("_logininfo", info);
        return dbOperator(AbsDB.ApiKey.ADD_LOGININFO, params).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> querylogininfo(int type, String value) throws JSONException {
        // For example, LoginInfoType.LOGININFO_ACCOUNT with "u1" gives
        // {"_matchinfo":{"keytype":1,"match_value":"u1"}}; the type is forwarded unchecked.
        JSONObject params = new JSONObject().put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.QUERY_LOGININFO, params).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> deleteLogininfo(int type, String value) throws JSONException {
        // Builds the same payload as querylogininfo; only the DEL_LOGININFO key makes the
        // operation a delete.
        JSONObject params = new JSONObject().put("_matchinfo", new JSONObject().put("keytype", type).put("match_value", value));
        return dbOperator(AbsDB.ApiKey.DEL_LOGININFO, params).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }


    // 键值类型
    public static class KeyValueType {
        // 主键id
        public static final int KEYVALUE_ID = 0;
        // 键
        public static final int KEYVALUE_KEY = 1;
        // 值
        public static final int KEYVALUE_VALUE = 2;
        // 全部
        public static final int KEYVALUE_ALL = 3;
    }

    // 用户登录信息
    public static class LoginInfoType {
        // 主键id
        public static final int LOGININFO_ID = 0;
        // 帐号(登入帐户时使用)
        public static final int LOGININFO_ACCOUNT = 1;
        // 登陆名(显示使用,UI一般)
        public static final int LOGININFO_DISPLAYACCOUNT = 2;
        // 密码
        public static final int LOGININFO_PWD = 3;
        // 自动登陆
        public static final int LOGININFO_AUTOLOGIN = 4;
        // 记住密码
        public static final int LOGININFO_REMPWD = 5;
        // 用户设备标识
        public static final int LOGININFO_USERRANDOM = 6;
        // 最后一次登录时间(主要用来按照时间排序,获取最近登录的数据).
        public static final int LOGININFO_TIMESTAMP = 7;
        // 全部
        public static final int LOGININFO_ALL = 8;
    }
}
