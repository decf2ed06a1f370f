package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.studio.StudioFragment;
import com.zalrelio.rd.taoyuan.ui.studio.detail.StudioDetailActivity;
import com.zalrelio.rd.taoyuan.ui.studio.page.StudioPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * All stations: the 所有联络站 tab lists the stations; one opens with its intro and contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class StudioJobTest {
    private final Jobs3Support mApp = Jobs3Support.start();

    @After
    public void tearDown() {
        mApp.stop();
    }

    @Test
    public void listThenDetail() {
        MainActivity main = mApp.login("GZZ", "所有联络站");
        StudioPageFragment page = Jobs3Support.fragment(main, StudioPageFragment.class, f -> true);
        StudioFragment all = Jobs3Support.fragment(main, StudioFragment.class, f -> f.isVisible());
        Jobs3Support.waitForText(all.getView(), "工业园区代表联络站");
        assertTrue(Jobs3Support.shown(page.getView()).contains("桃源街道代表联络站"));
        Jobs3Support.clickRow(all.getView().findViewById(R.id.recyclerview), 1);
        StudioDetailActivity detail = mApp.next(StudioDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        Jobs3Support.waitForText(root, "服务青山、竹林两个社区");
        assertTrue(Jobs3Support.shown(root).contains("周建国"));
    }
}
