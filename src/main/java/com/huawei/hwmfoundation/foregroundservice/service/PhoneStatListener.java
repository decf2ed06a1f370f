/*
 * Turns telephony call-state callbacks into PhoneState events on the default EventBus, so
 * subscribers can react to idle, ringing and off-hook states.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.huawei.hwmfoundation.eventbus.PhoneState;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

public class PhoneStatListener extends PhoneStateListener {
    private static final String TAG = PhoneStatListener.class.getSimpleName();
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        HCLog.i(TAG, "PhoneStatListener state: " + state);
        // Each of the three known TelephonyManager states is posted with its own constant. For
        // example, an incoming call gives CALL_STATE_RINGING, then CALL_STATE_OFFHOOK once
        // answered, then CALL_STATE_IDLE after hang-up.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                HCLog.i(TAG, "CallState -> CALL_STATE_IDLE");
                EventBus.getDefault().post(new PhoneState(TelephonyManager.CALL_STATE_IDLE));
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                HCLog.i(TAG, "CallState -> CALL_STATE_OFFHOOK");
                EventBus.getDefault().post(new PhoneState(TelephonyManager.CALL_STATE_OFFHOOK));
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                HCLog.i(TAG, "CallState -> CALL_STATE_RINGING");
                EventBus.getDefault().post(new PhoneState(TelephonyManager.CALL_STATE_RINGING));
                break;
            // Any other state value is logged above but nothing is posted.
            default:
                break;
        }
    }
}
