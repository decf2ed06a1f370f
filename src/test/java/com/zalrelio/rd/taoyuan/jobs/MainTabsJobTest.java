/*
 * Checks which tabs the main screen builds after login. A menu saved as JSON in SPUtils under
 * MenuConfigActivity.MENU before logIn gives the tabs and their order. With no saved menu, all
 * twelve catalogue screens become tabs. Turning a section switch off removes that section's tab
 * from the ones already shown.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuItemInfo;
import com.zalrelio.rd.taoyuan.utils.JsonUtil;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's tabs: the saved menu in its order, else the whole catalogue. */
public class MainTabsJobTest extends JobsBase {

    @Test
    public void tabsFollowTheSavedMenu() throws Exception {
        // Saved before logIn, so the main screen reads this list when it first builds its tabs; 简
        // 介 keeps its two spaces.
        SPUtils.getInstance().put(MenuConfigActivity.MENU, JsonUtil.toJson(Arrays.asList(
                new MenuItemInfo("XWZX", "新闻资讯"), new MenuItemInfo("JYJS", "简  介"), new MenuItemInfo("GZZD", "工作制度"))));
        assertEquals(Arrays.asList("新闻资讯", "简  介", "工作制度"), tabs(logIn("123456")));
    }

    @Test
    public void withoutASavedMenuEveryScreenOfTheCatalogueIsATab() throws Exception {
        // Nothing is saved, so all twelve titles are expected, in the catalogue's own order.
        assertEquals(Arrays.asList("简  介", "工作制度", "入驻人员", "站点活动", "工作动态", "群众意见", "视频会议",
                "所有联络站", "新闻资讯", "数字书院", "协商议事", "组织架构"), tabs(logIn("123456")));
    }

    @Test
    public void libraryTurnedOffInTheSectionSwitchesLeavesTheTabs() throws Exception {
        SPUtils.getInstance().put(MenuConfigActivity.MENU, JsonUtil.toJson(Arrays.asList(
                new MenuItemInfo("SXZX", "数字书院"), new MenuItemInfo("GZZD", "工作制度"))));
        Activity main = logIn("123456");
        assertEquals(Arrays.asList("数字书院", "工作制度"), tabs(main));
        // flipSwitch on switch_shuyuan must drop 数字书院 and keep 工作制度.
        assertEquals(Arrays.asList("工作制度"), tabs(flipSwitch(main, R.id.switch_shuyuan)));
    }

    /**
     * Reads the titles in tab order; String.valueOf turns a tab with null text into "null" rather
     * than throwing.
     */
    static List<String> tabs(Activity main) {
        TabLayout tabLayout = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }
}
