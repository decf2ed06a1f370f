/*
 * Fetches the news column list with a POST request that has no parameters, then passes the list or
 * the error message to the attached view.
 */
package com.zalrelio.rd.taoyuan.ui.news.page;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class NewsPagePresenter extends BasePresenter<NewsPageContract.INewsPageView> implements NewsPageContract.INewsPagePresenter {

    public NewsPagePresenter(NewsPageContract.INewsPageView view) {
        super(view);
    }

    @Override
    public void loadData() {
        HttpParams params = new HttpParams();
        HttpUtil.post(API.GET_NEWSRISE, params)
                .execute(new MyCallBack<BaseResult<List<NewsPageInfo>>>() {

                    @Override
                    public void success(BaseResult<List<NewsPageInfo>> body) {

                        // Drops the result when no view is attached any more, so a late response
                        // does nothing.
                        if (getView() == null) return;
                        List<NewsPageInfo> data = body.getData();
                        // The data may be null. onPageNews then still shows the single all-news
                        // tab.
                        getView().onPageNews(data);
                    }

                    @Override
                    public void error(String msg) {
                        // The same guard applies to errors, so no toast appears without a view.
                        if (getView() == null) return;
                        getView().onDataFail(msg);
                    }
                });
    }
}
