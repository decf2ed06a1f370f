/*
 * Holds one public comment with its replies: title, name, date, message text, phone, the linked
 * user, the studio name, the comment's attachments and a list of replies. The comment's
 * attachments and each reply's attachments share one file bean type, so code that shows files can
 * handle all three lists the same way. Lists and strings stay null when the reply left them out.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import java.util.List;

public class LeaveCommentDetailInfo {
    private String title;
    private String name;
    private String createDate;
    private String leaveMessage;
    private String mobile;
    private String userId;
    private String userName;
    private String studioName;
    private List<LeaveMessageImgBean> leaveMessageImg;
    private List<ReplyContentListVosBean> replyContentListVos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getMobile() {
        return mobile;
    }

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

    public String getStudioName() {
        return studioName;
    }

    public List<LeaveMessageImgBean> getLeaveMessageImg() {
        return leaveMessageImg;
    }

    public List<ReplyContentListVosBean> getReplyContentListVos() {
        return replyContentListVos;
    }

    /**
     * One attached file: id, name and URL, plus a download flag that callers set through
     * setDownload.
     */
    public static class LeaveMessageImgBean {
        private String fileId;
        private String fileName;
        private String fileUrl;
        private boolean download;

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }
    }

    public static class ReplyContentListVosBean {
        /**
         * Kept as a string, so any check on it compares text.
         */
        private String replyFlag;
        private String name;
        private String replyDate;
        private String content;
        /**
         * Each reply carries both a name and a massesName, and both a replyDate and a createDate,
         * as separate strings.
         */
        private String massesName;
        private String createDate;
        /**
         * A reply keeps its image and document attachments apart, but both use the comment's own
         * file bean.
         */
        private List<LeaveMessageImgBean> imgUrlList;
        private List<LeaveMessageImgBean> docUrlList;

        public String getReplyFlag() {
            return replyFlag;
        }

        public String getName() {
            return name;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public String getContent() {
            return content;
        }

        public String getMassesName() {
            return massesName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<LeaveMessageImgBean> getImgUrlList() {
            return imgUrlList;
        }

        public List<LeaveMessageImgBean> getDocUrlList() {
            return docUrlList;
        }
    }
}
