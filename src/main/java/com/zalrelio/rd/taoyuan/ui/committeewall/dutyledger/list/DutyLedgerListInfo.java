/*
 * Holds one row of a duty ledger list: id, title, start time and end time as strings, with setters
 * only for id and title.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list;

public class DutyLedgerListInfo {
    private String id;
    private String title;
    private String startTime;
    private String endTime;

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
}
