/*
 * Pairs a detail view that receives one WorkDynamicsInfo or a failure message with a presenter
 * that loads an entry by id.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics.detail;

public interface WorkDynamicsDetailContract {

    interface INewsDetailView {
        void onNewsDetail(WorkDynamicsInfo data);
        void onFail(String msg);
    }
    interface INewsDetailPresenter {
        void loadData(String id);
    }
}
