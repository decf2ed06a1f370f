/*
 * Distinguishes audio conferences (0) from video conferences (1) and converts codes back to
 * constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 会议媒体类型
 */
public enum ConfMediaType {

    /**
     * Indicates audio conf:音频会议
     */
    CONF_MEDIA_AUDIO(0, "Indicates audio conf:音频会议"),
    /**
     * Indicates video conf:视频会议
     */
    CONF_MEDIA_VIDEO(1, "Indicates video conf:视频会议");

    private int value;
    private String description;

    ConfMediaType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Uses the same numbering as CallType, 0 for audio and 1 for video, but the two enums are
     * separate types and cannot be used in place of each other.
     */
    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Any code other than 0 or 1 returns null.
     */
    public static ConfMediaType enumOf(int value) {
        ConfMediaType[] confMediaTypeList = ConfMediaType.values();
        for (ConfMediaType confMediaType : confMediaTypeList) {
            if (confMediaType.getValue() == value) {
                return confMediaType;
            }
        }

        return null;
    }

}
