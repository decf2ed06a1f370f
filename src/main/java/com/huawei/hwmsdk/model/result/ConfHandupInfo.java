/*
 * Holds a snapshot of hand-raise figures: a total count, separate audience and attendee counts,
 * and the name and id of one hand-raiser. Each field has a chaining setter and a plain getter. The
 * three counts are stored independently, so nothing here checks that the audience and attendee
 * counts add up to the total, and a caller setting one must set the others.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 举手举手信息
 *
 */
public class ConfHandupInfo {
    /**
     * 举手人数
     */
    private int handupCount;

    /**
     * 听会人举手人数
     */
    private int audienceHandupCount;

    /**
     * 与会人举手人数
     */
    private int attendeeHandupCount;

    /**
     * 举手人姓名
     */
    private String handupName;

    /**
     * 举手人id
     */
    private int handupUserId;

    /**
     * Any int is accepted, including negatives, and a count that is never set reads as 0.
     */
    public ConfHandupInfo setHandupCount(int handupCount) {
        this.handupCount = handupCount;
        return this;
    }

    public int getHandupCount() {
        return handupCount;
    }

    public ConfHandupInfo setAudienceHandupCount(int audienceHandupCount) {
        this.audienceHandupCount = audienceHandupCount;
        return this;
    }

    public int getAudienceHandupCount() {
        return audienceHandupCount;
    }

    public ConfHandupInfo setAttendeeHandupCount(int attendeeHandupCount) {
        this.attendeeHandupCount = attendeeHandupCount;
        return this;
    }

    public int getAttendeeHandupCount() {
        return attendeeHandupCount;
    }

    public ConfHandupInfo setHandupName(String handupName) {
        this.handupName = handupName;
        return this;
    }

    public String getHandupName() {
        return handupName;
    }

    public ConfHandupInfo setHandupUserId(int handupUserId) {
        this.handupUserId = handupUserId;
        return this;
    }

    public int getHandupUserId() {
        return handupUserId;
    }
}
