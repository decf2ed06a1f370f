/*
 * Implements the star-conference sharing notifications with empty bodies, so connection, stop,
 * watching and sharer changes are received and discarded.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * 星型会议共享相关通知
 *
 */
public class ConfShareNotifyCallback implements IHwmConfShareNotifyCallback {

    @Override
    public void onShareConnectStatusChanged(ShareConnectStatus shareStatus) {

    }

    @Override
    public void onSharingStoppedNotify(SharingStopReason stopReason) {

    }

    @Override
    public void onWatchingShareStatusChanged(ShareWatchingStatus shareWatchingStatus) {

    }

    /**
     * The sharer arrives as an AttendeeInfo and is not kept.
     */
    @Override
    public void onSharingUserInfoChanged(AttendeeInfo attendant) {

    }
}
