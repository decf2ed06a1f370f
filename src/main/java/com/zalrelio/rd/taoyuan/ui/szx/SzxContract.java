/*
 * Pairs a list view fed SzxItemInfo callbacks with a presenter whose single loadData call fills
 * it.
 */
package com.zalrelio.rd.taoyuan.ui.szx;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface SzxContract {
    interface ISzxView extends BaseListDataListenner<List<SzxItemInfo>> {

    }

    interface ISzxPresenter {
         void loadData();
    }
}
