/*
 * Fetches one work-dynamics entry by id and hands the result, possibly null data, or the error
 * message to the detail view. detailView also cancels requests tagged with the detail endpoint.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics.detail;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

public class WorkDynamicsPresenter extends BasePresenter<WorkDynamicsDetailContract.INewsDetailView> implements WorkDynamicsDetailContract.INewsDetailPresenter {

    public WorkDynamicsPresenter(WorkDynamicsDetailContract.INewsDetailView view) {
        super(view);
    }


    @Override
    public void loadData(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtil.post(API.WORKDYNAMICS_DETAIL, params).execute(new MyCallBack<BaseResult<WorkDynamicsInfo>>() {
            @Override
            public void success(BaseResult<WorkDynamicsInfo> body) {
                // Skips delivery once the view is gone. Data is passed on even when null, and the
                // view's own null check ignores it.
                if (getView() == null) {
                    return;
                }
                WorkDynamicsInfo data = body.getData();
                getView().onNewsDetail(data);
            }

            @Override
            public void error(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onFail(msg);
            }
        });
    }

    @Override
    public void detailView() {
        // Cancels pending requests carrying the detail endpoint as their tag, whatever id they
        // asked for, and then runs the base class's detailView.
        HttpUtil.cancelTag(API.WORKDYNAMICS_DETAIL);
        super.detailView();
    }
}
