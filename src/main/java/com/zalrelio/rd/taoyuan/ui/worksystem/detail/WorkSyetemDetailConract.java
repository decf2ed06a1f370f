/*
 * Pairs the work-system detail screen with a presenter that fetches one entry by id.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem.detail;

import com.zalrelio.rd.taoyuan.ui.worksystem.WorkSystemListInfo;

public interface WorkSyetemDetailConract {
    interface IWorkSyetemDetailView{
        void onLoadDataFail(String msg);

        /**
         * data can be null when the response carries no entry.
         */
        void onLoadDataSuccess(WorkSystemListInfo data);
    }

    interface IWorkSyetemDetailPresenter {
        void loadData(String id);
    }

}
