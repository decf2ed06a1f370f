/*
 * Performs the one-time native SDK bootstrap for an Android app, and the steps run in a fixed
 * order inside sdkPreInit. It fills in missing log and user-data paths and installs default logger
 * and thread handlers into Foundation only where none are set. It then copies key files, loads the
 * native libraries, prepares the media engine, builds an AndroidAppInfoParamPrivate and passes it
 * to PrivateNativeSDK.initPrivate. Afterwards it wires callbacks for native JSON messages, audio
 * routing, data-conf logs and network changes. The singleton keeps the Application, the chosen
 * ClientType and the isInit flag that turns later calls into no-ops.
 */
package com.huawei.hwmsdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.SoInitUtils;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.AssetsUtil;
import com.huawei.hwmfoundation.utils.DevicePerformanceLevelUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.applicationdi.DefaultJavaLoggerHandler;
import com.huawei.hwmsdk.applicationdi.DefaultLoggerHandle;
import com.huawei.hwmsdk.applicationdi.DefaultThreadpoolHandle;
import com.huawei.hwmsdk.common.NetworkObserver;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.DevicePerformanceLevel;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.result.AndroidAppAbilityPrivate;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;
import com.huawei.hwrouter.audiorouter.AudioRouterChangeReceiver;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.hwrouter.audiorouter.IAudioRouterLogger;
import com.huawei.imsdk.HwMClient;
import com.huawei.media.audio.AudioDeviceAndroid;
import com.huawei.media.data.OnLogPrintUIListener;
import com.huawei.media.data.TupLogUtil;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;

import quataren.TupCallManager;

import java.io.IOException;
import java.util.List;
import java.util.zip.ZipFile;

public class SdkPreInit
{
    /**
     * Preference key, read from the "mjet_preferences" store, whose value becomes the channel
     * partner in the init param; it reads as an empty string when nothing is stored.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";

    private static final String TAG = SdkPreInit.class.getSimpleName();

    /**
     * Full file name that hasRtcLib looks for inside the APK; loadSdkLibrary loads the same
     * library by its short name, without the "lib" prefix or ".so" suffix.
     */
    private static final String RTC_LIB_NAME = "librtc_sdk_platform_cpp.so";

    /**
     * Assigned during sdkPreInit before any library loading; getApplication returns null until
     * then.
     */
    private Application mApplication;

    /**
     * 构造单例
     *
     */
    private static class SdkPreInitHolder
    {
        /**
         * Holder idiom: the JVM builds INSTANCE lazily and only once, on the first getInstance
         * call, because class initialization runs a single time.
         */
        private static final SdkPreInit INSTANCE = new SdkPreInit();
    }

    /**
     * Stored from the built init param just before initPrivate, so getClientType returns null
     * before that point in sdkPreInit.
     */
    private ClientType mClientType;

    /**
     * Becomes true once the Application is stored, before the native steps run; from then on every
     * sdkPreInit call only logs and returns.
     */
    private boolean isInit = false;

    private SdkPreInit()
    {
        HCLog.i(TAG, " new SdkPreInit " + this);
    }

    public static SdkPreInit getInstance() {
        return SdkPreInitHolder.INSTANCE;
    }

    /**
     * 公共的需要在SDK初始化前调用的方法都可以放这里
     *
     * @param application
     */
    void sdkPreInit(Application application, AppInfoParam appInfoParam) {
        // Repeat calls do nothing, so the application and appInfoParam of the first call decide
        // every setting below.
        if (isInit) {
            HCLog.i(TAG, " sdkPreInit already init ");
            return;
        }

        if (application == null) {
            throw new IllegalArgumentException("application is null");
        }

        // appInfoParam must be non-null. Null paths default to the app file directory, and the
        // change is written back into appInfoParam, so later steps and the caller see the filled
        // value.
        if (null == appInfoParam.getLogFolderPath()) {
            appInfoParam.setLogFolderPath(FileUtil.getFileDirPath(application));
        }

        if (null == appInfoParam.getUserDataFolderPath()) {
            appInfoParam.setUserDataFolderPath(FileUtil.getFileDirPath(application));
        }

        // sdk 对外接口初始化
        if (Foundation.getJavaLoggerHandler() == null) {
            // Each handler is installed only when the host has not set one, so a host-supplied
            // logger or thread pool takes precedence; the defaults write under the log folder
            // resolved above.
            Foundation.setJavaLoggerHandler(new DefaultJavaLoggerHandler(appInfoParam.getLogFolderPath()));
        }

        if (Foundation.getThreadHandle() == null) {
            Foundation.setThreadHandle(new DefaultThreadpoolHandle());
        }

        if (Foundation.getLogger() == null) {
            Foundation.setLogger(new DefaultLoggerHandle(appInfoParam.getLogFolderPath()));
        }

        HCLog.i(TAG, " start sdkPreInit ");
        // Utils must be initialized here because buildInitParam later reads Utils.getApp() to load
        // the channel partner preference.
        Utils.init(application);

        // 初始化文件
        ConfMsgHandler.getInstance().initUiRes();

        mApplication = application;
        isInit = true;

        // 拷贝加密文件
        copyKmcFile(application);

        //加载so 库
        loadSdkLibrary(application);

        //初始化媒体库
        initMediaEngine(application);

        //初始化数据共享日志路径
        ConfConfig.setDataConfLogPath(appInfoParam.getLogFolderPath() + "/dataconf");

        // 调用sdk初始化接口
        HCLog.i(TAG, "start sdk init ");
        // Built only after the libraries are loaded and the media engine is set up; the client
        // type is cached so callers can read it without the native layer.
        AndroidAppInfoParamPrivate androidAppInfoParamPrivate = buildInitParam(application, appInfoParam);
        setClientType(androidAppInfoParamPrivate.getClientType());
        PrivateNativeSDK.initPrivate(androidAppInfoParamPrivate);

        // Each native JSON message is handed unchanged, with its command id, to
        // TupCallbackManager.
        PrivateNativeSDK.addPrivateJsonCallback(new IHwmPrivateJsonCallback()
        {
            @Override
            public void notifyMsgFunPtr(int cmd, String msg)
            {
                TupCallbackManager.getInstance().trigeCallback(cmd, msg);
            }
        });
        HCLog.i(TAG, "end sdk init ");
        // 适配不同的设备以及不同的操作系统
        initPlatformType(application);
        // Native automatic audio routing is turned off; route changes are then reported through
        // the HWAudioManager listener that initAudioManager registers.
        PrivateNativeSDK.getPrivateDeviceMgrApi().switchAudioAutoRouter(false);

        // 初始化audio 获取设备信息
        initAudioManager(application);

        //注入数据共享的日志回调
        injectDataConfLog();
        // 设置网络IP
        PrivateNativeSDK.getPrivateNetworkApi()
            .setLocalIp(NetworkUtils.getIpAddress(application));

        // 注册网络状态监听
        registerNetworkChangeReceiver(application);

        // 初始化 im sdk
        initImSdk(application, appInfoParam);

        // 初始化视频插件
        DynamicModelManager.getInstance().init();

        HCLog.i(TAG, " end sdkPreInit ");
    }

    // 注入数据共享会议的日志回调
    private void injectDataConfLog() {
        // Debug lines are dropped. Info, warn and error lines are logged under this class's tag,
        // with the text "callback log" followed by the source tag and the message.
        TupLogUtil.getInstance().setLogPrintListener(new OnLogPrintUIListener() {
            @Override
            public void d(String s, String s1) {
                // 不打印 d 日志
            }

            @Override
            public void i(String s, String s1) {
                HCLog.i(TAG, "callback log " + s + " : " + s1);
            }

            @Override
            public void e(String s, String s1) {
                HCLog.e(TAG, "callback log " + s + " : " + s1);
            }

            @Override
            public void w(String s, String s1) {
                HCLog.w(TAG, "callback log " + s + " : " + s1);
            }
        });
    }

    /**
     * Returns early when TupConfig turns conference chat off. Otherwise it starts HwMClient with
     * its log file at ecs.txt under the log folder; the result is only logged, so a failed start
     * does not stop sdkPreInit.
     */
    private static void initImSdk(Application application, AppInfoParam appInfoParam) {
        HCLog.i(TAG, " start initImSdk ");
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat ");
            return;
        }

        String logPath = appInfoParam.getLogFolderPath() + "/ecs.txt";
        boolean isSuccess = HwMClient.getInstance().hwMInit(application, 4, logPath , false, 100);
        HCLog.i(TAG, " end initImSdk isSuccess: " + isSuccess);
    }

    /**
     * Only an exact, case-sensitive match on one of two fixed app ids gives CLIENT_TV or
     * CLIENT_SAMRTROOMS. Any other id, including null, gives CLIENT_ANDROID_PAD or CLIENT_ANDROID
     * depending on LayoutUtil.isTablet.
     */
    private ClientType getClientType(Application application, String appId) {
        ClientType clientType;
        if ("Huawei Meeting TV".equals(appId)) {
            clientType = ClientType.CLIENT_TV;
        } else if ("HUAWEI CLOUD Meeting SmartRooms".equals(appId)) {
            clientType = ClientType.CLIENT_SAMRTROOMS;
        } else {
            clientType = LayoutUtil.isTablet(application) ? ClientType.CLIENT_ANDROID_PAD : ClientType.CLIENT_ANDROID;
        }
        return clientType;
    }

    /**
     * 构造 sdk 初始化参数
     *
     * @param application
     * @param appInfoParam
     * @return
     */
    private AndroidAppInfoParamPrivate buildInitParam(Application application, AppInfoParam appInfoParam) {
        AndroidAppInfoParamPrivate androidAppInfoParamPrivate = new AndroidAppInfoParamPrivate();

        // A null app id falls back to Foundation.getAppid(). The client type and the WeLink flag
        // below still use the raw, possibly null id, so in that case they resolve to the phone/pad
        // type and false.
        if (appInfoParam.getAppId() == null) {
            androidAppInfoParamPrivate.setAppId(Foundation.getAppid());
        } else {
            androidAppInfoParamPrivate.setAppId(appInfoParam.getAppId());
        }
        // A null or empty Foundation version is replaced by "99.99.99".
        String version = TextUtils.isEmpty(Foundation.getVersion()) ? "99.99.99" : Foundation.getVersion();
        androidAppInfoParamPrivate.setAppVersion(version);

        androidAppInfoParamPrivate.setDeviceModel(Build.MODEL);
        androidAppInfoParamPrivate.setOsName("android");
        androidAppInfoParamPrivate.setClientType(getClientType(application, appInfoParam.getAppId()));
        androidAppInfoParamPrivate.setIsWelink("WeLink Meeting".equals(appInfoParam.getAppId()));
        androidAppInfoParamPrivate.setTerminalType(getTerminalType(application));
        // The raw performance level from DevicePerformanceLevelUtil is mapped to the enum through
        // DevicePerformanceLevel.enumOf.
        androidAppInfoParamPrivate.setDeviceLevel(DevicePerformanceLevel.enumOf(DevicePerformanceLevelUtil.judgeDevicePerformanceLevel(application)));
        AndroidAppAbilityPrivate androidAppAbilityPrivate = new AndroidAppAbilityPrivate();
        // Pair-server support is enabled only when the client type resolved above is
        // CLIENT_SAMRTROOMS.
        androidAppAbilityPrivate.setSupportPairServer(androidAppInfoParamPrivate.getClientType() == ClientType.CLIENT_SAMRTROOMS);

        androidAppInfoParamPrivate.setAndroidAbility(androidAppAbilityPrivate);

        HCLog.i(TAG, " buildInitParam isSupportPairServer: " + androidAppAbilityPrivate.getSupportPairServer());

        // 设置是否使能外部采集, 需要在初始化前设置
        androidAppInfoParamPrivate.setEnableExternalCapture(TupConfig.isIsEnableExternalCapture());
        // Model path comes from DynamicModelManager before its init runs at the end of sdkPreInit.
        androidAppInfoParamPrivate.setBsmoudlePath(DynamicModelManager.getVirtualBackgroundModelPath());

        androidAppInfoParamPrivate.setUserDataFolderPath(appInfoParam.getUserDataFolderPath());
        androidAppInfoParamPrivate.setLogFolderPath(appInfoParam.getLogFolderPath());
        androidAppInfoParamPrivate.setRingFolderPath(appInfoParam.getRingFolderPath());
        androidAppInfoParamPrivate.setDefaultAvatarFilePath(appInfoParam.getDefaultAvatarFilePath());

        // Read through Utils.getApp(), which works only because Utils.init ran earlier in
        // sdkPreInit.
        androidAppInfoParamPrivate.setChannelPartner(PreferenceUtils.read("mjet_preferences", CHANNEL_ID, "", Utils.getApp()));
        return androidAppInfoParamPrivate;
    }

    private void initAudioManager(Application application) {

        HCLog.i(TAG, "start hwAudioManager");
        // 设置日志
        HWAudioManager.getInstance().setLogger(new IAudioRouterLogger()
        {
            @Override
            public void d(String tag, String message)
            {
                HCLog.d(tag, message);
            }

            @Override
            public void e(String tag, String message)
            {
                HCLog.e(tag, message);
            }

            @Override
            public void i(String tag, String message)
            {
                HCLog.i(tag, message);
            }

            @Override
            public void v(String tag, String message)
            {
                HCLog.v(tag, message);
            }

            @Override
            public void w(String tag, String message)
            {
                HCLog.w(tag, message);
            }
        });

        // 初始化audio 获取设备信息
        try {
            // A RuntimeException from init or from adding the listener is logged and swallowed.
            // sdkPreInit then continues, but no route-change listener may be registered.
            HWAudioManager.getInstance().init(application, -1);

            HWAudioManager.getInstance().addRouterChangeListener(new AudioRouterChangeReceiver()
            {
                @Override
                public void onAudioRouterChanged(int curRoute) {
                    notifyAudioRouterChanged(curRoute);
                }
            });
        } catch (RuntimeException e) {
            HCLog.e(TAG, "initAudioManager : " + e.toString());
        }

        HCLog.i(TAG, "end hwAudioManager");
    }

    private void notifyAudioRouterChanged(int curRoute) {
        // Reads the device API's public callback list directly. A null or empty list ends the call
        // without logging; otherwise every callback gets curRoute converted through
        // AudioRouteType.enumOf.
        List<IHwmConfDeviceNotifyCallback> tupCallbacks =  NativeSDK.getDeviceMgrApi().mConfDeviceNotifyCallbacks;

        if (tupCallbacks == null || tupCallbacks.isEmpty()) {
            return;
        }
        HCLog.i(TAG, " onAudioRouterChanged curRoute: " + curRoute);
        for (IHwmConfDeviceNotifyCallback tupCallback : tupCallbacks) {
            tupCallback.onAudioRouteChanged(AudioRouteType.enumOf(curRoute));
        }
    }

    /**
     * 适配不同的设备以及不同的操作系统
     *
     * @param application
     */
    private void initPlatformType(Application application) {
        // matex的特殊处理
        if (LayoutUtil.isMatex()) {
            // Only when LayoutUtil.isMatex is true: a large screen reports the unfolded state and
            // anything else reports folded.
            if (LayoutUtil.isMatexLargeScreen(application)) {
                HCLog.i(TAG, "initQuataRen setDevFoldedState 0");
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                HCLog.i(TAG, "initQuataRen setDevFoldedState 1");
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_FOLDED);
            }
        }

        // Runs after initPrivate, so on a PC freeform window this terminal type is set on top of
        // the one chosen by getTerminalType in the init param.
        if (LayoutUtil.isUsePcfreeform(application)) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setTerminalType("android_pc_freeform");
        }
    }

    /**
     * 注册网络改变监听
     */
    private void registerNetworkChangeReceiver(Application application) {
        HCLog.i(TAG, "start registerNetworkChangeReceiver");
        // The observer is added before the receiver is registered, so a broadcast that arrives
        // after registration already has an observer to reach.
        NetworkChangeReceiver.registerObserver(NetworkObserver.getInstance(application));
        NetworkChangeReceiver.registerReceiver(application);
        HCLog.i(TAG, "end registerNetworkChangeReceiver");
    }

    /**
     * 1. 是否使用老的so加载库
     * 2. 加载sdk so库
     *
     * @param application
     */
    private void loadSdkLibrary(Application application) {
        HCLog.i(TAG, "start loadSdkLibrary ");
        // The old layout loads hwm_utils, hwm_login and hwm_conf, plus TupConf only when screen
        // share is configured. The new layout loads two libraries. A missing library makes
        // System.loadLibrary throw UnsatisfiedLinkError, which is not caught here.
        if (SoInitUtils.isUseOldSo(application)) {
            // 老的版本
            System.loadLibrary("hwm_utils");
            System.loadLibrary("hwm_login");
            System.loadLibrary("hwm_conf");

            // 数据共享库
            if (TupConfig.isNeedScreenShare()) {
                HCLog.i(TAG, " load TupConf lib start ");
                System.loadLibrary("TupConf");
                HCLog.i(TAG, " load TupConf lib end ");
            }
        } else {
            // 新的so
            System.loadLibrary("hwm_sdk_ext");
            System.loadLibrary("rtc_sdk_platform_cpp");
        }
        HCLog.i(TAG, "end loadSdkLibrary ");
    }

    private boolean hasRtcLib(Application application) {
        // Opens the installed APK (sourceDir) as a zip file and looks for the library only under
        // the armeabi-v7a and arm64-v8a folders; other ABIs always give false.
        ApplicationInfo applicationInfo  = application.getApplicationInfo();

        try(ZipFile zipFile = new ZipFile(applicationInfo.sourceDir)) {
            String RTC_LIB_NAME_32 = "lib/armeabi-v7a/" + RTC_LIB_NAME; // 32位
            String RTC_LIB_NAME_64 = "lib/arm64-v8a/" + RTC_LIB_NAME;    // 64位
            return zipFile.getEntry(RTC_LIB_NAME_32) != null || zipFile.getEntry(RTC_LIB_NAME_64) != null;
        } catch (IOException e) {
            // An IOException opening the APK is logged and the method returns false, the same as
            // when the library is absent.
            HCLog.e(TAG, e.getMessage());
        }

        return false;
    }

    private void initMediaEngine(Application application) {
        HCLog.i(TAG, "start initMediaEngine ");
        // 包含 RTC so库则设置Jni类型为rtc
        if (hasRtcLib(application)) {
            JNIBridge.setJniType(0);    //JNIBridge.JNI_TYPE_RTC: 0 rtc类型
            AudioDeviceAndroid.setJniType(0);
        } else { // 还是走老流程
            HCLog.i(TAG, "no rtc lib, do not init rtc");
        }
        JNIBridge.setJniType(1);   //JNIBridge.JNI_TYPE_TE: 1 te类型
        AudioDeviceAndroid.setJniType(1);
        // 以前so加载流程
        TupCallManager tupCallManager = new TupCallManager(application);

        // 老的版本只有TE代码, te 代码一起初始化, 开启了RTC开关, 也只加载TE代码
        if (SoInitUtils.isUseOldSo(application)) {
            // The TE-only library load happens only with the old library layout, before
            // setAndroidObjects runs in both layouts.
            tupCallManager.onlyLoadLibForTE();
        }
        tupCallManager.setAndroidObjects();

        // The media audio layer gets the Application as its context for device access.
        AudioDeviceAndroid.SetContext(application);
        // 设置日志回调
        LogUtils.setLogger(new LogUtils.Logger()
        {
            // Media-engine log lines at debug, info and error levels are forwarded to HCLog under
            // their own tag.
            @Override
            public void d(String tag, String message)
            {
                HCLog.d(tag, message);
            }

            @Override
            public void i(String tag, String message)
            {
                HCLog.i(tag, message);
            }

            @Override
            public void e(String tag, String message)
            {
                HCLog.e(tag, message);
            }
        });

        HCLog.i(TAG, "end initMediaEngine ");
    }

    public boolean isInit()
    {
        // Reports true from the moment sdkPreInit stores the Application, even while the later
        // native steps are still running.
        return isInit;
    }

    private void copyKmcFile(Application application) {
        // Copies the KMC files from assets into the app file directory, the same directory used as
        // the default log and user-data path.
        AssetsUtil.copyKmcFile(application, FileUtil.getFileDirPath(application));
    }

    private String getTerminalType(Application application) {
        // Checks are ordered: a configured "android_smart" wins, then LayoutUtil.isMatex, then a
        // TV screen or a configured "android_box", and otherwise "android". For example, a TV
        // screen device with no TV terminal type configured gets "android_box".
        String type;
        if ("android_smart".equals(TupConfig.getTvTerminalType())) {
            type = "android_smart";
        } else if (LayoutUtil.isMatex()) {
            type = "android_matex";
        } else if (LayoutUtil.isTVScreen(application) || "android_box".equals(TupConfig.getTvTerminalType())) {
            type = "android_box";
        } else {
            type = "android";
        }
        HCLog.i(TAG, " getTerminalType type: " + type);
        return type;
    }

    public Application getApplication() {
        // Null until sdkPreInit has run past its argument checks.
        return mApplication;
    }

    public ClientType getClientType() {
        // Null before sdkPreInit reaches setClientType.
        return mClientType;
    }

    private void setClientType(ClientType clientType) {
        mClientType = clientType;
    }
}
