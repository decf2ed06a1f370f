/*
 * Stages user feedback text, screenshots and log files into a directory, compresses them into a
 * zip under outputFilePath, and either uploads the zip or hands it to a mail app. Feedback
 * submissions share one pipeline: createFeedbackFile stages the directory, createFeedbackZip
 * compresses it and checks its size, and the zip is then uploaded. The upload goes through
 * getUploadInfo followed by uploadFeedbackZip, or through submitToOPS when an operations address
 * is configured. The conference key-log, media-trace and crash-log methods compress their given
 * paths directly and use the same upload-info and upload steps. Several helpers block on
 * CountDownLatch until cached login or profile data arrive, and getUploadInfo does this while it
 * is being called, not when it is subscribed. Upload progress is posted on EventBus as
 * FeedbackProgressState, and results are reported to the UT handle with the model's log size and
 * query-stripped upload URL.
 */
package com.huawei.hwmbiz.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.FeedbackProgressState;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.feedback.model.FeedbackDTO;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;
import com.huawei.hwmbiz.feedback.model.ImportantLogEnum;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.ShareUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.RxHttp_FormParam;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class FeedbackApiImpl implements FeedbackApi {
    private static final String TAG = FeedbackApiImpl.class.getSimpleName();

    /**
     * Compared with TupConfig.getTvTerminalType() in buildActiveFeedbackFileName to choose the
     * suffix of the zip name.
     */
    private static final String TERMINAL_TYPE_TV = "android_smart";

    private static final String TERMINAL_TYPE_BOX = "android_box";

    // 日志过期时间：15天
    private static final long MAX_LOG_INTERVAL = 1296000000L;

    /**
     * Used to resolve the external files directory and every cache or DAO singleton this class
     * queries.
     */
    private Application mApplication;

    /**
     * Directory for final zips. It ends with a slash, so callers append a zip name directly, as in
     * outputFilePath + zipName.
     */
    private String outputFilePath;

    public FeedbackApiImpl(Application application) {
        this.mApplication = application;
        this.outputFilePath = FileUtil.getExternalFilesDir(this.mApplication) + "/outputFile/";
    }

    /**
     * Instances come from ApiFactory keyed by this class, so callers share whatever instance the
     * factory hands back. The method is synchronized on the class, so concurrent first calls are
     * serialized.
     */
    public static synchronized FeedbackApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(FeedbackApiImpl.class, application, true);
    }

    /**
     * Emits the path of the staging directory once it holds the feedback text, the copied images
     * and, if requested, the log zip. Otherwise it emits one BizException naming the step that
     * failed. The model's fields are read when this method is called, not when it is subscribed.
     * The staging directory is the fixed "/feedback/" folder under external files, so every
     * submission reuses and clears the same folder.
     */
    private Observable<String> createFeedbackFile(FeedbackModel feedbackModel, boolean needCheckLog) {
        String feedbackDescription = feedbackModel.optUserDesc();
        // The text written to feedback.txt comes from getFeedbackDesc, not from the user
        // description. submitForwardlyFeedback relies on this by composing the full text into
        // feedbackDesc.
        String keyword = feedbackModel.getFeedbackDesc();
        List<String> imagesPath = feedbackModel.optImagesPath();
        boolean needUploadLog = feedbackModel.isNeedUploadLog();

        return Observable.create(observableEmitter -> {
                HCLog.i(TAG, "createFeedbackZip start. feedbackModel:" + feedbackModel.toString());

                // Nothing to send means no images, an empty user description and no log request.
                // The description checked here is optUserDesc, even though feedback.txt is written
                // from getFeedbackDesc.
                if (imagesPath.size() == 0 && TextUtils.isEmpty(feedbackDescription) && !needUploadLog) {
                    HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_ContentEmpty.toString());
                    observableEmitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_ContentEmpty));
                    return;
                }
                String feedbackFilePath = FileUtil.getExternalFilesDir(mApplication) + "/feedback/";
                // Calls the three-argument overload, which deletes and recreates the directory
                // before writing into it.
                boolean isFeedbackFileCreated = createFeedbackFile(keyword, imagesPath, feedbackFilePath);
                if (!isFeedbackFileCreated) {
                    HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_FeedbackFileCreateFailed.toString());
                    observableEmitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCreateFailed));
                    return;
                }
                // needCheckLog decides whether handleLog sends the filtered set of log files or
                // the whole log directory.
                if (needUploadLog) {
                    boolean isLogHandled = handleLog(feedbackFilePath, feedbackModel, needCheckLog);
                    if (!isLogHandled) {
                        HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_HandleLogFailed.toString());
                        observableEmitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_HandleLogFailed));
                        return;
                    }
                    // handleLog has already copied log.zip into the staging directory. The copy
                    // left in the log directory is removed because zip files pass the suffix
                    // filter, and the copy would otherwise be swept into a later whole-directory
                    // compression.
                    String logZipPath = Foundation.getLogger().getLogPath() + "log.zip";
                    File logZipFile = new File(logZipPath);
                    logZipFile.delete();
                } else {
                    HCLog.i(TAG, "createFeedbackZip no need uploadLog");
                }
                HCLog.i(TAG, "createFeedback Dir success:" + feedbackFilePath);
                observableEmitter.onNext(feedbackFilePath);
        });

    }

    /**
     * Subscribes to createFeedbackFile and turns its staging directory into a zip in
     * outputFilePath. The staging directory is deleted whether or not compression worked. The zip
     * path is emitted only if it is non-empty and no larger than 50*1024*1024 = 52,428,800 bytes.
     * Errors from staging pass through unchanged.
     */
    private Observable<String> createFeedbackZip(FeedbackModel feedbackModel, boolean needCheckLog) {
        return Observable.create(observableEmitter -> {
            createFeedbackFile(feedbackModel, needCheckLog).subscribe(feedbackFilePath -> {
                // The file name uses getKeyword and the anonymity flag, and building it may block
                // while account data is looked up (see getAccountInfo).
                String feedbackZipPath = compressFeedbackFile(feedbackFilePath, feedbackModel.getKeyword(), feedbackModel.isAnonymous());
                // 删除反馈客户端压缩前的文件夹
                File feedbackFile = new File(feedbackFilePath);
                FileUtil.deleteAllFiles(feedbackFile);
                if (TextUtils.isEmpty(feedbackZipPath)) {
                    HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed.toString());
                    observableEmitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                    return;
                }
                // A zip over the limit, such as 60 MB, is reported to the UT handle here and
                // deleted, so the caller never receives its path.
                if (FileUtil.getFileSize(feedbackZipPath) > 50*1024*1024) {
                    HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipSizeExceedLimit.toString());
                    BizException bizException = new BizException(Error.Feedback_UploadFeedbackZip_ZipSizeExceedLimit);
                    observableEmitter.onError(bizException);
                    utHandleFailure(feedbackModel, !feedbackModel.optImagesPath().isEmpty(), bizException);
                    FileUtil.deleteFile(feedbackZipPath);
                    return;
                }
                HCLog.i(TAG, "createFeedbackZip success:" +
                        feedbackZipPath.substring(feedbackZipPath.lastIndexOf(File.separator) + 1));
                observableEmitter.onNext(feedbackZipPath);
                // The size is stored in kilobytes by integer division, so 3,145,728 bytes gives
                // 3072. It is set after onNext, so work done synchronously downstream sees the
                // earlier value.
                feedbackModel.setLogSize(FileUtil.getFileSize(feedbackZipPath) / 1024);
            }, throwable -> observableEmitter.onError(throwable));

        });
    }

    /**
     * Emits ShareUtil's boolean result. The subject is pathTitle, and the body is pathTitle joined
     * with no space to the device model, then " Android " and the OS release.
     */
    private Observable<Boolean> sendLogZipByEmail(String pathName, Context activity, String pathTitle) {
        return Observable.create(observableEmitter -> {
            boolean shareResult = ShareUtil.shareToMailWithFile(pathTitle,
                    pathTitle + android.os.Build.MODEL + " Android " + android.os.Build.VERSION.RELEASE,
                    activity, pathName);
            observableEmitter.onNext(shareResult);
        });
    }

    @Override
    public String compressFeedbackFile(String feedbackFilePath, String keyword, boolean isAnonymous) {
        HCLog.i(TAG, "feedbackFile compress start");
        // Blocks the calling thread while getAccountInfo waits for login and profile data.
        String fileName = buildActiveFeedbackFileName(keyword, isAnonymous);
        List<String> fileList = new ArrayList<>();
        fileList.add(feedbackFilePath);
        String[] outNames = new String[1];
        if (!FileUtil.compressFiles(fileList, outputFilePath, fileName, outNames)) {
            HCLog.e(TAG, "compress file failed");
            return "";
        }
        return outNames[0];
    }

    private String buildActiveFeedbackFileName(String keyword, boolean isAnonymous) {
        // Millisecond precision gives two submissions within the same second different names.
        SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
        String startTime = startDateFormat.format(Calendar.getInstance().getTime());
        // Resulting shape: showName_timestamp, then "_Tv" for one terminal type,
        // "_Android_SmartRoom" for the other, or nothing, and finally ".zip".
        if (TERMINAL_TYPE_TV.equals(TupConfig.getTvTerminalType())) {
            return getLogShowName(keyword, isAnonymous) + "_" + startTime + "_Tv" + ".zip";
        }
        if (TERMINAL_TYPE_BOX.equals(TupConfig.getTvTerminalType())) {
            return getLogShowName(keyword, isAnonymous) + "_" + startTime + "_Android_SmartRoom" + ".zip";
        }
        return getLogShowName(keyword, isAnonymous) + "_" + startTime + ".zip";
    }

    /**
     * Picks the first non-empty of the masked display account, then the account id, then the
     * nickname when not anonymous. Otherwise it uses "Anonymous". A keyword is appended after an
     * underscore.
     */
    private String getLogShowName(String keyword, boolean isAnonymous) {
        HCLog.i(TAG, "[getLogShowName] start.");
        // Single-element arrays let the callbacks inside getAccountInfo hand values back to this
        // method.
        String[] emailAndUUid = {"", ""};
        String[] name = {""};
        getAccountInfo(isAnonymous, emailAndUUid, name);
        String email = emailAndUUid[0];
        String uuId = emailAndUUid[1];
        String nickName = name[0];

        // Default used when the lookups return nothing.
        String loginNmae = "Anonymous";

        if (TextUtils.isEmpty(keyword)) {
            if (!TextUtils.isEmpty(email)) {
                loginNmae = hideNameMiddlePart(email);
            } else if (!TextUtils.isEmpty(uuId)) {
                loginNmae = uuId;
            } else if (!TextUtils.isEmpty(nickName) && !isAnonymous) {
                loginNmae = nickName;
            }
        } else {
            // Example: display account "abcdefghij" with keyword "crash" gives "abcxxxxhij_crash".
            if (!TextUtils.isEmpty(email)) {
                loginNmae = hideNameMiddlePart(email) + "_" + keyword;
            } else if (!TextUtils.isEmpty(uuId)) {
                loginNmae = uuId + "_" + keyword;
            } else if (!TextUtils.isEmpty(nickName) && !isAnonymous) {
                loginNmae = nickName + "_" + keyword;
            } else {
                // No underscore is added in this fallback, so keyword "crash" gives
                // "Anonymouscrash".
                loginNmae = loginNmae + keyword;
            }
        }
        return loginNmae;
    }

    /**
     * This blocks the calling thread until the login check, and any profile or nickname lookup,
     * has finished. It must not be called on a thread those callbacks depend on. If isUserLogin
     * errors, the outer latch is released and the arrays stay empty.
     */
    private void getAccountInfo(boolean isAnonymous, String[] emailAndUUid, String[] nickName) {
        CountDownLatch countDownLatchUserLogin = new CountDownLatch(1);
        LoginInfoCache.getInstance(mApplication).isUserLogin().subscribe(isUserLogin -> {
            // The inner latch makes the login callback wait for the profile or nickname lookup, so
            // both arrays are filled before the outer latch is released.
            CountDownLatch countDownLatchUserInfo = new CountDownLatch(1);
            // The profile is read only for a logged-in, non-anonymous user. Slot 0 receives the
            // display account and slot 1 the account.
            if (isUserLogin && !isAnonymous) {
                MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock().subscribe(myInfoModel -> {
                    getDisplayAccountAndUUid(emailAndUUid, myInfoModel);
                    countDownLatchUserInfo.countDown();
                }, throwable -> {
                    HCLog.e(TAG, "[getLogShowName] get my info failed:" + throwable.toString());
                    countDownLatchUserInfo.countDown();
                });
            } else {
                // In anonymous mode only the device nickname is looked up, and it goes into the
                // separate nickName array.
                if(isAnonymous){
                    // 匿名反馈时取设备名称
                    ConfSysDaoImpl.getInstance(mApplication).getNickName().subscribe(name -> {
                        getNickName(nickName, name);
                        countDownLatchUserInfo.countDown();
                    }, throwable -> {
                        HCLog.e(TAG, "[getLogShowName] getNickName failed: " + throwable.toString());
                        countDownLatchUserInfo.countDown();
                    });
                }else {
                    // Not logged in and not anonymous: there is nothing to look up, so the inner
                    // latch is released at once.
                    countDownLatchUserInfo.countDown();
                }
            }
            try {
                countDownLatchUserInfo.await();
            } catch (InterruptedException e) {
                HCLog.e(TAG, "[getLogShowName] await exception:" + e.toString());
            }
            countDownLatchUserLogin.countDown();
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
            countDownLatchUserLogin.countDown();
        });
        try {
            countDownLatchUserLogin.await();
        } catch (InterruptedException e) {
            HCLog.e(TAG, "[getLogShowName] await exception:" + e.toString());
        }
    }

    /**
     * Uses the configured device name if it is non-empty, otherwise the Bluetooth adapter's name.
     * Whitespace is stripped, so "My Phone" becomes "MyPhone". If both are empty or there is no
     * adapter, the slot keeps its previous value.
     */
    private void getNickName(String[] nickName, String name) {
        if (TextUtils.isEmpty(name)) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAdapter.getName())) {
                nickName[0] = bluetoothAdapter.getName().replaceAll("\\s*", "");
            }
        } else {
            nickName[0] = name.replaceAll("\\s*", "");
        }
    }

    /**
     * Both slots are filled only when the display account is non-empty, so a null model or an
     * empty display account leaves them as "". Slot 1 takes the account unchanged, while the
     * display account has its whitespace removed.
     */
    private void getDisplayAccountAndUUid(String[] emailAndUUid, MyInfoModel myInfoModel) {
        if (myInfoModel != null && !TextUtils.isEmpty(myInfoModel.getShowAccount())) {
            emailAndUUid[0] = myInfoModel.getShowAccount().replaceAll("\\s*", "");
            emailAndUUid[1] = myInfoModel.getAccount();
        }
    }

    /**
     * Masks the middle half of a name with 'x', keeping about a quarter at each end.
     */
    private String hideNameMiddlePart(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        int length = username.length();
        // Strings of length one or two keep their first character followed by a single "x": "ab"
        // becomes "ax", and "a" also becomes "ax".
        if (length <= 2) {
            return username.substring(0, 1) + "x";
        }
        // Math.round rounds a half up. Length 10 gives round(2.5) = 3, so indices 3 to 6 are
        // masked and "abcdefghij" becomes "abcxxxxhij". Length 3 gives 1, so "abc" becomes "axc".
        int fromIndex = Math.round(length / 4.0f);
        int toIndex = length - fromIndex;
        StringBuilder star = new StringBuilder();
        for (int i = 0; i < toIndex - fromIndex; i++) {
            star.append("x");
        }

        return username.substring(0, fromIndex) + star + username.substring(toIndex, length);
    }

    /**
     * Expects a TupResult already validated by getUploadInfo, whose param holds upload_info_result
     * with an upload URL and content type. The zip is PUT as a stream, and progress is posted as
     * sticky events. The upload runs on the sub-thread scheduler. On success the crash-dump
     * directory and the zip are deleted, and true is emitted and the stream completed. On failure
     * the zip is deleted and a FeedbackZipUploadFailed BizException is emitted, with the original
     * cause only logged.
     */
    private Observable<Boolean> uploadFeedbackZip(FeedbackModel feedbackModel, TupResult tupResult, String feedbackZipPath) {
        HCLog.i(TAG, "uploadFeedbackZip start");
        return Observable.create(observableEmitter -> {
            if (TextUtils.isEmpty(feedbackZipPath)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipPathEmpty.toString());
                observableEmitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
                return;
            }
            if (!FileUtil.isFile(feedbackZipPath)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipNotValid.toString());
                observableEmitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipNotValid));
                return;
            }
            // The null checks let uploadMediaTraceLog pass a fresh model. Any non-null model gets
            // its size in kilobytes and its upload URL recorded for UT reporting.
            if (null != feedbackModel) {
                feedbackModel.setLogSize(FileUtil.getFileSize(feedbackZipPath) / 1024);
            }

            JSONObject jsonObject = tupResult.getParam().optJSONObject("upload_info_result");
            String uploadAddress = jsonObject.optString("upload_server_url");
            if (null != feedbackModel) {
                feedbackModel.setObsUrl(uploadAddress != null && uploadAddress.contains("?") ?
                        uploadAddress.substring(0, uploadAddress.indexOf("?")) : uploadAddress);
                HCLog.i(TAG, " upload_server_url: " + feedbackModel.getObsUrl());
            }

            // The server dictates the Content-Type header through content_type in the same
            // upload_info_result object.
            RxHttp.putStream(uploadAddress)
                    .addHeader("Content-Type", jsonObject.optString("content_type"))
                    .add("file_path", new File(feedbackZipPath))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .asUpload(new Consumer<Progress<String>>() {
                        @Override
                        public void accept(Progress<String> progress) {

                            // Progress is a percentage from RxHttp. -1 and values of 100 or more
                            // are shown as 100.
                            int process = progress.getProgress();
                            HCLog.i(TAG, "feedback data uploading...process:" + process + "%");
                            // On this path progress of 100 or more, or -1, counts as done. Success
                            // is emitted from the subscribe result, not from the progress
                            // callback.
                            if (-1 == process || process >= 100) {
                                process = 100;
                            }
                            if (process == 100) {
                                HCLog.i(TAG, "uploadFeedbackZip success");
                            }
                            // Sticky posting lets a subscriber that registers after this event
                            // still receive the latest progress value.
                            EventBus.getDefault().postSticky(new FeedbackProgressState(process));
                        }
                    }).subscribe(result -> {
                // Crash dumps under fr_exception are cleared only after a successful upload, so a
                // failed attempt keeps them for the next submission.
                String crashLogDirPath = Foundation.getLogger().getLogPath() + "fr_exception";
                File file = FileUtil.getFileByPath(crashLogDirPath);
                FileUtil.deleteFiles(file);
                FileUtil.deleteFile(feedbackZipPath);
                observableEmitter.onNext(true);
                observableEmitter.onComplete();
            }, throwable -> {
                // The original throwable is logged here but not passed on. Callers see only the
                // generic upload-failed error.
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString() + "     reason: " + throwable.toString());
                FileUtil.deleteFile(feedbackZipPath);
                observableEmitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed));
            });
        });
    }

    @Override
    public Observable<Boolean> submitQuickFeedback(FeedbackType feedbackType, String feedbackDesc) {
        HCLog.i(TAG, "submitQuickFeedback start.");
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_feedback");
        FeedbackModel feedbackModel = new FeedbackModel(feedbackType, feedbackDesc, true);
        return submitFeedbackToOBS(feedbackModel);
    }


    @Override
    public Observable<Boolean> submitForwardlyFeedback(FeedbackModel feedbackModel) {
        HCLog.i(TAG, "submitForwardlyFeedback start.");
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_feedback");

        return Observable.create(emitter -> {
            if (!DeviceUtil.isNetworkConnected(mApplication)) {
                HCLog.e(TAG, Error.Common_Network_Disconnected.toString());
                emitter.onError(new BizException(Error.Common_Network_Disconnected));
                return;
            }
            // Array so the flatMap lambda can store the display account.
            String[] showAccount = new String[1];
            // A logged-in, non-anonymous user gets the cached profile. Everyone else gets a
            // placeholder model whose display account is "Anonymous".
            LoginInfoCache.getInstance(mApplication).isUserLogin().flatMap(isUserLogin -> {
                if (isUserLogin && !feedbackModel.isAnonymous()) {
                    return MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                } else {
                    MyInfoModel myInfoModel = new MyInfoModel();
                    myInfoModel.setShowAccount("Anonymous");
                    return Observable.just(myInfoModel);
                }
            }).flatMap( myInfoModel -> {
                showAccount[0] = myInfoModel.getShowAccount();

                // Stays empty when the private SDK returns no login state.
                String uuId = "";
                LoginPrivateStateInfo loginPrivateStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
                if(loginPrivateStateInfo != null){
                     uuId =  loginPrivateStateInfo.getUuid();
                }

                // Example: description "no audio", phone "123" and an anonymous user with uuid
                // "u1" give "no audio\nFeedback phone:123\nFeedback account:u1".
                String feedbackDesc = (feedbackModel.optUserDesc() + "\n")
                        + "Feedback phone:" + feedbackModel.getPhone() + "\n"
                        + "Feedback account:" + ("Anonymous".equals(showAccount[0]) ? uuId : showAccount[0]);

                // Stored as feedbackDesc because that field, not the user description, is what
                // createFeedbackFile writes into feedback.txt.
                feedbackModel.setFeedbackDesc(feedbackDesc);
                return submitFeedback(feedbackModel);
            }).subscribe(uploadResult -> emitter.onNext(uploadResult),
                    throwable  -> emitter.onError(throwable));
        });
    }

    @Override
    public Observable<Boolean> submitConfKeyLog(String zipName, String filePath) {
        HCLog.i(TAG, "submitConfKeyLog start.");
        FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.setFeedbackType(FeedbackType.FEEDBACK_CONF_KEY_LOG);
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_feedback");
        return Observable.create(emitter -> {
            // The network check runs only when the Observable is subscribed, not when this method
            // is called.
            if (!DeviceUtil.isNetworkConnected(mApplication)) {
                HCLog.e(TAG, Error.Common_Network_Disconnected.toString());
                FileUtil.deleteAllFiles(FileUtil.getFileByPath(filePath));
                utHandleFailure(feedbackModel, false, new BizException(Error.Common_Network_Disconnected));
                emitter.onError(new BizException(Error.Common_Network_Disconnected));
                return;
            }

            String[] output = new String[1];
            // compressLog has already deleted the source directory and reported the failure to the
            // UT handle when this branch runs.
            if (!compressLog(zipName, output, filePath, feedbackModel)) {
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
                return;
            }

            // Kept as a raw Observable, which is why the handlers below cast the result and the
            // throwable.
            Observable zipObservable = getUploadInfo(output[0])
                    .flatMap(tupResult ->uploadConfKeyLogZip(feedbackModel, tupResult, output[0]));
            String filePathCache = filePath;
            String[] outputCache = output;
            // The subscriber runs the cleanup and the UT report for both outcomes.
            // uploadConfKeyLogZip itself deletes nothing.
            zipObservable.subscribe(uploadResult -> {
                HCLog.i(TAG, "[submitConfKeyLog] success.");
                FileUtil.deleteAllFiles(FileUtil.getFileByPath(filePathCache));
                FileUtil.deleteFile(outputCache[0]);
                emitter.onNext((boolean)uploadResult);
                utHandleSuccess(feedbackModel, false);
            }, throwable -> {
                HCLog.i(TAG, "[submitConfKeyLog] uploadZip failed. error:" + throwable.toString());
                FileUtil.deleteAllFiles(FileUtil.getFileByPath(filePathCache));
                FileUtil.deleteFile(outputCache[0]);
                emitter.onError((Throwable) throwable);
                utHandleFailure(feedbackModel, false,(Throwable)throwable);
            });

        });
    }

    /**
     * On failure the output slot is cleared, the source directory is deleted and a ZipPathEmpty
     * failure is reported to the UT handle before false is returned. On success output[0] holds
     * the path FileUtil wrote.
     */
    private boolean compressLog(String zipName, String[] output, String filePath, FeedbackModel feedbackModel) {
        HCLog.i(TAG, "submitConfKeyLog compress start");
        List<String> fileList = new ArrayList<>();
        fileList.add(filePath);
        if (!FileUtil.compressFiles(fileList, outputFilePath, zipName, output)) {
            HCLog.e(TAG, "compress file failed");
            output[0] = "";
            FileUtil.deleteAllFiles(FileUtil.getFileByPath(filePath));
            utHandleFailure(feedbackModel, false, new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
            return false;
        }
        return true;
    }

    /**
     * Applies the same path and file checks and URL handling as uploadFeedbackZip. The request is
     * the same streamed PUT with the server-supplied content type.
     */
    private Observable<Boolean> uploadConfKeyLogZip(FeedbackModel feedbackModel, TupResult tupResult, String feedbackZipPath) {
        HCLog.i(TAG, "uploadConfKeyLogZip start");
        return Observable.create(observableEmitter -> {
            if (TextUtils.isEmpty(feedbackZipPath)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipPathEmpty.toString());
                observableEmitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
                return;
            }
            if (!FileUtil.isFile(feedbackZipPath)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipNotValid.toString());
                observableEmitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipNotValid));
                return;
            }
            // Records the zip size in kilobytes for the UT report that submitConfKeyLog sends
            // after this Observable ends.
            if (null != feedbackModel){
                feedbackModel.setLogSize(FileUtil.getFileSize(feedbackZipPath) / 1024);
            }

            JSONObject jsonObject = tupResult.getParam().optJSONObject("upload_info_result");
            String uploadAddress = jsonObject.optString("upload_server_url");
            if (null != feedbackModel) {
                feedbackModel.setObsUrl(uploadAddress != null && uploadAddress.contains("?") ?
                        uploadAddress.substring(0, uploadAddress.indexOf("?")) : uploadAddress);
                HCLog.i(TAG, " upload_server_url: " + feedbackModel.getObsUrl());
            }

            RxHttp.putStream(uploadAddress)
                    .addHeader("Content-Type", jsonObject.optString("content_type"))
                    .add("file_path", new File(feedbackZipPath))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .asUpload(new Consumer<Progress<String>>() {
                        @Override
                        public void accept(Progress<String> progress) {
                            int process = progress.getProgress();
                            // Unlike uploadFeedbackZip, this callback posts no progress event and
                            // does not delete the zip. The caller, submitConfKeyLog, deletes it.
                            // Success is emitted from the subscribe result, once the server has
                            // accepted the upload.
                            if (-1 == process || process > 100) {
                                process = 100;
                            }
                            if (process == 100) {
                                HCLog.i(TAG, "uploadFeedbackZip success");
                            }
                        }
                    }).subscribe(result -> {
                HCLog.i(TAG, "uploadFeedbackZip success");
                observableEmitter.onNext(true);
                observableEmitter.onComplete();
            }, throwable -> {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString() + "     reason: " + throwable.toString());
                observableEmitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed));
            });
        });
    }

    @Override
    public Observable<Boolean> submitEmailFeedback(Activity activity, String fileTtile) {
        HCLog.i(TAG, "submitEmailFeedback start.");

        // Constructed with a single true flag. Its fields decide whether createFeedbackFile passes
        // the empty-content check and whether logs are included.
        FeedbackModel feedbackModel = new FeedbackModel(true);
        return createFeedbackZip(feedbackModel, true).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).
                flatMap(feedbackZipPath -> sendLogZipByEmail(feedbackZipPath, activity, fileTtile));
    }


    /**
     * Builds the zip from the whole log directory (needCheckLog false) and then gathers, in order,
     * the profile or an anonymous placeholder, the device nickname, the operations address and the
     * contact request dependency. With an operations address the zip goes to submitToOPS as a
     * multipart post. Without one it falls back to getUploadInfo and uploadFeedbackZip. Any error
     * in the gathering stages is passed to the emitter unchanged.
     */
    private Observable<Boolean> submitFeedback(FeedbackModel feedbackModel) {
        HCLog.i(TAG, "[submitFeedback] start.");
        return Observable.create(emitter -> {
            // Single-element arrays carry values from earlier flatMap stages to the final
            // subscriber.
            String[] zipPath = new String[1];
            boolean hasPic = !feedbackModel.optImagesPath().isEmpty();
            MyInfoModel[] myInfoModel = new MyInfoModel[1];
            String[] opsAddress = new String[1];

            createFeedbackZip(feedbackModel, false).subscribeOn(Foundation.getThreadHandle()
                    .getSubThreadSchedule()).flatMap(feedbackZipPath -> {
                zipPath[0] = feedbackZipPath;
                // Unlike submitForwardlyFeedback, login state is not checked here. A non-anonymous
                // model always reads the cached profile.
                if (!feedbackModel.isAnonymous()) {
                    return MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                } else {
                    MyInfoModel model = new MyInfoModel();
                    model.setShowAccount("Anonymous");
                    return Observable.just(model);
                }
            }).flatMap(myInfo -> {
                myInfoModel[0] = myInfo;
                return ConfSysDaoImpl.getInstance(mApplication).getNickName();
            }).flatMap(nickName -> {
                // Only the anonymous placeholder gets a name, taken from the device nickname or,
                // if that is empty, the Bluetooth adapter name. A real profile keeps its own name.
                if (myInfoModel[0].getShowAccount().equals("Anonymous")) {
                    if (TextUtils.isEmpty(nickName)) {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (bluetoothAdapter != null) {
                            nickName = bluetoothAdapter.getName();
                        }
                    }
                    myInfoModel[0].setName(nickName);
                }

                return UsgConfigImpl.getInstance(mApplication).getOpsAddress();
            }).flatMap(opsAddr -> {
                int index = opsAddr.lastIndexOf("/");
                if (index >= 0 && index + 1 < opsAddr.length()) {
                    opsAddress[0] = opsAddr.substring(index + 1);
                }
                HCLog.i(TAG, "ops addr is empty:" + TextUtils.isEmpty(opsAddress[0]));

                // The dependency supplies the port and the auth token that submitToOPS needs.
                return ContactRequestDepency.waitContactRequestDepency(mApplication);
            }).subscribe(contactRequestDepency -> {

                // The DTO is sent as JSON beside the zip. It carries a fixed description label
                // with the user text, the device model, and the user's name, account, phone and
                // email.
                FeedbackDTO feedbackDTO = new FeedbackDTO();
                feedbackDTO.setDescription(new FeedbackDTO.Description("用户主动反馈", feedbackModel.optUserDesc()));
                feedbackDTO.setTerminalInfo(new FeedbackDTO.TerminalInfo("SOFT", Build.MODEL));
                feedbackDTO.setUserInfo(new FeedbackDTO.UserInfo(myInfoModel[0].getName(), myInfoModel[0].getAccount(),
                        feedbackModel.getPhone(), myInfoModel[0].getEmail()));

                if (!TextUtils.isEmpty(opsAddress[0])) {
                    RxHttp_FormParam rxHttp_formParam = RxHttp.postForm(String
                            .format("https://%s:%d/v1/ops/das/feedback",
                                    opsAddress[0], Integer.valueOf(contactRequestDepency.getPort())));
                    submitToOPS(feedbackModel, emitter, zipPath[0],
                            hasPic, rxHttp_formParam, contactRequestDepency, feedbackDTO);
                } else {
                    // The fallback is the same upload-info and upload sequence used by
                    // submitFeedbackToOBS.
                    getUploadInfo(zipPath[0]).flatMap(tupResult -> uploadFeedbackZip(feedbackModel,
                            tupResult, zipPath[0]
                    )).subscribe(uploadResult -> {
                        HCLog.i(TAG, "[submitFeedback] uploadFeedbackZip success.");
                        emitter.onNext(uploadResult);
                        FileUtil.deleteFile(zipPath[0]);
                        utHandleSuccess(feedbackModel, hasPic);
                    }, throwable -> {
                        HCLog.i(TAG, "[submitFeedback] uploadFeedbackZip failed. error:" +
                                throwable.toString());
                        emitter.onError(throwable);
                        FileUtil.deleteFile(zipPath[0]);
                        utHandleFailure(feedbackModel, hasPic, throwable);
                    });
                }
            }, throwable -> {
                HCLog.e(TAG, "submitFeedback failed:" + throwable.toString());
                        emitter.onError(throwable);
            });
        });
    }

    /**
     * Starts a stall watchdog and then posts the zip as a multipart form with the auth token and
     * the JSON DTO. Progress events are posted without the sticky flag here. On success it emits
     * true and deletes the crash-dump directory and the zip. On failure it deletes the zip and
     * reports to the UT handle before translating the error for the emitter.
     */
    private void submitToOPS(FeedbackModel feedbackModel, ObservableEmitter<Boolean> emitter, String pathname,
                             boolean hasPic, RxHttp_FormParam rxHttpFormParam,
                             ContactRequestDepency contactRequestDepency, FeedbackDTO feedbackDTO)
            throws UnsupportedEncodingException {
        // Shared with the timer thread: the progress callback writes currentProgress, and the
        // timer compares it with lastProgress.
        int[] currentProgress = new int[] {0};
        int[] lastProgress = {0};
        // The watchdog starts before the request is built, so a request that never reports
        // progress is also caught.
        setTimeSchedule(emitter, currentProgress, lastProgress);

        rxHttpFormParam
                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                .addHeader("Content-Type", "multipart/form-data")
                .add("feedbackDTO", new Gson().toJson(feedbackDTO))
                .add("file", new File(pathname))
                .setMultiForm()
                .asUpload(progress -> {
                    currentProgress[0] = progress.getProgress();
                    HCLog.i(TAG, "[submitFeedback] feedback data uploading...process:" + currentProgress[0] + "%");
                    // As in uploadFeedbackZip, -1 or values above 100 are shown as 100.
                    if (-1 == currentProgress[0] || currentProgress[0] > 100) {
                        currentProgress[0] = 100;
                    }
                    if (currentProgress[0] == 100) {
                        HCLog.i(TAG, "[submitFeedback] uploadFeedbackZip success");
                    }
                    EventBus.getDefault().post(new FeedbackProgressState(currentProgress[0]));
                })
                .subscribe(result -> {
                    emitter.onNext(true);
                    String crashLogDirPath = Foundation.getLogger().getLogPath() + "fr_exception";
                    File file = FileUtil.getFileByPath(crashLogDirPath);
                    FileUtil.deleteFiles(file);
                    FileUtil.deleteFile(pathname);
                    utHandleSuccess(feedbackModel, hasPic);
                }, throwable -> {
                    HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString() + "     reason: " + throwable.toString());
                    FileUtil.deleteFile(pathname);
                    utHandleFailure(feedbackModel, hasPic, throwable);
                    // One specific server error code maps to UpToMaxUploadError. Any other HTTP
                    // status maps to FeedbackZipUploadFailed, and a socket timeout maps to
                    // Common_Network_Disconnected.
                    if (throwable instanceof HttpStatusCodeException) {
                        HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                        if (e.getErrorCode().equals("OPS.231000005")) {
                            HCLog.i(TAG, Error.Feedback_GetUploadInfo_UpToMaxUploadError.toString());
                            emitter.onError(new BizException(Error.Feedback_GetUploadInfo_UpToMaxUploadError));
                        } else {
                            emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed));
                        }

                    } else if (throwable instanceof SocketTimeoutException) {
                        emitter.onError(new BizException(Error.Common_Network_Disconnected));

                    } else {
                        emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed));
                    }
                });
    }

    /**
     * A Timer checks every 20,000 ms, starting 20,000 ms after scheduling. If progress has not
     * changed since the last check and is not 100, the upload is treated as stalled and a network
     * error is emitted. Example: progress stuck at 40 across two checks fails at about 40 s. With
     * no progress callback at all, 0 equals 0 at the first check and it fails at about 20 s.
     */
    private void setTimeSchedule(ObservableEmitter<Boolean> emitter, int[] currentProgress, int[] lastProgress) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A disposed emitter means the subscriber has gone, so the timer stops without
                // emitting.
                if (emitter.isDisposed()) {
                    timer.cancel();
                    return;
                }
                HCLog.i(TAG, "[submitFeedback] timer lastProgress:" + lastProgress[0]);
                HCLog.i(TAG, "[submitFeedback] timer currentProgress:" + currentProgress[0]);
                if (lastProgress[0] == currentProgress[0] && currentProgress[0] != 100) {
                    HCLog.e(TAG, "[submitFeedback] timer timeout.");
                    timer.cancel();
                    emitter.onError(new BizException(Error.Common_Network_Disconnected));
                    emitter.onComplete();
                } else {
                    // Remembers this check's value as the baseline for the next one. Reaching 100
                    // ends the watchdog.
                    lastProgress[0] = currentProgress[0];
                    if (lastProgress[0] == 100) {
                        HCLog.i(TAG, "[submitFeedback] upload completed. cancel timer.");
                        timer.cancel();
                    }
                }
            }
        }, 20000, 20000);
    }

    /**
     * Reports a failed submission. It shares its argument list with utHandleSuccess, except that
     * the throwable is passed instead of null. Size and URL are read from the model when this is
     * called, so they are present only if an upload step stored them first.
     */
    private void utHandleFailure(FeedbackModel feedbackModel, boolean hasPic, Throwable t){
        Foundation.getUTHandle().addUTSubmitFeedback(feedbackModel.getFeedbackType().getType(),
                feedbackModel.isNeedUploadLog(), feedbackModel.optUserDesc(), hasPic, feedbackModel.getPhone(),
                t, feedbackModel.getLogSize(), feedbackModel.getObsUrl());
    }

    /**
     * Reports a successful submission. A null throwable is what separates this record from a
     * failure record.
     */
    private void utHandleSuccess(FeedbackModel feedbackModel, boolean hasPic){
        Foundation.getUTHandle().addUTSubmitFeedback(feedbackModel.getFeedbackType().getType(),
                feedbackModel.isNeedUploadLog(), feedbackModel.optUserDesc(), hasPic, feedbackModel.getPhone(),
                null, feedbackModel.getLogSize(), feedbackModel.getObsUrl());
    }

    /**
     * Builds the zip with the filtered set of logs on the sub-thread scheduler, gets upload info
     * for its file name, and uploads it. In both outcomes the zip is deleted and the UT handle is
     * told before the emitter is signalled. output[0] stays null if staging fails, so deleteFile
     * then receives null.
     */
    private Observable<Boolean> submitFeedbackToOBS(FeedbackModel feedbackModel) {
        HCLog.i(TAG, "submitFeedbackToOBS start.");
        return Observable.create(emitter ->{
                String[] output = new String[1];
                boolean hasPic = !feedbackModel.optImagesPath().isEmpty();
                // The zip path is saved in output[0] because the later flatMap stage receives only
                // the TupResult.
                createFeedbackZip(feedbackModel, true).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).
                    flatMap(feedbackZipPath -> {
                            output[0] = feedbackZipPath;
                            return getUploadInfo(feedbackZipPath);
                    }).flatMap(tupResult ->uploadFeedbackZip(feedbackModel, tupResult, output[0]))
                        .subscribe(uploadResult -> {
                            FileUtil.deleteFile(output[0]);
                            utHandleSuccess(feedbackModel, hasPic);
                            emitter.onNext(uploadResult);
                        }, throwable -> {
                            FileUtil.deleteFile(output[0]);
                            utHandleFailure(feedbackModel, hasPic, throwable);
                            emitter.onError(throwable);
                        });
        });

    }

    /**
     * This blocks until the login state is known, and until the uuid is known if the user is
     * logged in. If a lookup errors, the latch is released and the uuid stays empty.
     */
    private Map<String, String> getLoginInfo() {
        // Returns "uuid", which is empty when the user is not logged in or the lookup fails, and
        // "hasLogin" as "true" or "false".
        Map<String, String> infoMap = new HashMap<>();
        String[] uuid = {""};
        // Stays false if isUserLogin errors, so the upload request is then sent as a logged-out
        // one.
        boolean[] isUserLoginTmp = new boolean[1];
        CountDownLatch countDownLatchUserLogin = new CountDownLatch(1);
        LoginInfoCache.getInstance(mApplication).isUserLogin().subscribe(isUserLogin -> {
            isUserLoginTmp[0] = isUserLogin;
            if (!isUserLogin) {
                HCLog.i(TAG, "getUploadInfo user has not login");
            } else {
                CountDownLatch countDownLatchUserInfo = new CountDownLatch(1);
                LoginInfoCache.getInstance(mApplication).getUUid().subscribe(uuId -> {
                    uuid[0] = uuId;
                    countDownLatchUserInfo.countDown();
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    countDownLatchUserInfo.countDown();
                });
                // Waits inside the login callback so the uuid is set before the outer latch is
                // released.
                countDownLatchUserInfo.await();
            }

            countDownLatchUserLogin.countDown();
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
            countDownLatchUserLogin.countDown();
        });

        try {
            countDownLatchUserLogin.await();
        } catch (InterruptedException e) {
            HCLog.e(TAG, "[getUploadInfo] await exception:" + e.toString());
        }

        infoMap.put("uuid", uuid[0]);
        infoMap.put("hasLogin", String.valueOf(isUserLoginTmp[0]));
        return infoMap;
    }

    /**
     * Asks TupLogin for upload info for the zip's file name (the trimmed path's last segment). The
     * request carries the file type, a login flag of 1 or 0, the uuid, and the server address and
     * port from the login settings.
     */
    private Observable<TupResult> getUploadInfoFromTup(LoginSetting loginSetting,
                                                                 String uuid, boolean isUserLogin,
                                                                 String feedbackZipPath){
        String isSupportProxy = loginSetting.getIsSupportProxy();
        String proxyAddress = loginSetting.getProxyAddress();
        int fileType = 0;
        // File type 1 is chosen only when the proxy-support flag is non-empty and the proxy
        // address ends with a fixed domain suffix. Everything else uses 0.
        if (!TextUtils.isEmpty(isSupportProxy) &&
                !TextUtils.isEmpty(proxyAddress) && proxyAddress.endsWith("vendor.example")) {
            fileType = 1;
        } else {
            HCLog.i(TAG, "getUploadInfo check proxy fileType set default");
        }

        String serverAddress = loginSetting.getServerAddress();
        String port = loginSetting.getServerPort();
        // An empty or non-numeric port from settings is sent as 0.
        int tmpPort = 0;
        try {
            tmpPort = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "parseInt failed NumberFormatException " + e.toString());
        }

        Observable<TupResult> tupResultObservable =  TupLogin.getInstance().getUploadInfo(
                new File(feedbackZipPath.trim()).getName(), fileType, (isUserLogin ? 1 : 0),
                uuid, serverAddress, tmpPort);
        return tupResultObservable;

    }

    /**
     * Returns the first failing check as a BizException, or null when the response can be used.
     * The order is: null result, non-zero TUP result, missing param, missing "result" key, the
     * upload-times-exceeded code, and missing upload_info_result. getUploadInfo relies on null
     * meaning upload_info_result exists.
     */
    private BizException checkTupResult(TupResult tupResult) {
        if (null == tupResult) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupResultEmpty);
        }

        if (0 != (tupResult.getResult())) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultError.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupResultError);
        }

        JSONObject param = tupResult.getParam();
        if (null == param) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupParamEmpty);
        }

        if (!param.has("result")) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamResultEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupParamResultEmpty);
        }

        if (param.optInt("result") == Error.Feedback_USG_Log_Upload_Times_Exceed.getCode()) {
            HCLog.e(TAG, Error.Feedback_USG_Log_Upload_Times_Exceed.toString());
            return new BizException(Error.Feedback_USG_Log_Upload_Times_Exceed);
        }

        if (!param.has("upload_info_result")) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty);
        }

        return null;
    }

    /**
     * getLoginInfo runs while this method is being called, not on subscription, so the calling
     * thread blocks until login state and uuid are known. The returned Observable reads the cached
     * login settings, requests upload info, follows one redirect if the server asks, and emits the
     * resulting TupResult through checkUploadInfo.
     */
    private Observable<TupResult> getUploadInfo(String feedbackZipPath) {
        HCLog.i(TAG, "getUploadInfo start");
        // fileType stays 0, so a redirected request always uses file type 0 whatever the proxy
        // settings selected for the first request.
        int[] fileType = {0};
        // Set only when a redirect is followed, so checkUploadInfo re-checks just the second
        // response.
        boolean[] needCheckUrl = new boolean[1];

        Map<String, String> loginInfoMap = getLoginInfo();
        String uuid = loginInfoMap.get("uuid");
        boolean hasLogin = Boolean.valueOf(loginInfoMap.get("hasLogin"));
        return Observable.create(observableEmitter -> {
            LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock().flatMap(
                    loginSetting ->getUploadInfoFromTup(loginSetting, uuid, hasLogin, feedbackZipPath)
            ).flatMap(tupResult -> {
                BizException bizException = checkTupResult(tupResult);
                if (null != bizException) {
                    observableEmitter.onError(bizException);
                    // The error has already gone to the outer emitter. An empty Observable ends
                    // this branch without a second terminal event.
                    return Observable.empty();
                }

                JSONObject param = tupResult.getParam();
                int result = param.optInt("result");
                JSONObject uploadInfoResult = param.optJSONObject("upload_info_result");
                if (result == 38 && uploadInfoResult.has("redirect_url")) {
                    needCheckUrl[0] = true;
                    String redirectUrl = uploadInfoResult.optString("redirect_url");
                    if (TextUtils.isEmpty(redirectUrl)) {
                        HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamRedirectUrlEmpty.toString());
                        observableEmitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamRedirectUrlEmpty));
                        return Observable.empty();
                    }

                    List<String> redirectUrlParserResult = parseRedirectUrl(redirectUrl);
                    // Element 3 is the port match including its colon, such as ":8443", so
                    // substring(1) drops the colon.
                    String portStr = !TextUtils.isEmpty(redirectUrlParserResult.get(3)) ?
                            redirectUrlParserResult.get(3).substring(1) : "0";
                    int tmpPort = 0;
                    try {
                        tmpPort = Integer.parseInt(portStr);
                    } catch (NumberFormatException e) {
                        HCLog.e(TAG, "parseInt failed exception " + e.toString());
                    }
                    // Element 1, the IP pattern's match, is used when non-empty. Otherwise element
                    // 2, the domain match, becomes the host.
                    Observable<TupResult> tupResultObservable =  TupLogin.getInstance().
                            getUploadInfo(new File(feedbackZipPath.trim()).getName(), fileType[0],
                           (hasLogin ? 1 : 0), uuid, !TextUtils.isEmpty(redirectUrlParserResult.get(1)) ?
                                    redirectUrlParserResult.get(1) : redirectUrlParserResult.get(2), tmpPort);
                    return tupResultObservable;

                } else if (result == 60) {
                    // Result 60 is reported as UpToMaxUploadError, and any other non-zero result
                    // as TupParamResultError.
                    HCLog.e(TAG, Error.Feedback_GetUploadInfo_UpToMaxUploadError.toString());
                    observableEmitter.onError(new BizException(Error.Feedback_GetUploadInfo_UpToMaxUploadError));
                    return Observable.empty();
                } else if (result != 0) {
                    HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamResultError.toString());
                    observableEmitter.onError((new BizException(Error.Feedback_GetUploadInfo_TupParamResultError)));
                    return Observable.empty();
                }
                    // Result 0, or 38 without a redirect_url, uses this response as is.
                    return Observable.just(tupResult);
            }).subscribe(tupResult -> checkUploadInfo(needCheckUrl[0], observableEmitter, tupResult), throwable -> {
                HCLog.e(TAG, "[getUploadInfo] failed:" + throwable.toString());
                observableEmitter.onError(throwable);
            });
        });

    }

    /**
     * When a redirect was followed, the second response is checked for a null result, a null param
     * and a missing upload_info_result before being emitted. The first response was already
     * checked by checkTupResult, so otherwise it is emitted unchanged.
     */
    private void checkUploadInfo(boolean needCheckUrl, ObservableEmitter<TupResult> observableEmitter,
                                           TupResult tupResult) {
        if (needCheckUrl) {
            if (null == tupResult) {
                HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultEmpty.toString());
                observableEmitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupResultEmpty));
                return;
            }

            if (null == tupResult.getParam()) {
                HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamEmpty.toString());
                observableEmitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamEmpty));
                return;
            }

            JSONObject uploadInfoResult = tupResult.getParam().optJSONObject("upload_info_result");
            if (null == uploadInfoResult) {
                HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty.toString());
                observableEmitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty));
                return;
            }
        }
        HCLog.i(TAG, "getUploadInfo success");
        observableEmitter.onNext(tupResult);
    }

    /**
     * Always returns exactly four entries, in the order protocol, IP, domain, port, with "" for
     * any pattern that did not match. This is why getUploadInfo can call get(1) through get(3)
     * without a size check.
     */
    private List<String> parseRedirectUrl(String redirectUrl) {
        String protocalReg = "(https\\:\\/\\/)";
        String ipReg = ":(\\d+\\.\\d+\\.\\d+\\.\\d+)";
        String domainReg = "((?:[0-9a-zA-Z\\u4E00-\\u9FA5\\uF900-\\uFA2D]+[.])+" +
                "[0-9a-zA-Z\\u4E00-\\u9FA5\\uF900-\\uFA2D]+)";
        String portReg = "(?:\\:(\\d+))+";
        List<String> regs = Arrays.asList(protocalReg, ipReg, domainReg, portReg);
        List<String> redirectUrlParserResult = new ArrayList<>();
        // Each entry is the full match of its pattern, so the IP entry keeps its leading colon and
        // the port entry begins with ":".
        for (String reg:regs) {
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(redirectUrl);
            if (matcher.find()) {
                redirectUrlParserResult.add(matcher.group());
            } else {
                redirectUrlParserResult.add("");
            }
        }
        return redirectUrlParserResult;
    }

    /**
     * Clears and recreates the staging directory and writes feedback.txt when there is text. Each
     * image is copied under its own file name, so two images with the same name leave only the
     * last one. Returns false only if a RuntimeException escapes.
     */
    private boolean createFeedbackFile(String feedbackDesc, List<String> images, String feedbackFilePath) {
        HCLog.i(TAG, "createFeedbackFile start");
        try {
            FileUtil.deleteDirOrFile(feedbackFilePath);
            FileUtil.creatDir(feedbackFilePath);
            if (!TextUtils.isEmpty(feedbackDesc)) {
                // 将换行符统一转换为\r\n
                String crlfFeedbackDesc = feedbackDesc.replaceAll("\\n", "\r\n");
                HCLog.i(TAG, "createFeedbackFile write feedbackDesc");
                FileUtil.writeStringToFile(feedbackFilePath, "feedback.txt", crlfFeedbackDesc);
            } else {
                HCLog.i(TAG, "createFeedbackFile feedbackDesc is null");
            }

            // Each source image is copied, so the caller's files are left in place.
            if (images.size() != 0) {
                HCLog.i(TAG, "createFeedbackFile copy image");
                for (String imagePath : images) {
                    File file = new File(imagePath);
                    FileUtil.copyFile(imagePath, feedbackFilePath + file.getName());
                }
            }

            return true;
        } catch (RuntimeException e) {
            HCLog.e(TAG, "zipFeedbackFile makeDir exception = " + e);
            return false;
        }
    }

    /**
     * Always deletes expired logs and files with unlisted suffixes from the real log directory
     * first. It then lists what to send: with needCheckLog, important top-level logs, the rtc
     * directory and selected dataconf logs; without it, the whole directory. An IOException stops
     * it and returns what was collected so far, which is empty if deleteExpiredLog threw.
     */
    private List<String> checkLogsDir(String logsFilePath, FeedbackModel feedbackModel, boolean needCheckLog) {
        List<String> checkedLogsPath = new LinkedList<>();
        try {
            deleteExpiredLog(logsFilePath);
            Set<String> validSuffix = getValidSuffix();
            deleteInvalidFile(logsFilePath, validSuffix);
            if (needCheckLog) {
                cutImportantLog(logsFilePath, checkedLogsPath, feedbackModel.isQuickFeedback());
                // The rtc directory is added as one path, whether or not it exists.
                checkedLogsPath.add(logsFilePath + "rtc");
                cutDataConfLog(logsFilePath, checkedLogsPath);
            } else {
                checkedLogsPath.add(logsFilePath);
            }
        } catch (IOException exception) {
            HCLog.e(TAG, exception.toString());
        }
        return checkedLogsPath;
    }

    /**
     * Lists the dataconf subdirectory newest first. Up to 10 files whose names start with
     * "dataconf" are kept, and any later file whose name contains dataconf_oper_0 or
     * dataconf_agent_0 is also kept. Example: with 12 dataconf files, the newest 10 are sent, and
     * the other two only if they carry one of those markers.
     */
    private void cutDataConfLog(String logsFilePath, List<String> checkedLogsPath) {
        String dataconfLogsPath = logsFilePath + "dataconf";
        try {
            HashMap<String, Long> hashmap = new HashMap<>();
            Map<String, Long> path2ModifyTimeMap = FileUtil
                    .getFilesPathAndModifyTime(dataconfLogsPath, hashmap);
            Set<Map.Entry<String, Long>> set = path2ModifyTimeMap.entrySet();
            List<Map.Entry<String, Long>> entryList = new LinkedList<>(set);
            // Sorts by modification time, newest first, with null entries placed last.
            Collections.sort(entryList, (o1, o2) -> {
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null) {
                    return 1;
                }
                if (o2 == null) {
                    return -1;
                }
                if (o1.getValue() > o2.getValue()) {
                    return -1;
                } else if (o1.getValue() < o2.getValue()) {
                    return 1;
                } else {
                    return 0;
                }
            });
            int logNum = 0;
            for (Map.Entry<String, Long> m : entryList) {
                String dataConfLogPath = m.getKey();
                File dataConfLogFile = new File(dataConfLogPath);
                String dataConfLogName = dataConfLogFile.getName();

                if (dataConfLogName.startsWith("dataconf") && logNum < 10) {
                    checkedLogsPath.add(dataConfLogPath);
                    logNum++;
                } else if ((dataConfLogName.contains("dataconf_oper_0")) ||
                        (dataConfLogName.contains("dataconf_agent_0"))) {
                    checkedLogsPath.add(dataConfLogPath);
                }
            }
        } catch (IOException e) {
            HCLog.e(TAG, "[cutDataConfLog]: " + e.toString());
        }
    }

    /**
     * Checks only direct children of the log directory against ImportantLogEnum name prefixes. The
     * first enum entry whose prefix matches decides the file. For quick feedback a match on an
     * entry whose name contains "hme" or "HME" excludes the file.
     */
    private void cutImportantLog(String logsFilePath, List<String> checkedLogsPath, boolean isQuickFeedback) {
        File logsFile = new File(logsFilePath);
        File[] files = logsFile.listFiles();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        if (files == null) {
            return;
        }

        for (File subFile : files) {
            String fileNameTmp = subFile.getName();
            boolean isImportantLog = false;
            for (ImportantLogEnum importantLog : ImportantLogEnum.values()) {
                if (fileNameTmp != null && fileNameTmp.startsWith(importantLog.getLogName())) {
                    if (isQuickFeedback &&
                            (importantLog.getLogName().contains("hme") || importantLog.getLogName().contains("HME"))) {
                        isImportantLog = false;
                    } else {
                        isImportantLog = true;

                    }
                    break;
                }
            }
            if (isImportantLog) {
                checkedLogsPath.add(subFile.getPath());
            }
        }
    }

    /**
     * Deletes each file whose modification time is more than MAX_LOG_INTERVAL in the past.
     * Example: a file last modified 16 days ago is 1,382,400,000 ms old, which is above
     * 1,296,000,000, so it is deleted.
     */
    private void deleteExpiredLog(String logsFilePath) throws IOException {
        HCLog.i(TAG, "deleteExpiredLog start");
        HashMap<String, Long> hashmap = new HashMap<>();
        Map<String, Long> path2ModifyTimeMap = FileUtil.getFilesPathAndModifyTime(logsFilePath, hashmap);

        for (Map.Entry<String, Long> m : path2ModifyTimeMap.entrySet()) {
            Long lastModifyTime = m.getValue();
            long now = Calendar.getInstance().getTimeInMillis();
            long interval = now - lastModifyTime;
            if (interval > MAX_LOG_INTERVAL) {
                HCLog.i(TAG, "deleteExpiredLog, file path = " + m.getKey() + ", interval = " + interval);
                File file = new File(m.getKey());
                FileUtil.deleteFile(file);
            }
        }
    }

    /**
     * Walks the log tree breadth-first, using dirList as a queue, and deletes every file whose
     * suffix is not in validSuffix. Any directory whose listing is null ends the whole walk, so
     * directories still queued are not visited.
     */
    private void deleteInvalidFile(String logsFilePath, Set<String> validSuffix) {
        List<File> dirList = new ArrayList<File>();
        File logsFile = new File(logsFilePath);
        dirList.add(logsFile);
        while (!dirList.isEmpty()) {
            File topDir = dirList.get(0);
            File[] files = topDir.listFiles();
            dirList.remove(0);
            if (files == null) {
                return;
            }
            for (File subFile : files) {
                if (subFile.isDirectory()) {
                    dirList.add(subFile);
                } else {
                    String fileName = subFile.getName();
                    // The suffix is the text after the last dot, compared case-sensitively. A name
                    // with no dot gives lastIndexOf -1, so the whole name is the suffix.
                    // "app.log.1" has suffix "1" and "README" has suffix "README", and both are
                    // deleted.
                    String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                    if (!validSuffix.contains(suffix)) {
                        HCLog.i(TAG, "filterFileSuffix find invalid suffix, filename = " + fileName);
                        FileUtil.deleteFile(subFile);
                    }
                }
            }
        }
    }

    /**
     * Builds log.zip inside the log directory and copies it into the staging directory. It returns
     * false if the log path is empty, compression fails or the copy fails. createFeedbackFile then
     * deletes the log-directory copy.
     */
    private boolean handleLog(String feedbackFilePath, FeedbackModel feedbackModel, boolean needCheckLog) {
        HCLog.i(TAG, "checkLogsDir start");
        String logsFilePath = Foundation.getLogger().getLogPath();
        if (TextUtils.isEmpty(logsFilePath)) {
            return false;
        }

        List<String> checkedLogsPath = checkLogsDir(logsFilePath, feedbackModel, needCheckLog);
        HCLog.i(TAG, "log compress start");
        boolean isCompressSuccess;
        String outFilePath = logsFilePath + "log.zip";
        // Without needCheckLog the whole directory is compressed and the list from checkLogsDir is
        // ignored. Its cleanup of old and unlisted files still applies.
        if (!needCheckLog) {
            isCompressSuccess = FileUtil.compress(logsFilePath, outFilePath);
        } else {
            // An empty list, which includes the case of an IOException in checkLogsDir, counts as
            // a compression failure.
            if (!checkedLogsPath.isEmpty()) {
                isCompressSuccess = FileUtil.compressFiles(checkedLogsPath, logsFilePath, "log.zip", null);
            } else {
                isCompressSuccess = false;
            }

        }
        if (!isCompressSuccess) {
            HCLog.e(TAG, "log compress failed");
            return false;
        }
        if (!FileUtil.copyFile(outFilePath, feedbackFilePath + "log.zip")) {
            return false;
        }
        return true;
    }

    /**
     * Suffixes kept in the log directory by deleteInvalidFile. Any other file extension found
     * there is deleted before logs are collected.
     */
    private Set<String> getValidSuffix() {
        HashSet<String> validSuffix = new HashSet<>();
        validSuffix.add("log");
        validSuffix.add("log_bak");
        validSuffix.add("txt");
        validSuffix.add("ini");
        validSuffix.add("zip");
        validSuffix.add("dmp");
        validSuffix.add("exc");
        validSuffix.add("idx");
        validSuffix.add("keystore");
        validSuffix.add("keystoreBak");
        return validSuffix;
    }

    @Override
    public Observable<Boolean> uploadMediaTraceLog(List<String> pathList) {
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            if (null != pathList && !pathList.isEmpty()) {
                HCLog.i(TAG, "uploadMediaTraceLog start, pathList=" + pathList);
                SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String timetmp = startDateFormat.format(Calendar.getInstance().getTime());
                // Built with no keyword and anonymity off, so account lookups block here, and the
                // timestamp has second precision.
                String zipName =  getLogShowName(null, false) + "_MediaTrace_" + timetmp + ".zip";
                // No output-name array is passed, so the zip path is rebuilt below as
                // outputFilePath plus zipName.
                boolean isCompressSuccess = FileUtil.compressFiles(pathList, outputFilePath, zipName, null);
                if (isCompressSuccess) {
                    String fileZipPath = outputFilePath + zipName;
                    getUploadInfo(fileZipPath)
                            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .flatMap(tupResult -> uploadFeedbackZip(new FeedbackModel(), tupResult, fileZipPath))
                            .subscribe(uploadResult -> {
                                emitter.onNext(uploadResult);
                            }, throwable -> {
                                emitter.onError(throwable);
                            });
                } else {
                    emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                }
            } else {
                HCLog.e(TAG, "uploadMediaTraceLog param is null or empty");
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
            }
        });
    }

    @Override
    public Observable<Boolean> uploadCrashLog(List<String> pathList, String zipName) {
        // Runs when this method is called, before subscription: files in outputFilePath whose
        // names contain both "crash" and a fixed product marker are deleted.
        File logDir = new File(outputFilePath);
        if (logDir.exists()) {
            for (File f : logDir.listFiles()) {
                if (f.isFile()) {
                    String filename = f.getName();
                    if (filename.contains("crash") && filename.contains("huaweimeeting")) {
                        f.delete();
                    }
                }
            }
        }
        // Stages a crash report (text "Keywords:crash" and the filtered set of logs) with
        // createFeedbackFile, adds its directory to pathList and compresses everything into
        // zipName. It then uploads the zip through getUploadInfo and uploadFeedbackZip and deletes
        // the staging directory on both outcomes.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            if (null != pathList && !pathList.isEmpty()) {
                String[] logPath = new String[1];
                String[] fileZipPath = new String[1];
                // The feedbackDesc set here is the text createFeedbackFile writes into
                // feedback.txt.
                FeedbackModel feedbackModel = new FeedbackModel(true);
                feedbackModel.setFeedbackType(FeedbackType.CRASH_FEEDBACK);
                feedbackModel.setFeedbackDesc("Keywords:crash");

                createFeedbackFile(feedbackModel, true).flatMap(feedbackZipPath -> {
                    logPath[0] = feedbackZipPath;
                    // This changes the caller's list, so pathList must be modifiable. An
                    // unmodifiable list makes add throw, and the error reaches the error handler
                    // below.
                    pathList.add(feedbackZipPath);
                    // 压缩zip包
                    boolean isCompressSuccess = FileUtil.compressFiles(pathList, outputFilePath, zipName, null);
                    if (isCompressSuccess) {
                        fileZipPath[0] = outputFilePath + zipName;
                        return getUploadInfo(fileZipPath[0]);
                    }
                    HCLog.e(TAG, "[uploadCrashLog] compress failed");
                    emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                    // After a compression error, the chain ends empty. The error has already
                    // been emitted.
                    return Observable.empty();
                }).flatMap(tupResult -> uploadFeedbackZip(feedbackModel, tupResult, fileZipPath[0]))
                        .subscribe(uploadResult -> {
                            HCLog.i(TAG, "[uploadCrashLog] success:" + String.valueOf(uploadResult));
                            // Only the staging directory is deleted here, because
                            // uploadFeedbackZip has already deleted the zip.
                            FileUtil.deleteAllFiles(new File(logPath[0]));
                            emitter.onNext(uploadResult);
                            utHandleSuccess(feedbackModel, !feedbackModel.optImagesPath().isEmpty());
                        }, throwable -> {
                            HCLog.e(TAG, "[uploadCrashLog] error:" + throwable.toString());
                            FileUtil.deleteAllFiles(new File(logPath[0]));
                            emitter.onError(throwable);
                            utHandleFailure(feedbackModel, !feedbackModel.optImagesPath().isEmpty(), throwable);
                        });
            } else {
                emitter.onError(new IllegalArgumentException("pathList is null"));
            }
        });
    }
}
