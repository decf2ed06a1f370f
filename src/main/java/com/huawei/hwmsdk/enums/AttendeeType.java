/*
 * Maps each attendee kind to an integer code from 0 to 11 and resolves codes back to constants
 * through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum AttendeeType {
    /* Indicates conference soft terminal user:会议软终端用户 */
    ATTENDEE_TYPE_NORMAL(0, "Indicates conference soft terminal user:\u4f1a\u8bae\u8f6f\u7ec8\u7aef\u7528\u6237"),

    /* Indicates telepresence user:智真用户 */
    ATTENDEE_TYPE_TELEPRESENCE(1, "Indicates telepresence user:\u667a\u771f\u7528\u6237"),

    /* Indicates conference room or hard terminal:会议室或硬终端 */
    ATTENDEE_TYPE_TERMINAL(2, "Indicates conference room or hard terminal:\u4f1a\u8bae\u5ba4\u6216\u786c\u7ec8\u7aef"),

    /* Indicates outside attendee:外部与会人 */
    ATTENDEE_TYPE_OUTSIDE(3, "Indicates outside attendee:\u5916\u90e8\u4e0e\u4f1a\u4eba"),

    /* Indicates custom number:自定义号码 */
    ATTENDEE_TYPE_CUSTOMNUMBER(4, "Indicates custom number:\u81ea\u5b9a\u4e49\u53f7\u7801"),

    /* Indicates user mobile phone number:用户手机号码 */
    ATTENDEE_TYPE_MOBILE(5, "Indicates user mobile phone number:\u7528\u6237\u624b\u673a\u53f7\u7801"),

    /* Indicates anonymous user:匿名用户 */
    ATTENDEE_TYPE_ANONYMOUS(6, "Indicates anonymous user:\u533f\u540d\u7528\u6237"),

    /* Indicates user telephone:用户固定电话 */
    ATTENDEE_TYPE_TELEPHONE(7, "Indicates user telephone:\u7528\u6237\u56fa\u5b9a\u7535\u8bdd"),

    /* Indicates board user:白板用户 */
    ATTENDEE_TYPE_BOARD(8, "Indicates board user:\u767d\u677f\u7528\u6237"),

    /* Indicates ideahub user:海思芯片的大屏设备 */
    ATTENDEE_TYPE_IDEAHUB(9, "Indicates ideahub user:\u6d77\u601d\u82af\u7247\u7684\u5927\u5c4f\u8bbe\u5907"),

    /* Indicates hwvision user:智慧屏 */
    ATTENDEE_TYPE_HWVISION(10, "Indicates hwvision user:\u667a\u6167\u5c4f"),

    /* Indicates welinkc user:welink大众版 */
    ATTENDEE_TYPE_WELINKC(11, "Indicates welinkc user:welink\u5927\u4f17\u7248");

    /**
     * Codes run 0 to 11 without gaps or repeats, so each code names exactly one constant.
     */
    private int value;
    private String description;

    /**
     * Stores the code and description given in the constant declaration; the private fields are
     * not reassigned anywhere else.
     */
    AttendeeType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose code equals the
     * argument; enumOf(9) returns ATTENDEE_TYPE_IDEAHUB.
     */
    public static AttendeeType enumOf(int value) {
        // values() returns a fresh array on each call, so every lookup allocates a copy of the
        // twelve constants.
        AttendeeType attendeeTypeList[] = AttendeeType.values();
        for (AttendeeType attendeeType : attendeeTypeList) {
            if (attendeeType.value == value) {
                return attendeeType;
            }
        }
        // Codes below 0 or above 11, such as 12, reach this line and produce null.
        return null;
    }

    /**
     * This code, not ordinal(), is what enumOf accepts back.
     */
    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
