/*
 * Moves audio output between speaker, earpiece, wired headset and Bluetooth by driving
 * AudioManager. AudioRouteChangeWithMode maps a route code to one change method. Those methods
 * flip the speakerphone and go through enableBluetooth, which picks SCO start/stop or A2DP routing
 * depending on whether HWAudioManager reports audio playing. The wired and Bluetooth connection
 * flags are read once in the constructor and afterwards change only through their setters.
 */
package com.huawei.hwrouter.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;

public class RouterChangeHelper {
    private static String TAG = "RouterChangeHelper ";
    private boolean _startSco = false;
    private AudioManager audioManager;

    /**
     * 有线耳机是否连接
     */
    private boolean isWireHeadSetConnected;
    /**
     * 蓝牙耳机是否连接
     */
    private boolean isBluetoothHeadSetConnected;


    public RouterChangeHelper(AudioManager audioManager) {
        this.audioManager = audioManager;
        // Any exception while reading state, such as getDefaultAdapter returning null on a device
        // without Bluetooth, leaves both flags false. Any profile state other than
        // STATE_DISCONNECTED, including connecting, counts as connected.
        try {
            isWireHeadSetConnected = audioManager.isWiredHeadsetOn();
            int connectstate =
                    BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET);
            isBluetoothHeadSetConnected = connectstate != BluetoothAdapter.STATE_DISCONNECTED;
        } catch (Exception e) {
            LogUI.e(TAG, "getProfileConnectionState error: " + e.getMessage());
            isBluetoothHeadSetConnected = false;
            isWireHeadSetConnected = false;
        }
        LogUI.i(TAG, "isWireHeadSetConnected : " + isWireHeadSetConnected);
        LogUI.i(TAG, "isBluetoothHeadSetConnected : " + isBluetoothHeadSetConnected);
    }

    public void AudioRouteChangeWithMode(int mode) {
        LogUI.i(TAG, "AudioRouteChangeWithMode : mode = " + mode);
        // Codes outside 0 to 3, including MODE_NO_NEED_CHANGE and MODE_AUTO (-1), reach default
        // and change nothing.
        switch (mode) {
            case AudioRouterConstant.MODE_SPEAKER:
                changeToSpeakerMode();
                break;
            case AudioRouterConstant.MODE_EARPIECE:
                changeSpeakerPhone();
                break;
            case AudioRouterConstant.MODE_HEADSET:
                changeToHeadsetMode();
                break;
            case AudioRouterConstant.MODE_BLUETOOTH:
                changeToBlueTooth();
                break;
            default:
                break;
        }
    }

    public void changeSpeakerPhone() {
        // 切换到听筒
        LogUI.i(TAG, "changeSpeakerPhone create ");
        // The earpiece is reached only by turning speakerphone off; Bluetooth state is left as it
        // is.
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToSpeakerMode() {
        // 切换到扬声器
        LogUI.i(TAG, "changeToSpeakerMode create ");
        // 先关闭设备蓝牙
        enableBluetooth(0);// 0：关闭，1：开启
        // While audio is playing, enableBluetooth(0) does nothing, so only the speakerphone flag
        // changes.
        audioManager.setSpeakerphoneOn(true);
        LogUI.i(TAG, "changeToHeadsetMode setSpeakerphoneOn done ");
    }

    public void changeToHeadsetMode() {
        LogUI.i(TAG, "changeToHeadsetMode create ");
        // 先关闭设备蓝牙
        enableBluetooth(0);// 0：关闭，1：开启
        // Headset routing relies on speakerphone being off; no headset-specific call is made.
        audioManager.setSpeakerphoneOn(false);
        LogUI.i(TAG, "changeToHeadsetMode setSpeakerphoneOff done ");
    }

    public void changeToBlueTooth() {
        LogUI.i(TAG, "changeToBlueTooth!!");
        // Speakerphone goes off before Bluetooth is enabled; while audio plays this ends in A2DP
        // routing rather than SCO.
        audioManager.setSpeakerphoneOn(false);
        enableBluetooth(1);// 0：关闭，1：开启
    }

    public void enableBluetooth(int onOff) {
        LogUI.i(TAG, "====>enableBluetooth mode: " + onOff + ", IsPlayingAudio: " + HWAudioManager.getInstance().getIsPlayingAudio());
        // Only 0 and 1 have an effect. When not playing, the value goes to setBluetoothScoService;
        // when playing with 1, routing switches to A2DP; when playing with 0, nothing happens.
        if (!HWAudioManager.getInstance().getIsPlayingAudio()) {
            setBluetoothScoService(onOff);
        } else if (onOff == 1) {
            setBluetoothA2dpOn();
        }
    }

    public int setBluetoothScoService(final int state) {
        // Always returns 0; state values other than 0 and 1 do nothing.
        if (state == 1) {
            audioManager.startBluetoothSco();
            LogUI.i(TAG, "setBluetoothScoService 启动蓝牙 ");
        } else if (state == 0) {
            audioManager.stopBluetoothSco();
            LogUI.i(TAG, "setBluetoothScoService 关闭蓝牙 ");
        }
        return 0;
    }

    /**
     * 开启或关闭蓝牙 SCO
     *
     * @param onOff
     *            开启，还是关闭
     */
    public void enableBluetoothSco(int onOff) {
        // Sets only the SCO routing flag; unlike setBluetoothScoService it neither starts nor
        // stops the SCO connection, and values other than 0 and 1 are ignored.
        if (onOff == 0) {
            audioManager.setBluetoothScoOn(false);
        } else if (onOff == 1) {
            audioManager.setBluetoothScoOn(true);
        }
    }


    public void setBluetoothA2dpOn() {
        LogUI.i(TAG, "setBluetoothA2dpOn, isBluetoothScoOn = " + audioManager.isBluetoothScoOn());
        // SCO is flagged off and stopped first, then setRouting in MODE_NORMAL applies
        // ROUTE_BLUETOOTH_A2DP over the bits selected by mask ROUTE_BLUETOOTH_SCO.
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        int mode = AudioManager.MODE_NORMAL;
        int routes = AudioManager.ROUTE_BLUETOOTH_A2DP;
        int mask = AudioManager.ROUTE_BLUETOOTH_SCO;
        audioManager.setRouting(mode, routes, mask);
    }

    public boolean isWireHeadSetConnected() {
        return isWireHeadSetConnected;
    }

    /**
     * These setters are the only way the cached flags change after construction; nothing in this
     * class listens for plug events.
     */
    public void setWireHeadSetConnected(boolean isWireHeadSetConnected) {
        this.isWireHeadSetConnected = isWireHeadSetConnected;
    }

    public boolean isBluetoothHeadSetConnected() {
        return isBluetoothHeadSetConnected;
    }

    public void setBluetoothHeadSetConnected(boolean isBluetoothHeadSetConnected) {
        this.isBluetoothHeadSetConnected = isBluetoothHeadSetConnected;
    }

    /**
     * 耳机是否插入，外接的蓝牙是否连接
     *
     * @return 0非耳机列表
     */
    private int isHeadSetOrBluetoothConnect() {
        // A wired headset takes precedence: with both flags true the result is HEADSET_CONNECTED
        // (1); with neither it is 0, equal to NO_PLUGIN_CONNECTED.
        int connectType = 0;
        if (isWireHeadSetConnected) {
            connectType = AudioRouterConstant.HEADSET_CONNECTED;
        } else if (isBluetoothHeadSetConnected) {
            connectType = AudioRouterConstant.BLUETOOTH_CONNECTED;
        }
        return connectType;
    }


}
