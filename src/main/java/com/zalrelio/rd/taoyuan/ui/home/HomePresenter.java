/*
 * Runs the home screen's network calls and turns each response into one IHomeView callback. Every
 * request is a POST built from HttpParams, answered asynchronously through a MyCallBack. Each
 * callback first checks getView(), so no view method runs when it returns null. The studio detail
 * response also updates the studio id and info kept in MyApplication, which the notice and QR code
 * requests read when they are built.
 */
package com.zalrelio.rd.taoyuan.ui.home;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.ui.main.CodeInfo;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {
    public HomePresenter(HomeContract.IHomeView view) {
        super(view);
    }

    @Override
    public void loadData(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtil.post(API.STUDIO_DETAIL, params).execute(new MyCallBack<BaseResult<StudioInfo>>() {
            @Override
            public void success(BaseResult<StudioInfo> body) {
                StudioInfo data = body.getData();
                // Data is read before this check, but no view method runs when the view is gone.
                if (getView() == null) return;
                if (data == null) {
                    // A successful HTTP response without data is reported as a failure, using the
                    // server's message.
                    getView().onStudioFail(body.getMsg());
                    return;
                }
                // Broadcasts the studio info to EventBus subscribers before it is stored and
                // shown.
                EventBus.getDefault().post(data);
                // Stores the id from the response globally, so any request built after this point
                // uses the server's id.
                MyApplication.setStudioId(data.getId());
                MyApplication.setStudioInfo(data);
                getView().onStudioDetai(data);
            }

            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onStudioFail(msg);
            }
        });
    }

    @Override
    public void loadNewList(boolean loadMore, String id) {
        HttpParams params = new HttpParams();
        params.put("studioId", id);
        // Always asks for page 1 with up to 100 items, so the home list is a single fixed page.
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        HttpUtil.post(API.WORKDYNAMICS_LIST, params).execute(new MyCallBack<BaseResult<List<WorkDynamicsListInfo>>>() {
            @Override
            public void success(BaseResult<List<WorkDynamicsListInfo>> body) {
                List<WorkDynamicsListInfo> data = body.getData();
                if (getView() == null) return;
                // An empty list counts as a failure, so the view shows the server's message
                // instead of clearing its list.
                if (data == null || data.isEmpty()) {
                    getView().onloadNewFail(body.getMsg());
                } else {
                    getView().onloadNewData(data);
                }
            }
            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onloadNewFail(msg);
            }
        });
    }

    @Override
    public void loadNogotiateList(String id) {
        HttpParams params = new HttpParams();
        // The studio id comes from MyApplication rather than from the method's id argument.
        params.put("studioId", MyApplication.getStudioId());
        params.put("isRelease", 1);
        params.put("pageSize", 100);
        params.put("pageNo", 1);
        params.put("status", "20");
        HttpUtil.post(API.NOTICE_LIST, params).execute(new MyCallBack<BaseResult<List<NoticeListInfo>>>() {
            @Override
            public void success(BaseResult<List<NoticeListInfo>> body) {
                if (getView() == null) return;
                List<NoticeListInfo> data = body.getData();
                // Passes the list through even when it is null or empty; the view decides to hide
                // the banner in that case.
                getView().onNegotiateData(data);
            }
            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().ononNegotiateDataFail(msg);
            }
        });
    }

    /**
     * 请求站点二维码
     */
    public void getStudioCodeRequest() {
        HttpParams params = new HttpParams();
        params.put("studioId", MyApplication.getStudioId());
        // Sent through HttpUtil.getUserMessagePost rather than HttpUtil.post like the other
        // requests.
        HttpUtil.getUserMessagePost(API.STUDIO_CODE_URL, params).execute(new MyCallBack<BaseResult<CodeInfo>>() {
            @Override
            public void success(BaseResult<CodeInfo> body) {
                if (getView() == null) return;
                // When the body or its data is null, no view method is called at all, so the user
                // sees neither the code nor an error.
                if (body != null) {
                    CodeInfo data = body.getData();
                    if (data != null) {
                        getView().onStudioCodeData(data);
                    }
                }

            }

            @Override
            public void error(String msg) {
                if (getView() == null) return;
                getView().onStudioCodeDataFail(msg);
            }
        });
    }
}
