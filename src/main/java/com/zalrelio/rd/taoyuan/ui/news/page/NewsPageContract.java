/*
 * Pairs a view that receives the news column list or a failure message with a presenter that loads
 * that list.
 */
package com.zalrelio.rd.taoyuan.ui.news.page;

import java.util.List;

/**
 * 头部新闻接口
 */
public interface NewsPageContract {


    interface INewsPageView {

        void onPageNews(List<NewsPageInfo> pageInfoList);

        void onDataFail(String msg);
    }

    interface  INewsPagePresenter{

        void loadData();
    }

}
