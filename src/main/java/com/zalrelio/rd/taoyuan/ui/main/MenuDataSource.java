/*
 * Holds a fixed catalogue of thirteen menus, each an id and a display name, built once in the
 * private constructor. getInstance reads a nested holder class, so the JVM creates the single
 * instance on first access. getMenuItemInfos returns the live list, so every caller shares the
 * same MenuItemInfo objects and any change to their checked flags.
 */
package com.zalrelio.rd.taoyuan.ui.main;

import java.util.ArrayList;

public class MenuDataSource {
    private ArrayList<MenuItemInfo> menuItemInfos = new ArrayList<>();

    private MenuDataSource() {
        menuItemInfos.add(new MenuItemInfo("JYJS", "简  介"));
        menuItemInfos.add(new MenuItemInfo("GZZD", "工作制度"));
        menuItemInfos.add(new MenuItemInfo("WYQ", "入驻人员"));
        menuItemInfos.add(new MenuItemInfo("HDYG", "站点活动"));
        menuItemInfos.add(new MenuItemInfo("HDDT", "工作动态"));
        menuItemInfos.add(new MenuItemInfo("QZLY", "群众意见"));
        menuItemInfos.add(new MenuItemInfo("YCXS", "视频会议"));
        menuItemInfos.add(new MenuItemInfo("BDXS", "本地会议"));
        menuItemInfos.add(new MenuItemInfo("GZZ", "所有联络站"));
        menuItemInfos.add(new MenuItemInfo("XWZX", "新闻资讯"));
        menuItemInfos.add(new MenuItemInfo("SXZX", "数字书院"));
        menuItemInfos.add(new MenuItemInfo("SZX", "协商议事"));
        menuItemInfos.add(new MenuItemInfo("ZZJG", "组织架构"));
    }

    public static MenuDataSource getInstance() {
        return MenuDataSourceInstance.instance;
    }

    public ArrayList<MenuItemInfo> getMenuItemInfos() {
        return menuItemInfos;
    }

    private static class MenuDataSourceInstance {
        private final static MenuDataSource instance = new MenuDataSource();
    }
}
