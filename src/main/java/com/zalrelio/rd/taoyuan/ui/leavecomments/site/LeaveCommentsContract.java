/*
 * Declares the paged load call for the message list and reuses the shared list-data callbacks for
 * its results.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.site;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface LeaveCommentsContract {

  interface ILeaveCommentsPresenter{

    void loadData(boolean isMore);

  }

  interface ILeaveCommentsView extends BaseListDataListenner<List<LeaveCommentsInfo>> {

  }

}
