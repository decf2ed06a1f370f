/*
 * Static entry point that starts the conferencing stack once per process and, on request, ends the
 * active call or conference. init picks the logging and usage-tracking handlers and sets up
 * Foundation first. It then starts the native SDK and its notify callbacks, the business SDK, the
 * observers, the UI handles and the notification channels, and last it schedules a delayed report
 * of which config fields were set. The application, the tracking handle and the caller's config
 * are kept in static fields, which getApplicationContext, getSdkConfig and setServerConfig later
 * read or write. uninit ends a connected call or leaves a conference, then stops the foreground
 * service and can kill the process.
 */
package com.huawei.cloudlink.openapi;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.huawei.cloudlink.ApplicationObserver;
import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.bridge.UTApiHookListener;
import com.huawei.cloudlink.bridge.EventBusHandler;
import com.huawei.cloudlink.bridge.FileProviderImpl;
import com.huawei.cloudlink.bridge.CallEndedNotifier;
import com.huawei.cloudlink.bridge.ConfEndedNotifier;
import com.huawei.cloudlink.bridge.MeetingInfoChangedNotifier;
import com.huawei.cloudlink.bridge.LoginEventNotifier;
import com.huawei.cloudlink.bridge.ConfigChangeNotifier;
import com.huawei.cloudlink.bridge.JavaLoggerHandlerImpl;
import com.huawei.cloudlink.bridge.LoggerHandleImpl;
import com.huawei.cloudlink.bridge.PermissionHandleImpl;
import com.huawei.cloudlink.bridge.ThreadpoolHandleImpl;
import com.huawei.cloudlink.bridge.UtTracker;
import com.huawei.cloudlink.bridge.PageTracker;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.ApiManager;
import com.huawei.cloudlink.openapi.api.impl.CloudLinkOpenApiImpl;
import com.huawei.cloudlink.openapi.dependency.ScreenShareNotificationHandler;
import com.huawei.cloudlink.openapi.dependency.kickout.KickOutDefaultHandle;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.hwmbiz.BizCallListener;
import com.huawei.hwmbiz.BizConfChatListener;
import com.huawei.hwmbiz.BizConfMrgListener;
import com.huawei.hwmbiz.BizConfStateListener;
import com.huawei.hwmbiz.BizPrivateConfStateListener;
import com.huawei.hwmbiz.BizSdkConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.dynamicmodel.USGDynamicModelEnum;
import com.huawei.hwmbiz.impl.BizOpenApiImpl;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.CallObserverV2;
import com.huawei.hwmconf.presentation.presenter.ConfCtrlObserver;
import com.huawei.hwmconf.presentation.presenter.ConfMgrObserver;
import com.huawei.hwmconf.presentation.presenter.ConfShareObserver;
import com.huawei.hwmconf.presentation.presenter.ConfStateObserver;
import com.huawei.hwmconf.presentation.presenter.DeviceObserver;
import com.huawei.hwmconf.presentation.presenter.ShareObserver;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.foregroundservice.HCFgService;
import com.huawei.hwmfoundation.foregroundservice.HCNotificationMgr;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.hook.annotation.HookUtField;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.AssetsUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.LogLevel;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.SupportCapability;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@OpenSdkClass(name = "HWMSdk")
public class HWMSdk {

    /**
     * Name of the platform Instrumentation method that calls Application.onCreate;
     * isCalledFromApplicationOnCreate looks for this name on the current call stack.
     */
    private static final String APPLICATION_ON_CREATE_TAG = "callApplicationOnCreate";

    private static final String TAG = HWMSdk.class.getSimpleName();

    /**
     * Usage-tracking handle chosen in init: the caller's own, or the UtTracker singleton when none
     * is given. It must be set before initFoundation and initBizSdk, because both pass it on.
     */
    static IUTHandle utHandle;

    /**
     * Assigned in init only after the thread checks pass. It is null until then, so
     * getApplicationContext throws NullPointerException if called earlier.
     */
    static Application sApplication;

    /**
     * The caller's config object itself, stored as given. init writes default close-camera and
     * kick-out handles into it, and setServerConfig writes into it later.
     */
    static OpenSDKConfig sSdkConfig;
    /**
     * Set once init gets past its thread checks, after which any further init call returns at
     * once. No shown method resets it, uninit included.
     */
    private static boolean isInited = false;
    /**
     * 获取SDK初始化时设置的Application的Context
     * @return
     */
    public static Context getApplicationContext() {
        // Precondition: init must have stored sApplication first.
        return sApplication.getApplicationContext();
    }

    public static ICloudLinkOpenApi getOpenApi(Application application) {
        // Asks ApiManager for the API by the CloudLinkOpenApiImpl class. No static state of this
        // class is read here, so this does not depend on init having run.
        return ApiManager.getInstance().getApi(CloudLinkOpenApiImpl.class, application, true);
    }

    /**
     * 获取SDK运行时不可改变的配置，只是单纯的数据对象，谨慎对其内容修改，不要直接监听本对象的任何状态变化。
     * 如果需要监听SDK运行时的状态变化，请注册各种Notify监听器。
     * @return
     */
    public static OpenSDKConfig getSdkConfig() {
        // Returns null until init has stored the config.
        return sSdkConfig;
    }

    /**
     * SDK初始化方法
     * @param application
     * @param sdkInitParam
     */
    public static synchronized void init(final Application application, final OpenSDKConfig sdkInitParam) {
        // Makes repeated calls do nothing. The method is synchronized, so two threads cannot both
        // pass this check.
        if (isInited) {
            return;
        }
        ILoggerHandle loggerHandle;
        // The default logger is built from the Application. The default Java logger below then
        // uses the log path of whichever logger handle was chosen here.
        if (sdkInitParam.getLoggerHandle() == null) {
            loggerHandle = new LoggerHandleImpl(application);
        } else {
            loggerHandle = sdkInitParam.getLoggerHandle();
        }

        IJavaLoggerHandler javaLoggerHandler;
        if(sdkInitParam.getJavaLoggerHandler() == null) {
            javaLoggerHandler = new JavaLoggerHandlerImpl(loggerHandle.getLogPath());
        } else {
            javaLoggerHandler = sdkInitParam.getJavaLoggerHandler();
        }

        // Must be resolved before initFoundation, which hands utHandle to Foundation.
        utHandle = sdkInitParam.getUtHandle();
        if (utHandle == null) {
            utHandle = UtTracker.getInstance(application);
        }
        // 默认UT埋点带上appId和tenantId
        if (utHandle instanceof UtTracker) {
            ((UtTracker) utHandle).setAppId(sdkInitParam.getAppId());
            ((UtTracker) utHandle).setTenantId(sdkInitParam.getTenantId());
        }

        // Foundation must come before initSdk, which reads Foundation's logger path and thread
        // handle. It also runs before the thread checks below, so Foundation is set up even when
        // those checks throw.
        initFoundation(application, sdkInitParam, loggerHandle, javaLoggerHandler);

        // The main-thread and onCreate checks apply only when initOnAppStart is set. Either
        // failure throws IllegalStateException before isInited is set, so a later call goes
        // through init again.
        if (sdkInitParam.isInitOnAppStart()) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                HCLog.e(TAG, "HWMSdk.init must be called in Main Thread \n " + Log.getStackTraceString(new Throwable()));
                throw new IllegalStateException("HWMSdk.init must be called in Main Thread");
            }
            if (!isCalledFromApplicationOnCreate()) {
                HCLog.e(TAG, "HWMSdk.init must be called in Application's onCreate \n " + Log.getStackTraceString(new Throwable()));
                throw new IllegalStateException("HWMSdk.init must be called in Application's onCreate");
            }
        }

        // From here the Application and config are held in static fields. sApplication must be set
        // before RouterMap.init and before initSdk, whose background asset copy passes it to
        // PublicConfigImpl.
        isInited = true;
        HWMSdk.sApplication = application;
        sSdkConfig = sdkInitParam;

        // UT Hook
        OpenSDKConfig sdkConfig = null;
        try {
            // A copy taken before the defaults below are written into sSdkConfig, then handed to
            // the delayed config report. If cloning fails it stays null, and the report only logs
            // an error.
            sdkConfig = sdkInitParam.clone();
        } catch (CloneNotSupportedException e) {
            HCLog.e(TAG, "OpenSDKConfig clone failed");
        }
        // Default close-camera strategy, which always answers true.
        if (sSdkConfig.getCloseCameraStrategy() == null) {
            sSdkConfig.setCloseCameraStrategy(() -> true);
        }

        TupHelper.getInstance().init(application);

        // sdkInitParam and sSdkConfig are the same object, so this puts the default kick-out
        // handle on the caller's config.
        if (sdkInitParam.getKickOutHandle() == null) {
            sSdkConfig.setKickOutHandle(new KickOutDefaultHandle());
        }

        // These flags are written before initSdk and initBizSdk run.
        TupConfig.setNeedScreenShare(sdkInitParam.isNeedScreenShare());
        TupConfig.setNeedConfChat(sdkInitParam.isNeedConfChat());
        //初始化CloudLinkSdk
        initSdk(application, sdkInitParam);

        ConfUI.setHideAttendeeHasLeftConf(sdkInitParam.isHideAttendeeHasLeftConf());
        ConfUI.setSupportQrShare(sdkInitParam.isSupportQrShare());

        ConfUI.setSupportParticipantInvite(sdkInitParam.isSupportParticipantInvite());
        ConfUI.setSupportTransferChairOnLeave(sdkInitParam.isSupportTransferChairOnLeave());

        // Runs after initSdk has called NativeSDK.init and registered the native notify callbacks.
        initBizSdk(application, sdkInitParam);

        new EventBusHandler().registerEventBus();

        RouterMap.getInstance().init(HWMSdk.sApplication);
        // Registers ApplicationObserver on the process-wide lifecycle, which reports the
        // foreground and background state of the whole app.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());

        // Creates the conference observer singletons after the native and business SDKs are up.
        initObserver();

        TupConfig.setScreenShareNotificationHandle(new ScreenShareNotificationHandler());
        ConfUI.setConfTitlePopwindowHandle(sdkInitParam.getConfTitlePopwindowHandle());

        //初始化依赖对象
        application.registerActivityLifecycleCallbacks(new ActivityTracker());

        //CloudLinkSdk内部初始化完成后再进行其它初始化
        injectConfUIHandle(sdkInitParam);
        // Runs only after the handles above have been put into ConfUI.
        ConfUI.initShowHideFloatWindowHandle();

        //Login也需要进行SDK初始化
        Login.setApplication(application);

        // Login gets the CA handle only when one is given. The same handle already drove the
        // certificate copy in initSdk.
        if(sdkInitParam.getServerCaHandle() != null) {
            Login.setServerCaHandle(sdkInitParam.getServerCaHandle());
        }

        // The site-type strategy is asked once, here, and its answer is stored in Login.
        if(sdkInitParam.getSiteTypeStrategy() != null) {
            Login.setSiteType(sdkInitParam.getSiteTypeStrategy().getSiteType());
        }

        // The notification manager and the foreground service below get the same channel name,
        // label and id. These come from ConfUI's channel strategy and the normal-channel string
        // resource.
        HCNotificationMgr.init(Utils.getApp(),
                ConfUI.getNotificationChanelStrategy().buildChannelName(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChanelStrategy().buildChannelId(),
                NotifyUtil.cloudlinkChannelIdNormal);

        HCFgService.init(application,
                ConfUI.getNotificationChanelStrategy().buildChannelName(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChanelStrategy().buildChannelId(),
                NotifyUtil.cloudlinkChannelIdNormal);

        // getInstance is called only to create the toast builder singleton during init.
        ToastBuilder.getInstance();
        // Runs last. The report itself happens on a background thread after a one-second delay.
        addOpenSdkConfigUt(sdkConfig);
    }

    /**
     * Runs on a worker thread. If the sleep is interrupted, the interruption is only logged and
     * the report is still made.
     */
    private static void delayAddOpenSdkConfigUt(OpenSDKConfig sdkConfig) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            HCLog.e(TAG, "Thread.sleep Interrupted");
        }
        doAddOpenSdkConfigUt(sdkConfig);
    }

    private static void addOpenSdkConfigUt(OpenSDKConfig sdkConfig) {
        // Started through Foundation's thread handle, so init does not wait for the delay.
        Foundation.getThreadHandle().start(() -> delayAddOpenSdkConfigUt(sdkConfig));
    }

    private static void initBizSdk(final Application application, final OpenSDKConfig sdkInitParam) {
        // Copies selected OpenSDKConfig options into a BizSdkConfig. The page and API hook
        // listeners both wrap utHandle, so init sets that first. The UI SDK version string is
        // fixed and equals the one Foundation uses for most package names.
        HWMBizSdk.init(application,
                new BizSdkConfig()
                        .setNeedScreenShare(sdkInitParam.isNeedScreenShare())
                        .setNeedFeedback(sdkInitParam.isNeedFeedback())
                        .setNeedConfChat(sdkInitParam.isNeedConfChat())
                        .setUiHookListener(new PageTracker(utHandle))
                        .setApiHookListener(new UTApiHookListener(utHandle))
                        .setPushApi(sdkInitParam.getPushApi())
                        .setBizNotificationHandler(sdkInitParam.getBizNotificationHandler())
                        .setReloginWhileLaunchInConfMain(sdkInitParam.isReloginWhileLaunchInConfMain())
                        .setInMeetingChatStrategy(sdkInitParam.getInMeetingChatStrategy())
                        .setPushExternalFrameStrategy(sdkInitParam.getPushExternalVideoFrameStrategy())
                        .setUiSDKVersion("70.10.5")
                        .setResourceDynamicDownload(sdkInitParam.isResourceDynamicDownload())
                        .setConfLinkHandle(sdkInitParam.getConfLinkHandle())
                        .setClmNotifyHandler(sdkInitParam.getNotifyHandler()), BizOpenApiImpl.getInstance(application));
    }

    private static void initFoundation(Application application, OpenSDKConfig sdkConfig, ILoggerHandle loggerHandle, IJavaLoggerHandler javaLoggerHandler) {
        Foundation.init(sdkConfig.getCrashReportHandle(), loggerHandle, new ThreadpoolHandleImpl(),
                null, new FileProviderImpl(), new PermissionHandleImpl(), javaLoggerHandler, HWForegroundServiceManager.getInstance(), utHandle);
        Foundation.setAppid(sdkConfig.getAppId());
        // The Foundation version depends on the host package. A case-insensitive match on one
        // fixed package name selects the first version string; any other package gets the second.
        Foundation.setVersion(application.getPackageName().equalsIgnoreCase("com.huawei.cloudlink") ? "99.99.99" : "70.10.5");
        Foundation.setoSName("android");
    }

    /**
     * Each getInstance call only forces that observer singleton to exist now, in this order.
     */
    private static void initObserver() {
        ConfShareObserver.getInstance();
        CallObserverV2.getInstance();
        ShareObserver.getInstance();
        DeviceObserver.getInstance();
        ConfStateObserver.getInstance();
        ConfMgrObserver.getInstance();
        ConfCtrlObserver.getInstance();
    }

    private static void initSdk(final Application application, final OpenSDKConfig sdkInitParam){
        // Utils must hold the Application before copyAssetFiles runs, because its worker checks
        // assets through Utils.getApp().
        Utils.setApplication(application);
        // The CA certificate is copied only when a server CA handle is given. The force flag comes
        // from the same AssetsUtil check used for the other asset copies.
        if (sdkInitParam.getServerCaHandle() != null) {
            AssetsUtil.copyCertFile(application, sdkInitParam.getServerCaHandle().getCaPath(),
                    AssetsUtil.isForceCopy(application));
        }
        AppInfoParam param = new AppInfoParam();
        // External capture is enabled exactly when the caller supplies a push-external-video-frame
        // strategy.
        TupConfig.setIsEnableExternalCapture(sdkInitParam.getPushExternalVideoFrameStrategy() != null);
        // The user data folder and the ring folder are both the app's file directory. The log
        // folder is whatever the logger chosen in init reports.
        param.setUserDataFolderPath(FileUtil.getFileDirPath(application));
        param.setLogFolderPath(Foundation.getLogger().getLogPath());
        param.setRingFolderPath(FileUtil.getFileDirPath(application));

        //add default avatar's path to sdk
        param.setDefaultAvatarFilePath(FileUtil.getFileDirPath(application) + "/default_camera.bmp");
        // Starts the copy on a worker thread and returns at once, so NativeSDK.init below may run
        // before the copied files exist.
        copyAssetFiles(application, param, sdkInitParam);

        param.setAppId(sdkInitParam.getAppId());
        // Native SDK init must come before the notify callbacks below are added through its APIs.
        NativeSDK.init(application, param);
        // Two listeners are added to each of the private call API, the conference-state API and
        // the conference-manager API: one business listener and one notifier.
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(new BizCallListener());
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(new BizConfStateListener());
        PrivateNativeSDK.getPrivateConfStateApi().addPrivateConfStateNotifyCallback(new BizPrivateConfStateListener());
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new BizConfMrgListener());
        PrivateNativeSDK.getPrivateConfChatApi().addConfChatNotifyCallback(new BizConfChatListener());
        NativeSDK.getLoginApi().addLoginNotifyCallback(new LoginEventNotifier());
        PrivateNativeSDK.getPrivateLoginApi().addPrivateLoginNotifyCallback(new ConfigChangeNotifier(application));
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(new CallEndedNotifier());
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new ConfEndedNotifier());
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(new MeetingInfoChangedNotifier());
        // Client capabilities are sent to the conference manager after all callbacks are
        // registered.
        setClientCapability();
    }

    /**
     * Most handles replace ConfUI's only when they are non-null, so ConfUI otherwise keeps what it
     * already has. The share handle is set unconditionally, so a null share handle is passed
     * through as null.
     */
    private static void injectConfUIHandle(OpenSDKConfig openSDKConfig) {
        if (openSDKConfig.getConfMenuHandle() != null) {
            ConfUI.setConfMenuHandle(openSDKConfig.getConfMenuHandle());
        }
        if (openSDKConfig.getToolBarMenuProxy() != null) {
            // All five toolbar handles come from the one proxy: call audio, call video, conference
            // audio, conference video and webinar.
            ConfUI.setToolbarMenuHandle(openSDKConfig.getToolBarMenuProxy().getCallAudioToolbarHandle(),
                    openSDKConfig.getToolBarMenuProxy().getCallVideoToolbarHandle(),
                    openSDKConfig.getToolBarMenuProxy().getConfAudioToolbarHandle(),
                    openSDKConfig.getToolBarMenuProxy().getConfVideoToolbarHandle(),
                    openSDKConfig.getToolBarMenuProxy().getConfWebinarToolbarHandle());
        }
        ConfUI.setShareHandle(openSDKConfig.getShareHandle());

        if (openSDKConfig.getOnMenuItemClickListener() != null) {
            ConfUI.setOnMenuItemClickListener(openSDKConfig.getOnMenuItemClickListener());
        }

        if (openSDKConfig.getConfRouteDifferenceHandle() != null) {
            ConfUI.setConfRouteDifferenceHandle(openSDKConfig.getConfRouteDifferenceHandle());
        }

        if (openSDKConfig.getAddAttendeesHandle() != null) {
            ConfUI.setAddAttendees(openSDKConfig.getAddAttendeesHandle());
        }

        if (openSDKConfig.getInMeetingDifferenceHandle() != null) {
            ConfUI.setInMeetingDifferenceHandle(openSDKConfig.getInMeetingDifferenceHandle());
        }

        if (openSDKConfig.getInComingHandle() != null) {
            ConfUI.setInComingHandle(openSDKConfig.getInComingHandle());
        }

        if (openSDKConfig.getHideExternalLabelHandle() != null) {
            ConfUI.setHideExternalLabelHandle(openSDKConfig.getHideExternalLabelHandle());
        }

        if (openSDKConfig.getWatermarkHandle() != null) {
            ConfUI.setWatermarkHandle(openSDKConfig.getWatermarkHandle());
        }

        if (openSDKConfig.getRecallDifferenceHandle() != null) {
            ConfUI.setRecallDifferenceHandle(openSDKConfig.getRecallDifferenceHandle());
        }

        if (openSDKConfig.getAnonymousJoinConfDifferenceHandle() != null) {
            ConfUI.setAnonymousJoinConfDifferenceHandle(openSDKConfig.getAnonymousJoinConfDifferenceHandle());
        }

        // Strategies are put into ConfUI last, using the same rule of replacing only when
        // non-null.
        injectConfUIStrategy(openSDKConfig);
    }

    /**
     * Each strategy overwrites ConfUI's current one only when the caller supplied it.
     */
    private static void injectConfUIStrategy(OpenSDKConfig openSDKConfig) {
        if (openSDKConfig.getDeviceStrategyWhenConfAccept() != null) {
            ConfUI.setDeviceStrategyWhenConfAccept(openSDKConfig.getDeviceStrategyWhenConfAccept());
        }

        if (openSDKConfig.getUiStrategyWhenConfIncoming() != null) {
            ConfUI.setUiStrategyWhenConfIncoming(openSDKConfig.getUiStrategyWhenConfIncoming());
        }

        if (openSDKConfig.getQueryContactInfoStrategy() != null) {
            ConfUI.setQueryContactInfoStrategy(openSDKConfig.getQueryContactInfoStrategy());
        }

        if (openSDKConfig.getNotificationStrategy() != null) {
            ConfUI.setNotificationStrategy(openSDKConfig.getNotificationStrategy());
        }

        if (openSDKConfig.getQuickFeedbackDialogStrategy() != null) {
            ConfUI.setQuickFeedbackDialogStrategy(openSDKConfig.getQuickFeedbackDialogStrategy());
        }

        if (openSDKConfig.getParticipantMenuStrategy() != null) {
            ConfUI.setParticipantMenuStrategy(openSDKConfig.getParticipantMenuStrategy());
        }

        if (openSDKConfig.getAudienceMenuStrategy() != null) {
            ConfUI.setAudienceMenuStrategy(openSDKConfig.getAudienceMenuStrategy());
        }
    }

    private static void copyAssetFiles(final Application application, AppInfoParam param, OpenSDKConfig opensdkConfig) {
        // The ring folder path is read on the calling thread, before the worker starts.
        String ringFolderPath = param.getRingFolderPath();
        Foundation.getThreadHandle().start(new Runnable() {
            @Override
            public void run() {
                // The force-copy flag is worked out once and applied to every copy in this run.
                boolean isForceCopy = AssetsUtil.isForceCopy(application);
                FileUtil.copyAssetsFile(application, "sdkDetectUrl.json", FileUtil.getFileDirPath(application), isForceCopy);
                FileUtil.copyAssetsFile(application, "sdkDomainIp.json", FileUtil.getFileDirPath(application), isForceCopy);
                //copy ring files to the ring folder
                AssetsUtil.copyRingFiles(application,ringFolderPath, isForceCopy);
                FileUtil.copyAssetsFile(application, "default_camera.bmp", FileUtil.getFileDirPath(application), isForceCopy);

                //add dynamic model.
                for (USGDynamicModelEnum enumObj  : USGDynamicModelEnum.values()){
                    //copy the model's asset folder if it exists
                    if (FileUtil.checkAssetFolderExist(Utils.getApp(), enumObj.getName())) {
                        FileUtil.copyAssetFolder(application, enumObj.getName());
                    } else {
                        HCLog.i(TAG, enumObj.getName() + " model doesn't exist in assets");
                    }
                }
                // Asset version 1 is recorded only after every copy above has been attempted. It
                // uses sApplication, which init sets before calling initSdk.
                PublicConfigImpl.getInstance(sApplication).setAssetsVersion(1);
            }
        });
    }

    /**
     * Reports a usage counter for each annotated config field that holds a value. A null config,
     * for example after a failed clone, is logged and ignored.
     */
    private static void doAddOpenSdkConfigUt(OpenSDKConfig sdkConfig) {
        if (sdkConfig == null) {
            HCLog.e(TAG, "doAddOpenSdkConfigUt failed config is null");
            return;
        }

        try {

            // getDeclaredFields covers only the fields declared by the runtime class itself, not
            // inherited ones.
            Field[] fields = sdkConfig.getClass().getDeclaredFields();
            for (Field field : fields) {
                HookUtField hookUtField = field.getAnnotation(HookUtField.class);
                if (hookUtField != null) {
                    field.setAccessible(true);
                    // Unset fields are skipped. A primitive field is boxed by get and so is never
                    // null, which means it is always counted.
                    if (field.get(sdkConfig) == null) {
                        continue;
                    }
                    StringBuffer actionName = new StringBuffer();
                    actionName.append("set");

                    String name = hookUtField.name();
                    // Builds a setter-style label from the annotation name; for example, the name
                    // kickOutHandle gives setKickOutHandle. The name must be non-empty, because
                    // substring(0, 1) would throw otherwise and only IllegalAccessException is
                    // caught.
                    String methodName = actionName.append(name.substring(0, 1).toUpperCase()).append(name.substring(1)).toString();
                    // Adds one counter per set field, all under the same event id.
                    Foundation.getUTHandle().addUTActionCounter("ut_event_open_sdk_config", null, methodName);
                }
            }

        } catch (IllegalAccessException e) {
            HCLog.e(TAG, "doAddOpenSdkConfigUt fail to get field value");
        }
    }

    /**
     * Scans the stack captured here for the marker method name. A frame matches on the method name
     * alone, whatever its class.
     */
    private static boolean isCalledFromApplicationOnCreate() {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // An empty trace counts as a pass, so init goes ahead.
        if (stackTraceElements == null || stackTraceElements.length <= 0) {
            HCLog.e(TAG, "failed to getTrace, return true");
            return true;
        }

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (APPLICATION_ON_CREATE_TAG.equals(stackTraceElement.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    private static void setClientCapability() {
        // Reports support for each listed feature except client-side local recording, which is
        // reported as unsupported.
        SupportCapability supportCapability = new SupportCapability().setIsSupportWaitingRoom(true)
                .setIsSupportSwitchGuestAudience(true).setIsSupportPrivateChat(true)
                .setIsSupportInviteTurnOnMicrophone(true).setIsSupportInviteSharing(true)
                .setIsSupportInviteOpenCamera(true).setIsSupportChairmanCloseCamera(true)
                .setIsSupportCohosts(true).setIsSupportClientLocalRecording(false);
        NativeSDK.getConfMgrApi().setClientCapability(supportCapability);
    }

    /**
     * 设置服务器地址
     * @param serverAddress
     * @param serverPort
     */
    public static void setServerConfig(String serverAddress, String serverPort) {
        // Has no effect before init, while sSdkConfig is null. After init it changes the caller's
        // own config object.
        if (sSdkConfig != null) {
            sSdkConfig.serverAddress = serverAddress;
            sSdkConfig.serverPort = serverPort;
        }
    }

    /**
     * 开始卸载SDK内存
     * @param shouldCloseProcess 是否需要退出进程
     */
    public static void uninit(boolean shouldCloseProcess) {
        HCLog.i(TAG, "uninitSdk shouldCloseProcess: " + shouldCloseProcess);
        //如果处于共享状态，需要释放投屏
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            ScreenShareManager.getInstance().releaseProjectionLocked();
        }
        // A connected call takes priority: the call is ended and the method returns without
        // checking for a conference.
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            HCLog.i(TAG, "uninitSdk call connected");
            PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // Both outcomes clean up the same way, so shutdown does not depend on endCall
                    // succeeding.
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    if (shouldCloseProcess) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }

                @Override
                public void onFailed(SDKERR reason) {
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    if (shouldCloseProcess) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return;
        }
        // With neither a call nor a conference, nothing happens beyond the log and the projection
        // release, and the process is not killed even when shouldCloseProcess is true.
        if (NativeSDK.getConfStateApi().getConfIsConnected() || NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, "uninitSdk conf existed");

            // filled by the leaveConf callback; empty after 3s means no response arrived
            List<String> list = new ArrayList<>();
            // Fallback posted on the global handler. It fires 3000 ms later and cleans up only if
            // neither leaveConf callback has run. For example, if onFailed arrives after 500 ms,
            // the list holds one entry and the timer does nothing.
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (list.size() == 0) {
                        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                        if (shouldCloseProcess) {
                            HCLog.i(TAG, "exitSystem kill process delay, exit");
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }
            }, 3000);

            // Requested after the timer is posted, so the fallback also covers a callback that
            // never arrives.
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    list.add("1");
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    // Only the success path marks the audio manager as no longer in a call.
                    HWAudioManager.getInstance().setInCall(false);
                    if (shouldCloseProcess) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }

                @Override
                public void onFailed(SDKERR reason) {
                    list.add("1");
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    if (shouldCloseProcess) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
        }
    }

    /**
     * Resets the native log settings: two files at debug level, size 5 * 1024 in the units
     * LogParam expects, written to the path that Foundation's logger reports at this moment.
     */
    public static void updateLogPath(String newLogPath) {
        TupManager.getInstance().changeTupLog();
        LogParam logParam = new LogParam();
        logParam.setFileCount(2);
        logParam.setLevel(LogLevel.LOG_DEBUG);
        logParam.setLogSize(5 * 1024);
        logParam.setPath(Foundation.getLogger().getLogPath());
        PrivateNativeSDK.setLog(logParam);
    }
}
