/*
 * Carries one boolean, set in the constructor and reported by isCallEnable.
 */
package com.huawei.hwmbiz.eventbus;

public class SipState {

    private boolean isCallEnable;

    public SipState(boolean isCallEnable) {
        this.isCallEnable = isCallEnable;
    }

    public boolean isCallEnable() {
        return isCallEnable;
    }
}
