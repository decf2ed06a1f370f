/*
 * Declares the two sides of the work-system list: a presenter that loads pages, and a view that
 * receives list data events.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface WorkSystemListContract {

    interface IWorkSystemListPresenter {
        /**
         * false starts again from the first page; true asks for the next page.
         */
        void loadData(boolean isLoadMore);
    }

    interface IWorkSystemListView extends BaseListDataListenner<List<WorkSystemListInfo>> {

    }
}
