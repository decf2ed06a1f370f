/*
 * Pairs a view that receives StudioInfo lists through BaseListDataListenner with a presenter
 * interface that declares no methods.
 */
package com.zalrelio.rd.taoyuan.ui.studio.stationactivity;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;

import java.util.List;

public interface StationActivityContract {
    interface IStationActivityView extends BaseListDataListenner<List<StudioInfo>> {

    }

    interface IStationActivityPresenter {

    }
}
