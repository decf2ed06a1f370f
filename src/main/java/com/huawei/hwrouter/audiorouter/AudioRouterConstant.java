/*
 * Shared integer codes for device connection state, plug events and audio routes.
 */
package com.huawei.hwrouter.audiorouter;

public class AudioRouterConstant {

    /**
     * Sentinel meaning the current route stays; it has the same value as MODE_AUTO.
     */
    public static final int MODE_NO_NEED_CHANGE = -1;

    // 无设备插入
    public static final int NO_PLUGIN_CONNECTED = 0;
    // 普通有线耳机
    public static final int HEADSET_CONNECTED = 1;
    // 蓝牙耳机
    public static final int BLUETOOTH_CONNECTED = 2;

    // 设备拔出
    public static final int PLUGIN_EXTRACT = 0;
    // 设备插入
    public static final int PLUGIN_INSERT = 1;

    // 扬声器
    public static final int MODE_SPEAKER = 0;
    // 听筒
    public static final int MODE_EARPIECE = 1;
    // 有线耳机
    public static final int MODE_HEADSET = 2;
    // 蓝牙耳机
    public static final int MODE_BLUETOOTH = 3;

    /**
     * Deprecated aliases that resolve to 0 and 1; the qualified forward reference compiles because
     * these are compile-time constants. MODE_CALL, MODE_PLAY and MODE_RECORD reuse the route
     * values 0, 1 and 2, so a test such as mode > MODE_PLAY in AudioDirector is really a test
     * against route codes.
     */
    @Deprecated
    public static final int MODE_CONF = AudioRouterConstant.MODE_CALL;
    @Deprecated
    public static final int MODE_IM = AudioRouterConstant.MODE_PLAY;

    /* 语音通话 */
    public static final int MODE_CALL = MODE_SPEAKER;
    /* 播放 */
    public static final int MODE_PLAY = MODE_EARPIECE;
    /* 录音 */
    public static final int MODE_RECORD = MODE_HEADSET;
    /* 自动 */
    public static final int MODE_AUTO = -1;


    /**
     * Android broadcast action for Bluetooth headset audio state changes.
     */
    public static final String ACTION_BLUETOOTH_AUDIO_STATE_CHANGED = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
}
