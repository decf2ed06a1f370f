package com.zalrelio.rd.taoyuan.ui.negotiate.detail;

import java.util.List;
import java.util.Objects;

public class NegotiateDetailInfo {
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
    private String shareUrl;
    private List<MemberListVosBean> memberListVos;
    private List<StudioListVosBean> studioListVos;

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

    public String getShareUrl() {
        return shareUrl;
    }

    public List<MemberListVosBean> getMemberListVos() {
        return memberListVos;
    }

    public List<StudioListVosBean> getStudioListVos() {
        return studioListVos;
    }

    public static class MemberListVosBean {
        private String userId;
        private String userName;
        private int userType;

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

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MemberListVosBean that = (MemberListVosBean) o;
            return userType == that.userType && Objects.equals(userId, that.userId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(userId, userType);
        }
    }

    public static class StudioListVosBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }
    }
}
