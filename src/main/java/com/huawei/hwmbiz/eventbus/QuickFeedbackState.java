/*
 * Bundles what a quick feedback needs: an error tip string, the FeedbackType selecting the
 * feedback kind, and a raw error message, all fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class QuickFeedbackState {

    private String errorTips;

    private FeedbackType feedbackType;

    private String errMsg;

    public QuickFeedbackState(String errorTips, FeedbackType feedbackType, String errMsg) {
        this.errorTips = errorTips;
        this.feedbackType = feedbackType;
        this.errMsg = errMsg;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public FeedbackType getFeedbackType() {
        return feedbackType;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
