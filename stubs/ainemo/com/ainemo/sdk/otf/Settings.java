// Stands in for com.ainemo.sdk.otf.Settings of the outside video-call SDK: what NemoSDK.init is
// set up with.
package com.ainemo.sdk.otf;

public class Settings {

    private final String extId;
    private String privateCloudAddress;
    private boolean uiNeedSpeakers;
    private String videoMaxResolutionTx;
    private int defaultCameraId;
    private boolean debug;
    private boolean enableLog;

    public Settings(String extId) {
        this.extId = extId;
    }

    public String getExtId() {
        return extId;
    }

    public void setPrivateCloudAddress(String privateCloudAddress) {
        this.privateCloudAddress = privateCloudAddress;
    }

    public String getPrivateCloudAddress() {
        return privateCloudAddress;
    }

    public void setUiNeedSpeakers(boolean uiNeedSpeakers) {
        this.uiNeedSpeakers = uiNeedSpeakers;
    }

    public void setVideoMaxResolutionTx(String videoMaxResolutionTx) {
        this.videoMaxResolutionTx = videoMaxResolutionTx;
    }

    public void setDefaultCameraId(int defaultCameraId) {
        this.defaultCameraId = defaultCameraId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
