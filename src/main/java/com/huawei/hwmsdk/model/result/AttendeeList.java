/*
 * Pairs an attendee count with a list of AttendeeInfo. The two setters are independent, so
 * attendeeSize need not equal the list's size. The list is kept by reference, not copied.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AttendeeList {
    public AttendeeList setAttendeeSize(int attendeeSize) {
        this.attendeeSize = attendeeSize;
        return this;
    }

    public int getAttendeeSize() {
        return this.attendeeSize;
    }

    private int attendeeSize;

    public AttendeeList setAttendeeInfos(List<AttendeeInfo> attendeeInfos) {
        this.attendeeInfos = attendeeInfos;
        return this;
    }

    public List<AttendeeInfo> getAttendeeInfos() {
        return this.attendeeInfos;
    }

    private List<AttendeeInfo> attendeeInfos;
}
