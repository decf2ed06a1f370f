/*
 * Describes one speaker in a conference: user id, client device type, number, name, whether they
 * are speaking and a speaking volume. Setters store values without checks and return this, so a
 * speaker can be built in one chained call.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientDeviceType;

/**
 * 发言人
 *
 */
public class ConfSpeaker {
    /**
     * 发言人ID
     */
    private int userId;

    /**
     * 发言人终端类型
     */
    private ClientDeviceType clientDeviceType;

    /**
     * 发言人号码
     */
    private String number;

    /**
     * 发言人姓名
     */
    private String name;

    /**
     * 是否正在发言
     */
    private boolean isSpeaking;

    /**
     * 发言音量
     */
    private int speakingVolume;

    public ConfSpeaker setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public ConfSpeaker setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public ConfSpeaker setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public ConfSpeaker setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * The speaking flag and speakingVolume are stored separately, so a speaker marked not speaking
     * can still carry a nonzero volume; read the flag rather than infer it from the volume.
     */
    public ConfSpeaker setIsSpeaking(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
        return this;
    }

    public boolean getIsSpeaking() {
        return isSpeaking;
    }

    public ConfSpeaker setSpeakingVolume(int speakingVolume) {
        this.speakingVolume = speakingVolume;
        return this;
    }

    public int getSpeakingVolume() {
        return speakingVolume;
    }
}
