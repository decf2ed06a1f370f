package com.huawei.hwmsdk.model.result;

/**
 * SDK会议媒体设备配置信息对象
 *
 */
public class ConfDeviceConfig {
    /**
     * 麦克风开关状态
     */
    private boolean isMicOn;

    /**
     * 扬声器开关状态
     */
    private boolean isSpkOn;

    /**
     * 摄像头开关状态
     */
    private boolean isCamOn;

    /**
     * {@link #isMicOn} 的get方法.<br>
     * @return isMicOn
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }

    /**
     * {@link #isMicOn} 的set方法.<br>
     * @param isMicOn {@link #isMicOn}
     * @return ConfDeviceConfig
     */
    public ConfDeviceConfig setIsMicOn(boolean isMicOn) {
        // Defaults to false, which reads as the microphone being off until this is set.
        this.isMicOn = isMicOn;
        return ConfDeviceConfig.this;
    }

    /**
     * {@link #isSpkOn} 的get方法.<br>
     * @return isSpkOn
     */
    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    /**
     * {@link #isSpkOn} 的set方法.<br>
     * @param isSpkOn {@link #isSpkOn}
     * @return ConfDeviceConfig
     */
    public ConfDeviceConfig setIsSpkOn(boolean isSpkOn) {
        // Defaults to false, which reads as the speaker being off until this is set.
        this.isSpkOn = isSpkOn;
        return ConfDeviceConfig.this;
    }

    /**
     * {@link #isCamOn} 的get方法.<br>
     * @return isCamOn
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * {@link #isCamOn} 的set方法.<br>
     * @param isCamOn {@link #isCamOn}
     * @return ConfDeviceConfig
     */
    public ConfDeviceConfig setIsCamOn(boolean isCamOn) {
        // The three device flags are stored independently, and no combination is rejected.
        this.isCamOn = isCamOn;
        return ConfDeviceConfig.this;
    }
}
