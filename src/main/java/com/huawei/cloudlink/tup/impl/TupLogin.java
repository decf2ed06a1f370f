/*
 * Wraps login-module (module key 0x05) calls as RxJava Observables: upload info, upgrade-file
 * download, and a listener for server log-collection requests. Each request carries a command
 * number from ApiKey. An API callback handles the immediate reply and only reports failure. The
 * actual results arrive later as notifications whose numbers come from NotifyKey; these are
 * registered as global callbacks with TupCallbackManager. Since a global callback is stored per
 * notify number, a new subscription replaces any earlier listener for the same notification.
 * registerServerCollectLog sends nothing; it registers its listener only when
 * registerServerCollectLogLock allows it.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupLoginApi;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

/**
 * ClassName: TupLogin
 * Description: TupLogin
 */
public class TupLogin implements TupLoginApi {
    private static final String TAG = TupLogin.class.getSimpleName();
    /**
     * TUP_MODULE_KEY_LOGIN = 5
     */
    public static final int TUP_MODULE_KEY_LOGIN = 0x05;
    /**
     * Consulted on every subscription to registerServerCollectLog; the notify callback is added
     * only when shouldDoAndTryLockWhenAction returns true.
     */
    private AtomicSyncLock registerServerCollectLogLock = new AtomicSyncLock("registerServerCollectLogLock");

    /**
     * getInstance
     *
     * @return TupLoginApi
     */
    public static TupLoginApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupLogin.class, false);
    }

    /**
     * NOTIFY-KEY
     */
    public enum NotifyKey {
        /**
         * GET_UPLOAD_INFO = 360491,"tup_login_get_upload_info"
         */
        GET_UPLOAD_INFO(360491, "tup_login_get_upload_info"),
        /**
         * SERVER_COLLECT_LOG = 360500,"tup_server_collect_log"
         */
        SERVER_COLLECT_LOG(360500, "tup_server_collect_log"),
        /**
         * QUERY_VERSION_INFO = 360487,"tup_login_query_version_info"
         */
        QUERY_VERSION_INFO(360487, "tup_login_query_version_info"),
        /**
         * DOWNLOAD_UPGRADE_FILE = 360489,"tup_login_download_upgrade_file"
         */
        DOWNLOAD_UPGRADE_FILE(360489, "tup_login_download_upgrade_file"),
        /**
         * DOWNLOAD_UPGRADE_FILE_PROGRESS = 360488,"tup_login_download_upgrade_file_progress"
         */
        DOWNLOAD_UPGRADE_FILE_PROGRESS(360488, "tup_login_download_upgrade_file_progress");

        /**
         * Used as the key in TupCallbackManager's global map; code in this class reads it directly
         * as NotifyKey.X.notify, since it has no getter.
         */
        private int notify;
        private String description;

        NotifyKey(int notify, String description) {
            this.notify = notify;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * API-KEY
     */
    public enum ApiKey {
        /**
         * GET_UPLOAD_INFO = 327729,"tup_login_get_upload_info"
         */
        GET_UPLOAD_INFO(327729, "tup_login_get_upload_info"),
        /**
         * QUERY_VERSION_INFO = 327726, "tup_login_query_version_info"
         */
        QUERY_VERSION_INFO(327726, "tup_login_query_version_info"),
        /**
         * DOWNLOAD_UPGRADE_FILE = 327727, "tup_login_download_upgrade_file"
         */
        DOWNLOAD_UPGRADE_FILE(327727, "tup_login_download_upgrade_file");
        /**
         * The methods below read cmd and description directly rather than through the getters.
         */
        private int cmd;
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

    @Override
    public Observable<TupResult> getUploadInfo(
            final String fileName,
            final int fileType,
            final int isLogin,
            final String userId,
            final String serverAddr,
            final int serverPort) {
        HCLog.i(TAG,  " getUploadInfo start ");
        // subscribe runs once per subscriber, so each subscription sends a new request and
        // replaces the GET_UPLOAD_INFO notify listener.
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // The request is wrapped in "req_info". "is_logined" is sent as true when isLogin is
                // non-zero.
                TupParam tupParam = TupParam.newInstance(ApiKey.GET_UPLOAD_INFO.cmd,
                        ApiKey.GET_UPLOAD_INFO.description,
                        new JSONObject().put("req_info",
                                new JSONObject().put("file_name", fileName)
                                        .put("file_type", fileType).put("is_logined", isLogin != 0)
                                        .put("user_id", userId).put("server_addr", serverAddr)
                                        .put("server_port", serverPort)));
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " getUploadInfo end ");
                        TupResult tupResult = TupResult.newInstance(callback);
                        // A zero result emits nothing here; on success the upload info arrives
                        // later through the GET_UPLOAD_INFO notification registered below.
                        if (tupResult.getResult() != 0) {
                            HCLog.e(TAG, "call tup failed, check the params");
                            emitter.onError(new IllegalArgumentException("call tup failed, check the params"));
                        }
                    }
                };

                TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), tupCallback);

                TupCallback tupNotifyCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        // Each GET_UPLOAD_INFO notification is emitted as received; its result
                        // code is not checked in this callback.
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                // Registered before the send, so a notification that follows right after the reply
                // already has a listener.
                TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.GET_UPLOAD_INFO.notify, tupNotifyCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_LOGIN, tupParam);
            }
        });
    }

    @Override
    public Observable<TupResult> registerServerCollectLog() {
        HCLog.i(TAG,  " registerServerCollectLog start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                TupCallback notifyTupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " registerServerCollectLog end ");
                        TupResult tupResult = TupResult.newInstance(callback);
                        // A non-zero result or a null param ends the stream with onError; the
                        // early return keeps onNext from running after the first error.
                        if (tupResult.getResult() != 0) {
                            HCLog.e(TAG, "Tup notify callback failed");
                            emitter.onError(new IllegalArgumentException("Tup notify callback failed"));
                            return;
                        }
                        if (tupResult.getParam() == null) {
                            HCLog.e(TAG,"Tup notify callback. param is empty");
                            emitter.onError(new IllegalArgumentException("Tup notify callback. param is empty"));
                        } else {
                            emitter.onNext(tupResult);
                        }
                    }
                };
                // When this check fails, no callback is added for this subscription, so this
                // subscriber never receives anything.
                if (registerServerCollectLogLock.shouldDoAndTryLockWhenAction()) {
                    TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.SERVER_COLLECT_LOG.notify, notifyTupCallback);
                    HCLog.i(TAG, "registerServerCollectLog success.");
                } else {
                    HCLog.i(TAG, "serverCollectLog has registered.");
                }
                // tryUnlock runs on both branches, immediately after the registration step, not
                // when notifications stop.
                registerServerCollectLogLock.tryUnlock();
            }
        });
    }

    @Override
    public Observable<TupResult> downloadUpgradeFile(String downloadUrl, String storePath, boolean isNeedResume, long resumeOffset) {
        HCLog.i(TAG,  " downloadUpgradeFile start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // download_timeout is fixed at 300; keep_download carries the resume flag and
                // local_file_size carries resumeOffset.
                JSONObject downLoadInfo = new JSONObject().put("download_timeout", 300)
                        .put("version_path", downloadUrl)
                        .put("file_path", storePath)
                        .put("keep_download", isNeedResume)
                        .put("local_file_size", resumeOffset);
                TupParam tupParam = TupParam.newInstance(ApiKey.DOWNLOAD_UPGRADE_FILE.cmd,
                        ApiKey.DOWNLOAD_UPGRADE_FILE.description,
                        new JSONObject().put("download_info", downLoadInfo));

                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " downloadUpgradeFile end ");
                        TupResult tupResult = TupResult.newInstance(callback);
                        // As in getUploadInfo, the direct reply only signals failure; progress and
                        // completion arrive through the two notifications registered below.
                        if (tupResult.getResult() != 0) {
                            HCLog.e(TAG, ApiKey.DOWNLOAD_UPGRADE_FILE.description + " call failed");
                            emitter.onError(new IllegalArgumentException(
                                    ApiKey.DOWNLOAD_UPGRADE_FILE.description + " call failed"));
                        }
                    }
                };
                TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), tupCallback);

                TupCallback notifyTupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };
                TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.DOWNLOAD_UPGRADE_FILE.notify, notifyTupCallback);

                // Progress and completion notifications both emit onNext on the same stream, so
                // subscribers must tell them apart from the TupResult contents.
                TupCallback notifyUpgradeProgress = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };
                TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.DOWNLOAD_UPGRADE_FILE_PROGRESS.notify, notifyUpgradeProgress);

                // This request goes through sendCMD with the param's string form, unlike the
                // others, which use sendCmdForNative with the TupParam.
                TupManager.getInstance().sendCMD(TUP_MODULE_KEY_LOGIN, tupParam.toString());
            }
        });
    }
}
