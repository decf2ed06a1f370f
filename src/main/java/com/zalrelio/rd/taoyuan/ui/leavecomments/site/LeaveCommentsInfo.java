/*
 * Holds one public comment row as strings: id, title, name, phone, reflectDate, status, user id
 * and studio id.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.site;

/**
 * One public comment; status "1" means it has been replied to.
 */
public class LeaveCommentsInfo {
    private String id;
    private String title;
    private String name;
    private String mobile;
    private String reflectDate;
    /**
     * A string, so the replied test must compare text, as in "1".equals(status), not a number.
     */
    private String status;
    private String userId;
    private String studioId;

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

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReflectDate() {
        return reflectDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lets code change a row's status in place without a new reply from the server.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudioId() {
        return studioId;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }
}
