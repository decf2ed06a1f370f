/*
 * Describes an attendee's conference status with codes 0 to 8: in conference, being called,
 * joining, left, and call outcomes such as busy, no answer, rejected or failed.
 */
package com.huawei.hwmsdk.enums;

/**
 * 与会者状态
 */
public enum ConfAttendeeState {

    /**
     * Indicates in conference:会议中
     */
    CONF_ATTENDEE_STATE_IN_CONF(0, "Indicates in conference:会议中"),

    /**
     * Indicates is calling:正在呼叫
     */
    CONF_ATTENDEE_STATE_CALLING(1, "Indicates is calling:正在呼叫"),

    /**
     * Indicates is joining conference:正在加入会议
     */
    CONF_ATTENDEE_STATE_JOINING(2, "Indicates is joining conference:正在加入会议"),

    /**
     * Indicates have leaved:已经离开
     */
    CONF_ATTENDEE_STATE_LEAVED(3, "Indicates have leaved:已经离开"),

    /**
     * Indicates not exist:用户不存在
     */
    CONF_ATTENDEE_STATE_NO_EXIST(4, "Indicates not exist:用户不存在"),

    /**
     * Indicates callee is busy:被叫用户忙
     */
    CONF_ATTENDEE_STATE_BUSY(5, "Indicates callee is busy:被叫用户忙"),

    /**
     * Indicates no answer:用户无应答
     */
    CONF_ATTENDEE_STATE_NO_ANSWER(6, "Indicates no answer:用户无应答"),

    /**
     * Indicates user reject answer:用户拒绝接听
     */
    CONF_ATTENDEE_STATE_REJECT(7, "Indicates user reject answer:用户拒绝接听"),

    /**
     * Indicates call failed:呼叫失败
     */
    CONF_ATTENDEE_STATE_CALL_FAILED(8, "Indicates call failed:呼叫失败");

    /**
     * Codes 0 to 8 run without gaps, one per constant, in declaration order.
     */
    private int value;
    private String description;

    /**
     * Stores the code and its bilingual text; the English part comes before the colon and the
     * Chinese part after it.
     */
    ConfAttendeeState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans the nine constants; for example 5 gives CONF_ATTENDEE_STATE_BUSY, while 9 gives null.
     */
    public static ConfAttendeeState enumOf(int value) {
        ConfAttendeeState[] confAttendeeStateList = ConfAttendeeState.values();
        for (ConfAttendeeState confAttendeeState : confAttendeeStateList) {
            if (confAttendeeState.getValue() == value) {
                return confAttendeeState;
            }
        }

        // Returns null rather than throwing, so callers must check for it before switching on the
        // result.
        return null;
    }
}
