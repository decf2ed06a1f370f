/*
 * Loads a studio's detail screen by firing three independent POST requests from loadData: the
 * studio record, its committee members and its work-dynamics notices. Each request has its own
 * MyCallBack, so responses arrive in any order and each reports to the view on its own through
 * onStudioDetai, onData, onNoticeListData or onFail. Every callback checks getView() for null
 * before use, because a response can come back after the view has gone.
 */
package com.zalrelio.rd.taoyuan.ui.studio.detail;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;

import java.util.Collections;
import java.util.List;

public class StudioDetailPresenter extends BasePresenter<StudioDetailContract.IStudioDetailView> implements StudioDetailContract.IStudioDetailPresenter {

    public StudioDetailPresenter(StudioDetailContract.IStudioDetailView view) {
        super(view);
    }

    @Override
    public void loadData(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        HttpUtil.post(API.STUDIO_DETAIL, httpParams).execute(new MyCallBack<BaseResult<StudioInfo>>() {
            @Override
            public void success(BaseResult<StudioInfo> body) {
                StudioInfo studioInfo = body.getData();
                // The detail payload is passed on even when getData() returned null; only a
                // missing view stops delivery.
                if (getView() == null) return;
                getView().onStudioDetai(studioInfo);
            }

            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onFail(msg);
            }
        });

        // Sent right after the detail request without waiting for it, so failures from the three
        // calls each reach onFail, possibly several times for one load.
        getStudioCommittee(id);

        // "" + id turns a null id into the text "null", whereas the other two requests receive id
        // unchanged.
        getNoticeList("" + id);
    }

    private void getNoticeList(String manageID) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("studioId", manageID);
        // Only the first page of at most 100 entries is requested here.
        httpParams.put("pageNo", 1);
        httpParams.put("pageSize", 100);

        HttpUtil.post(API.WORKDYNAMICS_LIST, httpParams).execute(new MyCallBack<BaseResult<List<WorkDynamicsListInfo>>>() {
            @Override
            public void success(BaseResult<List<WorkDynamicsListInfo>> body) {
                List<WorkDynamicsListInfo> list = body.getData();
                if (getView() == null) return;
                // A null or empty list is treated as a failure and reported with the server's
                // message from getMsg().
                if (list != null  && !list.isEmpty()) {
                    getView().onNoticeListData(list);
                } else {
                    getView().onFail(body.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onFail(msg);
            }
        });
    }

    private void getStudioCommittee(String manageID) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("studioId", manageID);
        httpParams.put("pageNo", 1);
        // A page size of 1000 is meant to fetch the whole committee in one request.
        httpParams.put("pageSize", 1000);
        httpParams.put("keyword", "");

        HttpUtil.post(API.STUDIO_COMMITTEE, httpParams).execute(new MyCallBack<BaseResult<List<CommmitteeWallInfo>>>() {
            @Override
            public void success(BaseResult<List<CommmitteeWallInfo>> body) {
                List<CommmitteeWallInfo> list = body.getData();
                // An absent or empty list sends a fixed message to onFail instead, so onData only
                // ever receives a non-empty list.
                if (list == null || list.isEmpty()) {
                    if (getView() == null) return;
                    getView().onFail("本工作室尚未入驻代表");
                    return;
                }
                // Sorts in place by the natural ordering of CommmitteeWallInfo, which
                // Collections.sort requires to be Comparable, and the view then gets the sorted
                // list.
                Collections.sort(list);
                if (getView()==null) return;
                getView().onData(list);
            }

            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onFail(msg);
            }
        });
    }

    private void getDutyUser(String manageID) {
        HttpParams params = new HttpParams();
        params.put("manageID", manageID);
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        params.put("userID", 0);

        HttpUtil.get(API.GET_DUTY_USER, params).execute(new MyCallBack<BaseResult<List<CommmitteeWallInfo>>>() {
            @Override
            public void success(BaseResult<List<CommmitteeWallInfo>> body) {
                List<CommmitteeWallInfo> data = body.getData();
            }

            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onFail(msg);
            }
        });
    }

}
