package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmconf.presentation.view.InMeetingView;

/**
 * Decides where to navigate after meetings or calls end.
 */
public interface IConfRouteDifferenceHandle {

    /**
     * 会议结束/离会后路由分化
     * @param view InMeetingView
     * @param confId 结束的会议ID
     * @param reason 离会原因
     */
    void goRouteAfterConfEndedOrLeaveConf(InMeetingView view, int reason, String confId);

    /**
     * 呼叫结束后路由分化
     * @param view InMeetingView
     */
    void goRouteAfterCallEnded(InMeetingView view, int failReason);

    /**
     * 返回视频区域
     */
    void doBackToVideo();

    /**
     * 屏幕共享时，返回首页
     * @param inMeetingView
     */
    void startScreenShareReturnMainView(InMeetingView inMeetingView);
}
