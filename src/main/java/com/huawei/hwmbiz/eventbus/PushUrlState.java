/*
 * Holds a push URL string set at construction and returned unchanged.
 */
package com.huawei.hwmbiz.eventbus;

public class PushUrlState {

    private String pushUrl;

    public PushUrlState(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
