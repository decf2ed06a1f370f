/*
 * Sends the duty-detail requests for DutyLedgerActivity. loadData posts the record id and forwards
 * either the response data or the error message to the view. UpdateDuty posts the edited fields
 * with an operation type. On success it shows a toast and posts the String "UpdateDuty" on the
 * default EventBus, so subscribers can reload.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.DialogCallback;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DutyLedgerPresenter extends BasePresenter<DutyLedgerContract.IDutyLedgerView> implements DutyLedgerContract.IDutyLedgerPresenter {

    public DutyLedgerPresenter(DutyLedgerContract.IDutyLedgerView view) {
        super(view);
    }

    @Override
    public void loadData(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtil.post(API.GET_MEMBER_DUTY_INFO, params)
                .execute(new DialogCallback<BaseResult<DutyLedgerInfo>>((Activity) getView(), API.GET_MEMBER_DUTY_INFO) {

                    @Override
                    public void success(BaseResult<DutyLedgerInfo> body) {
                        // Passes body.getData() through unchanged, even when it is null; the
                        // activity ignores a null record.
                        getView().onDutyLedgerInfo(body.getData());
                    }

                    @Override
                    public void error(String msg) {
                        getView().onFail(msg);
                    }
                });
    }

    @Override
    public void UpdateDuty(String dutyID, String dutyTitle, String dutyContent, String dutyUserIDs, String dutyStartTime, String stationID) {
        HttpParams httpParams = new HttpParams();
        // IntInfoType is sent as "UpdateDuty" together with the record fields, on the endpoint
        // constant used for adding.
        httpParams.put("IntInfoType", "UpdateDuty");
        httpParams.put("dutyID", dutyID);
        httpParams.put("dutyTitle", dutyTitle);
        httpParams.put("dutyContent", dutyContent);
        httpParams.put("dutyUserIDs", dutyUserIDs);
        httpParams.put("dutyStartTime", dutyStartTime);
        httpParams.put("stationID" , stationID);

        HttpUtil.post(API.COMMITTEESTATION_ADD, httpParams).execute(new MyCallBack<BaseResult>() {
            @Override
            public void success(BaseResult body) {
                ToastUtils.showToast("保存成功");
                // Subscribers to the "UpdateDuty" String event are notified only after a
                // successful save; on error the user sees only a toast.
                EventBus.getDefault().post("UpdateDuty");
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

}
