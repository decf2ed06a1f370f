/*
 * Defines the studio detail exchange. The presenter takes a studio id, and the view receives
 * committee members, the studio's own detail, its work dynamics, or a failure message.
 */
package com.zalrelio.rd.taoyuan.ui.studio.detail;

import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;

import java.util.List;

public interface StudioDetailContract {

    interface IStudioDetailPresenter {
        void loadData(String id);
    }

    interface IStudioDetailView {
        void onData(List<CommmitteeWallInfo> commmitteeWallInfos);

        void onFail(String msg);

        void onStudioDetai(StudioInfo studioDetialInfo);

        void onNoticeListData(List<WorkDynamicsListInfo> data);
    }

}
