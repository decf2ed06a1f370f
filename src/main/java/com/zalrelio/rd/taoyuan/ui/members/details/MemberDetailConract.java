/*
 * Pairs the member-detail view's two result callbacks with the presenter's single load-by-id
 * request.
 */
package com.zalrelio.rd.taoyuan.ui.members.details;

import com.zalrelio.rd.taoyuan.ui.members.MemberInfo;

public interface MemberDetailConract {
    interface IMemberDetailView {
        void onDataFail(String msg);
        void onDataDetail(MemberInfo memberInfo);
    }

    interface IMemberDetailPresenter {
        void loadData(int memberID);
    }
}
