/*
 * Names the meeting ID kinds: code 0 is random, 1 is personal and 2 is cloud. enumOf and getValue
 * convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum MeetingIdType {

    RANDOM_MEETING_TYPE(0, "Indicates random meeting type:随机会议ID"),
    PERSONAL_MEETING_TYPE(1, "Indicates personal meeting type:个人会议ID"),
    CLOUD_MEETING_TYPE(2, "Indicates cloud meeting type:云会议ID");

    private int value;
    private String description;

    private MeetingIdType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(1) returns PERSONAL_MEETING_TYPE after checking RANDOM_MEETING_TYPE first; an unknown
     * code checks all three constants and returns null.
     */
    public static MeetingIdType enumOf(int value) {
        MeetingIdType[] meetingIdTypeList = MeetingIdType.values();
        for (MeetingIdType meetingIdType : meetingIdTypeList) {
            if (meetingIdType.value == value) {
                return meetingIdType;

            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }


    public String getDescription() {
        return description;
    }
}
