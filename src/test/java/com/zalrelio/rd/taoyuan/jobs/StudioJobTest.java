package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.studio.StudioFragment;
import com.zalrelio.rd.taoyuan.ui.studio.detail.StudioDetailActivity;
import com.zalrelio.rd.taoyuan.ui.studio.page.StudioPageFragment;

import org.junit.Test;

/**
 * All stations: the 所有联络站 tab lists the stations; one opens with its intro and contact.
 */
public class StudioJobTest extends JobsBase {
    @Test
    public void listThenDetail() {
        MainActivity main = login("GZZ", "所有联络站");
        StudioPageFragment page = fragment(main, StudioPageFragment.class, f -> true);
        StudioFragment all = fragment(main, StudioFragment.class, f -> f.isVisible());
        waitForText(all.getView(), "工业园区代表联络站");
        assertTrue(shown(page.getView()).contains("桃源街道代表联络站"));
        clickRow(all.getView().findViewById(R.id.recyclerview), 1);
        StudioDetailActivity detail = next(StudioDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitForText(root, "服务青山、竹林两个社区");
        assertTrue(shown(root).contains("周建国"));
    }
}
