/*
 * Carries one flag telling whether mobile messages are received; the package-private field can
 * still be reassigned by classes in this package.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * is receive mobile message state
 *
 */
public class IsReceiveMobileMessageState {

    boolean isReceiveMobileMessage;

    public IsReceiveMobileMessageState(boolean isReceiveMobileMessage) {
        this.isReceiveMobileMessage = isReceiveMobileMessage;
    }

    public boolean isReceiveMobileMessage(){
        return isReceiveMobileMessage;
    }
}
