/*
 * Holds the read-only detail of one work-dynamics entry: title, station name, date and body
 * content.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics.detail;

public class WorkDynamicsInfo {
    private String name;
    private String studioName;
    private String puchDate;
    private String content;

    public String getName() {
        return name;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getPuchDate() {
        return puchDate;
    }

    public String getContent() {
        return content;
    }
}
