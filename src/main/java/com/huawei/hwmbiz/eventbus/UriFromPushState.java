/*
 * Wraps a URI string, set in the constructor and returned unchanged by getUriFromPush.
 */
package com.huawei.hwmbiz.eventbus;

public class UriFromPushState {

    private String uriFromPush;

    public UriFromPushState(String uri) {
        this.uriFromPush = uri;
    }

    public String getUriFromPush() {
        return uriFromPush;
    }
}
