/*
 * VideoEntity variant that listens to normal video info notifications and processes only those
 * whose user id matches the one given at construction. Name and status-icon updates are left
 * empty.
 */
package com.huawei.hwmconf.presentation.view.component;

import com.huawei.hwmsdk.NativeSDK;

public class HiCarSmallVideoEntity extends HiCarVideoEntity {

    public HiCarSmallVideoEntity(int virtualId, int userId) {
        super(virtualId, userId);
    }

    @Override
    protected boolean isLocalVideo() {
        return false;
    }

    @Override
    protected void updateNameLayout(String confName) {
    }

    @Override
    protected void updateStatusImgLayout(boolean isAttendeeHandUp, boolean isAttendeeMute) {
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
        // For example, an entity built with user id 7 ignores a notification for user 5.
        return getUserId() == userId;
    }
}
