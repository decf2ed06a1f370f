/*
 * Sends form-parameter POST requests through HttpUtil. loadData fetches one meeting's details by
 * id and hands the data to the view. controlLive sends an id and a movement value and ignores the
 * reply. Each response callback checks getView() for null first, so a reply that arrives after the
 * view has detached is dropped.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.detail;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

public class NegotiateDetailPresenter extends BasePresenter<NegotiateDetailConract.INegotiateDetailView>
        implements NegotiateDetailConract.INegotiateDetailPresenter{

    public NegotiateDetailPresenter(NegotiateDetailConract.INegotiateDetailView iView) {
        super(iView);
    }

    @Override
    public void loadData(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",id);
        HttpUtil.post(API.GET_ACTIVITY_REMOTE_DETAIL,httpParams).execute(new MyCallBack<BaseResult<NegotiateDetailInfo>>() {
            @Override
            public void success(BaseResult<NegotiateDetailInfo> body) {
                NegotiateDetailInfo negotiateDetailInfo = body.getData();
                // The data is handed on without a null check, so the view receives whatever the
                // body holds.
                if(getView() == null) return;
                getView().onNegotiateDetailInfo(negotiateDetailInfo);
            }

            @Override
            public void error(String msg) {
                if(getView() == null) return;
                getView().onFail(msg);
            }
        });
    }


    @Override
    public void controlLive(String id, String movement) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // The server receives the caller's value in the movement field.
        httpParams.put("movement", movement);

        // Both callbacks are empty, so neither the success nor the failure of the live control
        // reaches the user.
        HttpUtil.post(API.CONTROL_LIVE, httpParams).execute(new MyCallBack<BaseResult>() {
            @Override
            public void success(BaseResult body) {

            }

            @Override
            public void error(String msg) {
            }
        });
    }
}
