/*
 * Defines the duty-list screen: the view gets the shared list callbacks for full loads, extra
 * pages, empty results and failures, and the presenter loads by user and studio, either afresh or
 * as a further page.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface DutyLedgerListContract {


    interface IDutyLedgerListView extends BaseListDataListenner<List<DutyLedgerListInfo>> {}

    interface IDutyLedgerListPresenter {
        void loadData(boolean hasMore, String userId,String studioId);
    }
}
