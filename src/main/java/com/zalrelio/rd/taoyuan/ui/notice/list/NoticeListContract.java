/*
 * Declares a notice list view that receives the shared list data callbacks, and a presenter that
 * loads the list with a flag.
 */
package com.zalrelio.rd.taoyuan.ui.notice.list;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface NoticeListContract {


    interface INoticeListView extends BaseListDataListenner<List<NoticeListInfo>> {

    }


    interface INoticeListPresenter {
        void loadData(boolean isRefresh);
    }


}
