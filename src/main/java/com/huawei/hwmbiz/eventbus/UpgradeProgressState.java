/*
 * Carries an upgrade progress percentage, set by the constructor and returned by
 * getUpgradeProgress.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class UpgradeProgressState {

    int percent;

    public UpgradeProgressState(int percent) {
        this.percent = percent;
    }

    public int getUpgradeProgress() {
        return this.percent;
    }

}
