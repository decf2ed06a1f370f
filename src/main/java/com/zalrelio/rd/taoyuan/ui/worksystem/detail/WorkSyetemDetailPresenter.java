/*
 * Fetches a single work-system entry by id and hands it to the detail view. The request goes
 * through DialogCallback, which is given the view cast to Activity, so the view must be an
 * Activity. Any other view type would fail that cast before the request is sent.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem.detail;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.DialogCallback;
import com.zalrelio.rd.taoyuan.ui.worksystem.WorkSystemListInfo;

public class WorkSyetemDetailPresenter extends BasePresenter<WorkSyetemDetailConract.IWorkSyetemDetailView> implements WorkSyetemDetailConract.IWorkSyetemDetailPresenter {

    public WorkSyetemDetailPresenter(WorkSyetemDetailConract.IWorkSyetemDetailView view) {
        super(view);
    }

    @Override
    public void loadData(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtil.post(API.WORK_REGIME_INFO, params)
                .execute(new DialogCallback<BaseResult<WorkSystemListInfo>>((Activity) getView(), API.WORK_REGIME_INFO) {
                    @Override
                    public void success(BaseResult<WorkSystemListInfo> body) {
                        // Skips delivery if the view detached before the response arrived.
                        if (getView() == null) {
                            return;
                        }
                        // The entry is passed on without a null check, and the activity ignores
                        // null.
                        WorkSystemListInfo data = body.getData();
                        getView().onLoadDataSuccess(data);
                    }

                    @Override
                    public void error(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // Only the message reaches the view, and the screen stays open.
                        getView().onLoadDataFail(msg);
                    }
                });
    }
}
