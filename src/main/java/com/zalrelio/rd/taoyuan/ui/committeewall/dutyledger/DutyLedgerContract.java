/*
 * Defines the two sides of the duty-detail screen: the view receives one record or a failure
 * message, and the presenter loads a record by id or saves edits to one.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger;

public interface DutyLedgerContract {
    interface IDutyLedgerView {
        void onDutyLedgerInfo(DutyLedgerInfo DutyLedgerInfo);

        void onFail(String msg);
    }

    interface IDutyLedgerPresenter {
        void loadData(String id);
        void UpdateDuty(String dutyID,String dutyTitle,String dutyContent,String dutyUserIDs,String dutyStartTime,String stationID);
    }
}
