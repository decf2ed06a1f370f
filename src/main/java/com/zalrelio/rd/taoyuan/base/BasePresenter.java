package com.zalrelio.rd.taoyuan.base;

/**
 * Holds the view of one screen and the paging state of its list requests. The view is dropped in
 * detailView, after which getView() returns null and late replies are ignored by the callers.
 */
public class BasePresenter<V> {
    /**
     * Pages count from 1. Each page asks for pageSize rows, 20 by default.
     */
    protected int pageNum = 1;
    protected int pageSize = 20;
    private V mView;

    public BasePresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void detailView() {
        mView = null;
    }
}
