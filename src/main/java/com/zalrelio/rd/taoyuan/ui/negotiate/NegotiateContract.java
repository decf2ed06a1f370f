/*
 * Declares the meeting list's paged load request and a view that receives results through the
 * shared list-data listener.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface NegotiateContract {
    interface INegotiatePresenter{
        void loadData(boolean loadMore,boolean initiated);
    }
    interface INegotiateView extends BaseListDataListenner<List<NegotiateInfo>>{}
}
