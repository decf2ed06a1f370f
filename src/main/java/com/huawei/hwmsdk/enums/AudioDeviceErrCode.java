/*
 * Maps audio device status codes to constants and resolves an int code back to its constant
 * through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum AudioDeviceErrCode {

    /*
     * 设备正常。
     */
    AUDIO_DEVICE_ERR_NOTIFY_OK(0, "TODO"),

    /*
     * 设备没有数据，重启音频设备失败。
     */
    AUDIO_DEVICE_ERR_NOTIFY_NODATA_RESTART_FAILED(1, "TODO"),

    /*
     * 不可预期的错误，可能为无效值。
     */
    AUDIO_DEVICE_ERR_NOTIFY_UNKNOW(8209, "TODO"),

    /*
     * 没有设备，可能因为设备被拔掉了。
     */
    AUDIO_DEVICE_ERR_NOTIFY_NO_DEVICE(8216, "TODO"),

    /*
     * 该设备是否有被其他APP占用。
     */
    AUDIO_DEVICE_ERR_NOTIFY_ON_EXCLUSIVE_MODE(8224, "TODO"),

    /*
     * 该设备是否有被其他APP占用。
     */
    AUDIO_DEVICE_ERR_NOTIFY_ACCESS_DENIED(8225, "TODO"),

    /*
     * 音频设备远端创建失败。
     */
    AUDIO_DEVICE_ERR_NOTIFY_ENDPOINT_CREATE_FAILED(8226, "TODO"),

    /*
     * 系统音频接口参数无效。
     */
    AUDIO_DEVICE_ERR_NOTIFY_MMSYSERR_INVALPARAM(8227, "TODO"),

    /*
     * 系统音频驱动不存在。
     */
    AUDIO_DEVICE_ERR_NOTIFY_MMSYSERR_NODRIVER(8228, "TODO"),

    /*
     * Please check whether Audio service is running.
     */
    AUDIO_DEVICE_ERR_NOTIFY_AUDIO_SERVER_NOT_RUNNING(8229, "TODO");

    /**
     * Codes are sparse: 0 and 1, then 8209, 8216 and 8224 to 8229, so they cannot serve as array
     * indexes or be compared with ordinal().
     */
    private int value;
    private String description;

    AudioDeviceErrCode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Checks each constant's code in order; enumOf(8216) returns
     * AUDIO_DEVICE_ERR_NOTIFY_NO_DEVICE, while a code in a gap such as 8220 returns null.
     */
    public static AudioDeviceErrCode enumOf(int value) {
        AudioDeviceErrCode audioDeviceErrCodeList[] = AudioDeviceErrCode.values();
        for (AudioDeviceErrCode audioDeviceErrCode : audioDeviceErrCodeList) {
            if (audioDeviceErrCode.value == value) {
                return audioDeviceErrCode;
            }
        }
        // Unknown codes give null rather than AUDIO_DEVICE_ERR_NOTIFY_UNKNOW, so a caller wanting
        // that constant has to map null to it.
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
