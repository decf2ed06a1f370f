/*
 * Pairs the studio list presenter, which loads pages by keyword and type, with a view that takes
 * list-data callbacks.
 */
package com.zalrelio.rd.taoyuan.ui.studio;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface StudioContract {

    interface IStudioPresenter {
        void loadStudioData(boolean isLoadMore, String keyword, int type, boolean all);

    }

    interface IStudioView extends BaseListDataListenner<List<StudioInfo>> {

    }
}
