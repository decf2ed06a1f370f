/*
 * Holds conference limits and two outgoing display numbers. The three int limits start at 5
 * attendees, 10 audience members and 45 for the inactive-conference maximum length. Their getters
 * return whatever was last set, with no bounds check, so zero or negative values pass through.
 * Each of the two string getters substitutes its own fixed literal when its field is null.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

public class Conf implements Serializable {
    private static final long serialVersionUID = -7282674181983060084L;

    private String outgoingShowNumber;

    private String outgoingShowNumberCNAndEN;

    private int attendeeNumberLimit = 5;

    private int audienceNumberLimit = 10;

    private int inactiveConfMaxConfLen = 45;

    /**
     * Only null triggers the literal fallback; an explicitly set empty string is returned
     * unchanged.
     */
    public String getOutgoingShowNumber() {
        return outgoingShowNumber == null ? "021-55550100" : outgoingShowNumber;
    }

    public void setOutgoingShowNumber(String outgoingShowNumber) {
        this.outgoingShowNumber = outgoingShowNumber;
    }

    /**
     * Uses a different literal from getOutgoingShowNumber, so the two numbers fall back
     * independently.
     */
    public String getOutgoingShowNumberCNAndEN() {
        return outgoingShowNumberCNAndEN == null ? "021-55550101" : outgoingShowNumberCNAndEN;
    }

    public void setOutgoingShowNumberCNAndEN(String outgoingShowNumberCNAndEN) {
        this.outgoingShowNumberCNAndEN = outgoingShowNumberCNAndEN;
    }

    public int getAttendeeNumberLimit() {
        return attendeeNumberLimit;
    }

    public void setAttendeeNumberLimit(int attendeeNumberLimit) {
        this.attendeeNumberLimit = attendeeNumberLimit;
    }

    public int getAudienceNumberLimit() {
        return audienceNumberLimit;
    }

    public void setAudienceNumberLimit(int audienceNumberLimit) {
        this.audienceNumberLimit = audienceNumberLimit;
    }

    public int getInactiveConfMaxConfLen() {
        return inactiveConfMaxConfLen;
    }

    public void setInactiveConfMaxConfLen(int inactiveConfMaxConfLen) {
        this.inactiveConfMaxConfLen = inactiveConfMaxConfLen;
    }
}
