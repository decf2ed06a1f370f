/*
 * Fetches one article by id and passes it to the view, or passes a failure message when the
 * request fails or returns no data. On detach it cancels the pending request before the base
 * detach runs.
 */
package com.zalrelio.rd.taoyuan.ui.news.detail;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.DialogCallback;

public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.INewsDetailView> implements NewsDetailContract.INewsDetailPresenter {

    public NewsDetailPresenter(NewsDetailContract.INewsDetailView view) {
        super(view);
    }

    @Override
    public void loadData(String id) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        // The view is cast to Activity, so this presenter works only with a view that is an
        // Activity. The request tag used here is the same one cancelled in detailView.
        HttpUtil.post(API.GET_NEWS_INFO,params).execute(new DialogCallback<BaseResult<NewsInfo>>( (Activity) getView(), API.GET_NEWS_INFO) {
            @Override
            public void success(BaseResult<NewsInfo> body) {
                if (getView() == null) return;

                NewsInfo data = body.getData();
                // A reply with no data is treated as a failure and shows the server's message.
                if (data == null) {
                    getView().onFail(body.getMsg());
                    return;
                }
                getView().onNewsDetail(data);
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
        // The request is cancelled by its tag before the base detach, so a pending reply is not
        // delivered after the screen leaves.
        HttpUtil.cancelTag(API.GET_NEWS_INFO);
        super.detailView();
    }
}
