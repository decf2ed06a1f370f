/*
 * Wraps a TabName value fixed at construction; receivers read it with getTabName or test it with
 * isContactTab.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 切换首页Tab
 *
 */
public class HomePageTabSwitchState {
    public enum TabName {
        /**
         * Each constant pairs an integer code, 0, 1 and 2 in declaration order, with a display
         * label.
         */
        CONF(0, "会议"), CONTACT(1, "联系人"), MINE(2, "我的");

        private int code;
        private String name;

        TabName(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    private TabName tabName;

    public HomePageTabSwitchState(TabName tabName) {
        this.tabName = tabName;
    }

    /**
     * Compares by identity, which is sound because enum constants are singletons; a null tabName
     * gives false.
     */
    public boolean isContactTab() {
        return this.tabName == TabName.CONTACT;
    }

    public TabName getTabName() {
        return this.tabName;
    }
}
