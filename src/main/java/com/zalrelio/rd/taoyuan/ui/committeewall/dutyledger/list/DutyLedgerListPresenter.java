/*
 * Loads duty records for the list fragment and sends each response to one of the view's callbacks.
 * The hasMore flag decides both the page counter and which callbacks apply. A fresh load reports
 * new data, an empty result or a failure. A further page reports more data, no more, or a
 * load-more error. Results are dropped once the view is gone.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class DutyLedgerListPresenter extends BasePresenter<DutyLedgerListContract.IDutyLedgerListView> implements DutyLedgerListContract.IDutyLedgerListPresenter {


    public DutyLedgerListPresenter(DutyLedgerListContract.IDutyLedgerListView view) {
        super(view);
    }

    @Override
    public void loadData(boolean hasMore, String userId,String studioId) {
        // pageNum is the base presenter's counter: a further page advances it and a fresh load
        // resets it to 1. For example, two further pages after a refresh leave it at 3.
        if (hasMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("studioId",studioId);
        HttpUtil.post(API.GETMEMBERDUTYLIST, params)
                .execute(new MyCallBack<BaseResult<List<DutyLedgerListInfo>>>() {

                    @Override
                    public void success(BaseResult<List<DutyLedgerListInfo>> body) {
                        List<DutyLedgerListInfo> data = body.getData();
                        // Checked after reading the body but before any callback, because the
                        // fragment may have been destroyed while the request was running.
                        if (getView() == null) {
                            return;
                        }
                        // A null or empty list means "no more" when paging but "empty" when
                        // refreshing. In both cases body.getMsg() is passed to the view.
                        if (hasMore) {
                            if (data != null && !data.isEmpty()) {
                                getView().onMoreData(data);
                            } else {
                                getView().noMore(body.getMsg());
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
                        if (getView() == null) {
                            return;
                        }
                        // Failures split the same way as successes: a failed page goes to
                        // loadMoreError so the current rows stay, and a failed fresh load goes to
                        // onNewDataFail.
                        if (hasMore) {
                            getView().loadMoreError(msg);
                        } else {
                            getView().onNewDataFail(msg);
                        }
                    }
                });
    }
}
