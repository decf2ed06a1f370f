/*
 * Supplies a hard-coded list of seven SzxItemInfo entries to the view; no network request is made.
 */
package com.zalrelio.rd.taoyuan.ui.szx;

import com.zalrelio.rd.taoyuan.base.BasePresenter;

import java.util.ArrayList;

public class SzxPresenter extends BasePresenter<SzxContract.ISzxView> implements SzxContract.ISzxPresenter{
    public SzxPresenter(SzxContract.ISzxView view) {
        super(view);
    }

    @Override
    public void loadData() {
        ArrayList<SzxItemInfo> list = new ArrayList<>();
        list.add(new SzxItemInfo("委员议事厅","wyyst"));
        list.add(new SzxItemInfo("委员讲堂","wyyst"));
        list.add(new SzxItemInfo("委员五分钟","wyyst"));
        list.add(new SzxItemInfo("一起来商量","wyyst"));
        list.add(new SzxItemInfo("深聊会","wyyst"));
        list.add(new SzxItemInfo("身边事好商量","wyyst"));
        list.add(new SzxItemInfo("政情通报会","wyyst"));
        // The list is delivered synchronously within loadData, with no null check on getView(), so
        // the view must still be attached when refresh runs.
        getView().onNewData(list);
    }
}
