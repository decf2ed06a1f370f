package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.notice.NoticeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Site activities: the station's released activities in the 站点活动 tab with their state, one opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class SiteActivitiesJobTest {
    private Jobs2Support mApp;

    @Before
    public void setUp() throws Exception {
        mApp = Jobs2Support.start();
    }

    @After
    public void tearDown() {
        mApp.stop();
    }

    @Test
    public void listThenDetail() {
        MainActivity main = mApp.login("HDYG", "站点活动");
        View tab = main.getWindow().getDecorView();
        Jobs2Support.waitForText(tab, "代表进站接待日");
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(Jobs2Support.shown(tab).contains("未开始"));

        Jobs2Support.clickText(tab, "代表进站接待日");
        NoticeDetailActivity detail = mApp.next(NoticeDetailActivity.class);
        Jobs2Support.waitForText(detail.getWindow().getDecorView(), "活动主题： 代表进站接待日");
        assertTrue(Jobs2Support.shown(detail.getWindow().getDecorView()).contains("活动地点： 桃源街道文昌路18号"));
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("欢迎辖区群众"));
    }
}
