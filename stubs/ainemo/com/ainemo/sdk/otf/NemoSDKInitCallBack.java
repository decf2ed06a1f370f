// Stands in for com.ainemo.sdk.otf.NemoSDKInitCallBack of the outside video-call SDK.
package com.ainemo.sdk.otf;

public interface NemoSDKInitCallBack {
    void nemoSdkInitSuccess();

    void nemoSdkInitFail(int code);
}
