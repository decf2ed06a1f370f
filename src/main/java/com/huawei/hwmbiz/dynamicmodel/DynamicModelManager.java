/*
 * Downloads, verifies and unpacks AI model archives on one background worker thread fed by a
 * queue, where a new entry replaces any queued entry with the same model name. init starts the
 * worker and registers conference, call and network callbacks, and these callbacks drive a shared
 * pause flag. That flag both holds the worker before it starts an entry and aborts a download in
 * progress from its progress callback. For each entry the worker checks the fields, the client
 * version and the version stored in preferences. It then downloads to a temp file, resuming from
 * that file's length when the same version was already in progress, and renames it, checks its
 * SHA-256 and unzips it into the model directory. Progress and completion are reported to an
 * optional listener.
 */
package com.huawei.hwmbiz.dynamicmodel;

import android.text.TextUtils;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.util.SHA256Utils;
import com.huawei.hwmbiz.util.VersionUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.ZipUtil;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;

/**
 * Singleton that is also the worker's Runnable; the thread created in init runs this object's run
 * loop.
 */
public class DynamicModelManager implements Runnable {
    private static final String TAG = DynamicModelManager.class.getSimpleName();

    /**
     * Created eagerly at class load, but isPause, isDownloading and thread stay null until init
     * runs, so pause, resume, start and isRunning need init to have been called first.
     */
    private static DynamicModelManager instance = new DynamicModelManager();

    /**
     * Templates formatted with the model name and appended to the external files directory; for a
     * model named vb the result is "<dir>/download/vb/model.zip".
     */
    public static final String DOWNLOADED_MODEL_PATH = "/download/%s/model.zip";

    public static final String TEMP_MODEL_PATH = "/download/%s/model.temp";

    public static final String UNZIPPED_MODEL_PATH = "/%s/";

    /**
     * 模型下载成功后保存的版本号
     */
    public static final String DOWNLOADED_MODEL_VERSION_KEY = "_downloaded_model_version";

    /**
     * 模型下载开始时保存的版本号
     */
    public static final String DOWNLOADING_MODEL_VERSION_KEY = "_downloading_model_version";

    /**
     * Static, assigned in init; isRunning reads its state to tell whether the worker is busy.
     */
    private static Thread thread;

    /**
     * Set by pause and cleared by resume; while set, the worker waits on busyLock before each
     * entry and the download progress callback aborts the transfer.
     */
    private AtomicBoolean isPause;

    /**
     * True from just before a request is sent until its error or completion callback runs.
     */
    private AtomicBoolean isDownloading;

    /**
     * Pending entries; run takes from the head, addDynamicModelInfo appends, and a failed download
     * appends its entry again.
     */
    private LinkedBlockingQueue<DynamicModelInfo> dynamicModelInfos = new LinkedBlockingQueue<>();

    /**
     * Supplied by the caller through setTotalModels and never derived from the queue; progress
     * counts subtract the queue size from it.
     */
    private int totalModels;

    /**
     * Monitor the worker waits on while paused; resume notifies it.
     */
    private final Object busyLock = new Object();

    /**
     * onCurProgressChanged gets a fraction (45 percent arrives as 0.45); onFinish is called on
     * pause, on a failed download, and after a success that leaves the queue empty.
     */
    public interface OnDownloadProgressChangedListener {
        void onCurProgressChanged(double curProgress);

        void onDownloadedModelsChanged(int curDownloadedModels, int totalModels);

        void onFinish();
    }

    /**
     * Optional; every use checks it for null first.
     */
    private OnDownloadProgressChangedListener listener;

    /**
     * A connected conference pauses downloads, and an ended one resumes them.
     */
    private ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConncectedInfo) {
            HCLog.i(TAG, "<DynamicModel> onConfConnectedNotify pause");

            pause();
        }

        @Override
        public void onConfEndedNotify(SDKERR result, String reason, ConfEndInfo conferenceInfo) {
            // Resume only when some network is available, so ending a conference while offline
            // leaves the worker paused.
            if (NetworkUtils.getNetworkType(Utils.getApp()) != NetworkType.NETWORK_NO) {
                HCLog.i(TAG, "<DynamicModel> onConfEndedNotify resume");
                resume();
            }
        }
    };

    /**
     * Same pause and resume pattern as the conference callback, driven by private calls.
     */
    private PrivateConfCallNotifyCallback privateConfCallNotifyCallback =
            new PrivateConfCallNotifyCallback() {
                @Override
                public void onCallConnectedNotify(CallRecordInfo callConnectInfo) {
                    HCLog.i(TAG, "<DynamicModel> onCallConnectedNotify pause");
                    pause();
                }

                @Override
                public void onEndCallNotify(CallRecordInfo callRecordInfo) {
                    if (NetworkUtils.getNetworkType(Utils.getApp()) != NetworkType.NETWORK_NO) {
                        HCLog.i(TAG, "<DynamicModel> onEndCallNotify resume");
                        resume();
                    }
                }
            };

    /**
     * Losing the network pauses; regaining it resumes only when no conference and no call is
     * active, so a meeting in progress keeps downloads paused.
     */
    private NetworkChangeObserver networkChangeObserver = new NetworkChangeObserver() {
        @Override
        public void onNetworkDisconnected() {
            HCLog.i(TAG, "<DynamicModel> onNetworkDisconnected pause");
            pause();
        }

        @Override
        public void onNetworkConnected(NetworkType type) {
            if (!NativeSDK.getConfMgrApi().isInConf()
                    && !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                HCLog.i(TAG, "<DynamicModel> onNetworkConnected resume");
                resume();
            }
        }
    };

    private DynamicModelManager() {
    }

    public static DynamicModelManager getInstance() {
        return instance;
    }

    /**
     * The worker blocks in take until an entry is queued, so starting it before the flags are
     * created works as long as nothing is queued yet; the existing super-resolution model is
     * handed to the native SDK last.
     */
    public void init() {
        thread = new Thread(this, "DynamicModelManager");
        thread.start();

        isPause = new AtomicBoolean(false);
        isDownloading = new AtomicBoolean(false);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(
                privateConfCallNotifyCallback);

        NetworkChangeReceiver.registerObserver(networkChangeObserver);

        initSuperResolutionModel();
    }

    /**
     * Null input is ignored; otherwise any queued entry with the same name is removed and the new
     * one is appended at the tail, so the latest info wins: queue [A v1, B] plus A v2 becomes [B,
     * A v2].
     */
    public void addDynamicModelInfo(DynamicModelInfo dynamicModelInfo) {
        if (dynamicModelInfo == null) {
            HCLog.i(TAG, "<DynamicModel> dynamicModelInfo == null");
            return;
        }
        HCLog.i(TAG, "<DynamicModel> addDynamicModelInfo " + dynamicModelInfo.getModelName());

        // Removing through the iterator is allowed on LinkedBlockingQueue, whose iterator is
        // weakly consistent and never throws ConcurrentModificationException.
        for (Iterator<DynamicModelInfo> iterator = dynamicModelInfos.iterator(); iterator.hasNext(); ) {
            DynamicModelInfo modelInfo = iterator.next();
            if (modelInfo.getModelName().equals(dynamicModelInfo.getModelName())) {
                iterator.remove();
            }
        }

        dynamicModelInfos.add(dynamicModelInfo);
    }

    @Override
    public void run() {
        // Never exits; an interrupt during take is only logged and the loop takes again.
        while (true) {
            try {
                DynamicModelInfo dynamicModelInfo = dynamicModelInfos.take();
                start(dynamicModelInfo);
            } catch (InterruptedException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Waits while paused, then drops the entry if it has empty fields or needs a newer client, and
     * downloads it only when the model directory is empty or the offered version is newer.
     */
    private void start(DynamicModelInfo dynamicModelInfo) {
        HCLog.i(TAG, "<DynamicModel> start " + dynamicModelInfo.getModelName());

        synchronized (busyLock) {
            // The flag is rechecked after every wakeup, so spurious wakeups and interrupts cannot
            // let the worker pass while still paused.
            while (isPause.get()) {
                HCLog.i(TAG, "<DynamicModel> pause DynamicModelManager thread");
                try {
                    busyLock.wait();
                } catch (InterruptedException e) {
                    HCLog.i(TAG, "<DynamicModel> continue ");
                }
            }
        }

        // An entry missing a field is discarded, not requeued.
        if (!checkDynamicModelParam(dynamicModelInfo)) {
            HCLog.i(TAG, "<DynamicModel> checkDynamicModelParam failed, so return");
            return;
        }

        if (isCurVersionLessThanMinVersion(dynamicModelInfo)) {
            HCLog.i(TAG, "<DynamicModel> cur version less than min version, so return");
            return;
        }

        // For an entry whose stored version is "1.0.1" and whose offered version is "1.0.2",
        // isNewModel returns true and the download runs even though files exist; a name other than
        // the two known models has no directory, so isModelExist is false.
        if (!isModelExist(dynamicModelInfo) || isNewModel(dynamicModelInfo)) {
            downloadModel(dynamicModelInfo);
        } else {
            HCLog.i(TAG, "<DynamicModel> " + dynamicModelInfo.getModelName()
                    + " model is exist and not a new version");
        }
    }

    /**
     * Does not wake or interrupt anything; a download in progress stops at its next progress
     * callback, and a waiting worker keeps waiting.
     */
    public void pause() {
        isPause.set(true);

        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * The flag is cleared before notifyAll, so the woken worker sees false when its while loop
     * rechecks it.
     */
    public void resume() {
        isPause.set(false);

        synchronized (busyLock) {
            busyLock.notifyAll();
        }
    }

    public boolean isRunning() {
        HCLog.i(TAG, "<DynamicModel> isRunning: isPause " + isPause.get()
                + "Thread.State " + thread.getState() + " isDownloading " + isDownloading);

        // While the worker waits in take or on busyLock its state is WAITING, so an idle or paused
        // worker reports false unless a download is in flight.
        if (!isPause.get() && (thread.getState() == Thread.State.RUNNABLE
                || isDownloading.get())) {
            return true;
        }

        return false;
    }

    private boolean checkDynamicModelParam(DynamicModelInfo dynamicModelInfo) {
        // All five fields are required, including the SHA-256 used later to verify the archive.
        if (TextUtils.isEmpty(dynamicModelInfo.getModelName())
                || TextUtils.isEmpty(dynamicModelInfo.getUrl())
                || TextUtils.isEmpty(dynamicModelInfo.getModelVersion())
                || TextUtils.isEmpty(dynamicModelInfo.getClientMinVersion())
                || TextUtils.isEmpty(dynamicModelInfo.getModelSHA256())) {
            return false;
        }

        return true;
    }

    private boolean isModelExist(DynamicModelInfo dynamicModelInfo) {
        String path = getModelPath(dynamicModelInfo);
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        // listFiles returns null when the path is missing or not a directory, so either case
        // counts as not existing; an empty directory also counts as missing.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            return true;
        }

        return false;
    }

    public static boolean isSuperResolutionModelExist() {
        String path = getSuperResolutionModelPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            return true;
        }

        return false;
    }

    /**
     * Called from init so that a super-resolution model unpacked earlier is in use without a new
     * download, provided the device reports support for it.
     */
    private void initSuperResolutionModel() {
        AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
        if (aiCapability == null
                || !aiCapability.getSupportSuperResolution()
                || !isSuperResolutionModelExist()) {
            HCLog.e(TAG, "aiCapability is null or SupportSuperResolution is false "
                    + "or SuperResolutionModel is not exist ");

            return;
        }

        PrivateNativeSDK.getPrivateDeviceMgrApi().setSuperResolutionModelPath(
                getSuperResolutionModelPath());
    }

    /**
     * Maps the two known model names to their unzip directories; any other name gets an empty
     * path.
     */
    private String getModelPath(DynamicModelInfo dynamicModelInfo) {
        String modelName = dynamicModelInfo.getModelName();

        String modelPath = "";
        if (modelName.equals(USGDynamicModelEnum.VIRTUAL_BACKGROUND.getName())) {
            modelPath = getVirtualBackgroundModelPath();
        } else if (modelName.equals(USGDynamicModelEnum.SUPER_RESOLUTION.getName())) {
            modelPath = getSuperResolutionModelPath();
        }

        return modelPath;
    }

    /**
     * Renames the temp file to the zip path, compares its SHA-256 with the expected value ignoring
     * case, and only on a match replaces the model directory with the archive's contents.
     */
    private void processModelZip(DynamicModelInfo dynamicModelInfo, String filePath) {
        File downloadedFile = new File(
                FileUtil.getExternalFilesDir(Utils.getApp()) + String.format(
                        DOWNLOADED_MODEL_PATH, dynamicModelInfo.getModelName()));

        File tempFile = new File(filePath);
        tempFile.renameTo(downloadedFile);

        String fileSHA256 = SHA256Utils.getSHA256(downloadedFile.getPath());
        if (!dynamicModelInfo.getModelSHA256().equalsIgnoreCase(fileSHA256)) {
            HCLog.e(TAG, "<DynamicModel> verify " + dynamicModelInfo.getModelName()
                    + " model zip failed! ");
            // The version stored as downloaded is cleared, so the next offer downloads it again.
            saveDownloadedModelVersion(dynamicModelInfo.getModelName(), "");

            return;
        }

        String modelPath = getModelPath(dynamicModelInfo);
        // The old directory is removed before unzipping so files from a previous version do not
        // stay alongside the new ones.
        FileUtil.deleteFiles(new File(modelPath));

        try (InputStream inputStream = new FileInputStream(downloadedFile)) {
            HCLog.i(TAG, "<DynamicModel> unzip " + dynamicModelInfo.getModelName() + " model file ");

            // An unzip failure is only logged; the super-resolution path is still set and the zip
            // is still deleted.
            ZipUtil.unZipFile(inputStream, modelPath);
        } catch (IOException e) {
            HCLog.e(TAG, "<DynamicModel> " + e.toString());
        }

        setSuperResolutionModelPath(dynamicModelInfo);

        downloadedFile.delete();
    }

    /**
     * Only the super-resolution model is registered with the native SDK; other models are only
     * unpacked.
     */
    private void setSuperResolutionModelPath(DynamicModelInfo dynamicModelInfo) {
        if (dynamicModelInfo != null && dynamicModelInfo.getModelName().equals(
                USGDynamicModelEnum.SUPER_RESOLUTION.getName())) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setSuperResolutionModelPath(
                    getSuperResolutionModelPath());
        }
    }

    /**
     * blockingSubscribe keeps the transfer on the worker thread, so only one model downloads at a
     * time and the next take waits for it.
     */
    private void downloadModel(DynamicModelInfo dynamicModelInfo) {
        HCLog.i(TAG, "<DynamicModel> downloadModel " + dynamicModelInfo.getModelName());

        long offsetSize = 0;

        String tempModelFilePath = FileUtil.getExternalFilesDir(Utils.getApp()) + String.format(
                TEMP_MODEL_PATH, dynamicModelInfo.getModelName());

        // When preferences show this same version was already downloading, the request starts at
        // the temp file's length; a 3 MB temp file gives an offset of 3145728 bytes.
        if (isResumableDownload(dynamicModelInfo)) {
            File tempModelFile = new File(tempModelFilePath);
            offsetSize = tempModelFile.length();

            HCLog.i(TAG, "<DynamicModel> resume downloading model offset size: " + offsetSize);
        }

        // Stored before the request, so a transfer cut short by a pause, failure or restart is
        // resumed next time for the same version.
        saveDownloadingModelVersion(dynamicModelInfo.getModelName(),
                dynamicModelInfo.getModelVersion());

        isDownloading.set(true);

        RxHttp.get(dynamicModelInfo.getUrl())
                .asDownload(tempModelFilePath, offsetSize, progress -> {
                    if (listener != null) {
                        listener.onCurProgressChanged(progress.getProgress() / 100.0);
                    }

                    // Throwing here ends the stream with an error, so a pause goes through the
                    // error handler below and requeues the entry like any other failure.
                    if (isPause.get()) {
                        throw new RuntimeException("pause downloading");
                    }
                }).blockingSubscribe(result -> {
            HCLog.i(TAG, "<DynamicModel> onNext download model success");

            // On success the downloaded version is stored and the downloading key cleared, so the
            // next run neither resumes nor re-downloads this version (unless processModelZip finds
            // the archive fails its check and clears the version again).
            saveDownloadedModelVersion(dynamicModelInfo.getModelName(),
                    dynamicModelInfo.getModelVersion());

            saveDownloadingModelVersion(dynamicModelInfo.getModelName(), "");

            processModelZip(dynamicModelInfo, result);

            if (listener != null) {
                // With totalModels 3 and one entry still queued, the listener receives 2 of 3.
                int downloadedModels = totalModels - dynamicModelInfos.size();
                listener.onDownloadedModelsChanged(downloadedModels, totalModels);

                if (dynamicModelInfos.size() == 0) {
                    listener.onFinish();
                }
            }

            addUTDownload("success", "", dynamicModelInfo);
        }, error -> {
            HCLog.e(TAG, error.toString());

            addUTDownload("fail", error.toString(), dynamicModelInfo);

            // The entry is requeued when its count before this failure is below 5; a count
            // starting at 0 allows six attempts in all, after which the entry is dropped.
            int failTimes = dynamicModelInfo.getFailTimes();
            HCLog.i(TAG, dynamicModelInfo.getModelName() + " failed " + failTimes + " times");
            if (failTimes < 5) {
                dynamicModelInfos.add(dynamicModelInfo);
            }

            dynamicModelInfo.setFailTimes(failTimes + 1);

            if (listener != null) {
                listener.onFinish();
            }

            isDownloading.set(false);
        }, () -> {
            HCLog.i(TAG, "<DynamicModel> onComplete");

            isDownloading.set(false);
        });
    }

    /**
     * Reports one download outcome as a user-track event; "success" is sent as error code "0" and
     * any other code is passed through unchanged.
     */
    private void addUTDownload(String errorCode, String errorMsg, DynamicModelInfo dynamicModelInfo) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_dynamic_model_download");

        JSONObject args = new JSONObject();
        try {
            args.put("errorCode", errorCode.equals("success") ? "0" : errorCode);
            args.put("errorMsg", errorMsg);
            args.put("name", dynamicModelInfo.getModelName());
            args.put("version", dynamicModelInfo.getModelVersion());
            args.put("clientMinVersion", dynamicModelInfo.getClientMinVersion());
            // Everything from the first '?' onward is removed, so "a?b=1" is reported as "a".
            args.put("url", StringUtil.formatString(dynamicModelInfo.getUrl().split("\\?")[0]));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTBizApi] failed: " + e.toString());
        }
        param.setArgs(args.toString());

        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    /**
     * Resume only when the stored in-progress version equals the offered version exactly; an empty
     * or different value means a fresh download from offset 0.
     */
    private boolean isResumableDownload(DynamicModelInfo dynamicModelInfo) {
        String lastDownloadingModelVersion = PreferenceUtils.read(
                "mjet_preferences",
                dynamicModelInfo.getModelName() + DOWNLOADING_MODEL_VERSION_KEY,
                "",
                Utils.getApp());

        if (TextUtils.isEmpty(lastDownloadingModelVersion)) {
            HCLog.i(TAG, "<DynamicModel> " + dynamicModelInfo.getModelName()
                    + " model downloading version is empty");
            return false;
        }

        return dynamicModelInfo.getModelVersion().equals(lastDownloadingModelVersion);
    }

    private void saveDownloadingModelVersion(String modelName, String version) {
        PreferenceUtils.save("mjet_preferences", modelName
                + DOWNLOADING_MODEL_VERSION_KEY, version, Utils.getApp());
    }

    private void saveDownloadedModelVersion(String modelName, String version) {
        PreferenceUtils.save("mjet_preferences", modelName
                + DOWNLOADED_MODEL_VERSION_KEY, version, Utils.getApp());
    }

    /**
     * INCOMPARABLE counts as too old, so a version string that cannot be compared blocks the
     * download just as a lower one does, e.g. current 1.2.0 against minimum 1.3.0.
     */
    private boolean isCurVersionLessThanMinVersion(DynamicModelInfo dynamicModelInfo) {
        // 当前USG版本
        String curVersion = HWMBizSdk.getBizSdkConfig().getUiSDKVersion();
        int[] curVersionIntArray = VersionUtils.parseVersion(curVersion);
        int[] minVersionIntArray = VersionUtils.parseVersion(dynamicModelInfo.getClientMinVersion());
        VersionUtils.Result result = VersionUtils.compareVersion(curVersionIntArray, minVersionIntArray);

        if (result == VersionUtils.Result.INCOMPARABLE
                || result == VersionUtils.Result.LESS) {
            return true;
        }

        return false;
    }

    /**
     * Only a strictly greater offered version triggers a download; an equal or INCOMPARABLE result
     * keeps the installed model.
     */
    private boolean isNewModel(DynamicModelInfo dynamicModelInfo) {
        String oldVersion = PreferenceUtils.read("mjet_preferences",
                dynamicModelInfo.getModelName() + DOWNLOADED_MODEL_VERSION_KEY,
                "",
                Utils.getApp());

        if (TextUtils.isEmpty(oldVersion)) {
            HCLog.i(TAG, "<DynamicModel> Old version is empty, just download");
            return true;
        }

        int[] oldVersionIntArray = VersionUtils.parseVersion(oldVersion);
        int[] newVersionIntArray = VersionUtils.parseVersion(dynamicModelInfo.getModelVersion());
        VersionUtils.Result result = VersionUtils.compareVersion(newVersionIntArray, oldVersionIntArray);

        if (result == VersionUtils.Result.GREATER) {
            return true;
        }

        return false;
    }

    /**
     * Static so callers can find the unpacked model directory without going through the instance.
     */
    public static String getVirtualBackgroundModelPath() {
        return FileUtil.getExternalFilesDir(Utils.getApp()) + String.format(
                UNZIPPED_MODEL_PATH, USGDynamicModelEnum.VIRTUAL_BACKGROUND.getName());
    }

    public static String getSuperResolutionModelPath() {
        return FileUtil.getExternalFilesDir(Utils.getApp()) + String.format(
                UNZIPPED_MODEL_PATH, USGDynamicModelEnum.SUPER_RESOLUTION.getName());
    }

    public void setOnDownloadProgressChangedListener(OnDownloadProgressChangedListener listener) {
        this.listener = listener;
    }

    public int getTotalModels() {
        return totalModels;
    }

    /**
     * Must be set by the caller before downloads finish for the listener's counts to be
     * meaningful.
     */
    public void setTotalModels(int totalModels) {
        this.totalModels = totalModels;
    }

    /**
     * Subtracts one more than the count sent to onDownloadedModelsChanged: total 3 with one entry
     * queued gives 1 here.
     */
    public int getDownloadedModels() {
        return totalModels - dynamicModelInfos.size() - 1;
    }
}
