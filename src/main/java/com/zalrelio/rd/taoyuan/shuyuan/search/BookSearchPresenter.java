/*
 * Fetches one page of book search results by POSTing page size, page number and keyword to
 * API.SY_BOOK_LIST, then routes the reply to the view. The page counter pageNum, inherited from
 * BasePresenter, is shared across calls. A fresh search or refresh resets it to 1, and a load-more
 * advances it. A successful reply goes one of four ways, depending on the load mode and whether
 * the list is empty. An error goes one of two ways, by load mode.
 */
package com.zalrelio.rd.taoyuan.shuyuan.search;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;

import java.util.List;

public class BookSearchPresenter extends BasePresenter<BookSearchContract.IBookSearchView> implements BookSearchContract.IBookSearchPresenter {
    public BookSearchPresenter(BookSearchContract.IBookSearchView iBookSearchView) {
        super(iBookSearchView);
    }

    @Override
    public void loadData(final boolean isLoadMore, String keyword) {
        if(isLoadMore){
            // The page number goes up before the request and is rolled back if that load-more
            // fails, so a retry after loadMoreError asks for the same page again.
            pageNum++;
        }else{
            pageNum = 1;
        }
        // Captured so the error callback can tell whether pageNum has moved since this request
        // started.
        final int requestedPage = pageNum;
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        params.put("keyword",keyword);

        PostRequest<BaseResult<List<BookListInfo>>> postRequest = HttpUtil.postsy(API.SY_BOOK_LIST, params);
        postRequest.execute(new MyCallBack<BaseResult<List<BookListInfo>>>() {
            @Override
            public void success(BaseResult<List<BookListInfo>> body) {
                List<BookListInfo> bean = body.getData();
                // The view may be gone by the time the reply arrives, and then the reply is
                // dropped.
                if (getView() == null) return;
                if (isLoadMore) {
                    // On load-more, a null or empty page means the results are used up, so the
                    // view hears noMore rather than getting an empty append.
                    if (bean == null || bean.isEmpty()) {
                        getView().noMore(body.getMsg());
                    } else {
                        getView().onMoreData(bean);
                    }
                } else {
                    if (bean == null || bean.isEmpty()) {
                        getView().onDataEmpty(body.getMsg());
                    } else {
                        getView().onNewData(bean);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // Example: after page 1, a load-more raises pageNum to 2 with requestedPage 2; if
                // it fails, pageNum drops back to 1. If a refresh had meanwhile reset pageNum to
                // 1, then 1 ≠ 2 and nothing is decremented.
                if (isLoadMore && pageNum == requestedPage) {
                    pageNum--;
                }
                if (getView() == null) return;
                if (isLoadMore) {
                    getView().loadMoreError(msg);
                } else {
                    getView().onNewDataFail(msg);
                }
            }
        });
    }
}
