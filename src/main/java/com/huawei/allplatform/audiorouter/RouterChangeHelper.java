/*
 * Applies an audio route chosen elsewhere to the system AudioManager. Speaker and headset routes
 * set speakerphone and stop bluetooth SCO, earpiece only turns speakerphone off, and bluetooth
 * starts SCO only while HWAudioManager reports a call. It also holds wired and bluetooth headset
 * flags, read once at construction and afterwards changed only through the setters.
 */
package com.huawei.allplatform.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.media.AudioManager;
import android.util.Log;

/**
 * RouterChangeHelper Class ， Change audio router main class.
 */
public class RouterChangeHelper
{
    private static final String TAG = "RouterChangeHelper";

    private AudioManager audioManager;

    /**
     * Snapshot taken at construction; it is not refreshed on its own.
     */
    private boolean isWireHeadSetConnected;

    private boolean isBluetoothHeadSetConnected;

    public RouterChangeHelper(AudioManager audioManager) 
    {
        this.audioManager = audioManager;
        try
        {
            isWireHeadSetConnected = audioManager.isWiredHeadsetOn();
            // Any state other than disconnected, such as connecting, counts as connected.
            // getDefaultAdapter returns null on devices without Bluetooth, and the resulting
            // exception lands in the catch below.
            isBluetoothHeadSetConnected = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED;
        }
        catch(Exception e)
        {
            Log.e(TAG,"getProfileConnectionState error: " + e.getMessage());
            isBluetoothHeadSetConnected = false;
            // Both flags are cleared on failure, even if the wired query had already succeeded.
            isWireHeadSetConnected = false;
        }
        Log.i(TAG,"WireHeadSetConnected: " + isWireHeadSetConnected
                +", BluetoothHeadSetConnected: " + isBluetoothHeadSetConnected);
    }

    /**
     * function to change audio router.
     *
     * @param conFigValue main mode of audio.
     */
    public void audioRouteChangeWithMode(int conFigValue)
    {
        // MODE_NO_NEED_CHANGE and unknown values leave routing untouched.
        switch (conFigValue)
        {
            case AudioRouterConstant.MODE_SPEAKER:
                changeToSpeakerMode();
                break;
            case AudioRouterConstant.MODE_EARPIECE:
                changeToEarpieceMode();
                break;
            case AudioRouterConstant.MODE_HEADSET:
                changeToHeadsetMode();
                break;
            case AudioRouterConstant.MODE_BLUETOOTH:
                changeToBlueTooth();
                break;
            case AudioRouterConstant.MODE_NO_NEED_CHANGE:
                break;
            default:
                break;
        }
    }

    private void changeToEarpieceMode()
    {
        Log.i(TAG,"changeSpeakerPhone set to earpiece");
        // Bluetooth SCO is not stopped here, unlike the speaker and headset paths.
        audioManager.setSpeakerphoneOn(false);
    }

    private void changeToSpeakerMode()
    {
        Log.i(TAG,"changeToSpeakerMode create ");
        // SCO is stopped first so speakerphone output is not held by a bluetooth link.
        enableBluetooth(false);
        audioManager.setSpeakerphoneOn(true);
        Log.i(TAG,"changeToSpeakerMode setSpeakerphoneOn done ");
    }

    public void changeToHeadsetMode()
    {
        Log.i(TAG,"changeToHeadsetMode create ");
        enableBluetooth(false);
        audioManager.setSpeakerphoneOn(false);
        Log.i(TAG,"changeToHeadsetMode setSpeakerphoneOff done ");
    }

    private void changeToBlueTooth()
    {
        Log.i(TAG,"changeToBlueTooth!!");
        enableBluetooth(true);
    }

    public int enableBluetooth(boolean enableBluetooth)
    {
        Log.i(TAG, "====>enableBluetooth is enable: " + enableBluetooth);
        return setBluetoothScoService(enableBluetooth);
    }

    public int setBluetoothScoService(boolean isOpen)
    {
        // Opening only takes effect during a call; closing always stops SCO. The result is always
        // 0.
        if (isOpen && HWAudioManager.getInstance().getInCall())
        {
            audioManager.startBluetoothSco();
            Log.i(TAG,"setBluetoothScoService \u542f\u52a8\u84dd\u7259 ");
        }
        else if (!isOpen)
        {
            audioManager.stopBluetoothSco();
            Log.i(TAG,"setBluetoothScoService \u5173\u95ed\u84dd\u7259 ");
        }
        return 0;
    }

    /**
     * function to switch bluetooth SCO on or off.
     *
     * @param State 1 to turn SCO on, 0 to turn it off.
     */
    public void enableBluetoothSco(int State)
    {
        // Values other than 0 and 1 are ignored.
        if (State == 0)
        {
            audioManager.setBluetoothScoOn(false);
        }
        else if (State == 1)
        {
            audioManager.setBluetoothScoOn(true);
        }
    }

    public void setBluetoothA2dpOn()
    {
        Log.i(TAG,"setBluetoothA2dpOn ");
        try
        {
            // SCO is released before the half-second pause that blocks the calling thread; if the
            // thread is interrupted, the setRouting call is skipped.
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            Log.i(TAG,"setBluetoothA2dpOn isBluetoothScoOn = " + audioManager.isBluetoothScoOn());
            Thread.sleep(500);
            audioManager.setRouting(0,16,4);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    public boolean isWireHeadSetConnected()
    {
        return isWireHeadSetConnected;
    }

    public void setWireHeadSetConnected(boolean wireHeadSetConnected)
    {
        isWireHeadSetConnected = wireHeadSetConnected;
    }

    public boolean isBluetoothHeadSetConnected()
    {
        return isBluetoothHeadSetConnected;
    }

    public void setBluetoothHeadSetConnected(boolean bluetoothHeadSetConnected)
    {
        isBluetoothHeadSetConnected = bluetoothHeadSetConnected;
    }

    /**
     * A wired headset takes precedence when both kinds are flagged as connected.
     */
    private int isHeadSetOrBluetoothConnect()
    {
        if (isWireHeadSetConnected)
        {
            return AudioRouterConstant.HEADSET_CONNECTED;
        }
        else if (isBluetoothHeadSetConnected)
        {
            return AudioRouterConstant.BLUETOOTH_CONNECTED;
        }

        return AudioRouterConstant.NO_PLUGIN_CONNECTED;
    }
}
