/*
 * Loads work-system pages from the server and routes each result to the view. Each request posts
 * pageSize, pageNo, an empty keyword and the studio id taken from MyApplication. The inherited
 * pageNum is the state shared across calls: a refresh resets it to 1 and a load-more advances it.
 * The callback picks the view method from two things: whether the call was a load-more, and
 * whether the returned list is empty.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class WorkSystemListPresenter extends BasePresenter<WorkSystemListContract.IWorkSystemListView> implements WorkSystemListContract.IWorkSystemListPresenter {
    public WorkSystemListPresenter(WorkSystemListContract.IWorkSystemListView view) {
        super(view);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // The page number advances before the request; a failed load-more rolls it back so the
        // next retry asks for the same page.
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Remembers which page this request asked for, so the error path can tell whether a later
        // call has already moved pageNum. For example, if pageNum is 2, a load-more makes it 3. If
        // that request fails while pageNum is still 3, pageNum drops back to 2. If a refresh has
        // reset it to 1 in the meantime, 1 ≠ 3 and nothing changes.
        final int requestedPage = pageNum;
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        params.put("keyword", "");
        params.put("studioId", MyApplication.getStudioId());
        HttpUtil.post(API.WORK_REGIME_LIST, params)
                .execute(new MyCallBack<BaseResult<List<WorkSystemListInfo>>>() {
                    @Override
                    public void success(BaseResult<List<WorkSystemListInfo>> body) {
                        List<WorkSystemListInfo> data = body.getData();
                        // The view may have been detached while the request was in flight, so the
                        // callback stops here instead of calling a missing view.
                        if (getView() == null) {
                            return;
                        }
                        if (isLoadMore) {
                            // On a load-more, a null or empty list is reported as noMore. On a
                            // refresh it becomes onDataEmpty, so the view can clear the grid
                            // rather than append nothing.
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
                        // The rollback runs before the view check, so the page count stays right
                        // even when no view is left to notify.
                        if (isLoadMore && pageNum == requestedPage) {
                            pageNum--;
                        }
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
