package com.huawei.hwmfoundation.eventbus;

/**
 * Telephony call state (TelephonyManager.CALL_STATE_*) posted when a SIM call starts or ends.
 */
public class PhoneState {
    /**
     * A raw int, to be compared against the TelephonyManager constants.
     */
    private int callState;

    public PhoneState(int callState) {
        this.callState = callState;
    }

    public int getCallState() {
        return callState;
    }
}
