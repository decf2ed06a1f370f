/*
 * Operations on a public database, each returning an RxJava Observable of TupResult: setup and
 * teardown, login info and system config records, the database path and the database salt key.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public interface TupPublicDBApi  extends UnClearableApi {

    Observable<TupResult> initPublicDB(String keyPass) throws JSONException;

    /**
     * uninitSQliteDB takes no arguments and is the only teardown call in this interface.
     */
    Observable<TupResult> uninitSQliteDB() throws JSONException;

    Observable<TupResult> addLoginInfo(JSONObject loginInfo) throws JSONException;

    Observable<TupResult> querylogininfo(int queryType, String queryId) throws JSONException;

    Observable<TupResult> addSysConfig(String key, String value) throws JSONException;

    Observable<TupResult> querySysConfig(int queryType, String queryId) throws JSONException;

    Observable<TupResult> deleteLogininfo(int delType, String delId) throws JSONException;

    Observable<TupResult> deleteSysConfig(int delType, String delId) throws JSONException;

    Observable<TupResult> getDbSaltKey();

    /**
     * The setter takes a key pass, a token and a database path, while getDbSaltKey takes no
     * arguments and declares no JSONException.
     */
    Observable<TupResult> setDbSaltKey(String keyPass, String token, String dbPath) throws JSONException;

    /**
     * Takes an account code and a server URL.
     */
    Observable<TupResult> initDBPath(String accountCode, String serverUrl) throws JSONException;

}
