/*
 * Ties the list view, a BaseListDataListenner of WorkDynamicsListInfo lists, to a presenter that
 * loads a first or next page for a studio.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface WorkDynamicsContract {

    interface INewsView extends BaseListDataListenner<List<WorkDynamicsListInfo>> {
    }


    interface INewsPresenter {
        void loadData(boolean isMore, String studioId);
    }

}
