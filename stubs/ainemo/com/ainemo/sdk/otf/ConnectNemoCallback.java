// Stands in for com.ainemo.sdk.otf.ConnectNemoCallback of the outside video-call SDK: the answer
// to a login.
package com.ainemo.sdk.otf;

public interface ConnectNemoCallback {
    void onSuccess(LoginResponseData data, boolean isDetectingNetworkTopology);

    void onFailed(int code);

    void onNetworkTopologyDetectionFinished(LoginResponseData data);
}
