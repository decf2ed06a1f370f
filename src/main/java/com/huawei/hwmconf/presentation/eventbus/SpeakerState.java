/*
 * Holds one boolean set at construction and exposed by a getter, with no way to change it.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 是否是独占扬声器
 *
 */
public class SpeakerState {
    private boolean isSpeakerAudience;

    public SpeakerState(boolean isSpeakerAudience) {
        this.isSpeakerAudience = isSpeakerAudience;
    }

    public boolean isSpeakerAudience() {
        return isSpeakerAudience;
    }
}
