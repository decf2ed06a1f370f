/*
 * Defines the two sides of the message-detail screen: what the view shows and what the presenter
 * loads or submits.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

public interface LeaveCommentDetailConract {
    interface ILeaveCommentDetailView {
        void onLeaveCommentDetail(LeaveCommentDetailInfo info);
        void onFail(String msg);
        void onAddSuccss();
    }

    interface ILeaveCommentDetailPresenter {
        void loadDetai(String msgID);
        void addMessageReply(String content,String titleId,String responder);
    }
}
