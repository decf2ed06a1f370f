/*
 * Pairs the add-meeting view with its presenter. The view receives provider lists and success
 * notices; the presenter creates meetings and fetches providers.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.add;

import java.util.List;

public interface NegotiateAddConract {
    interface INegotiateAddView {
        void addNegotiateSuccess();

        void onNegotiateInfo(List<NegotiateInfo> negotiateInfo);
    }

    interface INegotiateAddPresenter {
        void addNegotiate(long beginTime, long endTime, String userIds, String activity_name, String content, String xyControlPwd, String xyPassword, String mMemberIDs, String meetingType, int isPublic);

        void getVideoMeetProvider();
    }
}
