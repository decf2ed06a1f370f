/*
 * VideoEntity variant for the local camera stream: it subscribes to local video info notifications
 * through NativeSDK's conference state API and accepts updates for any user id. Name and
 * status-icon updates are left empty.
 */
package com.huawei.hwmconf.presentation.view.component;

import com.huawei.hwmsdk.NativeSDK;

public class HiCarLocalVideoEntity extends HiCarVideoEntity {

    public HiCarLocalVideoEntity(int virtualId, int userId) {
        super(virtualId, userId);
    }

    @Override
    protected boolean isLocalVideo() {
        return true;
    }

    @Override
    protected void updateNameLayout(String confName) {
    }

    @Override
    protected void updateStatusImgLayout(boolean isAttendeeHandUp, boolean isAttendeeMute) {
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
        // Returns true for every user id, so no notification is filtered out.
        return true;
    }
}
