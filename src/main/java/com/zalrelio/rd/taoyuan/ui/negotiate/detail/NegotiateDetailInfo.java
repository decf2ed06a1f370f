/*
 * Extends the meeting row with a share URL and two nested lists: the people in the meeting and the
 * stations taking part. People compare by user id and type, so a set of them drops duplicates.
 * Stations have no equals and compare by identity.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.detail;

import com.zalrelio.rd.taoyuan.ui.negotiate.NegotiateInfo;

import java.util.List;
import java.util.Objects;

/**
 * A video meeting's detail: the meeting as the list shows it, its share link, people and stations.
 */
public class NegotiateDetailInfo extends NegotiateInfo {
    private String shareUrl;
    private List<MemberListVosBean> memberListVos;
    private List<StudioListVosBean> studioListVos;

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
        /**
         * An int, so a reply that leaves it out gives 0.
         */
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
            // The name takes no part. UserId "a" with type 1 and "a" with type 2 are two members,
            // while two entries with "a" and type 1 but different names are one.
            return userType == that.userType && Objects.equals(userId, that.userId);
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals; change both methods together.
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
