/*
 * Loads one page of released site activities for the stored studio id and hands the result to one
 * of six view callbacks. The callback depends on whether the call refreshes or loads more, and on
 * whether the page is empty or failed. pageNum is state kept across calls: a refresh resets it to
 * 1, and a load-more advances it before the request goes out.
 */
package com.zalrelio.rd.taoyuan.ui.notice.list;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

/**
 * Pages through the released site activities of the current studio.
 */
public class NoticeListPresenter extends BasePresenter<NoticeListContract.INoticeListView> implements NoticeListContract.INoticeListPresenter {
    public NoticeListPresenter(NoticeListContract.INoticeListView view) {
        super(view);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        if (isLoadMore) {
            // Worked count: a refresh asks for page 1, then two load-mores ask for pages 2 and 3.
            pageNum++;
        } else {
            pageNum = 1;
        }
        HttpParams params = new HttpParams();
        params.put("studioId", MyApplication.getStudioId());
        // Restricts the list to released activities.
        params.put("isRelease", 1);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        HttpUtil.post(API.NOTICE_LIST, params)
                .execute(new MyCallBack<BaseResult<List<NoticeListInfo>>>() {
                    @Override
                    public void success(BaseResult<List<NoticeListInfo>> body) {
                        // The view may be gone by the time the reply arrives; returning here
                        // avoids calling into it.
                        if (getView() == null) {
                            return;
                        }
                        List<NoticeListInfo> data = body.getData();
                        if (isLoadMore) {
                            // An empty or null page during load-more means the end was reached,
                            // not that the list is empty.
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
                        if (getView() == null) {
                            return;
                        }
                        if (isLoadMore) {
                            getView().loadMoreError(msg);
                        } else {
                            getView().onNewDataFail(msg);
                        }
                    }
                });
    }
}
