/*
 * Wraps one integer state value; the field is package-private, so code in the same package can
 * also read or write it directly.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 加密VoIP状态事件
 */
public class NsdkEvent {
    int encrypVoipState;

    public NsdkEvent(int encrypVoipState) {
        this.encrypVoipState = encrypVoipState;
    }

    public int getEncrypVoipState() {
        return encrypVoipState;
    }

    public void setEncrypVoipState(int encrypVoipState) {
        this.encrypVoipState = encrypVoipState;
    }
}
