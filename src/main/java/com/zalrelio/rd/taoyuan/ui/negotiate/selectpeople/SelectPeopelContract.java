/*
 * Pairs the picker view's callbacks with the presenter's two load calls. For each list, studios
 * and members, the view has three first-page outcomes (data, empty, failed) and three next-page
 * outcomes (more data, no more, failed).
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople;

import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;

import java.util.List;

public interface SelectPeopelContract {
    public interface ISelectPeopelView {
        void loadStudioMoreError(String msg);

        void onStudioNewDataFail(String msg);

        void onStudioNewData(List<StudioInfo> data);

        void noStudioMore(String msg);

        void onStudioMoreData(List<StudioInfo> data);

        void onStudioDataEmpty(String msg);

        void loadStudioCommitteeMoreError(String msg);

        void onStudioNewCommitteeDataFail(String msg);

        void noStudioCommitteeMore(String msg);

        void onStudioCommitteeDataEmpty(String msg);

        void onStudioCommitteeNewData(List<CommmitteeWallInfo> data);

        void onStudioCommitteeMoreData(List<CommmitteeWallInfo> data);
    }

    public interface ISelectPeopelPresenter {
        /**
         * loadMore true asks for the next page, and false restarts at page 1.
         */
        void loadStudioData(boolean loadMore);

        /**
         * id is the studio whose members are listed and s is an optional name filter; an empty id
         * makes no request in SelectPeopelPresenter.
         */
        void getStudioCommittee(boolean loadMore, String id, String s);
    }
}
