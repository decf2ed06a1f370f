/*
 * Sends a reply as form parameters to the add-reply endpoint and reports back to the reply screen.
 * Success triggers the view's onAddSuccss, and failure shows the server message as a toast.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.reply;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

public class ReplyLeavePresenter extends BasePresenter<ReplyLeaveContract.IReplyLeaveView>
    implements ReplyLeaveContract.IReplyLeavePresenter {
  public ReplyLeavePresenter(ReplyLeaveContract.IReplyLeaveView iView) {
    super(iView);
  }

  @Override public void addMessageReply(String titleId, String content, String name, String comapny,
      String replyDate) {
    HttpParams httpParams = new HttpParams();
    // These keys are the names the server reads. The comapny argument is sent under the key
    // company.
    httpParams.put("titleId",titleId);
    httpParams.put("content",content);
    httpParams.put("name",name);
    httpParams.put("company",comapny);
    httpParams.put("replyDate",replyDate);

    HttpUtil.post(API.COMMITTEESTATION_ADD, httpParams)
        .execute(new MyCallBack<BaseResult>() {
          @Override
          public void success(BaseResult body) {
            // The request can finish after the screen is gone. With no attached view, the result
            // is dropped and no toast is shown.
            if (getView() == null) {
              return;
            }

            getView().onAddSuccss();
          }

          @Override
          public void error(String msg) {
            if (getView() == null) {
              return;
            }
            ToastUtils.showToast(msg);
          }
        });

  }
}
