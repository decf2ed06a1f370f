/*
 * Pairs a view that shows one notice or an error with a presenter that loads a notice by its id.
 */
package com.zalrelio.rd.taoyuan.ui.notice;

public interface NoticeDetailContract {

    interface INoticeDetailView {
        void onFail(String msg);

        void onNoticeDetail(NoticeDetailInfo info);
    }

    interface INoticeDetailPresenter {
        void loadData(String id);
    }
}
