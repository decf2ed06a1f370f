/*
 * Posts a paged meeting-list request for the current studio and sends the reply to one of the
 * view's list callbacks. pageNum and pageSize are inherited. A load-more advances pageNum, and a
 * refresh resets it to 1. A successful reply is routed by loadMore and by whether the data is
 * empty. A failed load-more rolls pageNum back so that the same page is asked for again.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class NegotiatePresenter extends BasePresenter<NegotiateContract.INegotiateView> implements NegotiateContract.INegotiatePresenter {

    public NegotiatePresenter(NegotiateContract.INegotiateView view) {
        super(view);
    }

    @Override
    public void loadData(boolean loadMore,boolean initiated) {
        if (loadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Remembers which page this request asked for, so that error() can tell whether a later
        // call has changed pageNum since.
        final int requestedPage = pageNum;

        HttpParams params = new HttpParams();
        params.put("studioId", MyApplication.getStudioId());
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        params.put("keyword", "");
        // A true initiated flag sends 0, and a false flag sends 1.
        params.put("thisStudio", initiated ? 0 : 1);

        HttpUtil.post(API.GET_ACTIVITYREMOTE_LIST, params).execute(new MyCallBack<BaseResult<List<NegotiateInfo>>>() {
            @Override
            public void success(BaseResult<List<NegotiateInfo>> body) {
                List<NegotiateInfo> data = body.getData();
                if (getView() == null) return;
                if (loadMore) {
                    if (data == null || data.isEmpty()) {
                        getView().noMore(body.getMsg());
                    } else {
                        getView().onMoreData(data);
                    }
                } else {
                    if (data == null || data.isEmpty()) {
                        getView().onDataEmpty(body.getMsg());
                    } else {
                        getView().onNewData(data);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // Example: page 2 fails while pageNum is still 2, so pageNum drops to 1 and the
                // next load-more asks for page 2 again. If a refresh reset pageNum to 1 in the
                // meantime, 1 differs from 2 and nothing is undone.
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
