/*
 * Checks a server for a newer client build, then downloads, verifies and installs its package,
 * reporting through RxJava observables and EventBus events. checkUpgrade and
 * downloadUpgradeFileAgain both start from queryUpgradeInfo, which combines the cached server
 * address, port and uuid, asks the native SDK through queryVersionInfo, and uses isHighVersion to
 * decide whether the returned model carries download data. downloadUpgradeFile drives the TUP
 * download, turning progress notifications into percentages and a successful result into a call to
 * doUserTrackdownloadUpgradeFile, which verifies, installs and records analytics. The static
 * isDownloading flag is shared by every instance: it is set when a download starts and cleared
 * when a result notification or an error arrives.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupLoginApi;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.hwmbiz.eventbus.UpgradeProgressState;
import com.huawei.hwmbiz.eventbus.UpgradeState;
import com.huawei.hwmbiz.eventbus.UpgradeStatusState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.login.api.UpgradeApi;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.UpgradeInfoModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.VersionInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpgradeImpl implements UpgradeApi {
    static final String TAG = UpgradeImpl.class.getSimpleName();
    private Application mApplication;
    /**
     * Static, so it is shared across instances; progress notifications leave it true, and only a
     * download result notification or a download error resets it.
     */
    private static boolean isDownloading = false;

    private static final int QUERY_UPGRADE_INFO_REDIRECT = 38;
    /**
     * Sent as the software type in the version query; queryVersionInfo also refuses to run if it
     * is empty.
     */
    private static final String UPGRADE_PLATFORM = "cloudlink-android";
    private static final int DOWNLOAD_PROGRESS_NOTIFY_CODE = 360488;  //TUP进行下载新版本安装包的进度提示
    private static final int DOWNLOAD_RESULT_NOTIFY_CODE = 360489;  //TUP下载新版本安装包结果的通知

    /**
     * Delegates creation to ApiFactory with this class and the application; the method is
     * synchronized on the class, so concurrent callers enter it one at a time.
     */
    public synchronized static UpgradeApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(UpgradeImpl.class, application, true);
    }

    public UpgradeImpl(Application application) {
        this.mApplication = application;
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public Observable<UpgradeInfoModel> checkUpgrade(boolean... isShowDialog) {
        HCLog.i(TAG, "checkUpgrade: start");
        return Observable.create(emitter ->
                queryUpgradeInfo().
                        subscribe(upgradeInfoModel -> {
                            // Posted sticky so subscribers that register after the check still
                            // receive the latest upgrade state.
                            EventBus.getDefault().postSticky(new UpgradeState(upgradeInfoModel,
                                    isShowDialog.length == 0 || isShowDialog[0]));
                            emitter.onNext(upgradeInfoModel);
                        }, throwable -> {
                            HCLog.e(TAG, "checkUpgrade error:" + throwable.toString());
                            emitter.onError(new BizException(Error.Upgrade_Query_Error));
                        })
        );
    }

    private Observable<UpgradeInfoModel> queryUpgradeInfo() {
        HCLog.i(TAG, "queryUpgradeInfo: start");
        // An array is used because the lambdas below may not reassign captured locals but can
        // write into a captured array.
        final String[] paramArray = {null, null, null};   //参数数组：指{服务器ip，服务器端口，登陆帐号}
        String curVersion = DeviceUtil.getVersionName(mApplication.getApplicationContext());
        // zip pairs the first setting emission with the first uuid emission, so the query runs
        // only after both caches have answered.
        return Observable.create(emitter ->
                Observable.zip(LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock(),
                        LoginInfoCache.getInstance(mApplication).getUUid(),
                        (loginSetting, uuid) -> {
                            paramArray[0] = loginSetting.getServerAddress();
                            paramArray[1] = loginSetting.getServerPort();
                            paramArray[2] = uuid;
                            return true;
                        }).
                        flatMap(aBoolean -> {
                            // A non-numeric or null port string makes parseInt throw, so the port
                            // falls back to 0 and the query still runs with port 0.
                            int port = 0;
                            try {
                                port = Integer.parseInt(paramArray[1]);
                            } catch (NumberFormatException e) {
                                HCLog.e(TAG, " NumberFormatException " + e.toString());
                            }
                            return queryVersionInfo(
                                    paramArray[0],
                                    port,
                                    paramArray[2],
                                    curVersion);
                        }).
                        subscribe(queryVersionInfoResultObj -> {
                            // The model stays in its default state unless the server reports the
                            // versions as inconsistent and offers a higher one;
                            // downloadUpgradeFileAgain treats an empty download URL as no update.
                            UpgradeInfoModel upgradeInfoModel = new UpgradeInfoModel();
                            if (!queryVersionInfoResultObj.getIsConsistent()) {
                                // An inconsistent but lower or equal server version, e.g. current
                                // 2.1.0 and server 2.0.9, still yields a model with no download
                                // data.
                                if (isHighVersion(curVersion, queryVersionInfoResultObj.getUpgradingVersion())) {
                                    upgradeInfoModel.setDownloadUrl(queryVersionInfoResultObj.getVersionPath());
                                    upgradeInfoModel.setDownloadVersion(queryVersionInfoResultObj.getUpgradingVersion());
                                    upgradeInfoModel.setWhatsNewCHN(queryVersionInfoResultObj.getVersionDescription());
                                    upgradeInfoModel.setWhatsNewENG(queryVersionInfoResultObj.getVersionDescriptionEn());
                                    // The boolean force flag is stored as 1 for forced and 0
                                    // otherwise.
                                    upgradeInfoModel.setIsForceUpdate(queryVersionInfoResultObj.getIsForceUpgrade() ? 1 : 0);
                                    upgradeInfoModel.setTrialVersion(queryVersionInfoResultObj.getIsTrialVersion());
                                }
                            }else{
                                HCLog.i(TAG,"queryUpgradeInfo: queryVersionInfo result is consistent");
                            }
                            HCLog.i(TAG, "UpgradeInfoModel: " + upgradeInfoModel.toString());
                            emitter.onNext(upgradeInfoModel);
                        }, emitter::onError)
        );
    }

    private Observable<QueryVersionInfoResult> queryVersionInfo(String serverAddress,
                                                                int serverPort,
                                                                String uuid,
                                                                String curVersion) {
        HCLog.i(TAG, "queryVersionInfo: start");
        return Observable.create(emitter -> {
            // Only the address and current version can actually be empty here; the uuid and the
            // port are not checked, so a port of 0 from the parse fallback is passed on.
            if (TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(curVersion) || TextUtils.isEmpty(UPGRADE_PLATFORM)) {
                emitter.onError(new IllegalArgumentException("queryVersionInfo: param is null"));
                return;
            }

            VersionInfo versionInfoParam = new VersionInfo();
            versionInfoParam.setCurrentVersion(curVersion);
            versionInfoParam.setLastestLoginedType(2);
            versionInfoParam.setServerPort(serverPort);
            versionInfoParam.setServerUrl(serverAddress);
            versionInfoParam.setSoftwareType(UPGRADE_PLATFORM);  //移动端标识：cloudlink-android
            versionInfoParam.setUserAccount(uuid);  //用户在服务器上的ID

            // The callback bridges the SDK's asynchronous answer into the emitter: failure and a
            // null result both become an IllegalArgumentException error, and only a non-null
            // result is emitted.
            NativeSDK.getLoginApi().queryVersionInfo(versionInfoParam, new SdkCallback<QueryVersionInfoResult>() {
                @Override
                public void onFailed(SDKERR error) {
                    HCLog.e(TAG, "queryVersionInfo failed: " + error);
                    emitter.onError(new IllegalArgumentException("queryVersionInfo failed: " + error));
                }

                @Override
                public void onSuccess(QueryVersionInfoResult queryVersionInfoResult) {
                    if(queryVersionInfoResult==null){
                        HCLog.e(TAG,"queryVersionInfoResult obj is invalids. ");
                        emitter.onError(new IllegalArgumentException("queryVersionInfo queryVersionInfoResult is null"));
                        return;
                    }
                    emitter.onNext(queryVersionInfoResult);
                }
            });
        });
    }

    @Override
    public Observable<Boolean> downloadUpgradeFileAgain() {
        HCLog.i(TAG, "downloadUpgradeFileAgain: start");
        return Observable.create(emitter ->
                queryUpgradeInfo().
                        filter(upgradeInfoModel -> {
                            // An empty download URL means no update is needed: a sticky progress
                            // of -1 is posted, the outer observable completes, and returning false
                            // drops the item, so no download starts.
                            if (!upgradeInfoModel.getDownloadUrl().equals("")) {
                                return true;
                            }
                            //无需更新
                            EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                            emitter.onComplete();
                            return false;
                        }).
                        flatMap(upgradeInfoModel -> {
                            // Records an upgrade counter with the installed and the offered
                            // version before the download begins.
                            Foundation.getUTHandle().addUTActionCounter("ut_event_common_upgrade", null,
                                    DeviceUtil.getVersionName(mApplication.getApplicationContext()),
                                    upgradeInfoModel.getDownloadVersion());
                            // continueDownload is true, so an existing partial file for the same
                            // name is resumed rather than restarted.
                            return downloadUpgradeFile(upgradeInfoModel.getDownloadUrl(), true);
                        }).
                        subscribe(emitter::onNext, throwable -> {
                            EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                            HCLog.e(TAG, "downloadUpgradeFileAgain error:" + throwable.toString());
                            emitter.onError(new BizException(Error.Upgrade_Download_Error));
                        }, () -> HCLog.i(TAG, "downloadUpgradeFileAgain complete"))
        );
    }


    /**
     * Verifies the downloaded package, emits true and installs it on success, or emits false,
     * posts a sticky progress of -1, signals UPGRADE_APK_INVALID and posts an UpgradeStatusState
     * on failure; the emitter may be null, in which case only events and installation happen.
     * Analytics are sent afterwards only when both package and application info could be read from
     * the file.
     */
    private void doUserTrackdownloadUpgradeFile(long startTime,String apkFilePath,String downloadUrl, ObservableEmitter<Boolean> emitter){
        File apkfile = new File(apkFilePath);
        PackageInfo packageInfo = DeviceUtil.getPackageInfoFromApk(mApplication, apkFilePath);
        ApplicationInfo applicationInfo = DeviceUtil.getApplicationInfoFromApk(mApplication, apkFilePath);
        // Stays "fail" unless verification passes, and is reported as the verify result in the
        // analytics call.
        String result = "fail";

        // 校验通过则安装，否则通知升级失败
        if (DeviceUtil.verifyApk(mApplication, apkFilePath)) {
            if (emitter != null) {
                emitter.onNext(true);
            }
            result = "success";
            DeviceUtil.installApk(mApplication, apkFilePath);
        } else {
            if (emitter != null) {
                emitter.onNext(false);
            }
            EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
            if (emitter != null) {
                emitter.onError(new BizException(Error.UPGRADE_APK_INVALID));
            }
            EventBus.getDefault().post(new UpgradeStatusState(UpgradeStatusState.UPGRADE_APK_INVALID));
        }
        // Without parsed package data the analytics fields below could not be filled, so the
        // method ends here after the install or failure handling.
        if (applicationInfo == null || packageInfo == null) {
            return;
        }
        // Elapsed time is measured from the download start; file size is -1 if the file is gone,
        // and minSdkVersion is sent only on API 24 and later because ApplicationInfo exposes it
        // from Android N, otherwise -1.
        Foundation.getUTHandle().addUTUpgradeVerify(result, Long.toString(System.currentTimeMillis() - startTime), downloadUrl,
                apkfile.exists() ? apkfile.length() : -1,
                packageInfo.packageName,
                mApplication.getPackageName(),
                packageInfo.versionName,
                DeviceUtil.getVersionName(mApplication),
                applicationInfo.targetSdkVersion,
                mApplication.getApplicationInfo().targetSdkVersion,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? applicationInfo.minSdkVersion : -1,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mApplication.getApplicationInfo().minSdkVersion : -1);
    }

    @Override
    public Observable<Boolean> downloadUpgradeFile(String downloadUrl, boolean continueDownload) {
        HCLog.i(TAG, "downloadUpgradeFile: start");
        return Observable.create(emitter -> {
            // An empty URL fails at once with Upgrade_Download_Illegal_Argument before the
            // downloading flag is set.
            if (downloadUrl.equals("")) {
                HCLog.e(TAG, "downloadUpgradeFile: downloadUrl is null");
                emitter.onError(new BizException(Error.Upgrade_Download_Illegal_Argument));
                return;
            }
            // Set before the TUP call so isDownloading() reports true during the whole transfer.
            isDownloading = true;
            String fileFullName = "";
            String downloadPath = FileUtil.getUpgradePath(mApplication);
            String fileUrl = downloadUrl.replaceAll("//", "/");
            if (fileUrl.length() > 0) {
                fileFullName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            }
            // This is the path later verified and installed, built from the upgrade directory and
            // the URL's last segment.
            final String apkFileFullName = downloadPath + "/" + fileFullName;
            long keepFileSize = 0;
            // Resuming is requested only when a file of positive size already exists; a missing or
            // empty file, where the size is 0 or less, switches to a fresh download.
            boolean isKeep = continueDownload;
            if (isKeep) {
                keepFileSize = FileUtil.getFileSize(apkFileFullName);
                HCLog.i(TAG, "downloadUpgradeFile: keep download, file size= " + keepFileSize);
                if (keepFileSize <= 0) {
                    isKeep = false;
                }
            }
            TupLoginApi loginApi = TupLogin.getInstance();
            final long startTime = System.currentTimeMillis();
            final String tmpDownloadUrl = downloadUrl;
            // observeOn moves notification handling, and with it verification, installation and
            // event posting, onto the foundation's sub-thread scheduler.
            loginApi.downloadUpgradeFile(tmpDownloadUrl, downloadPath, isKeep, keepFileSize)
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(tupResult -> {
                        // The result notification ends the transfer; only a "result" value of 0
                        // counts as success, and a missing key is treated as failure.
                        if (tupResult.getNotify() == DOWNLOAD_RESULT_NOTIFY_CODE) {
                            //下载完成。
                            isDownloading = false;
                            if (tupResult.getParam().has("result") && tupResult.getParam().getInt("result") == 0) {
                                //下载成功
                                HCLog.i(TAG, "downloadUpgradeFile: start install new version, apk path = " + apkFileFullName);
                                //安装
                                doUserTrackdownloadUpgradeFile(startTime,apkFileFullName,tmpDownloadUrl,emitter);
                            } else {
                                //下载失败
                                HCLog.i(TAG, "downloadUpgradeFile: failed");
                                EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                                // A failed download emits false without an error, so subscribers
                                // must check the value rather than rely on onError.
                                emitter.onNext(false);
                            }
                        } else if (tupResult.getNotify() == DOWNLOAD_PROGRESS_NOTIFY_CODE &&
                                tupResult.getParam().has("progress_info") &&
                                tupResult.getParam().getJSONObject("progress_info").has("cur_file_size") &&
                                tupResult.getParam().getJSONObject("progress_info").has("total_file_size")) {
                            //进度百分比
                            double totalSize = tupResult.getParam().getJSONObject("progress_info").getDouble("total_file_size");
                            // Progress is truncated to a whole percent, e.g. 512000 of 2048000
                            // bytes gives 25; if either size is 0 or less the percent stays 0.
                            double curSize = tupResult.getParam().getJSONObject("progress_info").getInt("cur_file_size");

                            int percent = 0;

                            if (totalSize > 0 && curSize > 0) {
                                percent = new Double(curSize / totalSize * 100).intValue();
                            }
                            HCLog.i(TAG, "downloadUpgradeFile: curSize=" + curSize + ", totalSize=" + totalSize + ", percent=" + percent);
                            //发送进度
                            EventBus.getDefault().postSticky(new UpgradeProgressState(percent));
                        }
                    }, throwable -> {
                        HCLog.e(TAG, "downloadUpgradeFile error:" + throwable.toString());
                        // Clearing the flag here keeps isDownloading() from staying true after a
                        // failed transfer.
                        isDownloading = false;
                        emitter.onError(new BizException(Error.Upgrade_Download_Error));
                    })
            ;
        });
    }

    //比较两个无后缀的版本前后，如果curVer版本大则返回false，如果newVer版本大则返回true
    //e.g. curVer = 1.2.3.4.5 ; newVer = 1.2.3 return false.
    private boolean isHighVersion(String curVer, String newVer) {
        // Either string being empty counts as not higher, so an empty server version never
        // triggers an upgrade.
        if (curVer.equals("") || newVer.equals("")) {  //参数无效
            HCLog.i(TAG, "isHighVersion: same version");
            return false;
        }

        if (curVer.equals(newVer)) {  //等同也返回false
            HCLog.i(TAG, "isHighVersion: same version");
            return false;
        }

        // Splitting on a literal dot compares segments numerically, so 1.2.10 is higher than
        // 1.2.3; missing segments count as 0, so 1.2 and 1.2.0 compare equal.
        String[] curVerList = curVer.split("[.]");
        String[] newVerList = newVer.split("[.]");

        int len = Math.max(curVerList.length, newVerList.length);

        for (int i = 0; i < len; i++) {
            int newVerNum = 0;
            int curVerNum = 0;
            try {
                if (i < newVerList.length) {
                    newVerNum = Integer.parseInt(newVerList[i]);
                }

                if (i < curVerList.length) {
                    curVerNum = Integer.parseInt(curVerList[i]);
                }
                if (newVerNum > curVerNum) {
                    return true;
                } else if (newVerNum < curVerNum) {
                    return false;
                }
                HCLog.i(TAG, "isHighVersion run else");
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "NumberFormatException : " + e.toString());
                return false;
            }
        }
        // Reached only when every segment matched, so equal versions are never treated as an
        // upgrade.
        return false;
    }
}
