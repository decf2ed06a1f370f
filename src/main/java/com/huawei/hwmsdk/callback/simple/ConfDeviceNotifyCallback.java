/*
 * Implements the star-conference device notifications (camera, microphone, howling, audio route,
 * network quality) with empty bodies, so events are accepted and discarded unless a subclass
 * overrides them.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;

/**
 * 星型会议设备相关通知
 *
 */
public class ConfDeviceNotifyCallback implements IHwmConfDeviceNotifyCallback {

    @Override
    public void onCameraStateChanged(DeviceStatus deviceStatus) {
    }

    @Override
    public void onMicStateChanged(boolean isOpen) {
    }

    @Override
    public void onDevicesHowlStatusNotify(HowlStatus howlStatus) {
    }

    /**
     * The microphone input level arrives as a raw int and is neither stored nor checked.
     */
    @Override
    public void onMicInputLevelNotify(int level) {
    }

    @Override
    public void onVoiceDetectNotify() {
    }

    @Override
    public void onAudioRouteChanged(AudioRouteType audioRouteType) {

    }

    @Override
    public void onPoorNetworkQualityNotify(LowNetWorkType type) {

    }

    @Override
    public void onNetJitterTMMBRNotify(TMMBRMsgType type) {

    }
}
