/*
 * Holds the single audio frame format and its code 0, with enumOf to resolve a code back to it.
 */
package com.huawei.hwmsdk.enums;

public enum AudioFrameType {

    /*  audio frame type pcm16 */
    AUDIO_FRAME_TYPE_PCM16(0, " TODO ");

    private int value;
    private String description;

    AudioFrameType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * With one constant, enumOf(0) returns AUDIO_FRAME_TYPE_PCM16 and every other code returns
     * null.
     */
    public static AudioFrameType enumOf(int value) {
        AudioFrameType audioFrameTypeList[] = AudioFrameType.values();
        for (AudioFrameType audioFrameType : audioFrameTypeList) {
            if (audioFrameType.value == value) {
                return audioFrameType;
            }
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
