/*
 * Pairs the reply screen's single submit call with its single success callback.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.reply;

public interface ReplyLeaveContract {

  interface IReplyLeavePresenter {

    void addMessageReply(
        String titleId,String content,String name,String comapny,String replyDate);

  }

  interface IReplyLeaveView{

    void onAddSuccss();

  }

}
