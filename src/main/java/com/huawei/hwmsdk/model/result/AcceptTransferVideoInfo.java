/*
 * Holds an accept flag plus camera and microphone flags. The camera and microphone values are
 * stored even when isAccept is false, since nothing ties the three together. An untouched instance
 * reads as not accepted, with the camera and microphone off.
 */
package com.huawei.hwmsdk.model.result;

public class AcceptTransferVideoInfo {
    private boolean isAccept;
    private boolean isCamOn;
    private boolean isMicOn;

    public AcceptTransferVideoInfo setIsAccept(boolean isAccept) {
        this.isAccept = isAccept;
        return this;
    }

    public boolean getIsAccept() {
        return this.isAccept;
    }

    public AcceptTransferVideoInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return this.isCamOn;
    }

    public AcceptTransferVideoInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return this.isMicOn;
    }

}
