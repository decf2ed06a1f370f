/*
 * Fetches one member by id through the member-info endpoint and reports the result to the view.
 * The server answers with a list, and only its first element is shown. An empty list is reported
 * as a failure with a fixed message. Both callbacks return early when getView() is null, so a
 * reply that arrives after the view has gone is dropped.
 */
package com.zalrelio.rd.taoyuan.ui.members.details;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.ui.members.MemberInfo;

import java.util.List;

public class MemberDetailPresenter extends BasePresenter<MemberDetailConract.IMemberDetailView>
        implements MemberDetailConract.IMemberDetailPresenter {

    public MemberDetailPresenter(MemberDetailConract.IMemberDetailView view) {
        super(view);
    }

    @Override
    public void loadData(int memberID) {
        HttpParams params = new HttpParams();
        // Sent under the same key the activity uses for its Intent extra; a missing id goes out as
        // -1.
        params.put("memberID", memberID);
        HttpUtil.get(API.MEMBER_INFO, params).execute(new MyCallBack<BaseResult<List<MemberInfo>>>() {
            @Override
            public void success(BaseResult<List<MemberInfo>> body) {
                if (getView() == null) return;
                List<MemberInfo> data = body.getData();
                if (data.size() > 0)
                    getView().onDataDetail(data.get(0));
                else
                    getView().onDataFail("没有查询到数据");
            }

            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onDataFail(msg);
            }
        });
    }
}
