/*
 * Encodes which attendees may record: chair only, all attendees or some attendees, plus an invalid
 * marker at code 3.
 */
package com.huawei.hwmsdk.enums;

/**
 * SDK 录制模式
 */
public enum ClientRecordMode {

    /**
     * Indicates allow only chair.:仅允许主持人
     */
    ALLOW_ONLY_CHAIR(0, "Indicates allow only chair.:仅允许主持人"),
    /**
     * Indicates allow all attendee.:允许所有人
     */
    ALLOW_ALL_ATTENDEE(1, "Indicates allow all attendee.:允许所有人"),
    /**
     * Indicates allow part attendee.:允许部分人
     */
    ALLOW_PART_ATTENDEE(2, "Indicates allow part attendee.:允许部分人"),
    /**
     * Indicates xxxxx.:无效值
     */
    ALLOW_BUTT(3, "Indicates xxxxx.:无效值");

    private int value;
    private String description;

    ClientRecordMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns a value from 0 to 3; code 3 belongs to ALLOW_BUTT, which is described as an invalid
     * value rather than a permission.
     */
    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * enumOf(3) returns ALLOW_BUTT, not null, and only codes outside 0 to 3 give null, so callers
     * must handle both outcomes.
     */
    public static ClientRecordMode enumOf(int value) {
        ClientRecordMode[] clientRecordModeList = ClientRecordMode.values();
        for (ClientRecordMode clientRecordMode : clientRecordModeList) {
            if (clientRecordMode.getValue() == value) {
                return clientRecordMode;
            }
        }

        return null;
    }

}
