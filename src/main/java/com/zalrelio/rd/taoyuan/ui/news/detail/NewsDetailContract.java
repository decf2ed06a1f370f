/*
 * Pairs a detail view that gets one NewsInfo or a failure message with a presenter that loads by
 * id.
 */
package com.zalrelio.rd.taoyuan.ui.news.detail;

public interface NewsDetailContract {

    interface INewsDetailPresenter {
        void loadData(String id);
    }

    interface INewsDetailView {
        void onFail(String msg);

        void onNewsDetail(NewsInfo data);
    }
}
