/*
 * Holds a push token string given at construction and returned by getPushToken.
 */
package com.huawei.hwmbiz.eventbus;

public class PushTokenState {

    private String pushToken;

    public String getPushToken() {
        return pushToken;
    }

    public PushTokenState(String pushToken) {
        this.pushToken = pushToken;
    }
}
