/*
 * The home screen contract: the presenter starts network requests and reports each result back
 * through a matching success or failure method on the view. Success methods carry parsed data and
 * failure methods carry a message to show. The station QR code request is not declared here but
 * only on HomePresenter, while its two callbacks are part of the view.
 */
package com.zalrelio.rd.taoyuan.ui.home;

import com.zalrelio.rd.taoyuan.ui.main.CodeInfo;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;

import java.util.List;

public interface HomeContract {
    interface IHomeView {
        // 请求工作室信息
        void onStudioDetai(StudioInfo data);

        void onStudioFail(String msg);

        // 请求动态新闻信息
        void onloadNewData(List<WorkDynamicsListInfo> data);

        void onloadNewFail(String msg);

        // 协商议政
        void onNegotiateData(List<NoticeListInfo> noticeListInfos);

        void ononNegotiateDataFail(String msg);

        // 请求站点二维码
        void onStudioCodeData(CodeInfo data);

        void onStudioCodeDataFail(String msg);
    }

    /**
     * Implementations report results asynchronously through the IHomeView callbacks above rather
     * than by return value.
     */
    interface IHomePresenter {
        // 请求工作室信息
        void loadData(String id);

        //请求动态新闻信息
        void loadNewList(boolean loadMore, String studioId);

        // 协商议政列表
        void loadNogotiateList(String studioId);
    }
}
