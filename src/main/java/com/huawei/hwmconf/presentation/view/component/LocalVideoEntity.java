/*
 * Specializes VideoEntity for the local video stream: it reports itself as local, adds and removes
 * the default video-info notify callback through the conference state API's local-video methods,
 * and accepts every user id for processing.
 */
package com.huawei.hwmconf.presentation.view.component;

import com.huawei.hwmsdk.NativeSDK;

public class LocalVideoEntity extends VideoEntity {

    public LocalVideoEntity(int index, int userId) {
        super(index, userId);
    }

    @Override
    protected boolean isLocalVideo() {
        return true;
    }

    @Override
    protected void addVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }

    @Override
    protected void removeVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }

    @Override
    protected boolean isNeedProcess(int userId) {
        return true;
    }
}
