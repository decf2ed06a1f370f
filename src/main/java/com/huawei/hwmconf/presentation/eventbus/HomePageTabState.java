/*
 * Holds one boolean fixed at construction and exposed by a getter with no setter, so it cannot
 * change.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 判断当前首页tab
 *
 */
public class HomePageTabState {
    private boolean isConfTab;

    public HomePageTabState(boolean isConfTab) {
        this.isConfTab = isConfTab;
    }

    public boolean isConfTab() {
        return isConfTab;
    }
}
