/*
 * Bridges the message-detail view and the server. loadDetai posts the message id to the detail
 * endpoint and hands the returned data to the view. addMessageReply posts a reply with the
 * responder, the studio name and the current time, then tells the view it succeeded. Each callback
 * first checks getView() and drops the response once no view is attached.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.utils.TimeUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

public class LeaveCommentDetailPresenter extends BasePresenter<LeaveCommentDetailConract.ILeaveCommentDetailView> implements LeaveCommentDetailConract.ILeaveCommentDetailPresenter {

    public LeaveCommentDetailPresenter(LeaveCommentDetailConract.ILeaveCommentDetailView view) {
       super(view);
    }

    @Override
    public void loadDetai(String msgID) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",msgID);
        HttpUtil.post(API.DUTY_MSG_DETAIL,httpParams)
                .execute(new MyCallBack<BaseResult<LeaveCommentDetailInfo>>() {
                    @Override
                    public void success(BaseResult<LeaveCommentDetailInfo> body) {
                        if (getView() == null) return;
                        // body.getData() is passed even when null; the view's onLeaveCommentDetail
                        // ignores a null detail.
                        getView().onLeaveCommentDetail(body.getData());
                    }

                    @Override
                    public void error(String msg) {
                        if (getView() == null) return;
                        // Load errors go to the view, which decides how to show them.
                        getView().onFail(msg);
                    }
                });
    }

    @Override
    public void addMessageReply(String content, String titleId, String responder) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("titleId",titleId);
        httpParams.put("content",content);
        httpParams.put("name",responder);
        // The company field is always the application's studio name, whatever responder is passed
        // in.
        httpParams.put("company", MyApplication.getStudioInfo().getName());
        // The reply time is taken on the device when the request is built and formatted by
        // TimeUtils.millis2String.
        httpParams.put("replyDate", TimeUtils.millis2String(System.currentTimeMillis()));
        HttpUtil.post(API.COMMITTEESTATION_ADD,httpParams)
                .execute(new MyCallBack<BaseResult>() {
                    @Override
                    public void success(BaseResult body) {
                        if (getView() == null) return;
                        getView().onAddSuccss();
                    }

                    @Override
                    public void error(String msg) {
                        if (getView() == null) return;
                        // Add errors are toasted here directly instead of going through the view's
                        // onFail, but they are still skipped when no view is attached.
                        ToastUtils.showToast(msg);
                    }
                });
    }
}
