/*
 * Carries an integer upgrade status; UPGRADE_APK_INVALID, 1000, is the only status value this
 * class names.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class UpgradeStatusState {
    public static final int UPGRADE_APK_INVALID = 1000;

    int status;

    public UpgradeStatusState(int status) {
        this.status = status;
    }

    public int getUpgradeStatus() {
        return status;
    }
}
