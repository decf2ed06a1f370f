/*
 * Opens the static pages reachable from the main screen and checks what each one shows. Tabs are
 * reached by logging in with a menu code and title, or, for 政协云, by switchOn with the section
 * switch; after that the tab order is checked and the second tab is selected. The photo viewer is
 * checked through its index label as the ViewPager moves.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.cppcccloud.CppccCloudFragment;
import com.zalrelio.rd.taoyuan.ui.leavecomments.detail.LeaveCommentDetailActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.showimg.ShowImgActivity;
import com.zalrelio.rd.taoyuan.ui.szx.SzxFragment;
import com.zalrelio.rd.taoyuan.ui.web.ShowWebActivity;
import com.zalrelio.rd.taoyuan.ui.zzjg.ZZJGFragment;

import org.junit.Test;

import java.util.Arrays;

/**
 * The static pages from the main screen: the 协商议事 and 组织架构 menu tabs, the 政协云 tab (on with the
 * ZXY section switch) opening its login page in the web screen (checked by the address handed to
 * the WebView, nothing remote loads), and a comment's photos paged through.
 */
public class StaticPagesJobTest extends JobsBase {

    @Test
    public void szxShowsItsSevenTopics() {
        MainActivity main = login("SZX", "协商议事");
        // The filter f -> true accepts any SzxFragment, unlike the isVisible filter used where
        // several list fragments share a page.
        SzxFragment szx = fragment(main, SzxFragment.class, f -> true);
        waitForText(szx.getView(), "委员议事厅");
        assertTrue(shows(szx.getView(), "政情通报会"));
    }

    @Test
    public void zzjgShowsItsPage() {
        MainActivity main = login("ZZJG", "组织架构");
        assertTrue(shows(fragment(main, ZZJGFragment.class, f -> true).getView(), "组织架构"));
    }

    @Test
    public void cloudOpensItsLoginPageInTheWebScreen() {
        MainActivity main = switchOn(R.id.switch_zhengxieyun);
        // With the switch on, the tabs are exactly 工作制度 then 政协云, so index 1 selects the cloud
        // tab.
        assertEquals(Arrays.asList("工作制度", "政协云"), MainTabsJobTest.tabs(main));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        fragment(main, CppccCloudFragment.class, f -> true).getView().findViewById(R.id.tv_join).performClick();
        ShowWebActivity web = next(ShowWebActivity.class);
        assertTrue(shows(web, "政协云"));
        // The exact URL is compared, so any change to the login address fails this test.
        assertEquals("https://auth.zxy.hunanzx.gov.cn/oauth2/login.jsp",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void commentPhotosPageThroughWithTheirIndex() {
        MainActivity main = login("QZLY", "群众意见");
        clickText(main.getWindow().getDecorView(), "建议文昌路增设非机动车停放点");
        LeaveCommentDetailActivity detail = next(LeaveCommentDetailActivity.class);
        // Row 0 of the comment's image list opens the viewer at the first photo.
        clickRow(detail.findViewById(R.id.recycl_msg_img), 0);
        ShowImgActivity show = next(ShowImgActivity.class);
        TextView index = show.findViewById(R.id.tv_index);
        // The label reads position plus one over the photo count, so this comment's two photos
        // show 1/2, and after setCurrentItem(1) they show 2/2.
        assertEquals("1/2", index.getText().toString());
        ((ViewPager) show.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
    }
}
