/*
 * Defines both sides of the member detail screen. The presenter requests the member profile, paged
 * duty records and the member's QR code, and the view receives each result or failure message.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.detail;

import com.zalrelio.rd.taoyuan.ui.main.CodeInfo;

public interface CommitteeWallDetailContract {

    interface ICommitteeWallDetailView {
        void onFail(String msg);

        void onCommitteeWallDetailInfo(CommitteeWallDetailInfo wallDetailInfo);

        void onCommissionerCodeDataFail(String msg);

        void onCommissionerCodeData(CodeInfo info);
    }

    interface ICommitteeWallDetailPresenter {
        void getCommitteeWallDetail(String mUserId, String mStudioId);

        void loadDutyData(boolean loadMore, String studioId, String userId);

        void getCommissionerCodeRequest(String userId, String studioId);
    }
}
