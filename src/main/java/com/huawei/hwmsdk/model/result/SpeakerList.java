/*
 * Pairs a speaker count with the speaker list. The count is set on its own and is not checked
 * against the list, whose reference is stored as passed.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class SpeakerList {
    private int speakerSize;

    private List<ConfSpeaker> speakers;

    public SpeakerList setSpeakerSize(int speakerSize) {
        this.speakerSize = speakerSize;
        return this;
    }

    public int getSpeakerSize() {
        return speakerSize;
    }

    public SpeakerList setSpeakers(List<ConfSpeaker> speakers) {
        this.speakers = speakers;
        return this;
    }

    public List<ConfSpeaker> getSpeakers() {
        return speakers;
    }
}
