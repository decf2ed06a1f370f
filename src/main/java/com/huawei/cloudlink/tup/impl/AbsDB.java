/*
 * Sends SQLite commands of the DB module (module key 0x50) to the native layer and returns the
 * replies as RxJava Observables. ApiKey pairs each command number with a native function name.
 * dbOperator combines one ApiKey with JSON parameters into a TupParam and registers a callback
 * under the param's response key with TupCallbackManager. Only then does it send the command
 * through TupManager. The reply comes back through TupCallbackManager.trigeCallback and is emitted
 * as a TupResult. init is the public entry here: it builds the path and account parameters and
 * moves delivery of the result to a background scheduler.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: AbsDB
 * Description: AbsDB
 */
public class AbsDB {
    private static final String TAG = AbsDB.class.getSimpleName();
    /**
     * TUP_MODULE_KEY_DB = 80
     */
    public static final int TUP_MODULE_KEY_DB = 0x50;

    /**
     * API-KEY
     */
    public enum ApiKey {
        /**
         * INIT_DB = 1, "tup_sqlite_init_db"
         */
        INIT_DB(1, "tup_sqlite_init_db"),
        /**
         * ADD_SYSCONFIG = 2, "tup_sqlite_add_sysconfig"
         */
        ADD_SYSCONFIG(2, "tup_sqlite_add_sysconfig"),
        /**
         * DEL_SYSCONFIG = 3, "tup_sqlite_del_sysconfig"
         */
        DEL_SYSCONFIG(3, "tup_sqlite_del_sysconfig"),
        /**
         * QUERY_SYSCONFIG = 4, "tup_sqlite_query_sysconfig"
         */
        QUERY_SYSCONFIG(4, "tup_sqlite_query_sysconfig"),
        /**
         * ADD_LOGININFO = 5, "tup_sqlite_add_logininfo"
         */
        ADD_LOGININFO(5, "tup_sqlite_add_logininfo"),
        /**
         * DEL_LOGININFO = 6, "tup_sqlite_del_logininfo"
         */
        DEL_LOGININFO(6, "tup_sqlite_del_logininfo"),
        /**
         * QUERY_LOGININFO = 7, "tup_sqlite_query_logininfo"
         */
        QUERY_LOGININFO(7, "tup_sqlite_query_logininfo"),
        /**
         * SET_SALTVALUE = 77, "tup_sqlite_set_saltvalue"
         */
        SET_SALTVALUE(77, "tup_sqlite_set_saltvalue"),
        /**
         * GET_SALTVALUE = 78, "tup_sqlite_get_saltvalue"
         */
        GET_SALTVALUE(78, "tup_sqlite_get_saltvalue"),
        /**
         * INIT_DBPATH = 79, "tup_sqlite_init_dbpath"
         */
        INIT_DBPATH(79, "tup_sqlite_init_dbpath"),
        /**
         * ADD_AVATARTAG = 81, "tup_sqlite_add_avatartag"
         */
        ADD_AVATARTAG(81, "tup_sqlite_add_avatartag"),
        /**
         * DELETE_AVATARTAG = 82, "tup_sqlite_delete_avatartag"
         */
        DELETE_AVATARTAG(82, "tup_sqlite_delete_avatartag"),
        /**
         * QUERY_AVATARTAG = 83, "tup_sqlite_query_avatartag"
         */
        QUERY_AVATARTAG(83, "tup_sqlite_query_avatartag"),
        /**
         * ADD_CONTACT = 21, "tup_sqlite_add_contact"
         */
        ADD_CONTACT(21, "tup_sqlite_add_contact"),
        /**
         * ADD_CONTACTLIST = 22, "tup_sqlite_add_contactlist"
         */
        ADD_CONTACTLIST(22, "tup_sqlite_add_contactlist"),
        /**
         * DELETE_CONTACTLIST = 23, "tup_sqlite_delete_contactlist"
         */
        DELETE_CONTACTLIST(23, "tup_sqlite_delete_contactlist"),
        /**
         * QUERY_CONTACT = 24, "tup_sqlite_query_contact"
         */
        QUERY_CONTACT(24, "tup_sqlite_query_contact"),
        /**
         * ADD_USERCONFIG = 25, "tup_sqlite_add_userconfig"
         */
        ADD_USERCONFIG(25, "tup_sqlite_add_userconfig"),
        /**
         * DEL_USERCONFIG = 26, "tup_sqlite_del_userconfig"
         */
        DEL_USERCONFIG(26, "tup_sqlite_del_userconfig"),
        /**
         * QUERY_USERCONFIG = 27, "tup_sqlite_query_userconfig"
         */
        QUERY_USERCONFIG(27, "tup_sqlite_query_userconfig"),
        /**
         * ADD_GROUP = 28, "tup_sqlite_add_group"
         */
        ADD_GROUP(28, "tup_sqlite_add_group"),
        /**
         * DELETE_GROUP = 30, "tup_sqlite_delete_groupinfo"
         */
        DELETE_GROUP(30, "tup_sqlite_delete_groupinfo"),
        /**
         * QUERY_GROUP = 31, "tup_sqlite_query_groupinfo"
         */
        QUERY_GROUP(31, "tup_sqlite_query_groupinfo"),
        /**
         * ADD_GROUP_MEMBER = 39, "tup_sqlite_add_groupmemberlist"
         */
        ADD_GROUP_MEMBER(39, "tup_sqlite_add_groupmemberlist"),
        /**
         * DELETE_GROUP_MEMBER = 40, "tup_sqlite_delete_groupmember"
         */
        DELETE_GROUP_MEMBER(40, "tup_sqlite_delete_groupmember"),
        /**
         * QUERY_GROUP_MEMBER = 41, "tup_sqlite_query_groupmember"
         */
        QUERY_GROUP_MEMBER(41, "tup_sqlite_query_groupmember"),
        /**
         * ADD_USERCONFIGLIST = 75, "tup_sqlite_add_userconfiglist"
         */
        ADD_USERCONFIGLIST(75, "tup_sqlite_add_userconfiglist"),
        /**
         * ADD_CALLRECORD = 71, "tup_sqlite_add_callrecord"
         */
        ADD_CALLRECORD(71, "tup_sqlite_add_callrecord"),
        /**
         * BOTTOM_CMD = -1, "tup_sqlite_bottom_cmd"
         */
        BOTTOM_CMD(-1, "tup_sqlite_bottom_cmd");
        /**
         * Command number passed to TupParam; the values are not contiguous, e.g. INIT_DB is 1 and
         * SET_SALTVALUE is 77, and BOTTOM_CMD uses -1.
         */
        private int cmd;
        /**
         * Native function name sent with cmd; dbOperator also logs it next to the command number
         * at start and at reply.
         */
        private String description;

        ApiKey(int cmd, String description) {
            this.cmd = cmd;
            this.description = description;
        }

        public int getCmd() {
            return cmd;
        }

        public String getDescription() {
            return description;
        }

    }

    /**
     * Description: dbOperator method
     *
     * @param apiKey   apiKey
     * @param params   params
     * @return Observable<TupResult> observable
     */
    protected Observable<TupResult> dbOperator(final ApiKey apiKey, JSONObject params) {
        // Logged when the Observable is built, before any subscription, so this line appears even
        // if nobody ever subscribes.
        HCLog.i(TAG,  " dbOperator start cmd: " + apiKey.getCmd()
                + " description: " + apiKey.getDescription());
        // Observable.create defers all work to subscribe: nothing is sent until a subscriber
        // arrives, and each new subscription builds a fresh param and sends the command again.
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // An exception thrown here or in the calls below, such as a JSONException, is
                // caught by Observable.create and passed to the subscriber's onError instead of
                // escaping.
                TupParam tupParam = TupParam.newInstance(apiKey.getCmd(), apiKey.getDescription(), params);
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " dbOperator end cmd: " + apiKey.getCmd()
                                + " description: " + apiKey.getDescription());
                        // Each reply routed to this callback becomes one onNext, on the thread
                        // that called trigeCallback unless a scheduler is applied downstream.
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                // Registering before sending matters: a reply that arrives before its callback is
                // in apiCallbacks finds no list in trigeCallback and is not delivered.
                TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_DB, tupParam);
            }
        });
    }

    /**
     * Description: init DB method
     *
     * @param dbPath   dbPath
     * @param userAccount      userAccount
     * @return Observable<TupResult> observable
     */
    public Observable<TupResult> init(String dbPath, String userAccount) throws JSONException {
        // In org.json, put with a null value removes the key, so a null dbPath or userAccount
        // leaves that field out of the request instead of sending null.
        JSONObject object = new JSONObject().put("_dbpath", dbPath)
                .put("_useraccount", userAccount);
        // observeOn moves only the delivery of the reply onto Foundation's subthread scheduler;
        // the command itself is still sent on the thread that subscribes.
        return dbOperator(ApiKey.INIT_DB, object).observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }
}
