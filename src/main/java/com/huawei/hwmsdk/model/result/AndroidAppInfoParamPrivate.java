/*
 * Extends AppInfoParamPrivate with further settings: a channel partner, srmoudlePath and
 * bsmoudlePath, switches for external video and audio capture, a sample rate, and a nested
 * AndroidAppAbilityPrivate. The inherited setters are declared to return AppInfoParamPrivate, so
 * once a chain calls one of them, the setters in this class can no longer be reached without a
 * cast. Calling this class's setters first keeps the whole chain typed to this class.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 初始化参数结构体
 *
 */
public class AndroidAppInfoParamPrivate extends AppInfoParamPrivate {
    private String channelPartner;
    private String srmoudlePath;
    private String bsmoudlePath;
    private boolean enableExternalCapture;
    private boolean enableExternalAudioCapture;
    /**
     * sampleRate is an int with no range check and reads 0 until set; this class fixes no unit for
     * it.
     */
    private int sampleRate;
    /**
     * The ability object is held by reference, so changes the caller makes to it after
     * setAndroidAbility are seen through getAndroidAbility; it is null until set.
     */
    private AndroidAppAbilityPrivate androidAbility;

    public AndroidAppInfoParamPrivate setChannelPartner(String params) {
        this.channelPartner = params;
        return this;
    }

    public String getChannelPartner() {
        return this.channelPartner;
    }

    public AndroidAppInfoParamPrivate setSrmoudlePath(String params) {
        this.srmoudlePath = params;
        return this;
    }

    public String getSrmoudlePath() {
        return this.srmoudlePath;
    }

    public AndroidAppInfoParamPrivate setBsmoudlePath(String params) {
        this.bsmoudlePath = params;
        return this;
    }

    public String getBsmoudlePath() {
        return this.bsmoudlePath;
    }

    public AndroidAppInfoParamPrivate setEnableExternalCapture(boolean isEnable) {
        this.enableExternalCapture = isEnable;
        return this;
    }

    public boolean getEnableExternalCapture() {
        return this.enableExternalCapture;
    }

    public AndroidAppInfoParamPrivate setEnableExternalAudioCapture(boolean isEnable) {
        this.enableExternalAudioCapture = isEnable;
        return this;
    }

    public boolean getEnableExternalAudioCapture() {
        return this.enableExternalAudioCapture;
    }

    public AndroidAppInfoParamPrivate setSampleRate(int params) {
        this.sampleRate = params;
        return this;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public AndroidAppInfoParamPrivate setAndroidAbility(AndroidAppAbilityPrivate params) {
        this.androidAbility = params;
        return this;
    }

    public AndroidAppAbilityPrivate getAndroidAbility() {
        return this.androidAbility;
    }

}
