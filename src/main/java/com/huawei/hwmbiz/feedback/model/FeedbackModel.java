/*
 * Mutable, serializable holder for one feedback submission: its type, the user's description,
 * image paths, whether logs are uploaded, contact phone, anonymity and extras such as log size and
 * an upload URL. Constructors cover the blank, quick (type plus content) and full form cases, and
 * setters fill some remaining fields later. Accessors substitute defaults for a missing type or
 * image list, and toString summarizes the model, logging the image count rather than the paths.
 */
package com.huawei.hwmbiz.feedback.model;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmfoundation.utils.StringUtil;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class FeedbackModel implements Serializable {

    private static final long serialVersionUID = 2376308736276224995L;

    private FeedbackType feedbackType;

    private String userDesc;

    private List<String> imagesPath;

    private boolean needUploadLog;

    private String phone;

    private String content;

    private boolean isAnonymous;

    private String feedbackDesc;

    /**
     * Stays 0 until setLogSize is called.
     */
    private long logSize = 0;

    private String obsUrl;

    public FeedbackModel(boolean needUploadLog) {
        this.needUploadLog = needUploadLog;
    }

    /**
     * Builds userDesc from content and the type's keyword, e.g. content "fail" gives
     * "Content:fail\n Keywords:" followed by the keyword; feedbackType must be non-null here
     * because getKeyword is called on it directly.
     */
    public FeedbackModel(FeedbackType feedbackType, String content, boolean needUploadLog) {
        this.feedbackType = feedbackType;
        this.content = content;
        this.userDesc = "Content:" + content + "\n" + " Keywords:" + feedbackType.getKeyword();
        this.needUploadLog = needUploadLog;
    }

    /**
     * This form leaves content null, so toString shows content as null.
     */
    public FeedbackModel(FeedbackType feedbackType,
                         String userDesc, List<String> imagesPath, boolean needUploadLog, String phone, boolean isAnonymous) {
        this.feedbackType = feedbackType;
        this.userDesc = userDesc;
        this.imagesPath = imagesPath;
        this.needUploadLog = needUploadLog;
        this.phone = phone;
         this.isAnonymous = isAnonymous;
    }

    public FeedbackModel() {
    }

    /**
     * A null type yields an empty string rather than null.
     */
    public String getKeyword() {
        return null == feedbackType ? "" : feedbackType.getKeyword();
    }

    public String optUserDesc() {
        return userDesc;
    }

    /**
     * When no list was set, a new empty LinkedList is returned on each call and not stored, so
     * items added to it are not kept.
     */
    public List<String> optImagesPath() {
        return null == imagesPath ? new LinkedList<>() : imagesPath;
    }

    public boolean isNeedUploadLog() {
        return needUploadLog;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public String getPhone() {
        return phone;
    }

    public void setFeedbackType(FeedbackType feedbackType) {
        this.feedbackType = feedbackType;
    }

    public FeedbackType getFeedbackType() {
        return feedbackType;
    }

    public void setLogSize(long logSize) {
        this.logSize = logSize;
    }

    public long getLogSize() {
        return logSize;
    }

    public String getObsUrl() {
        return obsUrl;
    }

    public void setObsUrl(String obsUrl) {
        this.obsUrl = obsUrl;
    }

    @Override
    public String toString() {
        return "FeedbackModel{" +
                "userDesc='" + userDesc + '\'' +
                ", imagesSize=" + (null == imagesPath ? 0 : imagesPath.size()) +
                ", needUploadLog=" + needUploadLog +
                ", phone='" + StringUtil.formatString(phone) + '\'' +
                ", keyword='" + getKeyword() + '\'' +
                ", content='" + content + '\'' +
                ", isAnonymous='" + isAnonymous + '\'' +
                ", logSize='" + logSize + '}';
    }

    /**
     * True only for the five quick-feedback failure types; a null type returns false.
     */
    public boolean isQuickFeedback(){
        return feedbackType == FeedbackType.QUICK_FEEDBACK_BOOK_CONF_FAIL ||
                feedbackType == FeedbackType.QUICK_FEEDBACK_CREATE_CONF_FAIL ||
                feedbackType == FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL ||
                feedbackType == FeedbackType.QUICK_FEEDBACK_JOIN_DATA_CONF_FAIL ||
                feedbackType == FeedbackType.QUICK_FEEDBACK_LOGIN_FAIL;
    }
}
