/*
 * Maps the four audio VQE modes to codes 1 to 4 and resolves a code back to its mode.
 */
package com.huawei.hwmsdk.enums;

public enum AudioVqeMode {

    /*  Indicates the audio vqe auto.:自适应模型 */
    AUDIO_VQE_AUTO(1, "Indicates the audio vqe auto.:\u81ea\u9002\u5e94\u6a21\u578b"),

    /*  Indicates the audio vqe normal.:个人电脑普通模式 */
    AUDIO_VQE_NORMAL(2, "Indicates the audio vqe normal.:\u4e2a\u4eba\u7535\u8111\u666e\u901a\u6a21\u5f0f"),

    /*  Indicates the audio vqe loudspeaker.:支持调音台等扩音设备回声削波模式--超大会议室 */
    AUDIO_VQE_LOUDSPEAKER(3,
            "Indicates the audio vqe loudspeaker.:\u652f\u6301\u8c03\u97f3\u53f0\u7b49\u6269\u97f3\u8bbe\u5907\u56de\u58f0\u524a\u6ce2\u6a21\u5f0f--\u8d85\u5927\u4f1a\u8bae\u5ba4"),

    /*  Indicates the audio vqe broad.:电子白板模式 */
    AUDIO_VQE_BOARD(4, "Indicates the audio vqe broad.:\u7535\u5b50\u767d\u677f\u6a21\u5f0f");

    /**
     * Codes start at 1, so each is one more than the constant's ordinal(); AUDIO_VQE_BOARD has
     * ordinal 3 and code 4.
     */
    private int value;
    private String description;

    AudioVqeMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the mode whose code matches; enumOf(3) gives AUDIO_VQE_LOUDSPEAKER.
     */
    public static AudioVqeMode enumOf(int value) {
        AudioVqeMode audioVqeModeList[] = AudioVqeMode.values();
        for (AudioVqeMode audioVqeMode : audioVqeModeList) {
            if (audioVqeMode.value == value) {
                return audioVqeMode;
            }
        }
        // Codes outside 1 to 4, including 0, end here with null, so a zeroed int never resolves to
        // a mode.
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
