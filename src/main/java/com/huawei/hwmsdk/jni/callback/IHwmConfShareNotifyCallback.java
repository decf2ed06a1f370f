package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Share notifications. Connection status and watching status are separate enums and arrive through
 * separate methods, so a listener tracks them independently.
 */
public interface IHwmConfShareNotifyCallback {

    /**
     * 共享连接状态变更通知
     *
     * @param curStatus 共享连接状态
     */
    void onShareConnectStatusChanged(ShareConnectStatus curStatus);

    /**
     * 共享内容停止通知
     *
     * @param reason 停止原因参见{@link com.huawei.hwmsdk.enums.SharingStopReason}
     */
    void onSharingStoppedNotify(SharingStopReason reason);

    /**
     * 正在共享内容的与会者信息变更通知
     *
     * @param sharingAttendeeInfo 参见{@link com.huawei.hwmsdk.model.result.AttendeeInfo}
     */
    void onSharingUserInfoChanged(AttendeeInfo sharingAttendeeInfo);

    /**
     * 观看共享状态变更通知
     *
     * @param curStatus 共享观看状态
     */
    void onWatchingShareStatusChanged(ShareWatchingStatus curStatus);
}
