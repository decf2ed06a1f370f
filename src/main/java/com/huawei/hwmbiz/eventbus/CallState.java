/*
 * Carries one flag, fixed at construction, telling whether a call has ended.
 */
package com.huawei.hwmbiz.eventbus;

public class CallState {
    private boolean isCallEnd;

    public CallState(boolean isCallEnd) {
        this.isCallEnd = isCallEnd;
    }

    public boolean isCallEnd() {
        return isCallEnd;
    }
}
