/*
 * Holds one wall member's detail: id, name, picture, area type name and position. It also holds
 * two nested lists, one of titled reply records and one of duty arrangements. Only the ids, names
 * and titles have setters, so every other field stays null unless code writes the fields directly,
 * and either list may be null.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.detail;

import java.util.List;

public class CommitteeWallDetailInfo {
    private String userId;
    private String userName;
    private String headImg;
    private String areaTypeName;
    private String position;
    private List<WygzsReplyTitlesBean> wygzsReplyTitles;
    private List<DutyArrangeListVosBean> dutyArrangeListVos;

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

    public String getHeadImg() {
        return headImg;
    }

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public String getPosition() {
        return position;
    }

    public List<WygzsReplyTitlesBean> getWygzsReplyTitles() {
        return wygzsReplyTitles;
    }

    public List<DutyArrangeListVosBean> getDutyArrangeListVos() {
        return dutyArrangeListVos;
    }

    /**
     * One reply record with its own id, title, reflectDate and the userId it belongs to.
     */
    public static class WygzsReplyTitlesBean {
        private String id;
        private String title;
        private String reflectDate;
        private String userId;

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

        public String getReflectDate() {
            return reflectDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Not the bean of the same name in CommmitteeWallInfo: this one carries an id instead of a
     * user name and is not Parcelable, so the two cannot be swapped.
     */
    public static class DutyArrangeListVosBean {
        private String id;
        private String title;
        private String startTime;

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
    }
}
