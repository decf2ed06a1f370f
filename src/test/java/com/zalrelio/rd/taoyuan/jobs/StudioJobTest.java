/*
 * Covers the 所有联络站 tab: the station list, one station's detail, and how many list views each tab
 * page keeps after it is left and opened again. The second test writes the menu into SPUtils
 * before logging in, so the main pager's tabs follow that order. It then moves the pager and
 * counts the children of each page's fl_content frame.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.leavecomments.page.LeavePageFragment;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuItemInfo;
import com.zalrelio.rd.taoyuan.ui.negotiate.page.NegotiatePageFragment;
import com.zalrelio.rd.taoyuan.ui.studio.StudioFragment;
import com.zalrelio.rd.taoyuan.ui.studio.detail.StudioDetailActivity;
import com.zalrelio.rd.taoyuan.ui.studio.page.StudioPageFragment;
import com.zalrelio.rd.taoyuan.utils.JsonUtil;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * All stations: the 所有联络站 tab lists the stations; one opens with its intro and contact.
 */
public class StudioJobTest extends JobsBase {
    @Test
    public void listThenDetail() {
        MainActivity main = login("GZZ", "所有联络站");
        StudioPageFragment page = fragment(main, StudioPageFragment.class, f -> true);
        // A page's frame can hold more than one StudioFragment, so the visible one is taken for
        // the list. The page itself is used for the text check that follows.
        StudioFragment all = fragment(main, StudioFragment.class, f -> f.isVisible());
        waitForText(all.getView(), "工业园区代表联络站");
        assertTrue(shown(page.getView()).contains("桃源街道代表联络站"));
        // Row 1 is the second station, whose detail must show this service area and contact.
        clickRow(all.getView().findViewById(R.id.recyclerview), 1);
        StudioDetailActivity detail = next(StudioDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitForText(root, "服务青山、竹林两个社区");
        assertTrue(shown(root).contains("周建国"));
    }

    @Test
    public void tabsLeftAndOpenedAgainHoldOneListEach() {
        // The menu is stored as JSON of MenuItemInfo under MenuConfigActivity.MENU. Five tabs are
        // used so that tab 4 lies far enough from tab 1 for the first pages to be dropped and
        // restored.
        SPUtils.getInstance().put(MenuConfigActivity.MENU, JsonUtil.toJson(Arrays.asList(new MenuItemInfo("GZZ", "所有联络站"),
                new MenuItemInfo("QZLY", "群众意见"), new MenuItemInfo("YCXS", "视频会议"), new MenuItemInfo("GZZD", "工作制度"),
                new MenuItemInfo("HDDT", "工作动态"))));
        MainActivity main = (MainActivity) logIn("123456");
        ViewPager pager = main.findViewById(R.id.viewpager);
        // the first three tabs open, leave the pager's reach and come back with their saved state
        for (int tab : new int[] {1, 4, 1}) {
            // Passing false switches pages at once, and idling the main looper lets pending
            // fragment work finish before the next move.
            pager.setCurrentItem(tab, false);
            ShadowLooper.idleMainLooper();
        }
        // Each of the first three pages must hold exactly one list after being restored. A count
        // of 2 would mean the restored page added its list a second time.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(lists(fragment(main, StudioPageFragment.class, f -> true)),
                lists(fragment(main, LeavePageFragment.class, f -> true)), lists(fragment(main, NegotiatePageFragment.class, f -> true))));
    }

    /** The lists in the page's content frame (a tab opened once adds one; hidden ones stay). */
    private static int lists(Fragment page) {
        return ((ViewGroup) page.getView().findViewById(R.id.fl_content)).getChildCount();
    }
}
