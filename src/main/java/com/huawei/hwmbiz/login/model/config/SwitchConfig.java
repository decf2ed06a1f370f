/*
 * Holds serializable switches and join-meeting defaults read from configuration, mostly as ints.
 * Every int field starts at 0 except the two join-meeting device states, which start at -1. The
 * setters store any value unchecked, and no getter substitutes a default.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

public class SwitchConfig implements Serializable {
    /**
     * Fixed serialization version id. Changing it makes earlier stored copies of this object fail
     * to deserialize.
     */
    private static final long serialVersionUID = -4333511764059684592L;

    /**
     * 日志上传开关
     */
    private int uploadKeyLogSwitch = 0;

    /**
     * Unlike the int switches, this is a String with no initial value, so the getter returns null
     * until the setter runs.
     */
    private String enableCHR;

    /**
     * IdeaHub激活开关
     */
    private int ideahubActivationSwitch = 0;

    /**
     * 入会默认麦克风状态
     */
    private int confMicrophoneState = -1;

    /**
     * 入会默认摄像头状态
     */
    private int confCameraState = -1;

    /**
     * 会议中主持人邀请成员打开摄像头功能开关
     */
    private int inviteOpenCamera = 0;

    /**
     * 强制关闭摄像头功能开关
     */
    private int forceCloseCamera = 0;

    /**
     * 卡顿检测功能开关
     */
    private int lagDetection = 0;

    /**
     * 共享锁定开关
     */
    private int sharingLocked = 0;

    public int getUploadKeyLogSwitch() {
        return uploadKeyLogSwitch;
    }

    /**
     * Stores any int as is. No check limits the value to 0 or 1.
     */
    public void setUploadKeyLogSwitch(int uploadKeyLogSwitch) {
        this.uploadKeyLogSwitch = uploadKeyLogSwitch;
    }


    public String getEnableCHR() {
        return enableCHR;
    }

    public void setEnableCHR(String enableCHR) {
        this.enableCHR = enableCHR;
    }

    public int getIdeahubActivationSwitch() {
        return ideahubActivationSwitch;
    }

    public void setIdeahubActivationSwitch(int ideahubActivationSwitch) {
        this.ideahubActivationSwitch = ideahubActivationSwitch;
    }

    /**
     * Returns -1 when never set, a value distinct from the 0 that the other switches start with,
     * so a caller comparing against 0 sees the unset state separately.
     */
    public int getConfMicrophoneState() {
        return confMicrophoneState;
    }

    public void setConfMicrophoneState(int confMicrophoneState) {
        this.confMicrophoneState = confMicrophoneState;
    }

    /**
     * Behaves like the microphone state: -1 until set, then whatever int was stored.
     */
    public int getConfCameraState() {
        return confCameraState;
    }

    public void setConfCameraState(int confCameraState) {
        this.confCameraState = confCameraState;
    }

    public int getInviteOpenCamera() {
        return inviteOpenCamera;
    }

    public void setInviteOpenCamera(int inviteOpenCamera) {
        this.inviteOpenCamera = inviteOpenCamera;
    }

    public int getForceCloseCamera() {
        return forceCloseCamera;
    }

    public void setForceCloseCamera(int forceCloseCamera) {
        this.forceCloseCamera = forceCloseCamera;
    }

    public int getLagDetection() {
        return lagDetection;
    }

    public void setLagDetection(int lagDetection) {
        this.lagDetection = lagDetection;
    }

    public int getSharingLocked() {
        return sharingLocked;
    }

    /**
     * Stores the value unchecked, like every other setter in this class.
     */
    public void setSharingLocked(int sharingLocked) {
        this.sharingLocked = sharingLocked;
    }
}
