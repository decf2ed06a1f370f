/*
 * Pairs the meeting-detail presenter, which loads details and controls the live stream, with a
 * view that receives the details or an error text.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.detail;

public interface NegotiateDetailConract {

    interface INegotiateDetailPresenter {
        void loadData(String id);// 会议详情

        void controlLive(String id, String movement);// 会议开始-start
    }

    interface INegotiateDetailView {
        void onFail(String msg);

        void onNegotiateDetailInfo(NegotiateDetailInfo info);
    }
}
