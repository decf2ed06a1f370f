/*
 * Video entity for a remote participant's normal video: it reports itself as not local, adds and
 * removes its default notify callback on the normal-video notifications, and handles only
 * notifications whose user id matches its own.
 */
package com.huawei.hwmconf.presentation.view.component;

import com.huawei.hwmsdk.NativeSDK;

public class SmallVideoEntity extends VideoEntity {
    public SmallVideoEntity(int index, int userId) {
        super(index, userId);
    }

    @Override
    protected boolean isLocalVideo() {
        return false;
    }

    @Override
    protected void addVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().addNormalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }

    @Override
    protected void removeVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().removeNormalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }

    @Override
    protected boolean isNeedProcess(int userId) {
        return getUserId() == userId;
    }
}
