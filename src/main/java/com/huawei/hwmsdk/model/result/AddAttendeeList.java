/*
 * Pairs an attendee count with a list of AttendeeBaseInfo entries, both set through chaining
 * setters.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AddAttendeeList {
    private int attendeeSize;
    private List<AttendeeBaseInfo> attendees;

    /**
     * attendeeSize is set separately from the list, and nothing here keeps it equal to
     * attendees.size(); it reads 0 until set.
     */
    public AddAttendeeList setAttendeeSize(int size) {
        this.attendeeSize = size;
        return this;
    }

    public int getAttendeeSize() {
        return this.attendeeSize;
    }

    /**
     * The list reference is stored, not copied, so later changes the caller makes through the same
     * list show up in getAttendees.
     */
    public AddAttendeeList setAttendees(List<AttendeeBaseInfo> data) {
        this.attendees = data;
        return this;
    }

    public List<AttendeeBaseInfo> getAttendees() {
        return this.attendees;
    }
}
