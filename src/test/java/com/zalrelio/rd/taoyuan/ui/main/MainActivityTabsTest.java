package com.zalrelio.rd.taoyuan.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.StationTestSupport;
import com.zalrelio.rd.taoyuan.shuyuan.home.BookHomeFragment;
import com.zalrelio.rd.taoyuan.ui.home.HomeFragment;
import com.zalrelio.rd.taoyuan.ui.home.SimpleHomeFragment;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs come from the saved menu, in its order; without one, from the whole
 * catalogue. The settings entry opens the menu configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTabsTest {

    @Before
    public void setUp() {
        // no server: the tabs' requests fail, the tabs are still there
        StationTestSupport.initApp("");
    }

    private static List<String> tabs(MainActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return names;
    }

    @Test
    public void savedMenuGivesTheTabsInItsOrder() {
        SPUtils.getInstance().put(MenuConfigActivity.MENU, "[{\"menuId\":\"XWZX\",\"menuName\":\"新闻资讯\"},"
                + "{\"menuId\":\"BDXS\",\"menuName\":\"本地会议\"},{\"menuId\":\"GZZD\",\"menuName\":\"工作制度\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the local meeting entry has no screen here
        assertEquals(List.of("新闻资讯", "工作制度"), tabs(activity));

        activity.findViewById(R.id.tv_setting).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuConfigActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noSavedMenuGivesTheCatalogue() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> names = tabs(activity);
        assertEquals(10, names.size());
        assertEquals("简  介", names.get(0));
        assertEquals("数字书院", names.get(9));
        assertTrue(MainActivity.createFragment("JYJS") instanceof HomeFragment);
        assertTrue(MainActivity.createFragment("SXZX") instanceof BookHomeFragment);
    }

    @Test
    public void simpleHomeSwitchPicksTheSimpleHome() {
        SPUtils.getInstance().put(MenuConfigActivity.SHOW_SIMPLE_HOME, true);
        assertTrue(MainActivity.createFragment("JYJS") instanceof SimpleHomeFragment);
    }
}
