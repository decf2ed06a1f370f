/*
 * Fetches the two paged lists for the participant picker by posting HttpParams through HttpUtil,
 * and routes each result to one of the ISelectPeopelView callbacks. Each request is either a first
 * page (counter reset to 1) or the next page (counter incremented), and a success splits on empty
 * versus non-empty data. The studio list uses the inherited pageNum while members use
 * committeePageNum, so paging one list never moves the other. Every callback checks getView()
 * before touching the view.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;

import java.util.List;

public class SelectPeopelPresenter extends BasePresenter<SelectPeopelContract.ISelectPeopelView> implements SelectPeopelContract.ISelectPeopelPresenter {
    public SelectPeopelPresenter(SelectPeopelContract.ISelectPeopelView view) {
        super(view);
    }

    /**
     * Member-list page counter, separate from the inherited studio pageNum.
     */
    private int committeePageNum = 1;

    /**
     * pageNum and pageSize come from BasePresenter. The studio list advances this pageNum counter,
     * while the committee list keeps its own committeePageNum.
     */
    @Override
    public void loadStudioData(boolean loadMore) {
        if (loadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // The page this request asked for, kept so the error handler can tell whether a newer call
        // has changed the counter since.
        final int requestedPage = pageNum;
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        // The studio list is always requested without a filter.
        params.put("keyword", "");
        HttpUtil.post(API.STUDIO_LIST, params).execute(new MyCallBack<BaseResult<List<StudioInfo>>>() {
            @Override
            public void success(BaseResult<List<StudioInfo>> body) {
                List<StudioInfo> data = body.getData();
                if (getView() == null) return;
                if (loadMore) {
                    // A null and an empty list both count as no data. On a later page this ends
                    // paging; on the first page it reports an empty result.
                    if (data == null || data.isEmpty()) {
                        getView().noStudioMore(body.getMsg());
                    } else {
                        getView().onStudioMoreData(data);
                    }
                } else {
                    if (data == null || data.isEmpty()) {
                        getView().onStudioDataEmpty(body.getMsg());
                    } else {
                        getView().onStudioNewData(data);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // Rolls back a failed next page so a retry asks for it again. Example: at page 1,
                // load-more moves the counter to 2; if that fails the counter returns to 1, and
                // the next load-more asks for 2 again. If a reset set the counter to 1 in between,
                // 1 is not 2 and nothing is undone.
                if (loadMore && pageNum == requestedPage) {
                    pageNum--;
                }
                if (getView() == null) return;
                if (loadMore) {
                    getView().loadStudioMoreError(msg);
                } else {
                    getView().onStudioNewDataFail(msg);
                }
            }
        });
    }

    @Override
    public void getStudioCommittee(boolean loadMore, String studioId, String keyword) {
        // Without a studio there is nothing to query, and returning here leaves committeePageNum
        // and the view unchanged.
        if (TextUtils.isEmpty(studioId)) {
            return;
        }
        if (loadMore) {
            committeePageNum++;
        } else {
            committeePageNum = 1;
        }
        final int requestedPage = committeePageNum;
        HttpParams params = new HttpParams();
        params.put("studioId", studioId);
        // An empty or null keyword sends no filter, so the name-tap call with "" behaves the same
        // as a null keyword.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("pageNo", committeePageNum);
        params.put("pageSize", pageSize);
        HttpUtil.post(API.STUDIO_COMMITTEE, params).execute(new MyCallBack<BaseResult<List<CommmitteeWallInfo>>>() {
            @Override
            public void success(BaseResult<List<CommmitteeWallInfo>> body) {
                if (getView() == null) return;
                List<CommmitteeWallInfo> data = body.getData();
                if (loadMore) {
                    if (data == null || data.isEmpty()) {
                        getView().noStudioCommitteeMore(body.getMsg());
                    } else {
                        getView().onStudioCommitteeMoreData(data);
                    }
                } else {
                    if (data == null || data.isEmpty()) {
                        getView().onStudioCommitteeDataEmpty(body.getMsg());
                    } else {
                        getView().onStudioCommitteeNewData(data);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // Same rollback as the studio list, applied to committeePageNum.
                if (loadMore && committeePageNum == requestedPage) {
                    committeePageNum--;
                }
                if (getView() == null) return;
                if (loadMore) {
                    getView().loadStudioCommitteeMoreError(msg);
                } else {
                    getView().onStudioNewCommitteeDataFail(msg);
                }
            }
        });
    }
}
