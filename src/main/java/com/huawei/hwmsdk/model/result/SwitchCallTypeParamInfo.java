/*
 * Carries camera and microphone flags for a call-type switch. Both default to false and are set
 * through setters that return this.
 */
package com.huawei.hwmsdk.model.result;

public class SwitchCallTypeParamInfo {
    private boolean isCamOn;

    private boolean isMicOn;

    public SwitchCallTypeParamInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public SwitchCallTypeParamInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }
}
