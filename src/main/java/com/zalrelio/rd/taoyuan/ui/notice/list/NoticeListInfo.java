/*
 * Holds one site activity row: id, subject, studio and organizer names, duration, type name,
 * sign-up deadline, start time and address as strings, plus an int status. Only id and status have
 * setters; NoticeDetailInfo extends it with content.
 */
package com.zalrelio.rd.taoyuan.ui.notice.list;

/**
 * One site activity; status 10 is open for sign-up, 20 under way, 30 ended.
 */
public class NoticeListInfo {
    private String id;
    private String subject;
    private String studioName;
    private String organizer;
    private String duration;
    private String typeName;
    private String applyDeadline;
    private String startTime;
    private String address;
    /**
     * An int, so a reply that leaves it out gives 0, which is none of the three codes.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getDuration() {
        return duration;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getApplyDeadline() {
        return applyDeadline;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
