/*
 * Pairs the search presenter's single load call with a view that receives BaseListDataListenner
 * callbacks for lists of BookListInfo.
 */
package com.zalrelio.rd.taoyuan.shuyuan.search;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;

import java.util.List;

public interface BookSearchContract {

    interface IBookSearchPresenter {
        void loadData(boolean isLoadMore, String keyword);
    }

    interface IBookSearchView extends BaseListDataListenner<List<BookListInfo>> {

    }
}
