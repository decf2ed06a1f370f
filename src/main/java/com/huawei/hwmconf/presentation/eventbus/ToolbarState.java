package com.huawei.hwmconf.presentation.eventbus;

/**
 * 会控工具栏是否显示
 */
public class ToolbarState {
    private boolean isShow;

    public ToolbarState(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
