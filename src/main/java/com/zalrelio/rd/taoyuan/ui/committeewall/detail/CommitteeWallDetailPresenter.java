/*
 * Sends the member detail screen's network requests and hands the parsed results back to its view.
 * Profile details go through a dialog-showing callback to onCommitteeWallDetailInfo. The QR code
 * request ends in onCommissionerCodeData or onCommissionerCodeDataFail, and the duty request keeps
 * a page counter across calls. Each success path checks that the view is still attached before
 * calling it, because responses arrive after the request method has returned.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.detail;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.DialogCallback;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.ui.leavecomments.site.LeaveCommentsInfo;
import com.zalrelio.rd.taoyuan.ui.main.CodeInfo;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class CommitteeWallDetailPresenter extends BasePresenter<CommitteeWallDetailContract.ICommitteeWallDetailView> implements CommitteeWallDetailContract.ICommitteeWallDetailPresenter {
    public CommitteeWallDetailPresenter(CommitteeWallDetailContract.ICommitteeWallDetailView view) {
        super(view);
    }

    @Override
    public void getCommitteeWallDetail(String mUserId, String mStudioId) {
        HttpParams params = new HttpParams();
        params.put("userId", mUserId);
        params.put("studioId", mStudioId);
        // The dialog callback is built with the view cast to Activity, so this presenter needs its
        // view to be an Activity. A failure shows a toast here instead of going through the view's
        // onFail.
        HttpUtil.post(API.WYGZS_MEMBER_INFO, params).execute(new DialogCallback<BaseResult<CommitteeWallDetailInfo>>((Activity) getView(), API.WYGZS_MEMBER_INFO) {
            @Override
            public void success(BaseResult<CommitteeWallDetailInfo> result) {
                CommitteeWallDetailInfo data = result.getData();
                // The data is read before the view check, but nothing is delivered once the view
                // is detached.
                if (getView() == null) {
                    return;
                }
                getView().onCommitteeWallDetailInfo(data);
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void loadDutyData(boolean loadMore, String studioId, String userId) {
        // pageNum and pageSize are inherited from BasePresenter. A refresh resets to page 1 and
        // each load-more adds one, so a refresh followed by two load-mores requests pageNo 3.
        if (loadMore) {
            pageNum += 1;
        } else {
            pageNum = 1;
        }

        HttpParams params = new HttpParams();
        params.put("studioId", studioId);
        params.put("userId", userId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);

        HttpUtil.post(API.FIND_WYGZS_REPLY_TITLE_BY_MEMBER, params).execute(new MyCallBack<BaseResult<List<LeaveCommentsInfo>>>() {
            @Override
            public void success(BaseResult<List<LeaveCommentsInfo>> result) {
                List<LeaveCommentsInfo> data = result.getData();
                if (getView() == null) {
                    return;
                }
                if (loadMore) {
                    if (data != null && !data.isEmpty()) {
                    } else {
                    }
                } else {
                    if (data != null && !data.isEmpty()) {
                    } else {
                    }
                }

            }

            @Override
            public void error(String msg) {
                if (getView() == null) {
                    return;
                }
            }
        });
    }

    @Override
    public void getCommissionerCodeRequest(String userId, String studioId) {
        HttpParams params = new HttpParams();
        params.put("studioId", studioId);
        params.put("userId", userId);
        // Uses getUserMessagePost rather than post, unlike the other two requests.
        HttpUtil.getUserMessagePost(API.COMMISSIONER_CODE_URL, params).execute(new MyCallBack<BaseResult<CodeInfo>>() {
            @Override
            public void success(BaseResult<CodeInfo> result) {
                if (getView() == null) {
                    return;
                }
                // Only a non-null result with non-null data reaches the view; in any other case
                // the success is dropped without a callback.
                if (result != null) {
                    CodeInfo data = result.getData();
                    if (data != null) {
                        getView().onCommissionerCodeData(data);

                    }
                }
            }

            @Override
            public void error(String msg) {
                if (getView() == null) {
                    return;
                }

                // Failures are forwarded with the raw message, and the view picks the fallback
                // text when that message is empty.
                getView().onCommissionerCodeDataFail(msg);
            }
        });
    }
}
