package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.TMMBRMsgType;

/**
 * Device state notifications for the conference. Enum parameters carry the state, so a caller must
 * handle every value the enum may gain.
 */
public interface IHwmConfDeviceNotifyCallback {
    /**
     * 音频路由类型变更通知
     *
     * @param audioRouteType 路由类型，参见{@link com.huawei.hwmsdk.enums.AudioRouteType}
     */
    void onAudioRouteChanged(AudioRouteType audioRouteType);

    /**
     * 麦克风状态变化通知
     *
     * @param enableMic 麦克风使能状态，true：使能，false：未使能
     */
    void onMicStateChanged(boolean enableMic);

    /**
     * 麦克风拾音音量等级通知
     *
     * @param micLevel 麦克风拾音音量等级
     */
    void onMicInputLevelNotify(int micLevel);

    /**
     * 摄像头状态变化通知
     *
     * @param status 摄像头状态参见{@link com.huawei.hwmsdk.enums.DeviceStatus}
     */
    void onCameraStateChanged(DeviceStatus status);

    /**
     * 接收到TMMBR消息通知
     *
     * @param type TMMBR消息类型
     */
    void onNetJitterTMMBRNotify(TMMBRMsgType type);

    /**
     * 网络质量差提示通知
     *
     * @param type 网络质量评估结果类型
     */
    void onPoorNetworkQualityNotify(LowNetWorkType type);

    /**
     * 声音检测信息通知
     */
    void onVoiceDetectNotify();

    /**
     * 会议中啸叫状态通知
     * @param status 参照{@link HowlStatus}
     */
    void onDevicesHowlStatusNotify(HowlStatus status);
}
