/*
 * Fetches data for the book page screens and forwards it to the view that created the presenter.
 * loadType posts a parentId and passes the children of the first returned type to onBookTypes.
 * loadData posts paging and type filters and tracks the current page in the inherited pageNum. It
 * routes each result to the new-data, more-data, empty, no-more or error callback, depending on
 * whether the request was a refresh or a load-more.
 */
package com.zalrelio.rd.taoyuan.shuyuan.bookpage;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class BookPagePresenter extends BasePresenter<BookPageContract.IBookPageView> implements BookPageContract.IBookPagePresenter {
    public BookPagePresenter(BookPageContract.IBookPageView view) {
        super(view);
    }

    @Override
    public void loadType(String parentId) {
        HttpParams params = new HttpParams();
        params.put("parentId", parentId);
        HttpUtil.postsy(API.SY_SYTYPE_TREE, params).execute(new MyCallBack<BaseResult<List<BookTypeListInfo>>>() {
            @Override
            public void success(BaseResult<List<BookTypeListInfo>> response) {
                // The view may be gone by the time the response arrives, so the callback checks
                // getView first.
                if (getView() == null) {
                    return;
                }
                List<BookTypeListInfo> data = response.getData();
                // Only the first type in the list is used. An empty list, a null first entry or
                // null children skip onBookTypes entirely.
                if (data != null && data.size() > 0) {
                    if (data.get(0) != null) {
                        if (data.get(0).getChildren() != null) {
                            getView().onBookTypes(data.get(0).getChildren());
                        }
                    }
                }
            }

            @Override
            public void error(String msg) {
                // A type-tree failure only shows a toast; the view is not told.
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void loadData(final boolean loadMore, String bookTypeId, boolean isParent) {
        // pageNum is advanced before the request and rolled back if that load-more fails, so the
        // next attempt requests the same page again. A refresh resets to page 1, for example
        // pages 1, 2, 3 then refresh gives 1 again.
        if (loadMore) {
            pageNum += 1;
        } else {
            pageNum = 1;
        }
        // Records the page this request asked for, so that error can compare it with pageNum.
        final int requestedPage = pageNum;
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        // isParent picks the filter key: bookTypeFirstId for the parent tab, bookTypeSecondId for
        // a subtype.
        if (isParent) {
            params.put("bookTypeFirstId", bookTypeId);
        } else {
            params.put("bookTypeSecondId", bookTypeId);
        }
        HttpUtil.postsy(API.SY_BOOK_LIST, params).execute(new MyCallBack<BaseResult<List<BookListInfo>>>() {
            @Override
            public void success(BaseResult<List<BookListInfo>> response) {
                List<BookListInfo> data = response.getData();
                if (getView() == null) {
                    return;
                }
                // An empty page after a load-more means the end of the list, while an empty first
                // page means there are no books at all.
                if (loadMore) {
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
                // The rollback happens only if no later loadData has moved pageNum. For example,
                // if a load-more for page 3 fails after a refresh has reset pageNum to 1, pageNum
                // stays at 1. The rollback runs before the view check, so the page count is
                // corrected even when the view is gone.
                if (loadMore && pageNum == requestedPage) {
                    pageNum -= 1;
                }
                if (getView() == null) {
                    return;
                }
                if (loadMore) {
                    getView().loadMoreError(msg);
                } else {
                    getView().onNewDataFail(msg);
                }
            }
        });
    }
}
