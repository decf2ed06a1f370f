/*
 * Presenter for the network detection page. It adds nothing to InMeetingBasePresenter and only
 * hands its view to that base class.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmconf.presentation.view.NetworkDetectionView;

/**
 * 网络检测页: 会议结束 / 邀请打开麦克风等会中通知由 InMeetingBasePresenter 处理
 */
public class NetworkDetectionPresenter extends InMeetingBasePresenter {
    public NetworkDetectionPresenter(NetworkDetectionView networkDetectionView) {
        super(networkDetectionView);
    }
}
