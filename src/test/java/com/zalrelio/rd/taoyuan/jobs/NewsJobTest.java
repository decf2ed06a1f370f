package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.news.NewsListActivity;
import com.zalrelio.rd.taoyuan.ui.news.NewsListFragment;
import com.zalrelio.rd.taoyuan.ui.news.detail.NewsDetailActivity;
import com.zalrelio.rd.taoyuan.ui.news.page.NewsPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * News: the 新闻资讯 tab's columns, one column's list, an item's detail; 全部新闻 lists every column.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class NewsJobTest {
    private final Jobs3Support mApp = Jobs3Support.start();

    @After
    public void tearDown() {
        mApp.stop();
    }

    @Test
    public void columnsListDetail() {
        MainActivity main = mApp.login("XWZX", "新闻资讯");
        NewsPageFragment page = Jobs3Support.fragment(main, NewsPageFragment.class, f -> true);
        Jobs3Support.waitForText(page.getView(), "人大动态");
        ((TabLayout) page.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        NewsListFragment column = Jobs3Support.fragment(main, NewsListFragment.class,
                f -> "2".equals(f.getArguments().getString("id")));
        Jobs3Support.waitForText(column.getView(), "代表联络站建设经验交流会举行");
        assertFalse(Jobs3Support.shown(column.getView()).contains("全市推进基层民主协商工作"));
        Jobs3Support.clickRow(column.getView().findViewById(R.id.recyclerview), 1);
        NewsDetailActivity detail = mApp.next(NewsDetailActivity.class);
        Jobs3Support.waitForText(detail.getWindow().getDecorView(), "代表联络站建设经验交流会举行");
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("交流了建设运行经验"));

        page.getView().findViewById(R.id.tv_allNews).performClick();
        NewsListActivity all = mApp.next(NewsListActivity.class);
        View root = all.getWindow().getDecorView();
        Jobs3Support.waitForText(root, "全市推进基层民主协商工作");
        assertTrue(Jobs3Support.shown(root).contains("区人大常委会召开第十二次会议"));
    }
}
