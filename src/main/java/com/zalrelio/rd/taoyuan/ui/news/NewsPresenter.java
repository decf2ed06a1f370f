/*
 * Loads news pages of 20 items for a column and routes each result to the view, split by first
 * page versus next page and by whether data came back. pageNum, kept by the base presenter, is set
 * to 1 on refresh and increased on load-more before the request. A failed load-more sets it back,
 * so the next attempt asks for the same page again.
 */
package com.zalrelio.rd.taoyuan.ui.news;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsContract.INewsView> implements NewsContract.INewsPresenter {
    public NewsPresenter(NewsContract.INewsView newsView) {
        super(newsView);
    }

    @Override
    public void loadData(boolean loadMore, String type) {
        if (loadMore) {
            // pageNum is increased before the request is sent, so the request carries the new page
            // number.
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Remembers which page this request asked for, so that error can tell whether pageNum has
        // changed since.
        final int requestedPage = pageNum;
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNum);
        params.put("pageSize", 20);
        // A column id of "-1" is sent as an empty columnType.
        if (TextUtils.equals("-1",type)){
            params.put("columnType","");
        }else {
            params.put("columnType",type);
        }

        HttpUtil.post(API.GET_NEWS_LIST, params).execute(new MyCallBack<BaseResult<List<NewsListInfo>>>() {
            @Override
            public void success(BaseResult<List<NewsListInfo>> body) {
                // Results that arrive after the view has been detached are dropped.
                if (getView() == null) return;
                List<NewsListInfo> data = body.getData();
                if (loadMore) {
                    // A next page that is null or empty means the list has ended, not that the
                    // load failed.
                    if (data != null && !data.isEmpty()) {
                        getView().onMoreData(data);
                    } else {
                        getView().noMore(body.getMsg());
                    }
                } else {
                    if (data != null && !data.isEmpty()) {
                        getView().onNewData(data);
                    } else {
                        getView().onDataEmpty(body.getMsg());
                    }
                }
            }

            @Override
            public void error(String msg) {
                // Example: load-more asks for page 3 and fails, so pageNum goes from 3 back to 2,
                // and the next load-more asks for 3 again. If a refresh has since set pageNum to
                // 1, the values differ and nothing is changed.
                if (loadMore && pageNum == requestedPage) {
                    pageNum--;
                }
                if (getView() == null) return;
                if (loadMore) {
                    getView().loadMoreError(msg);
                } else {
                    getView().onNewDataFail(msg);
                }
            }
        });

    }
}
