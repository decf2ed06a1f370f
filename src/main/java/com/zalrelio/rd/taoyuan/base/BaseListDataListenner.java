package com.zalrelio.rd.taoyuan.base;

/**
 * Results of a paged list request: a first page, a further page, an empty first page, a failed
 * first page, the end of the list and a failed further page.
 */
public interface BaseListDataListenner<T> {
    void onNewData(T data);

    void onMoreData(T data);

    /**
     * For an empty first page, rather than onNewData with no rows.
     */
    void onDataEmpty(String msg);

    void onNewDataFail(String msg);

    void noMore(String msg);

    void loadMoreError(String msg);
}
