/*
 * Opens the 新闻资讯 tab, selects its third column and checks that only that column's news is listed.
 * It then opens the second item, whose body must reach the WebView. Finally, 全部新闻 must list news
 * from every column, including the item the column list left out.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.news.NewsListActivity;
import com.zalrelio.rd.taoyuan.ui.news.NewsListFragment;
import com.zalrelio.rd.taoyuan.ui.news.detail.NewsDetailActivity;
import com.zalrelio.rd.taoyuan.ui.news.page.NewsPageFragment;

import org.junit.Test;

/**
 * News: the 新闻资讯 tab's columns, one column's list, an item's detail; 全部新闻 lists every column.
 */
public class NewsJobTest extends JobsBase {
    @Test
    public void columnsListDetail() {
        MainActivity main = login("XWZX", "新闻资讯");
        NewsPageFragment page = fragment(main, NewsPageFragment.class, f -> true);
        waitForText(page.getView(), "人大动态");
        ((TabLayout) page.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Several list fragments may exist, one per column, so the one wanted is picked by its id
        // argument.
        NewsListFragment column = fragment(main, NewsListFragment.class,
                f -> "2".equals(f.getArguments().getString("id")));
        waitForText(column.getView(), "代表联络站建设经验交流会举行");
        // This story is in another column, so it must be absent from this one.
        assertFalse(shown(column.getView()).contains("全市推进基层民主协商工作"));
        clickRow(column.getView().findViewById(R.id.recyclerview), 1);
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "代表联络站建设经验交流会举行");
        WebView web = detail.findViewById(R.id.webview);
        // The body is loaded with loadDataWithBaseURL, which the WebView shadow records, so the
        // test checks the data passed rather than a rendered page.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("交流了建设运行经验"));

        // Back on the news page, 全部新闻 must list the story that the column list left out.
        page.getView().findViewById(R.id.tv_allNews).performClick();
        NewsListActivity all = next(NewsListActivity.class);
        View root = all.getWindow().getDecorView();
        waitForText(root, "全市推进基层民主协商工作");
        assertTrue(shown(root).contains("区人大常委会召开第十二次会议"));
    }
}
