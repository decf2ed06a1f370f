package com.huawei.conflogic;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 被邀请人类型
 */
@OpenSdkClass(name = "HwmAttendeeType")
public enum HwmAttendeeType {
    /**
     * Common participants
     */
    ATTENDEE_TYPE_NORMAL(0),
    /**
     * Normal telepresence
     */
    ATTENDEE_TYPE_TELEPRESENCE(1),
    /**
     * H323 endpoint
     */
    ATTENDEE_TYPE_TERMINAL(2),
    /**
     * Outgoing parties
     */
    ATTENDEE_TYPE_OUTSIDE(3),
    /**
     * Custom Call Participants
     */
    ATTENDEE_TYPE_CUSTOMNUMBER(4),
    /**
     * mobile phone
     */
    ATTENDEE_TYPE_MOBILE(5),
    /**
     * Anonymous
     */
    ATTENDEE_TYPE_ANONYMOUS(6),
    /**
     * plain old telephone
     */
    ATTENDEE_TYPE_TELEPHONE(7),
    /**
     * Electronic whiteboard
     */
    ATTENDEE_TYPE_BOARD(8),
    /**
     * IdeaHub
     */
    ATTENDEE_TYPE_IDEAHUB(9),
    /**
     * Huawei TV
     */
    ATTENDEE_TYPE_HWVISION(10),
    /**
     * cloudlink
     */
    ATTENDEE_TYPE_WELINKC(11);

    /**
     * Numeric code that enumOf matches against. Indexes run 0 to 11 with no gaps, and changing one
     * changes the value that attendee records store.
     */
    private int index;

    HwmAttendeeType(int val) {
        this.index = val;
    }

    /**
     * get index
     *
     * @return index
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Prints the numeric index, not the constant name, so ATTENDEE_TYPE_BOARD prints as "8".
     */
    @Override
    public String toString() {
        return String.valueOf(this.index);
    }

    /**
     * cover to HwmAttendeeType
     *
     * @param val index
     * @return instance of {@link HwmAttendeeType}
     */
    public static HwmAttendeeType enumOf(int val) {
        // Linear scan over the twelve constants. An int with no matching index, such as 12 or -1,
        // falls through to null, so callers must check for null.
        for (HwmAttendeeType type : HwmAttendeeType.values()) {
            if (type.index == val) {
                return type;
            }
        }
        return null;
    }
}
