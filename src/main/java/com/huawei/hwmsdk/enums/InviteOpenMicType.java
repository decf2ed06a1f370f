/*
 * Tags why a participant is asked to turn on the microphone, with codes 0 to 3: a common request,
 * a roll call, a chair request or transfer, and a mute-all or unmute-all action. enumOf and
 * getValue translate between these codes and constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 邀请开麦类型
 */
public enum InviteOpenMicType {

    /**
     * Indicates open mic common.:普通开麦
     */
    OPEN_MIC_COMMON(0, "Indicates open mic common.:普通开麦"),

    /**
     * Indicates open mic rollcall.:点名开麦
     */
    OPEN_MIC_ROLLCALL(1, "Indicates open mic rollcall.:点名开麦"),

    /**
     * Indicates open mic be chairman.:申请或转移主持人开麦
     */
    OPEN_MIC_CHAIR(2, "Indicates open mic be chairman.:申请或转移主持人开麦"),

    /**
     * Indicates mute/unmute all operate.:全场静音/取消静音操作
     */
    OPEN_MIC_MUTE_ALL(3, "Indicates mute/unmute all operate.:全场静音/取消静音操作");
    private int value;
    private String description;

    InviteOpenMicType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return InviteOpenMicType
     */
    public static InviteOpenMicType enumOf(int value) {
        // Returns the constant carrying the given code. enumOf(3) gives OPEN_MIC_MUTE_ALL, and any
        // code outside 0-3 gives null.
        InviteOpenMicType[] inviteOpenMicTypeList = InviteOpenMicType.values();
        for (InviteOpenMicType inviteOpenMicType : inviteOpenMicTypeList) {
            if (inviteOpenMicType.value == value) {
                return inviteOpenMicType;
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
