/*
 * Holds whether a call is video and whether the camera and microphone are on, as three independent
 * booleans. None constrains another, so isCamOn may be true while isVideo is false. All three read
 * false until set.
 */
package com.huawei.hwmsdk.model.result;

public class AcceptCallInfo {
    private boolean isCamOn;
    private boolean isMicOn;
    private boolean isVideo;

    public AcceptCallInfo setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    public boolean getIsVideo() {
        return this.isVideo;
    }

    public AcceptCallInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return this.isCamOn;
    }

    public AcceptCallInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return this.isMicOn;
    }

}
