/*
 * Fetches member pages from API.MEMBER_LIST with manageID, skeyword, pageNo and a fixed pageSize
 * of 20, and routes each outcome to the view. pageNum, inherited from BasePresenter, is reset to 1
 * on refresh and incremented on load-more. A null or empty data list maps to onDataEmpty or
 * noMore; otherwise the list goes to onNewData or onMoreData. Responses that arrive after the view
 * is gone are dropped.
 */
package com.zalrelio.rd.taoyuan.ui.members;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class MemberPresenter extends BasePresenter<MemberConract.IMemberView> implements MemberConract.IMemberPresenter {
    public MemberPresenter(MemberConract.IMemberView view) {
        super(view);
    }

    @Override
    public void loadData(int id, String skeyword, final boolean loadMore) {
        // pageNum is advanced before the request and is rolled back if a more-load fails, so
        // that page is requested again next time.
        if (loadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Snapshot of the page this call asks for, so error can tell whether a later call has
        // moved pageNum. Example: a load-more for page 3 fails after a refresh reset pageNum to 1;
        // 1 != 3, so nothing is decremented.
        final int requestedPage = pageNum;
        HttpParams params = new HttpParams();
        params.put("manageID", id);
        params.put("skeyword", skeyword);
        params.put("pageNo", pageNum);
        params.put("pageSize", 20);
        HttpUtil.get(API.MEMBER_LIST, params).execute(new MyCallBack<BaseResult<List<MemberInfo>>>() {
            @Override
            public void success(BaseResult<List<MemberInfo>> body) {
                // The view may have detached while the request was in flight; its callbacks are
                // then skipped.
                if (getView() == null) return;
                List<MemberInfo> data = body.getData();
                if (loadMore) {
                    // An empty load-more page reports noMore with the server message, and pageNum
                    // stays at the advanced value.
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
                // The rollback runs before the view check, so the page counter stays correct even
                // when the view has already gone.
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
