package com.huawei.hwmconf.presentation.eventbus;

/**
 * 是否允许与会者改名
 */
public class AllowRenameState {
    private boolean isAllow;

    public AllowRenameState(boolean isAllow) {
        this.isAllow = isAllow;
    }

    public boolean isAllow() {
        return isAllow;
    }
}
