/*
 * Carries one boolean saying whether a call can be reached; the constructor sets it and the setter
 * can change it later.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 呼叫是否可达
 */
public class CallReachableEvent {
    private boolean isReachable;

    public CallReachableEvent(boolean isAdd) {
        isReachable = isAdd;
    }

    public boolean isReachable() {
        return isReachable;
    }

    public void setReachable(boolean add) {
        isReachable = add;
    }
}
