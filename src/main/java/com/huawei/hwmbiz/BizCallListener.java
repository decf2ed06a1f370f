/*
 * Forwards call events to the configured external video frame strategy. When a video call
 * connects, it sets local mirroring and then starts frame pushing, and any call end stops pushing.
 * Nothing happens while the configuration or strategy is unset.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

public class BizCallListener extends PrivateConfCallNotifyCallback {
    public void onCallConnectedNotify(CallRecordInfo callConnectInfo) {

        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }

        // Whether the call is video comes from the private call API, not from the callback
        // argument.
        boolean isVideo = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        if (isVideo) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onSetLocalVideoMirrorTypeNotify();
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onStartPushExternalVideoFrameNotify();
        }
    }

    public void onEndCallNotify(CallRecordInfo callRecordInfo) {
        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onEndPushExternalVideoFrameNotify();
    }
}
