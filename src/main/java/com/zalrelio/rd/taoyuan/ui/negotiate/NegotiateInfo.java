/*
 * Holds one video meeting row: title, start and end times, xyId and hwMeetId, password, address,
 * hosting studio name and phone, initiator, initiatorValue and status. Every field is a string, so
 * initiatorValue and status must be compared as text. NegotiateDetailInfo extends this class, so a
 * detail can stand wherever a list row is expected.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate;

/**
 * One video meeting; initiatorValue "1" means it runs on the meeting SDK, otherwise on the
 * video-call SDK (xyId).
 */
public class NegotiateInfo {
    private String id;
    private String title;
    private String startTime;
    private String endTime;
    private String xyId;
    private String hwMeetId;
    private String password;
    private String address;
    private String studioName;
    private String studioMobile;
    private String initiator;
    private String initiatorValue;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getXyId() {
        return xyId;
    }

    public String getHwMeetId() {
        return hwMeetId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Password, status, id and title are the only fields callers can change in place.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getStudioMobile() {
        return studioMobile;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getInitiatorValue() {
        return initiatorValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
