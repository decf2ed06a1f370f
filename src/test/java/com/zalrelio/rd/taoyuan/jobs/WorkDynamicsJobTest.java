/*
 * Reaches one 工作动态 news item in two ways. From its own tab, the test checks the adapter's count,
 * the detail's publish time and the body HTML. From the home tab's textView_SeeMore, which starts
 * WorkDynamicsActivity, it opens the same item.
 */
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

import org.junit.Test;

/**
 * Work dynamics: the station's news in the 工作动态 tab, and from the home tab's "see more" screen, one opened.
 */
public class WorkDynamicsJobTest extends JobsBase {
    @Test
    public void tabListThenDetail() {
        MainActivity main = login("HDDT", "工作动态");
        View tab = main.getWindow().getDecorView();
        waitForText(tab, "代表督办老旧小区改造进度");
        // The count comes from the BaseQuickAdapter's data list, so it covers every loaded item,
        // not just those laid out on screen.
        assertEquals(3, ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter()).getData().size());

        clickText(tab, "代表督办老旧小区改造进度");
        WorkDynamicsDetailActivity detail = next(WorkDynamicsDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "发布时间：2026-11-12 15:30:00");
        WebView web = detail.findViewById(R.id.webview);
        // The body is read from the HTML last loaded into the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("督促施工单位"));
    }

    @Test
    public void homeSeeMoreThenDetail() {
        MainActivity main = login("JYJS", "简介");
        main.findViewById(R.id.textView_SeeMore).performClick();
        WorkDynamicsActivity list = next(WorkDynamicsActivity.class);
        clickText(list.getWindow().getDecorView(), "代表督办老旧小区改造进度");
        WorkDynamicsDetailActivity detail = next(WorkDynamicsDetailActivity.class);
        // This path checks the source line instead of the publish time.
        waitForText(detail.getWindow().getDecorView(), "信息来源：桃源街道代表联络站");
    }
}
