/*
 * Declares the news list contract: a view fed NewsListInfo lists, and a presenter that loads a
 * first or next page for a column id.
 */
package com.zalrelio.rd.taoyuan.ui.news;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface NewsContract {
    
    interface INewsView extends BaseListDataListenner<List<NewsListInfo>> {
    }
    
    interface INewsPresenter {
        void loadData(boolean loadMore,String id);
    }
}
