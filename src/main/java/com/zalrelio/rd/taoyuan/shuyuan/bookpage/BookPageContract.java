/*
 * Pairs the book page view, which receives a type list along with the base paged-list callbacks,
 * with a presenter that loads types and pages of books.
 */
package com.zalrelio.rd.taoyuan.shuyuan.bookpage;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;

import java.util.List;

public interface BookPageContract {
    interface IBookPageView extends BaseListDataListenner<List<BookListInfo>> {
        void onBookTypes(List<BookTypeListInfo.ChildrenBean> children);
    }

    interface IBookPagePresenter {
        void loadType(String parentId);

        void loadData(boolean loadMore, String bookTypeId,boolean isParent);
    }
}
