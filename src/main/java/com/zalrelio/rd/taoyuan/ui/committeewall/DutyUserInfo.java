/*
 * Holds one duty arrangement as plain fields: ids for the record, the manager and the site, start
 * and end times, a title, content, and the duty user's name and id. Each field has a getter and a
 * setter with no checks or conversion, so each value reads back exactly as it was set.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

public class DutyUserInfo {

    private int ID;
    private int manageID;
    /**
     * The start and end times are kept as strings and are not parsed here.
     */
    private String dutyStartTime;
    private String dutyEndTime;
    private int Sys_SiteID;
    private String dutyTitle;
    private String dutyContent;
    private String dutyUserName;
    /**
     * The duty user id is a String, while the other ids in this class are ints.
     */
    private String dutyUserID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getManageID() {
        return manageID;
    }

    public void setManageID(int manageID) {
        this.manageID = manageID;
    }

    public String getDutyStartTime() {
        return dutyStartTime;
    }

    public void setDutyStartTime(String dutyStartTime) {
        this.dutyStartTime = dutyStartTime;
    }

    public String getDutyEndTime() {
        return dutyEndTime;
    }

    public void setDutyEndTime(String dutyEndTime) {
        this.dutyEndTime = dutyEndTime;
    }

    public int getSys_SiteID() {
        return Sys_SiteID;
    }

    public void setSys_SiteID(int Sys_SiteID) {
        this.Sys_SiteID = Sys_SiteID;
    }

    public String getDutyTitle() {
        return dutyTitle;
    }

    public void setDutyTitle(String dutyTitle) {
        this.dutyTitle = dutyTitle;
    }

    public String getDutyContent() {
        return dutyContent;
    }

    public void setDutyContent(String dutyContent) {
        this.dutyContent = dutyContent;
    }

    public String getDutyUserName() {
        return dutyUserName;
    }

    public void setDutyUserName(String dutyUserName) {
        this.dutyUserName = dutyUserName;
    }

    public String getDutyUserID() {
        return dutyUserID;
    }

    public void setDutyUserID(String dutyUserID) {
        this.dutyUserID = dutyUserID;
    }
}
