/*
 * Loads pages of studios for the list view and tracks the current page in the inherited pageNum.
 * Each call builds the paging and keyword parameters and picks an endpoint from type. The result
 * is then routed to one of the view's list callbacks according to whether it was a load-more
 * request and whether data came back. If a load-more request fails, the page counter is rolled
 * back so the same page can be requested again.
 */
package com.zalrelio.rd.taoyuan.ui.studio;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class StudioPresenter extends BasePresenter<StudioContract.IStudioView> implements StudioContract.IStudioPresenter {
    public StudioPresenter(StudioContract.IStudioView iStudioView) {
        super(iStudioView);
    }

    @Override
    public void loadStudioData(boolean loadMore, String keyword, int type, boolean loadAll) {
        // pageNum moves before the request is sent. With pageNum at 2, a load-more asks for page
        // 3, and any fresh load resets it to 1.
        if (loadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // This page number is captured so the error handler can tell whether another call has
        // changed pageNum since this request started.
        final int requestedPage = pageNum;
        HttpParams params = new HttpParams();
        // loadAll asks for a single page of up to 10000 items and ignores pageNum for the request,
        // though pageNum was still updated above.
        if (loadAll) {
            params.put("pageSize", 10000);
            params.put("pageNo", 1);
        } else {
            params.put("pageSize", pageSize);
            params.put("pageNo", pageNum);
        }
        // The keyword is only sent when it is non-empty, so an empty or null keyword gives an
        // unfiltered list.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        PostRequest<BaseResult<List<StudioInfo>>> baseResultPostRequest = HttpUtil.post(API.STUDIO_LIST, params);
        // A type of 1 switches the request to the station-activity endpoint with the same
        // parameters. Any other type uses the studio list endpoint.
        if (type == 1) {
            baseResultPostRequest = HttpUtil.post(API.GET_STATION_ACTIVITY, params);
        }
        baseResultPostRequest.execute(new MyCallBack<BaseResult<List<StudioInfo>>>() {
            @Override
            public void success(BaseResult<List<StudioInfo>> response) {
                List<StudioInfo> data = response.getData();
                // If the view is gone the result is dropped. The page counter has already moved
                // either way.
                if (getView() == null)
                    return;
                if (loadMore) {
                    // A null or empty page means the end of the list when loading more, and an
                    // empty result on a fresh load.
                    if (data == null || data.isEmpty()) {
                        getView().noMore(response.getMsg());
                    } else {
                        getView().onMoreData(data);
                    }
                } else {
                    if (data == null || data.isEmpty()) {
                        getView().onDataEmpty(response.getMsg());
                    } else {
                        getView().onNewData(data);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // The rollback happens only if pageNum is still this request's page. For example,
                // a load-more takes pageNum from 2 to 3 and fails, so pageNum goes back to 2 and
                // the next load-more asks for page 3 again. If a refresh reset pageNum to 1 in
                // between, it is left alone.
                if (loadMore && pageNum == requestedPage) {
                    pageNum--;
                }
                if (getView() == null)
                    return;
                if (loadMore) {
                    getView().loadMoreError(msg);
                } else {
                    getView().onNewDataFail(msg);
                }
            }
        });
    }
}
