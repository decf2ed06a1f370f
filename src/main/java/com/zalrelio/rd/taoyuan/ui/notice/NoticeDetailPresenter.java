/*
 * Loads one notice by POSTing its id and forwards the decoded data or the error text to the view.
 * detailView cancels the request before the base class detaches the view.
 */
package com.zalrelio.rd.taoyuan.ui.notice;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailContract.INoticeDetailView> implements NoticeDetailContract.INoticeDetailPresenter {

    public NoticeDetailPresenter(NoticeDetailContract.INoticeDetailView view) {
        super(view);
    }

    @Override
    public void loadData(String id) {
        HttpParams params = new HttpParams();
        // The id is sent as the form field "id". The value is the one NoticeDetailActivity read
        // from its intent.
        params.put("id",id);
        HttpUtil.post(API.NOTICE_DETAIL, params)
                .execute(new MyCallBack<BaseResult<NoticeDetailInfo>>() {
                    @Override
                    public void success(BaseResult<NoticeDetailInfo> body) {
                        // Ignores a response that arrives when no view is attached.
                        if (getView() == null) return;
                        // The data may be null. onNoticeDetail returns early in that case.
                        NoticeDetailInfo data = body.getData();
                        getView().onNoticeDetail(data);
                    }

                    @Override
                    public void error(String msg) {
                        if (getView() == null) return;
                        getView().onFail(msg);
                    }
                });
    }

    @Override
    public void detailView() {
        // Cancels requests under the API.NOTICE_DETAIL tag before the base class detaches the
        // view. The null checks in both callbacks cover any response that still arrives.
        HttpUtil.cancelTag(API.NOTICE_DETAIL);
        super.detailView();
    }
}
