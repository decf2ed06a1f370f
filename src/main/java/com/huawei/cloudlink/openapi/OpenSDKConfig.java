/*
 * Holds the settings an app hands to the SDK: the server address, port and tenant, the app id,
 * many pluggable handler and strategy objects, and a set of on/off feature flags. Most setters
 * store one value and return this, so calls can be chained; the getters return what was stored.
 * The Boolean flags stay null until set, and each is-getter supplies its own default when reading,
 * so "unset" and "false" are kept apart. getServerAddress and getServerPortIntValue compute
 * fallbacks from the site-type config and from DBConfig defaults. The public constructor also
 * passes the Application to DBConfig, so DBConfig has it before any port fallback reads
 * DBConfig.Default.
 */
package com.huawei.cloudlink.openapi;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.api.CLMConfig;
import com.huawei.cloudlink.openapi.dependency.ICloseCameraStrategy;
import com.huawei.cloudlink.openapi.dependency.account.IAccountEventHandle;
import com.huawei.cloudlink.openapi.dependency.account.IAccountLockedHandle;
import com.huawei.cloudlink.openapi.dependency.account.IAccountOrPasswordErrorHandle;
import com.huawei.cloudlink.openapi.dependency.account.ITokenInvalidHandle;
import com.huawei.cloudlink.openapi.dependency.kickout.IKickOutHandle;
import com.huawei.hwmbiz.BizNotificationHandler;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.IInMeetingChatStrategy;
import com.huawei.hwmbiz.IPushExternalVideoFrameStrategy;
import com.huawei.hwmbiz.contact.dependency.IQueryContactInfoStrategy;
import com.huawei.hwmbiz.dependency.IServerCaHandle;
import com.huawei.hwmbiz.dependency.ISiteTypeStrategy;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmconf.presentation.dependency.IAddAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IConfRouteDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept;
import com.huawei.hwmconf.presentation.dependency.IHideExternalLabelHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IIncomingHandle;
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy;
import com.huawei.hwmconf.presentation.dependency.IQuickFeedbackDialogStrategy;
import com.huawei.hwmconf.presentation.dependency.IRecallDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IUiStrategyWhenConfIncoming;
import com.huawei.hwmconf.presentation.dependency.IWatermarkHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfTitleBarPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IAudienceMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ToolBarMenuProxy;
import com.huawei.hwmconf.presentation.dependency.share.IShareHandle;
import com.huawei.hwmconf.sdk.dependency.CLMNotifyHandler;
import com.huawei.hwmconf.sdk.dependency.IConfLinkHandle;
import com.huawei.hwmfoundation.depency.ICrashReportHandle;
import com.huawei.hwmfoundation.depency.IFileProvider;
import com.huawei.hwmfoundation.depency.IHuaweiApiClientHandle;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.hook.annotation.HookUtField;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;

/**
 * Implementing Cloneable is what lets super.clone() in clone() copy the object instead of throwing
 * CloneNotSupportedException.
 */
@OpenSdkClass(name = "OpenSDKConfig")
public class OpenSDKConfig implements Cloneable {
    /**
     * Log tag used only by the HCLog calls in getServerPortIntValue.
     */
    private static final String TAG = OpenSDKConfig.class.getSimpleName();

    /**
     * Port 443 is used twice: as the starting text of serverPort, and as the last fallback when no
     * port string parses as an int.
     */
    private static final int DEFAULT_PORT = 443;


    /**
     * The fields without an access modifier are package-private, so classes in this package can
     * read them directly as well as through the getters. This one has a setter but no getter in
     * this class.
     */
    @HookUtField(name = "huaweiApiClientHandle")
    IHuaweiApiClientHandle huaweiApiClientHandle;
    @HookUtField(name = "appId")
    String appId;
    /**
     * Left null or empty, this makes getServerAddress compute a site default on every call. The
     * computed value is never written back here.
     */
    String serverAddress;
    @HookUtField(name = "serverCaHandle")
    IServerCaHandle serverCaHandle;
    /**
     * Stored as text, not as an int. Any string set later is accepted as is, and it is only parsed
     * when getServerPortIntValue is called.
     */
    String serverPort = String.valueOf(DEFAULT_PORT);
    /**
     * Starts as an empty string, not null, so getTenantId returns "" until a value is set. Setting
     * null later makes the getter return null.
     */
    String tenantId = "";

    @HookUtField(name = "accountOrPasswordErrorHandle")
    IAccountOrPasswordErrorHandle accountOrPasswordErrorHandle;
    @HookUtField(name = "accountLockedHandle")
    IAccountLockedHandle accountLockedHandle;
    @HookUtField(name = "accountEventHandle")
    IAccountEventHandle accountEventHandle;
    @HookUtField(name = "tokenInvalidHandle")
    ITokenInvalidHandle tokenInvalidHandle;
    @HookUtField(name = "kickOutHandle")
    IKickOutHandle kickOutHandle;

    /**
     * Private fields like this one can be reached only through their getter and setter. No other
     * class can read them directly, not even from this package.
     */
    @HookUtField(name = "inMeetingChatStrategy")
    private IInMeetingChatStrategy inMeetingChatStrategy;
    @HookUtField(name = "queryContactInfoStrategy")
    IQueryContactInfoStrategy queryContactInfoStrategy;
    @HookUtField(name = "inComingHandle")
    IIncomingHandle inComingHandle;

    @HookUtField(name = "confLinkHandle")
    IConfLinkHandle confLinkHandle;
    @HookUtField(name = "confMenuHandle")
    IConfMenuHandle confMenuHandle;
    @HookUtField(name = "confTitlePopwindowHandle")
    IConfTitleBarPopwindowHandle confTitlePopwindowHandle;
    @HookUtField(name = "recallDifferenceHandle")
    IRecallDifferenceHandle recallDifferenceHandle;
    @HookUtField(name = "hideExternalLabelHandle")
    IHideExternalLabelHandle hideExternalLabelHandle;
    @HookUtField(name = "anonymousJoinConfDifferenceHandle")
    IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle;
    @HookUtField(name = "addAttendeesHandle")
    IAddAttendeesHandle addAttendeesHandle;
    @HookUtField(name = "confRouteDifferenceHandle")
    IConfRouteDifferenceHandle confRouteDifferenceHandle;
    @HookUtField(name = "inMeetingDifferenceHandle")
    IInMeetingDifferenceHandle inMeetingDifferenceHandle;
    @HookUtField(name = "shareHandle")
    IShareHandle shareHandle;
    @HookUtField(name = "watermarkHandle")
    IWatermarkHandle watermarkHandle;
    @HookUtField(name = "quickFeedbackDialogStrategy")
    IQuickFeedbackDialogStrategy quickFeedbackDialogStrategy;

    @HookUtField(name = "threadpoolHandle")
    IThreadpoolHandle threadpoolHandle;
    @HookUtField(name = "loggerHandle")
    ILoggerHandle loggerHandle;
    @HookUtField(name = "javaLoggerHandler")
    IJavaLoggerHandler javaLoggerHandler;
    @HookUtField(name = "fileProvider")
    IFileProvider fileProvider;
    @HookUtField(name = "siteTypeStrategy")
    ISiteTypeStrategy siteTypeStrategy;
    @HookUtField(name = "crashReportHandle")
    ICrashReportHandle crashReportHandle;


    @HookUtField(name = "pushApi")
    PushApi pushApi;
    @HookUtField(name = "notifyHandler")
    CLMNotifyHandler notifyHandler;
    @HookUtField(name = "bizNotificationHandler")
    BizNotificationHandler bizNotificationHandler;
    @HookUtField(name = "notificationStrategy")
    INotificationStrategy notificationStrategy;
    @HookUtField(name = "pushExternalVideoFrameStrategy")
    private IPushExternalVideoFrameStrategy pushExternalVideoFrameStrategy;

    @HookUtField(name = "participantMenuStrategy")
    private IParticipantMenuStrategy participantMenuStrategy;
    @HookUtField(name = "audienceMenuStrategy")
    private IAudienceMenuStrategy audienceMenuStrategy;
    @HookUtField(name = "onMenuItemClickListener")
    private OnMenuItemClickListener onMenuItemClickListener;
    @HookUtField(name = "toolBarMenuProxy")
    private ToolBarMenuProxy toolBarMenuProxy;

    @HookUtField(name = "deviceStrategyWhenConfAccept")
    private IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept;
    @HookUtField(name = "uiStrategyWhenConfIncoming")
    private IUiStrategyWhenConfIncoming uiStrategyWhenConfIncoming;
    @HookUtField(name = "closeCameraStrategy")
    private ICloseCameraStrategy closeCameraStrategy;
    /**
     * The flags from here on are Boolean wrappers and start as null. The matching is-getter maps
     * null to its own default, which is true for some flags and false for others.
     */
    @HookUtField(name = "needScreenShare")
    private Boolean needScreenShare;
    @HookUtField(name = "needConfChat")
    private Boolean needConfChat;
    @HookUtField(name = "needFeedback")
    private Boolean needFeedback;
    @HookUtField(name = "hideAttendeeHasLeftConf")
    private Boolean hideAttendeeHasLeftConf;
    @HookUtField(name = "utHandle")
    private IUTHandle utHandle;

    @HookUtField(name = "isResourceDynamicDownload")
    private Boolean isResourceDynamicDownload;
    @HookUtField(name = "highResolutionFirst")
    private Boolean highResolutionFirst;


    /**
     * Has no setter that returns this; setInitOnAppStart returns void. When left null,
     * isInitOnAppStart reads it as true.
     */
    @HookUtField(name = "initOnAppStart")
    Boolean initOnAppStart;
    /**
     * Has no HookUtField annotation, unlike its neighbours. When unset,
     * isReloginWhileLaunchInConfMain reads it as false.
     */
    Boolean reloginWhileLaunchInConfMain;

    /**
     * These three flags carry no HookUtField annotation, and their getters all map null to false.
     */
    private Boolean isSupportQrShare;
    private Boolean isSupportTransferChairOnLeave;
    private Boolean isSupportParticipantInvite;

    /**
     * Set through setClmConfig. No getter is declared here, so other code reaches it only through
     * package-private field access.
     */
    @HookUtField(name = "clmConfig")
    CLMConfig clmConfig;


    /**
     * Like most of the getters, this returns the stored reference as is. The result is null if the
     * matching setter was never called or was given null.
     */
    public IAccountEventHandle getAccountEventHandle() {
        return accountEventHandle;
    }

    /**
     * 账号被锁定
     */
    @Deprecated
    public IAccountLockedHandle getAccountLockedHandle() {
        return accountLockedHandle;
    }

    /**
     * 账号名或者密码错误
     */
    @Deprecated
    public IAccountOrPasswordErrorHandle getAccountOrPasswordErrorHandle() {
        return accountOrPasswordErrorHandle;
    }


    public IAddAttendeesHandle getAddAttendeesHandle() {
        return addAttendeesHandle;
    }

    public IAnonymousJoinConfDifferenceHandle getAnonymousJoinConfDifferenceHandle() {
        return anonymousJoinConfDifferenceHandle;
    }

    public String getAppId() {
        return appId;
    }

    public IAudienceMenuStrategy getAudienceMenuStrategy() {
        return audienceMenuStrategy;
    }

    public BizNotificationHandler getBizNotificationHandler() {
        return bizNotificationHandler;
    }

    public ICloseCameraStrategy getCloseCameraStrategy() {
        return closeCameraStrategy;
    }


    /**
     * 会议超链接处理
     */
    public IConfLinkHandle getConfLinkHandle() {
        return confLinkHandle;
    }

    public IConfMenuHandle getConfMenuHandle() {
        return confMenuHandle;
    }

    /**
     * 会议号加入会议差异化处理接口
     */
    public IConfRouteDifferenceHandle getConfRouteDifferenceHandle() {
        return confRouteDifferenceHandle;
    }


    public IConfTitleBarPopwindowHandle getConfTitlePopwindowHandle() {
        return confTitlePopwindowHandle;
    }

    /**
     * 崩溃上报处理
     */
    public ICrashReportHandle getCrashReportHandle() {
        return crashReportHandle;
    }

    public IDeviceStrategyWhenConfAccept getDeviceStrategyWhenConfAccept() {
        return deviceStrategyWhenConfAccept;
    }

    public IHideExternalLabelHandle getHideExternalLabelHandle() {
        return hideExternalLabelHandle;
    }

    public IIncomingHandle getInComingHandle() {
        return inComingHandle;
    }

    public IInMeetingChatStrategy getInMeetingChatStrategy() {
        return inMeetingChatStrategy;
    }

    /**
     * 会中UI差异化处理接口
     */
    public IInMeetingDifferenceHandle getInMeetingDifferenceHandle() {
        return inMeetingDifferenceHandle;
    }

    public IJavaLoggerHandler getJavaLoggerHandler() {
        return javaLoggerHandler;
    }

    public IKickOutHandle getKickOutHandle() {
        return kickOutHandle;
    }

    public ILoggerHandle getLoggerHandle() {
        return loggerHandle;
    }

    public INotificationStrategy getNotificationStrategy() {
        return notificationStrategy;
    }

    public CLMNotifyHandler getNotifyHandler() {
        return notifyHandler;
    }

    public OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public IParticipantMenuStrategy getParticipantMenuStrategy() {
        return participantMenuStrategy;
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public IPushExternalVideoFrameStrategy getPushExternalVideoFrameStrategy() {
        return pushExternalVideoFrameStrategy;
    }

    public IQueryContactInfoStrategy getQueryContactInfoStrategy() {
        return queryContactInfoStrategy;
    }

    public IQuickFeedbackDialogStrategy getQuickFeedbackDialogStrategy() {
        return quickFeedbackDialogStrategy;
    }

    /**
     * 撤回差异化处理，可选
     */
    public IRecallDifferenceHandle getRecallDifferenceHandle() {
        return recallDifferenceHandle;
    }

    /**
     * 获取服务器地址
     * <p>
     * 未设置时按站点类型返回中国站点或国际站点的默认地址
     */
    public String getServerAddress() {
        // TextUtils.isEmpty is true for both null and "", so either value makes this fall through
        // to the site default.
        if (!TextUtils.isEmpty(serverAddress)) {
            return serverAddress;
        } else {
            // Chooses between the two default addresses from LoginSetting, using the current
            // answer of isChinaSite. Because nothing is cached, a later change to the site type
            // changes what the next call returns.
            return HWMBizSdk.getPublicConfigApi().isChinaSite() ? LoginSetting.getChineseSite() : LoginSetting.getInternationalSite();
        }
    }

    public IServerCaHandle getServerCaHandle() {
        return serverCaHandle;
    }

    /**
     * 服务器端口
     */
    @Deprecated
    public String getServerPort() {
        return serverPort;
    }

    /**
     * Resolves the port in three steps. First it parses serverPort; if that throws
     * NumberFormatException, it parses the port string held by DBConfig.Default; if that also
     * fails, it returns 443. Example: "8443" gives 8443, and "abc" falls through to the DBConfig
     * value. A null string or one with spaces, such as " 443", also throws, so it falls through
     * too. Any text that parses as an int is returned unchanged.
     */
    public int getServerPortIntValue() {
        int port;
        try {
            // Integer.valueOf returns an Integer, which is unboxed here into the int port.
            port = Integer.valueOf(serverPort);
        } catch (NumberFormatException e) {
            // Logs the bad text at info level before trying the DBConfig default. Nothing is
            // thrown to the caller.
            HCLog.i(TAG, "NumberFormatException with serverPort : " + serverPort);
            try {
                port = Integer.valueOf(DBConfig.Default.getInstance().getServerPort());
            } catch (NumberFormatException ex) {
                // Calls DBConfig.Default.getInstance().getServerPort() again to build the log
                // text, then settles on DEFAULT_PORT. So every failure path still ends with a
                // usable number.
                HCLog.i(TAG, "NumberFormatException with DBConfig.Default.getInstance().getServerPort() : " + DBConfig.Default.getInstance().getServerPort());
                port = DEFAULT_PORT;
            }
        }
        return port;
    }

    public IShareHandle getShareHandle() {
        return shareHandle;
    }

    /**
     * 站点类型策略
     */
    public ISiteTypeStrategy getSiteTypeStrategy() {
        return siteTypeStrategy;
    }

    public String getTenantId() {
        return tenantId;
    }

    @Deprecated
    public ITokenInvalidHandle getTokenInvalidHandle() {
        return tokenInvalidHandle;
    }

    public ToolBarMenuProxy getToolBarMenuProxy() {
        return toolBarMenuProxy;
    }

    public IUiStrategyWhenConfIncoming getUiStrategyWhenConfIncoming() {
        return uiStrategyWhenConfIncoming;
    }

    public IUTHandle getUtHandle() {
        return utHandle;
    }

    public IWatermarkHandle getWatermarkHandle() {
        return watermarkHandle;
    }

    public boolean isHideAttendeeHasLeftConf() {
        // A null flag, meaning never set, reads as false, so members who have left are shown by
        // default.
        return this.hideAttendeeHasLeftConf == null ? false : this.hideAttendeeHasLeftConf;
    }

    /**
     * 视频优先级信息
     */
    public Boolean isHighResolutionFirst() {
        // Unlike the other flag getters, this returns the Boolean itself, so null comes back when
        // the flag was never set. A caller that unboxes it into a boolean without checking will
        // get a NullPointerException.
        return highResolutionFirst;
    }

    public boolean isInitOnAppStart() {
        // Null reads as true, so the SDK initialises at app start unless setInitOnAppStart(false)
        // was called.
        return initOnAppStart == null ? true : initOnAppStart;
    }

    public boolean isNeedConfChat() {
        // Null reads as true, so meeting chat is on unless it was turned off explicitly.
        return needConfChat == null ? true : needConfChat;
    }

    public boolean isNeedFeedback() {
        // Null reads as false, so feedback is off unless it was turned on explicitly.
        return needFeedback == null ? false : needFeedback;
    }

    public boolean isNeedScreenShare() {
        // Null reads as true, so screen sharing is on unless it was turned off explicitly.
        return needScreenShare == null ? true : needScreenShare;
    }

    public boolean isReloginWhileLaunchInConfMain() {
        // Null reads as false, so relogin on launch is off unless it was turned on explicitly.
        return reloginWhileLaunchInConfMain == null ? false : reloginWhileLaunchInConfMain;
    }

    /**
     * 是否允许动态下载资源
     */
    public boolean isResourceDynamicDownload() {
        // Null reads as false, so dynamic resource download is off unless it was turned on
        // explicitly.
        return isResourceDynamicDownload == null ? false : isResourceDynamicDownload;
    }

    /**
     * 允许与会者邀请
     */
    public boolean isSupportParticipantInvite() {
        // Null reads as false. Since setSupportParticipantInvite takes a Boolean, passing null
        // there also gives false.
        return isSupportParticipantInvite == null ? false : isSupportParticipantInvite;
    }

    /**
     * 支持二维码分享
     */
    public boolean isSupportQrShare() {
        // Null reads as false. The setter takes a primitive boolean, so once it has been called
        // the value can no longer go back to null.
        return isSupportQrShare == null ? false : isSupportQrShare;
    }

    /**
     * 支持主持人离会时转移主持人
     */
    public boolean isSupportTransferChairOnLeave() {
        // Null reads as false. The setter takes a Boolean, so passing null there restores the
        // default.
        return isSupportTransferChairOnLeave == null ? false : isSupportTransferChairOnLeave;
    }

    //*********************************set*********************************

    public OpenSDKConfig setAccountEventHandle(IAccountEventHandle accountEventHandle) {
        // Each chainable setter overwrites the field and returns this, so a whole configuration
        // can be built in one expression. Passing null clears the handler.
        this.accountEventHandle = accountEventHandle;
        return this;
    }

    /**
     * 账号被锁定处理
     */
    @Deprecated
    public OpenSDKConfig setAccountLockedHandle(IAccountLockedHandle accountLockedHandle) {
        this.accountLockedHandle = accountLockedHandle;
        return this;
    }

    /**
     * 账号名或密码错误处理
     */
    @Deprecated
    public OpenSDKConfig setAccountOrPasswordErrorHandle(IAccountOrPasswordErrorHandle accountOrPasswordErrorHandle) {
        this.accountOrPasswordErrorHandle = accountOrPasswordErrorHandle;
        return this;
    }


    public OpenSDKConfig setAddAttendeesHandle(IAddAttendeesHandle addAttendeesHandle) {
        this.addAttendeesHandle = addAttendeesHandle;
        return this;
    }


    /**
     * 匿名加入会议差异化处理
     */
    public OpenSDKConfig setAnonymousJoinConfDifferenceHandle(IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle) {
        this.anonymousJoinConfDifferenceHandle = anonymousJoinConfDifferenceHandle;
        return this;
    }

    public OpenSDKConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }


    /**
     * 设置观众菜单策略
     */
    public OpenSDKConfig setAudienceMenuStrategy(IAudienceMenuStrategy audienceMenuStrategy) {
        this.audienceMenuStrategy = audienceMenuStrategy;
        return this;
    }

    public OpenSDKConfig setBizNotificationHandler(BizNotificationHandler bizNotificationHandler) {
        this.bizNotificationHandler = bizNotificationHandler;
        return this;
    }


    /**
     * 配置clm参数
     */
    public OpenSDKConfig setClmConfig(CLMConfig clmConfig) {
        this.clmConfig = clmConfig;
        return this;
    }


    public OpenSDKConfig setCloseCameraStrategy(ICloseCameraStrategy closeCameraStrategy) {
        this.closeCameraStrategy = closeCameraStrategy;
        return this;
    }

    @Deprecated
    public OpenSDKConfig setConfLinkHandle(IConfLinkHandle confLinkHandle) {
        this.confLinkHandle = confLinkHandle;
        return this;
    }


    public OpenSDKConfig setConfMenuHandle(IConfMenuHandle confMenuHandle) {
        this.confMenuHandle = confMenuHandle;
        return this;
    }


    public OpenSDKConfig setConfRouteDifferenceHandle(IConfRouteDifferenceHandle confRouteDifferenceHandle) {
        this.confRouteDifferenceHandle = confRouteDifferenceHandle;
        return this;
    }


    public OpenSDKConfig setConfTitlePopwindowHandle(IConfTitleBarPopwindowHandle confTitlePopwindowHandle) {
        this.confTitlePopwindowHandle = confTitlePopwindowHandle;
        return this;
    }


    public OpenSDKConfig setCrashReportHandle(ICrashReportHandle crashReportHandle) {
        this.crashReportHandle = crashReportHandle;
        return this;
    }


    /**
     * 会议接受后的音视频设备策略
     */
    public OpenSDKConfig setDeviceStrategyWhenConfAccept(IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept) {
        this.deviceStrategyWhenConfAccept = deviceStrategyWhenConfAccept;
        return this;
    }


    public OpenSDKConfig setFileProvider(IFileProvider fileProvider) {
        this.fileProvider = fileProvider;
        return this;
    }


    /**
     * 配置是否隐藏已离开成员，默认不隐藏
     */
    public OpenSDKConfig setHideAttendeeHasLeftConf(boolean hideAttendeeHasLeftConf) {
        // The primitive argument is autoboxed into the Boolean field. After any call, the getter
        // reads the stored value rather than its default.
        this.hideAttendeeHasLeftConf = hideAttendeeHasLeftConf;
        return this;
    }

    public OpenSDKConfig setHideExternalLabelHandle(IHideExternalLabelHandle hideExternalLabelHandle) {
        this.hideExternalLabelHandle = hideExternalLabelHandle;
        return this;
    }


    /**
     * 配置视频优先级
     * true 高清优先, false 流畅优先
     */
    public OpenSDKConfig setHighResolutionFirst(boolean highResolutionFirst) {
        // Autoboxed, so isHighResolutionFirst returns a non-null Boolean from now on.
        this.highResolutionFirst = highResolutionFirst;
        return this;
    }

    public OpenSDKConfig setHuaweiApiClientHandle(IHuaweiApiClientHandle huaweiApiClientHandle) {
        this.huaweiApiClientHandle = huaweiApiClientHandle;
        return this;
    }

    public OpenSDKConfig setInComingHandle(IIncomingHandle inComingHandle) {
        this.inComingHandle = inComingHandle;
        return this;
    }


    public OpenSDKConfig setInMeetingChatStrategy(IInMeetingChatStrategy inMeetingChatStrategy) {
        this.inMeetingChatStrategy = inMeetingChatStrategy;
        return this;
    }


    /**
     * 会中UI差异化处理，可选
     */
    public OpenSDKConfig setInMeetingDifferenceHandle(IInMeetingDifferenceHandle inMeetingDifferenceHandle) {
        this.inMeetingDifferenceHandle = inMeetingDifferenceHandle;
        return this;
    }

    /**
     * 配置是否在应用启动时初始化sdk，默认是
     */
    public void setInitOnAppStart(boolean initOnAppStart) {
        // Returns void, unlike most setters here, so it cannot sit inside a setter chain. It has
        // to be called as a separate statement.
        this.initOnAppStart = initOnAppStart;
    }

    public OpenSDKConfig setJavaLoggerHandler(IJavaLoggerHandler javaLoggerHandler) {
        this.javaLoggerHandler = javaLoggerHandler;
        return this;
    }

    public OpenSDKConfig setKickOutHandle(IKickOutHandle kickOutHandle) {
        this.kickOutHandle = kickOutHandle;
        return this;
    }

    public OpenSDKConfig setLoggerHandle(ILoggerHandle loggerHandle) {
        this.loggerHandle = loggerHandle;
        return this;
    }

    /**
     * 配置在会议界面显示会议聊天
     */
    public OpenSDKConfig setNeedConfChat(boolean needConfChat) {
        this.needConfChat = needConfChat;
        return this;
    }

    public OpenSDKConfig setNeedFeedback(boolean needFeedback) {
        this.needFeedback = needFeedback;
        return this;
    }

    public OpenSDKConfig setNeedScreenShare(boolean needScreenShare) {
        this.needScreenShare = needScreenShare;
        return this;
    }


    public OpenSDKConfig setNotificationStrategy(INotificationStrategy notificationStrategy) {
        this.notificationStrategy = notificationStrategy;
        return this;
    }

    public OpenSDKConfig setNotifyHandler(CLMNotifyHandler notifyHandler) {
        this.notifyHandler = notifyHandler;
        return this;
    }


    public OpenSDKConfig setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        return this;
    }


    public OpenSDKConfig setParticipantMenuStrategy(IParticipantMenuStrategy participantMenuStrategy) {
        this.participantMenuStrategy = participantMenuStrategy;
        return this;
    }

    public OpenSDKConfig setPushApi(PushApi pushApi) {
        this.pushApi = pushApi;
        return this;
    }

    public OpenSDKConfig setPushExternalVideoFrameStrategy(IPushExternalVideoFrameStrategy pushExternalVideoFrameStrategy) {
        this.pushExternalVideoFrameStrategy = pushExternalVideoFrameStrategy;
        return this;
    }


    public OpenSDKConfig setQueryContactInfoStrategy(IQueryContactInfoStrategy queryContactInfoStrategy) {
        this.queryContactInfoStrategy = queryContactInfoStrategy;
        return this;
    }


    public OpenSDKConfig setQuickFeedbackDialogStrategy(IQuickFeedbackDialogStrategy quickFeedbackDialogStrategy) {
        this.quickFeedbackDialogStrategy = quickFeedbackDialogStrategy;
        return this;
    }

    public OpenSDKConfig setRecallDifferenceHandle(IRecallDifferenceHandle recallDifferenceHandle) {
        this.recallDifferenceHandle = recallDifferenceHandle;
        return this;
    }

    public OpenSDKConfig setReloginWhileLaunchInConfMain(boolean reloginWhileLaunchInConfMain) {
        this.reloginWhileLaunchInConfMain = reloginWhileLaunchInConfMain;
        return this;
    }

    /**
     * 是否允许动态下载资源
     */
    public void setResourceDynamicDownload(boolean resourceDynamicDownload) {
        // Also returns void, so it cannot be chained. It assigns the field whose name starts with
        // "is".
        isResourceDynamicDownload = resourceDynamicDownload;
    }

    @Deprecated
    public OpenSDKConfig setServerAddress(String serverAddress) {
        // Passing null or "" does not keep an empty address. It brings back the site-type default
        // that getServerAddress computes.
        this.serverAddress = serverAddress;
        return this;
    }


    public OpenSDKConfig setServerCaHandle(IServerCaHandle serverCaHandle) {
        this.serverCaHandle = serverCaHandle;
        return this;
    }

    @Deprecated
    public OpenSDKConfig setServerPort(String serverPort) {
        // Accepts any string, including null or non-numeric text. getServerPortIntValue later
        // falls back to the DBConfig port or to 443 for such values.
        this.serverPort = serverPort;
        return this;
    }

    public OpenSDKConfig setShareHandle(IShareHandle shareHandle) {
        this.shareHandle = shareHandle;
        return this;
    }

    /**
     * 设置站点类型策略
     */
    public OpenSDKConfig setSiteTypeStrategy(ISiteTypeStrategy siteTypeStrategy) {
        this.siteTypeStrategy = siteTypeStrategy;
        return this;
    }

    /**
     * 允许与会者邀请
     */
    public OpenSDKConfig setSupportParticipantInvite(Boolean supportParticipantInvite) {
        // Takes a Boolean, so null is accepted and isSupportParticipantInvite reads it as false.
        isSupportParticipantInvite = supportParticipantInvite;
        return this;
    }

    /**
     * 支持二维码分享
     */
    public OpenSDKConfig setSupportQrShare(boolean supportQrShare) {
        isSupportQrShare = supportQrShare;
        return this;
    }

    /**
     * 支持主持人离会时转移主持人
     */
    public OpenSDKConfig setSupportTransferChairOnLeave(Boolean supportTransferChairOnLeave) {
        // Takes a Boolean, so null is accepted and isSupportTransferChairOnLeave reads it as
        // false.
        isSupportTransferChairOnLeave = supportTransferChairOnLeave;
        return this;
    }

    public OpenSDKConfig setTenantId(String tenantId) {
        // No check is made here. Null or "" are stored as given and returned unchanged by
        // getTenantId.
        this.tenantId = tenantId;
        return this;
    }

    /**
     * 设置线程池处理
     */
    public OpenSDKConfig setThreadpoolHandle(IThreadpoolHandle threadpoolHandle) {
        this.threadpoolHandle = threadpoolHandle;
        return this;
    }

    @Deprecated
    public OpenSDKConfig setTokenInvalidHandle(ITokenInvalidHandle tokenInvalidHandle) {
        this.tokenInvalidHandle = tokenInvalidHandle;
        return this;
    }


    public OpenSDKConfig setToolBarMenuProxy(ToolBarMenuProxy toolBarMenuProxy) {
        this.toolBarMenuProxy = toolBarMenuProxy;
        return this;
    }


    public OpenSDKConfig setUiStrategyWhenConfIncoming(IUiStrategyWhenConfIncoming uiStrategyWhenConfIncoming) {
        this.uiStrategyWhenConfIncoming = uiStrategyWhenConfIncoming;
        return this;
    }

    public OpenSDKConfig setUtHandle(IUTHandle utHandle) {
        this.utHandle = utHandle;
        return this;
    }

    public OpenSDKConfig setWatermarkHandle(IWatermarkHandle watermarkHandle) {
        this.watermarkHandle = watermarkHandle;
        return this;
    }

    @Override
    public OpenSDKConfig clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy. The copy shares the same handler objects, CLMConfig
        // and Application with the original, while later assignments to either object's fields do
        // not affect the other. The return type is narrowed to OpenSDKConfig, so callers need no
        // cast.
        return (OpenSDKConfig) super.clone();
    }

    /**
     * Set only by the public constructor. It stays null for an instance made through the private
     * no-arg constructor.
     */
    Application application;

    /**
     * Private, so outside code must supply an Application. An instance made here has a null
     * application and skips DBConfig.setApplication.
     */
    private OpenSDKConfig() {
    }

    public OpenSDKConfig(Application application) {
        this.application = application;
        // Hands the application to DBConfig while the config is being built. This way the
        // DBConfig.Default lookup in getServerPortIntValue can run after construction.
        DBConfig.setApplication(application);
    }

    /**
     * A static final String with a constant initializer is a compile-time constant. Java copies
     * its value into the code that reads it, so such code keeps the old text until it is
     * recompiled.
     */
    public static final String SDK_VERSION = "9.1.32";
}
