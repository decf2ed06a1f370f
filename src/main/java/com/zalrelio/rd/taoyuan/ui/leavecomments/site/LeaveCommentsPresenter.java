/*
 * Loads one page of messages for the studio held by MyApplication and routes the result to the
 * list view. A first load reports data, empty or failure. A load-more reports more data, no more,
 * or a load-more error.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.site;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;

import java.util.List;

public class LeaveCommentsPresenter extends BasePresenter<LeaveCommentsContract.ILeaveCommentsView>
    implements LeaveCommentsContract.ILeaveCommentsPresenter {

  public LeaveCommentsPresenter(LeaveCommentsContract.ILeaveCommentsView iView) {
    super(iView);
  }

  @Override public void loadData(boolean isMore) {

    // pageNum rises before the request; a failed load-more steps it back so a later
    // load-more asks for the same page again.
    if (isMore) {
      pageNum++;
    } else {
      pageNum = 1;
    }
    // Captures the page this request asked for, so the error handler can tell whether pageNum has
    // moved since.
    final int requestedPage = pageNum;
    HttpParams httpParams = new HttpParams();
    httpParams.put("studioId",MyApplication.getStudioId());
    httpParams.put("pageSize",pageSize);
    httpParams.put("pageNo",pageNum);
    HttpUtil.post(API.DUTY_MSG,httpParams)
        .execute(new MyCallBack<BaseResult<List<LeaveCommentsInfo>>>() {
          @Override public void success(BaseResult<List<LeaveCommentsInfo>> body) {
            // The data is read before the view check. Below, a null list is handled the same as an
            // empty one.
            List<LeaveCommentsInfo> datas = body.getData();

            if (getView() == null) {
              return;
            }

            // An empty load-more page is not stepped back, so the next load-more asks for the
            // following page number.
            if (isMore) {

              if (datas != null && ! datas.isEmpty()) {
                getView().onMoreData(datas);
              } else {
                getView().noMore(body.getMsg());
              }
            } else {
              if (datas != null && !datas.isEmpty()) {
                getView().onNewData(datas);
              } else {
                getView().onDataEmpty(body.getMsg());
              }
            }
          }
          @Override public void error(String msg) {
            // Steps back only when no newer load has changed pageNum. If page 3 fails while
            // pageNum is still 3, it returns to 2; if a refresh has reset it to 1 meanwhile, it
            // stays 1. This runs before the view check, so the page is restored even after the
            // view is gone.
            if (isMore && pageNum == requestedPage) {
              pageNum--;
            }
            if (getView() == null) {
              return;
            }

            if (isMore) {
              getView().loadMoreError(msg);
            } else {
              getView().onNewDataFail(msg);
            }

          }
        });
  }
}
