/*
 * Pairs an UpgradeInfoModel with a flag for whether to show a dialog; both are fixed at
 * construction, and getState returns the stored model reference itself.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmbiz.login.model.UpgradeInfoModel;

/**
 * 状态信息
 */
public class UpgradeState {

    private UpgradeInfoModel model;

    private boolean isShowDialog;

    public UpgradeState(UpgradeInfoModel model, boolean isShowDialog) {
        this.model = model;
        this.isShowDialog = isShowDialog;
    }

    public UpgradeInfoModel getState() {
        return model;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }
}
