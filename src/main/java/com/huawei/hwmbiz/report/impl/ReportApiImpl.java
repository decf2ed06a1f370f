/*
 * Submits a report and returns an Observable that emits true once the upload succeeds. The report
 * is first validated, and empty optional fields are set to null. Any images are copied into a
 * report folder and compressed into a zip whose path is saved in preferences. The code then
 * fetches the OPS address, waits for contact authentication data and posts a multipart form
 * holding the report JSON and the optional zip. A Timer watches upload progress and fails the
 * emitter if progress stalls. Every outcome deletes the zip, clears the saved path, stops the
 * timer and records success or failure through the UT handle.
 */
package com.huawei.hwmbiz.report.impl;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.eventbus.ReportProgressState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.SDKException;
import com.huawei.hwmbiz.report.ReportApi;
import com.huawei.hwmbiz.report.model.ReportDTO;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.RxHttp_FormParam;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class ReportApiImpl implements ReportApi {
    private static final String TAG = ReportApiImpl.class.getSimpleName();

    /**
     * Subscription of the most recent upload. A new submission replaces it and disposes the old
     * one, and the watchdog timer disposes it on timeout.
     */
    private Disposable disposable;

    /**
     * Watchdog for the current upload; setTimeSchedule stops any previous one first, so at most
     * one runs.
     */
    private Timer timer;

    @Override
    public Observable<Boolean> submitReport(ReportDTO reportDTO, List<String> imagesList, boolean isAnonymous) {
        return Observable.create(data -> {
            // After onError the emitter is already terminated, so the following onComplete has no
            // effect; a null DTO is reported to UT with an empty report type.
            if (!checkReportDTO(reportDTO)) {
                HCLog.e(TAG, SDKERR.APP_REPORT_CHECK_PARAM_FAILED.toString());
                data.onError(new SDKException(SDKERR.APP_REPORT_CHECK_PARAM_FAILED));
                data.onComplete();
                String reportType = reportDTO != null ? reportDTO.getReportType() : "";
                utHandleFailure(reportType, String.valueOf(SDKERR.APP_REPORT_CHECK_PARAM_FAILED.getValue()));
                return;
            }

            // Single-element array so createReportZipFile can return the path; it stays null when
            // no images are given, which makes the upload send no file part.
            String[] zipPath = new String[1];
            // A false result means createReportZipFile has already signalled the error and
            // recorded the failure, so this method only returns.
            if (!createReportZipFile(zipPath, isAnonymous, data, imagesList, reportDTO)) {
                HCLog.e(TAG, "createReportZipFile failed");
                return;
            }

            // Only the latest submission is tracked, so starting a new one cancels an upload still
            // in flight from an earlier call.
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = submitReportToOPS(reportDTO, zipPath, data)
                    .subscribe(s -> {
                        HCLog.i(TAG, "submitReportToOPS succeed");
                        data.onNext(true);
                        FileUtil.deleteFile(zipPath[0]);
                        PreferenceUtils.asyncSave("mjet_preferences", "report_zip_path", "", Utils.getApp());
                        stopTimer();
                        utHandleSuccess(reportDTO);
                        data.onComplete();
                    }, throwable -> {
                        HCLog.e(TAG, "submitReportToOPS failed " + throwable.toString());
                        FileUtil.deleteFile(zipPath[0]);
                        PreferenceUtils.asyncSave("mjet_preferences", "report_zip_path", "", Utils.getApp());
                        stopTimer();

                        String errorCode = null;
                        if (throwable instanceof HttpStatusCodeException) {
                            HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) throwable;
                            errorCode = httpStatusCodeException.getErrorCode();
                            // The OPS code "OPS.231000008" is mapped to the daily-limit error; any
                            // other HTTP error is passed through unchanged, and its code is kept
                            // for UT reporting.
                            if (httpStatusCodeException.getErrorCode().equals("OPS.231000008")) {
                                HCLog.e(TAG, SDKERR.APP_REPORT_EXCEED_LIMIT_DAILY.getDescription());
                                data.onError(new SDKException(SDKERR.APP_REPORT_EXCEED_LIMIT_DAILY));
                            } else {
                                data.onError(throwable);
                            }
                        } else if (throwable instanceof SocketTimeoutException) {
                            // A socket timeout is reported as a network disconnect, the same error
                            // the stalled-progress timer raises.
                            data.onError(new BizException(
                                    com.huawei.hwmbiz.exception.Error.Common_Network_Disconnected));
                        } else {
                            data.onError(throwable);
                        }

                        data.onComplete();
                        // The UT failure code prefers the HTTP error code and falls back to the
                        // exception message.
                        utHandleFailure(reportDTO.getReportType(),
                                TextUtils.isEmpty(errorCode) ? throwable.getMessage() : errorCode);
                    });
            // A local copy is needed because the field may be overwritten by a later submission.
            // The cancellable stops the timer only if this upload is still the current one, so
            // disposing an older subscriber does not kill a newer upload's watchdog.
            final Disposable uploadDisposable = disposable;
            data.setCancellable(() -> {
                uploadDisposable.dispose();
                if (disposable == uploadDisposable) {
                    stopTimer();
                }
            });
        });
    }

    private Observable<Object> submitReportToOPS(ReportDTO reportDTO, String[] zipPath,
            ObservableEmitter<Boolean> data) {
        // Holds the address found in the first flatMap so the second one can build the URL.
        final String[] opsAddress = new String[1];
        // 获取ops地址
        return UsgConfigImpl.getInstance(Utils.getApp()).getOpsAddress()
                .flatMap(opsAddr -> {
                    // Throwing inside flatMap turns into onError, which reaches the generic branch
                    // of the subscriber's error handler.
                    if (TextUtils.isEmpty(opsAddr)) {
                        throw new RuntimeException("获取ops地址失败");
                    }
                    opsAddress[0] = opsAddr;
                    // 等待联系人鉴权数据
                    return ContactRequestDepency.waitContactRequestDepency(Utils.getApp());
                })
                .flatMap(contactRequestDepency -> {
                    // 设置定时器监听上传
                    final int[] currentProgress = {0};
                    // Arrays give the upload callback and the timer shared mutable counters; the
                    // callback writes currentProgress and the timer writes lastProgress. Without a
                    // zip, currentProgress never leaves 0, so the timer fails the request after 20
                    // s unless the response arrives first and stops it.
                    final int[] lastProgress = {0};
                    setTimeSchedule(data, currentProgress, lastProgress, zipPath[0]);
                    RxHttp_FormParam formParam = RxHttp.postForm(String.format(Locale.ENGLISH,
                            "%s:443/v1/ops/das/report", opsAddress[0]))
                            .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                            .addHeader("Content-Type", "multipart/form-data")
                            .setMultiForm()
                            .add("reportDTO", new GsonBuilder().create().toJson(reportDTO));
                    if (!TextUtils.isEmpty(zipPath[0])) { // 有附件
                        HCLog.i(TAG, "submitReportToOPS with zip");
                        return formParam.add("file", new File(zipPath[0]))
                                        .asUpload(progress -> {
                                            currentProgress[0] = progress.getProgress();
                                            HCLog.i(TAG, "[submitReportToOPS] report data uploading..." + "process:"
                                                    + currentProgress[0] + "%");
                                            // -1,代表无法获取文件总大小
                                            if (currentProgress[0] == -1 || currentProgress[0] > 100) {
                                                // Clamps an unknown total (-1) or an overshoot to
                                                // 100, so the timer treats the upload as finished
                                                // and stops instead of failing it.
                                                currentProgress[0] = 100;
                                            }
                                            if (currentProgress[0] == 100) {
                                                HCLog.i(TAG, "[submitReportToOPS] uploadReportZip success");
                                            }
                                            // 进度更新
                                            EventBus.getDefault().post(new ReportProgressState(currentProgress[0]));
                                        });
                    }
                    HCLog.i(TAG, "submitReportToOPS without zip");
                    // 没有附件
                    return formParam.asString();
                });
    }

    /**
     * 压缩文件
     */
    private boolean createReportZipFile(String[] zipPath, boolean isAnonymous,
            ObservableEmitter<Boolean> data, List<String> imagesList, ReportDTO reportDTO) {
        // A zip left over from an earlier submission that never cleared its saved path is deleted
        // before a new one is built.
        String preZipPath = PreferenceUtils.read("mjet_preferences", "report_zip_path", "", Utils.getApp());
        if (!TextUtils.isEmpty(preZipPath)) {
            FileUtil.deleteFile(preZipPath);
            PreferenceUtils.asyncSave("mjet_preferences", "report_zip_path", "", Utils.getApp());
        }

        String reportFoldPath = FileUtil.getExternalFilesDir(Utils.getApp()) + "/report";
        File reportFold = new File(reportFoldPath);
        if (!reportFold.exists()) {
            reportFold.mkdir();
        }
        // The shared folder is emptied so that the zip contains only this call's images.
        FileUtil.deleteFiles(reportFold);

        if (imagesList != null && imagesList.size() > 0) {
            HCLog.i(TAG, "submitReport copy image");
            for (String imagePath : imagesList) {
                File image = new File(imagePath);
                // Files are copied by name only, so images that share a file name target the same
                // destination path.
                FileUtil.copyFile(imagePath, reportFoldPath + "/" + image.getName());
            }

            String reportZipPath = HWMBizSdk.getFeedbackApi()
                    .compressFeedbackFile(reportFoldPath, "", isAnonymous);
            // The folder is emptied right after compression, whether or not it succeeded.
            FileUtil.deleteAllFiles(reportFold);
            if (TextUtils.isEmpty(reportZipPath)) {
                HCLog.e(TAG, SDKERR.APP_REPORT_COMPRESS_FAILED.getDescription());
                data.onError(new SDKException(SDKERR.APP_REPORT_COMPRESS_FAILED));
                data.onComplete();
                utHandleFailure(reportDTO.getReportType(), String.valueOf(SDKERR.APP_REPORT_COMPRESS_FAILED));
                return false;
            }

            // 检查文件大小
            if (FileUtil.getFileSize(reportZipPath) > 209715200L) {
                // The limit is 209715200 bytes (200 × 1024 × 1024); an oversized zip is deleted
                // and its saved path cleared before returning.
                HCLog.e(TAG, SDKERR.APP_REPORT_ZIP_SIZE_EXCEED_LIMIT.getDescription());
                SDKException sdkException = new SDKException(SDKERR.APP_REPORT_ZIP_SIZE_EXCEED_LIMIT);
                data.onError(sdkException);
                data.onComplete();
                utHandleFailure(reportDTO.getReportType(), String.valueOf(SDKERR.APP_REPORT_ZIP_SIZE_EXCEED_LIMIT));
                FileUtil.deleteFile(reportZipPath);
                PreferenceUtils.asyncSave("mjet_preferences", "report_zip_path", "", Utils.getApp());
                return false;
            }

            HCLog.i(TAG, "createFeedbackZip success:" + reportZipPath.substring(
                    reportZipPath.lastIndexOf(File.separator) + 1));

            // The path is saved so that a later call can delete the zip if this submission never
            // cleans it up.
            zipPath[0] = reportZipPath;
            PreferenceUtils.asyncSave("mjet_preferences", "report_zip_path", zipPath[0], Utils.getApp());
        }
        // Also returns true when there are no images; the caller then uploads without a file.
        return true;
    }

    /**
     * Requires a non-null DTO, reporter info with a non-empty name and contact, and a non-empty
     * report type. It also mutates the caller's DTO, turning empty optional strings into null, and
     * default Gson omits null fields from the JSON.
     */
    private boolean checkReportDTO(ReportDTO reportDTO) {
        if (reportDTO == null) {
            return false;
        }
        if (reportDTO.getReporterInfo() == null) {
            return false;
        }
        if (TextUtils.isEmpty(reportDTO.getReporterInfo().getName())
                || TextUtils.isEmpty(reportDTO.getReporterInfo().getContact())) {
            return false;
        }
        if (TextUtils.isEmpty(reportDTO.getReportType())) {
            return false;
        }

        if (reportDTO.getViolatorInfo() != null) {
            if (TextUtils.isEmpty(reportDTO.getViolatorInfo().getAccount())) {
                reportDTO.getViolatorInfo().setAccount(null);
            }
            if (TextUtils.isEmpty(reportDTO.getViolatorInfo().getName())) {
                reportDTO.getViolatorInfo().setName(null);
            }
        }
        if (TextUtils.isEmpty(reportDTO.getConfId())) {
            reportDTO.setConfId(null);
        }
        if (TextUtils.isEmpty(reportDTO.getDescription())) {
            reportDTO.setDescription(null);
        }

        return true;
    }

    private void setTimeSchedule(ObservableEmitter<Boolean> data, int[] currentProgress,
            int[] lastProgress, String zipPath) {
        // The first check runs 20 s after scheduling and then every 20 s, each time comparing
        // progress with the value seen at the previous check. Example: the first check sees 35 and
        // records it; if the next check still sees 35, the upload fails. If it sees 70 instead, 70
        // is recorded.
        stopTimer();
        // 上传超过timeout时间内进度没有变化,取消定时器,并fail
        long timeout = 20000L;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HCLog.i(TAG, "[submitReportToOPS] timer lastProgress:" + lastProgress[0]);
                HCLog.i(TAG, "[submitReportToOPS] timer currentProgress:" + currentProgress[0]);
                if (lastProgress[0] == currentProgress[0] && currentProgress[0] != 100) {
                    HCLog.e(TAG, "[submitReportToOPS] timer timeout.");
                    timer.cancel();
                    data.onError(new BizException(com.huawei.hwmbiz.exception.Error.Common_Network_Disconnected));
                    data.onComplete();
                    FileUtil.deleteFile(zipPath);
                    PreferenceUtils.asyncSave("mjet_preferences", "report_zip_path", "", Utils.getApp());
                    // Disposing the current upload stops its callbacks, so the emitter does not
                    // also receive a late success or error.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                } else {
                    lastProgress[0] = currentProgress[0];
                    if (lastProgress[0] == 100) {
                        HCLog.i(TAG, "[submitReportToOPS] upload completed. cancel timer.");
                        timer.cancel();
                    }
                }
            }
        }, timeout, timeout);
    }

    /**
     * Clears the field after cancelling, so repeated calls do nothing after the first.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void utHandleSuccess(ReportDTO reportDTO) {
        // A success is recorded with a null error code and the report's type.
        Foundation.getUTHandle().addUTSubmitReportResult("success", null, reportDTO.getReportType());
    }

    private void utHandleFailure(String reportType, String errorCode) {
        Foundation.getUTHandle().addUTSubmitReportResult("fail", errorCode, reportType);
    }
}
