/*
 * One page of a gallery video pager: the attendees on that page and its page number. The
 * constructor and the setter keep the given list itself, so later changes to that list show
 * through here.
 */
package com.huawei.hwmconf.presentation.model;

import java.util.List;

public class GalleryVideoPagerEntity {
    private List<ConfAttendeeEntity> attendeeList;
    private int pagerNo;

    public GalleryVideoPagerEntity(List<ConfAttendeeEntity> pageAttendeeList, int number) {
        this.attendeeList = pageAttendeeList;
        this.pagerNo = number;
    }

    public List<ConfAttendeeEntity> getAttendeeList() {
        return attendeeList;
    }

    public void setAttendeeList(List<ConfAttendeeEntity> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public int getPagerNo() {
        return pagerNo;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }
}
