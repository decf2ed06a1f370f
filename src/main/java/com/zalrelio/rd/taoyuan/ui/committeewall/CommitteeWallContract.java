/*
 * Declares the view callbacks and the presenter entry point that CommitteeWallFragment and
 * CommitteeWallPresenter use to pass member packages, notices and failures.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;

import java.util.List;

public interface CommitteeWallContract {


    interface ICommitteeWallView {
        void onCommmittteeWallData(List<CommmitteeWallPackageInfo> datas);
        void onNoticeListData(List<WorkDynamicsListInfo> data);
        void onFail(String error);
    }

    interface ICommitteeWallPresenter {
        void loadCommitteeWallData();//加载委员数据
    }

}
