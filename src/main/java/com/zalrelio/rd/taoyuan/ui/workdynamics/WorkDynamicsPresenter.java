/*
 * Loads one page of a studio's work-dynamics list for the list view. A refresh resets the page
 * counter to 1 and load-more advances it. The request carries the studio id, page number and page
 * size. The callback chooses new-data, empty, more, no-more or error by the loadMore flag and
 * whether the returned list is empty. A failed load-more moves the counter back.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class WorkDynamicsPresenter extends BasePresenter<WorkDynamicsContract.INewsView> implements WorkDynamicsContract.INewsPresenter {

    public WorkDynamicsPresenter(WorkDynamicsContract.INewsView view) {
        super(view);
    }

    @Override
    public void loadData(boolean loadMore,String studioid) {
        if (loadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Captures the page this call asked for, so the error path can tell whether a later call
        // has since moved pageNum.
        final int requestedPage = pageNum;

        HttpParams params = new HttpParams();
        // fall back to the app's current studio when none is given
        if(TextUtils.isEmpty(studioid)){
            params.put("studioId", MyApplication.getStudioId());
        }else {
            params.put("studioId", studioid);
        }

        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        HttpUtil.post(API.WORKDYNAMICS_LIST, params).execute(new MyCallBack<BaseResult<List<WorkDynamicsListInfo>>>() {

            @Override
            public void success(BaseResult<List<WorkDynamicsListInfo>> body) {
                if (getView() == null) {
                    return;
                }
                List<WorkDynamicsListInfo> data = body.getData();
                if (loadMore) {
                    if (data != null && !data.isEmpty()) {
                        getView().onMoreData(data);
                    } else {
                        getView().noMore(body.getMsg());
                    }
                    return;
                }

                if (data == null || data.isEmpty()) {
                    getView().onDataEmpty(body.getMsg());
                } else {
                    getView().onNewData(data);
                }
            }

            @Override
            public void error(String msg) {
                // Rolls back only if no other call changed the counter. For example, pageNum is 2,
                // load-more sets it to 3, and the request fails: it returns to 2, so the next
                // scroll asks for page 3 again. If a refresh reset it to 1 meanwhile, it stays 1.
                // This runs even when there is no view.
                if (loadMore && pageNum == requestedPage) {
                    pageNum--;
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
