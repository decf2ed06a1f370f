/*
 * Implements the share API by forwarding each call. Listener registration, the sharing user, watch
 * status, share view and QoS queries go to DataConfManager. Starting, stopping and checking screen
 * sharing go to ScreenShareManager. The class keeps no share state of its own, so every getter
 * reflects those managers at call time, and it passes 0 as its SdkApi pointer through IConfShare.
 */
package com.huawei.hwmsdk;

import android.content.Intent;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;

/**
 * 共享接口实现类。
 */
public class IConfShareImpl extends IConfShare {
    private static final String TAG = IConfShareImpl.class.getSimpleName();

    public IConfShareImpl() {
        super();
        // Logs the instance itself so separate constructions can be told apart in the log.
        HCLog.i(TAG, " enter IConfShare " + this);
    }

    @Override
    public void addConfShareNotifyCallback(IHwmConfShareNotifyCallback dataConfListener) {
        DataConfManager.getIns().addListener(dataConfListener);
    }

    @Override
    public void removeConfShareNotifyCallback(IHwmConfShareNotifyCallback dataConfListener) {
        DataConfManager.getIns().removeListener(dataConfListener);
    }

    @Override
    public ShareConnectStatus getShareConnectStatus() {
        // Only two outcomes: connected when DataConfManager reports its component loaded, failed
        // otherwise.
        return getShareAvailable() ? ShareConnectStatus.SHARE_CONNECTED_SUCCESS : ShareConnectStatus.SHARE_CONNECTED_FAILED;
    }

    @Override
    public SharingInfo getSharingInfo() {
        // A new object per call; the share type is always screen and only the sharing flag varies.
        SharingInfo sharingInfo = new SharingInfo();
        sharingInfo.setIsSharing(isScreenSharing());
        sharingInfo.setShareType(ShareType.SHARE_TYPE_SCREEN);
        return sharingInfo;
    }

    @Override
    public ShareWatchingStatus getWatchingShareStatus() {
        return getWatchShareStatus();
    }

    @Override
    public AttendeeInfo getSharingUserInfo() {
        return getSharingUser();
    }

    @Override
    public SDKERR stopShare() {
        // Routed through the public stopShareScreen, so both names return the same SDKERR.
        return stopShareScreen();
    }

    /**
     * 功能描述 获取共享连接情况
     * @return true标识共享组件已加载成功，false标识共享组件未加载成功
     */
    public boolean getShareAvailable() {
        // Feeds getShareConnectStatus, which turns this boolean into a status enum.
        return DataConfManager.getIns().isAsComponentLoaded();
    }

    /**
     * 功能描述 获取当前是否正在共享屏幕
     * @return true标识当前正在共享，false标识当前未正在共享
     */
    public boolean isScreenSharing() {
        return ScreenShareManager.getInstance().isScreenSharing();
    }

    /**
     * 功能描述 获取Qos指标信息
     * @param callback 获取Qos指标结果回调
     */
    public void getDataQos(SdkCallback<DataQosInfo> callback) {
        // The QoS result arrives through the callback from DataConfManager; nothing is returned
        // here.
        DataConfManager.getIns().getDataQos(callback);
    }

    /**
     * 功能描述 开始应用内共享屏幕
     * @param screenCaptureRequestData 录屏请求参数
     * @param callback 屏幕分享请求结果回调
     */
    @Override
    public void startShareScreen(Intent screenCaptureRequestData, SdkCallback<Void> callback) {
        // The screen-capture intent and callback are passed straight through; ScreenShareManager
        // reports the outcome.
        ScreenShareManager.getInstance().startShareScreen(screenCaptureRequestData, callback);
    }

    public SDKERR stopShareScreen() {
        return ScreenShareManager.getInstance().stopShareScreen();
    }

    public AttendeeInfo getSharingUser() {
        return DataConfManager.getIns().getShareUser();
    }

    public ShareWatchingStatus getWatchShareStatus() {
        return DataConfManager.getIns().getWatchShareStatus();
    }

    @Override
    public ShareView getShareView() {
        return DataConfManager.getIns().getShareView();
    }

}
