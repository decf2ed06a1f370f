/*
 * Holds one duty ledger entry: who served (user id, name, position, picture), the duty's title,
 * its start and end times, and the standingBook text. Only user id, user name and title have
 * setters; every other getter returns null unless the field was filled directly.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger;

public class DutyLedgerInfo {
    private String userId;
    private String userName;
    private String position;
    private String userImg;
    private String title;
    private String startTime;
    private String endTime;
    private String standingBook;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPosition() {
        return position;
    }

    public String getUserImg() {
        return userImg;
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

    public String getStandingBook() {
        return standingBook;
    }
}
