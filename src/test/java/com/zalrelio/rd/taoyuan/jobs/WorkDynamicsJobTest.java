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
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsActivity;
import com.zalrelio.rd.taoyuan.ui.workdynamics.detail.WorkDynamicsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Work dynamics: the station's news in the 工作动态 tab, and from the home tab's "see more" screen, one opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class WorkDynamicsJobTest {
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
    public void tabListThenDetail() {
        MainActivity main = mApp.login("HDDT", "工作动态");
        View tab = main.getWindow().getDecorView();
        Jobs2Support.waitForText(tab, "代表督办老旧小区改造进度");
        assertEquals(3, ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter()).getData().size());

        Jobs2Support.clickText(tab, "代表督办老旧小区改造进度");
        WorkDynamicsDetailActivity detail = mApp.next(WorkDynamicsDetailActivity.class);
        Jobs2Support.waitForText(detail.getWindow().getDecorView(), "发布时间：2026-11-12 15:30:00");
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("督促施工单位"));
    }

    @Test
    public void homeSeeMoreThenDetail() {
        MainActivity main = mApp.login("JYJS", "简介");
        main.findViewById(R.id.textView_SeeMore).performClick();
        WorkDynamicsActivity list = mApp.next(WorkDynamicsActivity.class);
        Jobs2Support.clickText(list.getWindow().getDecorView(), "代表督办老旧小区改造进度");
        WorkDynamicsDetailActivity detail = mApp.next(WorkDynamicsDetailActivity.class);
        Jobs2Support.waitForText(detail.getWindow().getDecorView(), "信息来源：桃源街道代表联络站");
    }
}
