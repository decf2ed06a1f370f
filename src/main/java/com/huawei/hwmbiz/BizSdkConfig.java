/*
 * Holds the host-supplied handlers, strategies and feature switches for the biz SDK. Every setter
 * returns the same instance so calls can be chained, as in new
 * BizSdkConfig().setNeedFeedback(true).setPushApi(api). HWMBizSdk.init reads the hooks, push API,
 * feedback and relogin flags once, while the listeners look up the notification handler, push
 * strategy, link handle and CLM handler again on every event. Screen share and conference chat
 * default to on, feedback to off.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmconf.sdk.dependency.CLMNotifyHandler;
import com.huawei.hwmconf.sdk.dependency.IConfLinkHandle;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;

public class BizSdkConfig {
    private BizNotificationHandler bizNotificationHandler;
    /**
     * UI and API hook listeners are registered with their dispatchers only by the config-taking
     * HWMBizSdk.init; setting them later does not register them.
     */
    private UiHookListener uiHookListener;
    private ApiHookListener apiHookListener;
    private PushApi pushApi;
    /**
     * Copied into HWMBizSdk when init runs, so changing it afterwards is not seen by
     * HWMBizSdk.isReloginWhileLaunchInConfMain.
     */
    private boolean reloginWhileLaunchInConfMain;
    private boolean needScreenShare = true;
    /**
     * Pushed into TupConfig once during init; later changes stay on this object only.
     */
    private boolean needFeedback = false;
    private IInMeetingChatStrategy inMeetingChatStrategy;
    private boolean needConfChat = true;
    private boolean isResourceDynamicDownload;
    /**
     * Package-private, unlike the other fields; when set, BizConfStateListener uses it to build
     * the guest link of each ConfInfo from meeting info updates.
     */
    IConfLinkHandle confLinkHandle;
    /**
     * Receives the ConfInfo built from each meeting info update, with or without a guest link.
     */
    private CLMNotifyHandler clmNotifyHandler;
    /**
     * When null, the call and conference listeners skip all mirroring and frame push
     * notifications.
     */
    private IPushExternalVideoFrameStrategy pushExternalFrameStrategy;
    private String uiSDKVersion;

    public IPushExternalVideoFrameStrategy getPushExternalFrameStrategy() {
        return pushExternalFrameStrategy;
    }

    public BizSdkConfig setPushExternalFrameStrategy(IPushExternalVideoFrameStrategy pushExternalFrameStrategy) {
        this.pushExternalFrameStrategy = pushExternalFrameStrategy;
        return this;
    }

    public IInMeetingChatStrategy getInMeetingChatStrategy() {
        return inMeetingChatStrategy;
    }

    public BizSdkConfig setInMeetingChatStrategy(IInMeetingChatStrategy inMeetingChatStrategy) {
        this.inMeetingChatStrategy = inMeetingChatStrategy;
        return this;
    }

    public BizNotificationHandler getBizNotificationHandler() {
        return bizNotificationHandler;
    }

    public BizSdkConfig setBizNotificationHandler(BizNotificationHandler bizNotificationHandler) {
        this.bizNotificationHandler = bizNotificationHandler;
        return this;
    }

    public UiHookListener getUiHookListener() {
        return uiHookListener;
    }

    public BizSdkConfig setUiHookListener(UiHookListener uiHookListener) {
        this.uiHookListener = uiHookListener;
        return this;
    }

    public ApiHookListener getApiHookListener() {
        return apiHookListener;
    }

    public BizSdkConfig setApiHookListener(ApiHookListener apiHookListener) {
        this.apiHookListener = apiHookListener;
        return this;
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public BizSdkConfig setPushApi(PushApi pushApi) {
        this.pushApi = pushApi;
        return this;
    }

    public boolean isReloginWhileLaunchInConfMain() {
        return reloginWhileLaunchInConfMain;
    }

    public BizSdkConfig setReloginWhileLaunchInConfMain(boolean reloginWhileLaunchInConfMain) {
        this.reloginWhileLaunchInConfMain = reloginWhileLaunchInConfMain;
        return this;
    }

    public boolean isNeedScreenShare() {
        return needScreenShare;
    }

    public BizSdkConfig setNeedScreenShare(boolean needScreenShare) {
        this.needScreenShare = needScreenShare;
        return this;
    }

    public boolean isNeedConfChat() {
        return needConfChat;
    }

    public BizSdkConfig setNeedConfChat(boolean needConfChat) {
        this.needConfChat = needConfChat;
        return this;
    }

    public boolean isResourceDynamicDownload() {
        return isResourceDynamicDownload;
    }

    public BizSdkConfig setResourceDynamicDownload(boolean resourceDynamicDownload) {
        isResourceDynamicDownload = resourceDynamicDownload;
        return this;
    }

    public boolean isNeedFeedback() {
        return needFeedback;
    }

    public BizSdkConfig setNeedFeedback(boolean needFeedback) {
        this.needFeedback = needFeedback;
        return this;
    }

    public IConfLinkHandle getConfLinkHandle() {
        return confLinkHandle;
    }

    public BizSdkConfig setConfLinkHandle(IConfLinkHandle confLinkHandle) {
        this.confLinkHandle = confLinkHandle;
        return this;
    }

    public CLMNotifyHandler getClmNotifyHandler() {
        return clmNotifyHandler;
    }

    public BizSdkConfig setClmNotifyHandler(CLMNotifyHandler clmNotifyHandler) {
        this.clmNotifyHandler = clmNotifyHandler;
        return this;
    }

    public String getUiSDKVersion() {
        return uiSDKVersion;
    }

    public BizSdkConfig setUiSDKVersion(String uiSDKVersion) {
        this.uiSDKVersion = uiSDKVersion;
        return this;
    }
}
